/*
 * Holds a repeated list of CommandMessage entries under field 1 and an optional int32 update time
 * under field 2, and writes them through CodedOutputStream. Instances come from MetaListBuilder2,
 * which builds them directly or parses them from bytes or a stream, and toBuilder copies one back
 * into a new builder. The encoded size is computed once and cached, and writeTo fills that cache
 * before writing.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaList2 extends Message
{
  public static final int META_TAG = 1;
  public static final int UPDTIME_TAG = 2;
  /**
   * Starts as the shared immutable empty list, which the builder replaces with an ArrayList before
   * the first add.
   */
  List metaItems = Collections.emptyList();
  boolean hasUpdtime;
  int updtime = 0;
  
  /**
   * -1 marks the size as not yet computed. Once set, the cached value is never reset.
   */
  private int serializedSize = -1;
  
  MetaList2()
  {
  }
  
  public static MetaListBuilder2 newBuilder()
  {
    return MetaListBuilder2.create();  
  }
  
  public static MetaListBuilder2 newBuilder(MetaList2 prototype)
  {
    return newBuilder().mergeFrom(prototype);  
  }
  
  public static MetaList2 parseFrom(CodedInputStream input)
    throws IOException
  {
    return newBuilder().mergeFrom(input).build();  
  }
  
  public static MetaList2 parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (MetaList2)newBuilder().mergeFrom(data).build();  
  }
  
  public CommandMessage getMETAMSG(int index)
  {
    return (CommandMessage)this.metaItems.get(index);  
  }
  
  public int getMETAMSGCount()
  {
    return this.metaItems.size();  
  }
  
  public List getMETAMSGList()
  {
    return this.metaItems;  
  }
  
  @Override
  public int getSerializedSize()
  {
    // Example: two entries that each take 5 bytes with their key and length prefix, plus update
    // time 7 (one key byte and one value byte), give 5 + 5 + 2 = 12.
    int memoized = this.serializedSize;
    if (memoized == -1)
    {
      memoized = 0;
      for(Iterator iterator = getMETAMSGList().iterator(); iterator.hasNext();)
        memoized = memoized + CodedOutputStream.computeMessageSize(1, (CommandMessage)iterator.next());
      if (hasUPDTIME())
        memoized = memoized + CodedOutputStream.computeInt32Size(2, getUPDTIME());
      this.serializedSize = memoized;
    }
    return memoized;  
  }
  
  public int getUPDTIME()
  {
    return this.updtime;  
  }
  
  public boolean hasUPDTIME()
  {
    return this.hasUpdtime;  
  }
  
  @Override
  public final boolean isInitialized()
  {
    // One uninitialized entry makes the whole message uninitialized, and an empty list counts as
    // initialized.
    for(Iterator iterator = getMETAMSGList().iterator(); iterator.hasNext();)
      if (!(((CommandMessage)iterator.next()).isInitialized()))
        return false;  
    return true;
  }
  
  public MetaListBuilder2 toBuilder()
  {
    return newBuilder(this);  
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Entries are written in list order under field 1, then the update time under field 2, and the
    // time only when it is set.
    getSerializedSize();
    for(Iterator iterator = getMETAMSGList().iterator(); iterator.hasNext();)
      output.writeMessage(1, (CommandMessage)iterator.next());
    if (hasUPDTIME())
      output.writeInt32(2, getUPDTIME());
      
  }
}
