/*
 * Holds a message with repeated nested CommandMessage entries (field 1) and an optional int32
 * update time (field 2). isInitialized passes only when every nested entry is initialized, since
 * the message has no required field of its own. getSerializedSize sums one field-1 record per
 * entry plus the time and caches the total; writeTo writes the entries in list order, then the
 * time. Instances come from MetaListMessageBuilder, and parseFrom merges input into a fresh
 * builder.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaListMessage extends Message {

  // Use MetaListMessage.newBuilder() to construct.
  MetaListMessage() {}


  // repeated CommandMessage METAMSG = 1;
  List metaMsgList = Collections.emptyList();
  /**
   * Returns the stored list itself; the default is Collections.emptyList(), which is immutable, so
   * an absent field gives a count of 0.
   */
  public List getMETAMSGList() {
    return metaMsgList;
  }
  public int getMETAMSGCount() {
    return metaMsgList.size();
  }
  public CommandMessage getMETAMSG(int index) {
    // Casts the stored element; an index outside 0..count-1 throws from List.get.
    return (CommandMessage) metaMsgList.get(index);
  }
  public static final int METAMSG_FIELD_NUMBER = 1;

  // optional int32 UPDTIME = 2;
  boolean updTimeSet;
  int updTime_ = 0;
  public boolean hasUPDTIME() { return updTimeSet; }
  public int getUPDTIME() { return updTime_; }
  public static final int UPDTIME_FIELD_NUMBER = 2;


  @Override
  public final boolean isInitialized() {
    // An empty list passes, so a message with no entries counts as initialized.
    for (CommandMessage element : (List<CommandMessage>) getMETAMSGList()) {
      if (!element.isInitialized()) return false;
    }
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    // Each entry becomes its own field-1 record, so list order is kept in the output.
    for (CommandMessage element : (List<CommandMessage>) getMETAMSGList()) {
      output.writeMessage(1, element);
    }
    if (hasUPDTIME()) {
      output.writeInt32(2, getUPDTIME());
    }
  }

  /**
   * -1 marks the size as not computed; no code here resets it after the first computation.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (CommandMessage element : (List<CommandMessage>) getMETAMSGList()) {
      // An empty list adds nothing, leaving only the optional UPDTIME size.
      size += CodedOutputStream.computeMessageSize(1, element);
    }
    if (hasUPDTIME()) {
      size += CodedOutputStream.computeInt32Size(2, getUPDTIME());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static MetaListMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (MetaListMessage) newBuilder().mergeFrom(data).build();
  }
  public static MetaListMessage parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).build();
  }

  public static MetaListMessageBuilder newBuilder() { return MetaListMessageBuilder.create(); }
  public static MetaListMessageBuilder newBuilder(MetaListMessage prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public MetaListMessageBuilder toBuilder() { return newBuilder(this); }
}
