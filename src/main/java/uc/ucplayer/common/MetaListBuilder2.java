/*
 * Builds one MetaList2 by appending CommandMessage entries and setting an optional update time,
 * either through its methods or by decoding a CodedInputStream. It writes straight into the held
 * message's fields. build checks that every entry is initialized, makes the entry list read-only
 * and releases the message, which leaves the builder unusable. MetaList2's newBuilder and
 * parseFrom methods create and drive it.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaListBuilder2 extends Message.Builder
{
  private MetaList2 message;
  
  private MetaListBuilder2()
  {
  }
  
  static MetaListBuilder2 create()
  {
    MetaListBuilder2 builder = new MetaListBuilder2();
    builder.message = new MetaList2();  
    return builder;
  }
  
  public MetaListBuilder2 addAllMETAMSG(Iterable value)
  {
    // The message starts with Collections.emptyList, which rejects adds, so an empty list is
    // replaced by a new ArrayList first.
    if (this.message.metaItems.isEmpty())
      this.message.metaItems = new ArrayList();
    Message.Builder.addAll(value, this.message.metaItems);  
    return this;
  }
  
  public MetaListBuilder2 addMETAMSG(CommandMessage value)
  {
    if (value == null)
      throw new NullPointerException();
    if (this.message.metaItems.isEmpty())
      this.message.metaItems = new ArrayList();
    this.message.metaItems.add(value);
    return this;
  }
  
  public MetaListBuilder2 addMETAMSG(CommandMessageBuilder value)
  {
    if (this.message.metaItems.isEmpty())
      this.message.metaItems = new ArrayList();
    this.message.metaItems.add(value.build());
    return this;
  }
  
  @Override
  public MetaList2 build()
  {
    // This throws when any entry reports itself uninitialized.
    if ((this.message != null) && (!(isInitialized())))
      throw new RuntimeException("builder has not initialized");  
    // Only a list this builder swapped in is wrapped read-only, and the shared empty list is kept
    // as it is.
    if (this.message.metaItems != Collections.EMPTY_LIST)
      this.message.metaItems = Collections.unmodifiableList(this.message.metaItems);  
    MetaList2 result = this.message;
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
    return Collections.unmodifiableList(this.message.metaItems);  
  }
  
  public int getUPDTIME()
  {
    return this.message.getUPDTIME();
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
  public MetaListBuilder2 mergeFrom(CodedInputStream input)
    throws IOException
  {
    while (true)
    {
    	int tag = input.readTag();
      
      // 10 is field 1, an embedded CommandMessage, and 16 is field 2, an int32 varint, the same
      // keys MetaList2.writeTo emits. Tag 0 ends the input and any other tag throws.
      switch (tag)
      {
      default:
        throw new InvalidProtocolBufferException("tag is : " + tag);
      
      case 0:
        return this;
      
      case 10:
        // A fresh sub-builder for each entry keeps entries apart, and each one is built before it
        // is appended.
        CommandMessageBuilder subBuilder0 = CommandMessage.newBuilder();
        input.readMessage(subBuilder0);
        this.addMETAMSG(subBuilder0.build());
        break;        
      
      case 16:
        setUPDTIME(input.readInt32());  
      }
    }
  }
  
  public MetaListBuilder2 mergeFrom(MetaList2 other)
  {
    // Entries from other are appended after the existing ones, and the update time is overwritten
    // only when other has it.
    if (!(other.metaItems.isEmpty()))
    {
      if (this.message.metaItems.isEmpty())
        this.message.metaItems = new ArrayList();  
      this.message.metaItems.addAll(other.metaItems);
    }
    if (other.hasUPDTIME())
      setUPDTIME(other.getUPDTIME());  
    return this;
  }
  
  public MetaListBuilder2 setMETAMSG(int index, CommandMessage value)
  {
    if (value == null)
      throw new NullPointerException();
    // The index must address an existing entry, because set does not grow the list.
    this.message.metaItems.set(index, value);
    return this;
  }
 
  public MetaListBuilder2 setMETAMSG(int index, CommandMessageBuilder value)
  {
    this.message.metaItems.set(index, value.build());
    return this;
  }
    
  public MetaListBuilder2 setUPDTIME(int value)
  {
    this.message.hasUpdtime = true;
    this.message.updtime = value;
    
    return this;
  }
}
