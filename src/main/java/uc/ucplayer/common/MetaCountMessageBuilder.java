/*
 * Builds a MetaCountMessage from CommandResponse entries (field 1) and an optional int32 count
 * (field 2). It is filled through the add, set and merge methods or by decoding wire input. The
 * builder writes straight into the message's metaMsgs, count and countSet. build() freezes the
 * list and hands the message over, after which the builder holds null and must not be used again.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaCountMessageBuilder extends Message.Builder {
  private MetaCountMessage result;

  private MetaCountMessageBuilder() {}

  static MetaCountMessageBuilder create() {
    MetaCountMessageBuilder CountMetaMessage = new MetaCountMessageBuilder();
    CountMetaMessage.result = new MetaCountMessage();
    return CountMetaMessage;
  }

  /**
   * An empty list is replaced by a new ArrayList before adding, so items never go into the
   * message's initial empty list.
   */
  public MetaCountMessageBuilder addAllMETAMSG(Iterable iterable) {
	if (result.metaMsgs.isEmpty())
		result.metaMsgs = new ArrayList<CommandResponse>();
	Message.Builder.addAll(iterable, result.metaMsgs);
    return this;
  }

  public MetaCountMessageBuilder addMETAMSG(CommandResponse cmdMsgResponse) {
    if (cmdMsgResponse == null)
      throw new NullPointerException();
    if (result.metaMsgs.isEmpty())
    	result.metaMsgs = new ArrayList<CommandResponse>();
    result.metaMsgs.add(cmdMsgResponse);
    return this;
  }

  public MetaCountMessageBuilder addMETAMSG(ResultMessageBuilder resultMsgBuilder) {
    if (result.metaMsgs.isEmpty())
    	result.metaMsgs = new ArrayList<CommandResponse>();
    result.metaMsgs.add(resultMsgBuilder.build());
    return this;
  }

  @Override
  public MetaCountMessage build() {
    if (result != null && !isInitialized())
      throw new RuntimeException("builder has not initialized");
    // Compared by identity: a list never replaced stays Collections.EMPTY_LIST, and any other list
    // is wrapped unmodifiable.
    if (result.metaMsgs != Collections.EMPTY_LIST) 
        result.metaMsgs = Collections.unmodifiableList(result.metaMsgs);
    MetaCountMessage metaCountMsg = result;
    result = null;
    return metaCountMsg;
  }

  public int getCOUNT() {
    return result.getCOUNT();
  }

  public CommandResponse getMETAMSG(int i) {
    return result.getMETAMSG(i);
  }

  public int getMETAMSGCount() {
    return result.getMETAMSGCount();
  }

  public List getMETAMSGList() {
      return Collections.unmodifiableList(result.metaMsgs);
  }

  public boolean hasCOUNT() {
    return result.hasCOUNT();
  }

  @Override
  public boolean isInitialized() {
    return result.isInitialized();
  }

  @Override
  public MetaCountMessageBuilder mergeFrom(CodedInputStream codedinputstream) throws IOException {
    do {
      int i = codedinputstream.readTag();
      switch (i) {
	      case 0 :
	        return this;
	      default :
	        throw new InvalidProtocolBufferException("tag is : " + i);
	      case 10 :
	        ResultMessageBuilder cmdMsgResBuilder = CommandResponse.newBuilder();
	        codedinputstream.readMessage(cmdMsgResBuilder);
	        addMETAMSG(cmdMsgResBuilder.build());
	        continue;
	      case 16 :
	        setCOUNT(codedinputstream.readInt32());
	        continue;
      }
    } while (true);
  }

  /**
   * Appends all of metaCountMessage's responses after the current ones. Its count is copied only
   * when it has one, so a count already set here survives a merge from a message without one.
   */
  public MetaCountMessageBuilder mergeFrom(MetaCountMessage metaCountMessage) {
      if (!metaCountMessage.metaMsgs.isEmpty()) {
          if (result.metaMsgs.isEmpty())
        	  result.metaMsgs = new ArrayList<CommandResponse>();
          result.metaMsgs.addAll(metaCountMessage.metaMsgs);
      }
      if (metaCountMessage.hasCOUNT())
          setCOUNT(metaCountMessage.getCOUNT());
      return this;
  }

  /**
   * Sets countSet as well, so hasCOUNT turns true even for a count of 0.
   */
  public MetaCountMessageBuilder setCOUNT(int i) {
      result.countSet = true;
      result.count = i;
      return this;
  }

  /**
   * The index must already exist in the list; List.set throws IndexOutOfBoundsException otherwise.
   */
  public MetaCountMessageBuilder setMETAMSG(int i, CommandResponse CmdMsgResponse) {
    if (CmdMsgResponse == null)
      throw new NullPointerException();
    result.metaMsgs.set(i, CmdMsgResponse);
    return this;
  }

  public MetaCountMessageBuilder setMETAMSG(int i, ResultMessageBuilder resMsgBuilder) {
    result.metaMsgs.set(i, resMsgBuilder.build());
    return this;
  }

}
