/*
 * Assembles one CataPage message, either through the setters or by reading tagged int32 fields
 * from a CodedInputStream, then hands it over in build. Each setter writes its value and a
 * presence flag straight into the held message, and the has and get methods read them back from
 * it. build gives away the message and clears the field, so the builder must not be used after
 * that.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class CategoryPageBuilder extends Message.Builder
{
  private CataPage message;
  
  private CategoryPageBuilder()
  {
  }
  
  static CategoryPageBuilder create()
  {
    CategoryPageBuilder builder = new CategoryPageBuilder();
    builder.message = new CataPage();  
    return builder;
  }
  
  @Override
  public CataPage build()
  {
    // The initialization check runs only while a message is held. The message is then returned as
    // is and the field is nulled, so the caller holds the only reference.
    if ((this.message != null) && (!(isInitialized())))
      throw new RuntimeException("builder has not initialized");  
    CataPage result = this.message;
    this.message = null;
    return result;
  }
  
  public int getCATAID()
  {
    return this.message.getCATAID();
  }
  
  public int getPAGE()
  {
    return this.message.getPAGE();
  }
  
  public int getUPDTIME()
  {
    return this.message.getUPDTIME();
  }
  
  public boolean hasCATAID()
  {
    return this.message.hasCATAID();
  }
  
  public boolean hasPAGE()
  {
    return this.message.hasPAGE();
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
  public CategoryPageBuilder mergeFrom(CodedInputStream input)
    throws IOException
  {
    while (true)
    {
    	
    	int tag = input.readTag();
      
      // Each tag is (field << 3) | wire type, with wire type 0 for all three fields. 8 is field 1
      // (update time), 16 is field 2 (category id) and 24 is field 3 (page). Tag 0 ends the input,
      // and any other tag throws instead of being skipped.
      switch (tag)
      {
      default:
        throw new InvalidProtocolBufferException("tag is : " + tag);
      
      case 0:
        return this;
      
      case 8:
        setUPDTIME(input.readInt32());
        break;
      
      case 16:
        setCATAID(input.readInt32());
        break;
      
      case 24:
        setPAGE(input.readInt32());  
      }
    }
  }
  
  public CategoryPageBuilder mergeFrom(CataPage other)
  {
    // Only fields marked present in other are copied, so a field other lacks keeps this builder's
    // value and flag.
    if (other.hasUPDTIME())
      setUPDTIME(other.getUPDTIME());  
    if (other.hasCATAID())
      setCATAID(other.getCATAID());  
    if (other.hasPAGE())
      setPAGE(other.getPAGE());  
    return this;
  }
  
  public CategoryPageBuilder setCATAID(int value)
  {
    this.message.cataIdSet = true;
    this.message.cataId = value;  
    return this;
  }
  
  public CategoryPageBuilder setPAGE(int value)
  {
    this.message.pageSet = true;
    this.message.page = value;
    return this;
  }
  
  public CategoryPageBuilder setUPDTIME(int value)
  {
    this.message.updTimeSet = true;
    this.message.updTime = value;
    
    return this;
  }
}
