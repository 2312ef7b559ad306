/*
 * Holds a response message with a required string command (field 1) and optional int32 sequence id
 * (field 2) and result (field 3). Each field has a flag that records whether it was set. Instances
 * come from ResultMessageBuilder through newBuilder, and parseFrom merges bytes or a stream into a
 * fresh builder before building. writeTo emits only the flagged fields, in field-number order,
 * after getSerializedSize has computed and cached the byte size.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class CommandResponse extends Message {

  // Use CommandResponse.newBuilder() to construct.
  CommandResponse() {}


  // required string CMD = 1;
  boolean cmdSet;
  /**
   * getCMD returns this default when no value was stored; hasCMD, not the value, tells whether
   * field 1 was present.
   */
  String cmd_ = "";
  public boolean hasCMD() { return cmdSet; }
  public String getCMD() { return cmd_; }
  public static final int CMD_FIELD_NUMBER = 1;

  // optional int32 SEQID = 2;
  boolean seqIdSet;
  int seqId_ = 0;
  public boolean hasSEQID() { return seqIdSet; }
  public int getSEQID() { return seqId_; }
  public static final int SEQID_FIELD_NUMBER = 2;

  // optional int32 RESULT = 3;
  boolean resultSet;
  int result_ = 0;
  public boolean hasRESULT() { return resultSet; }
  public int getRESULT() { return result_; }
  public static final int RESULT_FIELD_NUMBER = 3;


  @Override
  public final boolean isInitialized() {
    // CMD is the only required field, so a message without it fails this check even when SEQID and
    // RESULT are set.
    if (!cmdSet) return false;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Fills the size cache before any bytes are written; the returned value is not used here.
    getSerializedSize();
    if (hasCMD()) {
      output.writeString(1, getCMD());
    }
    if (hasSEQID()) {
      output.writeInt32(2, getSEQID());
    }
    if (hasRESULT()) {
      output.writeInt32(3, getRESULT());
    }
  }

  /**
   * -1 means the size is not yet computed, since a real size is never negative; a message with no
   * set fields caches 0. No code here clears the cache, so the first computed size is reused.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (hasCMD()) {
      size += CodedOutputStream.computeStringSize(1, getCMD());
    }
    if (hasSEQID()) {
      size += CodedOutputStream.computeInt32Size(2, getSEQID());
    }
    if (hasRESULT()) {
      size += CodedOutputStream.computeInt32Size(3, getRESULT());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static CommandResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (CommandResponse) newBuilder().mergeFrom(data).build();
  }
  public static CommandResponse parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).build();
  }

  public static ResultMessageBuilder newBuilder() {
    return ResultMessageBuilder.create();
  }
  public static ResultMessageBuilder newBuilder(CommandResponse prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ResultMessageBuilder toBuilder() { return newBuilder(this); }
}
