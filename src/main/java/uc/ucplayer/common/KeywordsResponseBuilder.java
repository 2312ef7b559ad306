/*
 * Builds one KeywordsResponse holding two repeated sub-message lists, meta messages and catalog
 * entries, plus an optional update time. Values arrive through the add, set and merge methods, or
 * through mergeFrom on a CodedInputStream, which decodes each embedded sub-message with its own
 * builder and appends the result. The builder writes directly into the message's package-visible
 * fields, and build makes both lists read-only before releasing the message.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

/**
 * Collects the fields for one KeywordsResponse and hands it over on build. After that the builder
 * holds no message and cannot be used again.
 */
public final class KeywordsResponseBuilder extends Message.Builder
{
  private KeywordsResponse message;
  
  private KeywordsResponseBuilder()
  {
  }
  
  static KeywordsResponseBuilder create()
  {
    KeywordsResponseBuilder builder = new KeywordsResponseBuilder();
    builder.message = new KeywordsResponse();  
    return builder;
  }
  
  public KeywordsResponseBuilder addAllKWCATAS(Iterable value)
  {
    // An empty list is swapped for a fresh ArrayList before anything is written, so an immutable
    // empty list is never added to. A non-empty list is already a list this builder filled.
    if (this.message.catalogEntries.isEmpty())
      this.message.catalogEntries = new ArrayList();
    Message.Builder.addAll(value, this.message.catalogEntries);  
    return this;
  }
  
  public KeywordsResponseBuilder addAllMETAMSG(Iterable value)
  {
    if (this.message.metaMessages.isEmpty())
      this.message.metaMessages = new ArrayList();
    Message.Builder.addAll(value, this.message.metaMessages);  
    return this;
  }

  public KeywordsResponseBuilder addKWCATAS(CataListMessage value)
  {
    if (value == null)
      throw new NullPointerException();
    if (this.message.catalogEntries.isEmpty())
      this.message.catalogEntries = new ArrayList();
    this.message.catalogEntries.add(value);
    return this;
  }

  public KeywordsResponseBuilder addKWCATAS(CataListBuilder value)
  {
    if (this.message.catalogEntries.isEmpty())
      this.message.catalogEntries = new ArrayList();
    // The built result of the sub-builder is stored, not the builder itself, so later changes to
    // that builder are not seen here.
    this.message.catalogEntries.add(value.build());
    return this;
  }
  
  public KeywordsResponseBuilder addMETAMSG(CommandResponse value)
  {
    if (value == null)
      throw new NullPointerException();
    if (this.message.metaMessages.isEmpty())
      this.message.metaMessages = new ArrayList();
    this.message.metaMessages.add(value);
    return this;
  }

  public KeywordsResponseBuilder addMETAMSG(ResultMessageBuilder value)
  {
    if (this.message.metaMessages.isEmpty())
      this.message.metaMessages = new ArrayList();
    this.message.metaMessages.add(value.build());
    return this;
  }
  
  @Override
  public KeywordsResponse build()
  {
    if ((this.message != null) && (!(isInitialized())))
      throw new RuntimeException("builder has not initialized");  
    // This is an identity test against the shared empty list. An untouched list stays as that
    // list, while a list this builder filled is wrapped read-only before the message is released.
    if (this.message.metaMessages != Collections.EMPTY_LIST)
      this.message.metaMessages = Collections.unmodifiableList(this.message.metaMessages);  
    if (this.message.catalogEntries != Collections.EMPTY_LIST)
      this.message.catalogEntries = Collections.unmodifiableList(this.message.catalogEntries);  
    KeywordsResponse result = this.message;
    this.message = null;
    return result;
  }
  
  public CataListMessage getKWCATAS(int index)
  {
    return this.message.getKWCATAS(index);
  }
  
  public int getKWCATASCount()
  {
    return this.message.getKWCATASCount();
  }
  
  public List getKWCATASList()
  {
    // This is a read-only view of the list object held at this moment. If that list is empty and a
    // later add swaps in a new ArrayList, this view does not show the new entries.
    return Collections.unmodifiableList(this.message.catalogEntries);  
  }
  
  public CommandResponse getMETAMSG(int index)
  {
    return this.message.getMETAMSG(index);
  }
  
  public int getMETAMSGCount()
  {
    return this.message.getMETAMSGCount();
  }
  
  public List getMETAMSGList()
  {
    return Collections.unmodifiableList(this.message.metaMessages);  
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
  public KeywordsResponseBuilder mergeFrom(CodedInputStream input)
    throws IOException
  {
    while (true)
    {
    	int tag = input.readTag();
      
      // 10 is field 1, an embedded CommandResponse. 18 is field 2, an embedded CataListMessage. 24
      // is field 3, an int32 update time. Tag 0 ends the input and any other tag throws.
      switch (tag)
      {
      default:
        throw new InvalidProtocolBufferException("tag is : " + tag);
      
      case 0:
        return this;
      
      case 10:
        // Each embedded message is read into its own fresh sub-builder and built before it is
        // appended, so every repeated tag adds one entry, in wire order.
        ResultMessageBuilder subBuilder0 = CommandResponse.newBuilder();

        input.readMessage(subBuilder0);
        addMETAMSG(subBuilder0.build());
        break;
        
      case 18:
        CataListBuilder subBuilder1 = CataListMessage.newBuilder();

        input.readMessage(subBuilder1);
        addKWCATAS(subBuilder1.build());
        break;
      
      case 24:
        setUPDTIME(input.readInt32());  
      }
    }
  }

  public KeywordsResponseBuilder mergeFrom(KeywordsResponse other)
  {
    // Lists from other are appended after this builder's own entries, while the update time is
    // overwritten only when other has it set.
    if (!(other.metaMessages.isEmpty()))
    {
      if (this.message.metaMessages.isEmpty())
        this.message.metaMessages = new ArrayList();  
      this.message.metaMessages.addAll(other.metaMessages);
    }
    if (!(other.catalogEntries.isEmpty()))
    {
      if (this.message.catalogEntries.isEmpty())
        this.message.catalogEntries = new ArrayList();
      this.message.catalogEntries.addAll(other.catalogEntries);
    }
    if (other.hasUPDTIME())
      setUPDTIME(other.getUPDTIME());  
    return this;
  }
  
  public KeywordsResponseBuilder setKWCATAS(int index, CataListMessage value)
  {
    if (value == null)
      throw new NullPointerException();
    // The index must already exist in the list, because set replaces an entry and never grows the
    // list.
    this.message.catalogEntries.set(index, value);
    
    return this;
  }

  public KeywordsResponseBuilder setKWCATAS(int index, CataListBuilder builderForValue)
  {
    this.message.catalogEntries.set(index, builderForValue.build());
    return this;
  }

  public KeywordsResponseBuilder setMETAMSG(int index, CommandResponse value)
  {
    if (value == null)
      throw new NullPointerException();
    this.message.metaMessages.set(index, value);
    return this;
  }

  public KeywordsResponseBuilder setMETAMSG(int index, ResultMessageBuilder value)
  {
    this.message.metaMessages.set(index, value.build());
    return this;
  }
  
  public KeywordsResponseBuilder setUPDTIME(int value)
  {
    this.message.hasUpdTime = true;
    this.message.updTime = value;
    
    return this;
  }
}
