/*
 * Builds one PlaylistResponse holding a repeated list of CommandMessage entries, an optional
 * playlist id and an optional update time. Entries arrive through the add, set and merge methods,
 * or through mergeFrom on a CodedInputStream, which decodes each embedded CommandMessage with its
 * own builder. Every method writes into the held message. build checks initialization, makes the
 * entry list read-only and releases the message, so the builder is spent afterwards.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class PlaylistResponseBuilder extends Message.Builder
{
  private PlaylistResponse message;
  
  private PlaylistResponseBuilder()
  {
  }
  
  static PlaylistResponseBuilder create()
  {
    PlaylistResponseBuilder builder = new PlaylistResponseBuilder();
    builder.message = new PlaylistResponse();  
    return builder;
  }
  
  public PlaylistResponseBuilder addAllMETAMSG(Iterable value)
  {
    // An empty list is swapped for a new ArrayList before writing, so an immutable empty list
    // never receives an add.
    if (this.message.metaMessages.isEmpty())
      this.message.metaMessages = new ArrayList();
    Message.Builder.addAll(value, this.message.metaMessages);  
    return this;
  }
  
  public PlaylistResponseBuilder addMETAMSG(CommandMessage value)
  {
    if (value == null)
      throw new NullPointerException();
    if (this.message.metaMessages.isEmpty())
      this.message.metaMessages = new ArrayList();
    this.message.metaMessages.add(value);
    return this;
  }
  
  public PlaylistResponseBuilder addMETAMSG(CommandMessageBuilder value)
  {
    if (this.message.metaMessages.isEmpty())
      this.message.metaMessages = new ArrayList();
    // The sub-builder is built here and only its result is stored.
    this.message.metaMessages.add(value.build());
    return this;
  }
 
  @Override
  public PlaylistResponse build()
  {
    // The check runs only while a message is held. After the message is returned, the field is
    // null and every further call on this builder dereferences null.
    if ((this.message != null) && (!(isInitialized())))
      throw new RuntimeException("builder has not initialized");  
    // The shared empty list is kept by identity, and any list this builder filled is wrapped
    // read-only.
    if (this.message.metaMessages != Collections.EMPTY_LIST)
      this.message.metaMessages = Collections.unmodifiableList(this.message.metaMessages);  
    PlaylistResponse result = this.message;
    this.message = null;
    return result;
  }
  
  public CommandMessage getMETAMSG(int index)
  {
    return this.message.getMETAMSG(index);
  }
  
  public int getMETAMSGCount()
  {
    return this.message.getMETAMSGCount();
  }
  
  public List getMETAMSGList()
  {
    // This is a read-only view of the current list object. An add that swaps an empty list for a
    // new one is not reflected in a view taken earlier.
    return Collections.unmodifiableList(this.message.metaMessages);  
  }
  
  public String getPLAYLISTID()
  {
    return this.message.getPLAYLISTID();
  }
  
  public int getUPDTIME()
  {
    return this.message.getUPDTIME();
  }
  
  public boolean hasPLAYLISTID()
  {
    return this.message.hasPLAYLISTID();
  }
  
  public boolean hasUPDTIME()
  {
    return this.message.hasUPDTIME();
  }
  
  @Override
  public boolean isInitialized()
  {
    return this.message.isInitialized();
  }
  
  @Override
  public PlaylistResponseBuilder mergeFrom(CodedInputStream input)
    throws IOException
  {
    while (true)
    {
    	int tag = input.readTag();
      
      // 10 is field 1, an embedded CommandMessage. 18 is field 2, a length-delimited playlist id
      // string. 24 is field 3, an int32 update time. Tag 0 ends the input and unknown tags throw.
      switch (tag)
      {
      default:
        throw new InvalidProtocolBufferException("tag is : " + tag);
      
      case 0:
        return this;
      
      case 10:
        // Each entry gets its own sub-builder and is built before it is appended, so repeated tags
        // keep their wire order.
        CommandMessageBuilder subBuilder0 = CommandMessage.newBuilder();
        input.readMessage(subBuilder0);
        this.addMETAMSG(subBuilder0.build());
        break;
      
      case 18:
        setPLAYLISTID(input.readString());
        break;
        
      case 24:
        setUPDTIME(input.readInt32());  
      }
    }
  }
  
  /**
   * Entries from other are appended after the existing ones. The id and update time are
   * overwritten only when other has them set.
   */
  public PlaylistResponseBuilder mergeFrom(PlaylistResponse other)
  {
    if (!(other.metaMessages.isEmpty()))
    {
      if (this.message.metaMessages.isEmpty())
        this.message.metaMessages = new ArrayList();  
      this.message.metaMessages.addAll(other.metaMessages);
    }
    if (other.hasPLAYLISTID())
      setPLAYLISTID(other.getPLAYLISTID());  
    if (other.hasUPDTIME())
      setUPDTIME(other.getUPDTIME());  
    return this;
  }
  
  public PlaylistResponseBuilder setMETAMSG(int index, CommandMessage value)
  {
    if (value == null)
      throw new NullPointerException();
    // The index must address an existing entry, because set never grows the list.
    this.message.metaMessages.set(index, value);
    return this;
  }
  
  public PlaylistResponseBuilder setMETAMSG(int index, CommandMessageBuilder value)
  {
    this.message.metaMessages.set(index, value.build());
    return this;
  }
  
  public PlaylistResponseBuilder setPLAYLISTID(String value)
  {
    // Null is rejected, so the id is never null once hasPLAYLISTID is true.
    if (value == null)
      throw new NullPointerException();
    this.message.hasPlaylistId = true;
    this.message.playlistId = value;  
    return this;
  }
  
  public PlaylistResponseBuilder setUPDTIME(int value)
  {
    // Setting the flag with the value makes an update time of 0 still count as present.
    this.message.hasUpdTime = true;
    this.message.updTime = value;
    
    return this;
  }
}
