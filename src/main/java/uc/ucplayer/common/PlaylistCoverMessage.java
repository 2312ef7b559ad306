/*
 * Holds a message with a required playlist id string (field 1) and optional picture bytes (field
 * 2). isInitialized fails without the id. Only flagged fields are written or counted, and the size
 * is cached on the first getSerializedSize call, which writeTo triggers before writing. Instances
 * come from PlaylistCoverMessageBuilder, and parseFrom merges bytes or a stream into a fresh
 * builder.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.ByteString;
import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class PlaylistCoverMessage extends Message {

  // Use PlaylistCoverMessage.newBuilder() to construct.
  PlaylistCoverMessage() {}


  // required string PLAYLISTID = 1;
  boolean playlistIdSet;
  String playlistId_ = "";
  public boolean hasPLAYLISTID() { return playlistIdSet; }
  public String getPLAYLISTID() { return playlistId_; }
  public static final int PLAYLISTID_FIELD_NUMBER = 1;

  // optional bytes PIC = 2;
  boolean picSet;
  /**
   * Defaults to ByteString.EMPTY, so getPIC returns an empty value rather than null when no
   * picture was stored; hasPIC tells the cases apart.
   */
  ByteString pic_ = ByteString.EMPTY;
  public boolean hasPIC() { return picSet; }
  public ByteString getPIC() { return pic_; }
  public static final int PIC_FIELD_NUMBER = 2;


  @Override
  public final boolean isInitialized() {
    // Only the id is required; a message with just a picture fails.
    if (!playlistIdSet) return false;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    if (hasPLAYLISTID()) {
      output.writeString(1, getPLAYLISTID());
    }
    // Only the flag is checked, so a picture that is set but empty is still written as field 2.
    if (hasPIC()) {
      output.writeBytes(2, getPIC());
    }
  }

  /**
   * -1 means the size is not yet computed; once stored, it is returned without being recomputed.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (hasPLAYLISTID()) {
      size += CodedOutputStream.computeStringSize(1, getPLAYLISTID());
    }
    if (hasPIC()) {
      size += CodedOutputStream.computeBytesSize(2, getPIC());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static PlaylistCoverMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (PlaylistCoverMessage) newBuilder().mergeFrom(data).build();
  }
  public static PlaylistCoverMessage parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).build();
  }

  public static PlaylistCoverMessageBuilder newBuilder() { return PlaylistCoverMessageBuilder.create(); }
  public static PlaylistCoverMessageBuilder newBuilder(PlaylistCoverMessage prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public PlaylistCoverMessageBuilder toBuilder() { return newBuilder(this); }
}
