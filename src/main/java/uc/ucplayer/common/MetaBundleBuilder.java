/*
 * Assembles a MetaBundle holding a repeated list of CommandResponse items and a COUNT value. The
 * list starts empty and is replaced by a fresh ArrayList the first time anything is added. COUNT
 * is stored independently and is never derived from the list size. build() wraps a non-empty list
 * as unmodifiable, then hands the message over and clears the builder's reference.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaBundleBuilder extends Message.Builder
{
   private MetaBundle message;
   
   private MetaBundleBuilder(){}
   
    static MetaBundleBuilder create()
    {
        MetaBundleBuilder builder = new MetaBundleBuilder();
        builder.message = new MetaBundle();
        return builder;
    }
    public MetaBundleBuilder addAllMETAMSG(Iterable items)
    {
        // Whatever empty list is present is swapped for a new ArrayList before adding, so a shared
        // immutable empty default is never written to.
        if (message.metaMsgs.isEmpty()) 
          message.metaMsgs = new ArrayList();
        addAll(items, message.metaMsgs);
        return this;
    }
    
    public MetaBundleBuilder addMETAMSG(CommandResponse item)
    {
        if (item == null)
        {
          throw new NullPointerException();
        }

        if (message.metaMsgs.isEmpty()) 
          message.metaMsgs = new ArrayList();
        
        message.metaMsgs.add(item);
        
        return this;
    }
    
    public MetaBundleBuilder addMETAMSG(ResultMessageBuilder builder)
    {
        if (message.metaMsgs.isEmpty()) 
        {
          message.metaMsgs = new ArrayList();
        }
        
        message.metaMsgs.add(builder.build());
        return this;
    }
    
    public MetaBundle build()
    {
        if(null != message && !isInitialized())
        {
            throw new RuntimeException("builder has not initialized");
        }
        // The shared empty-list constant is left as is, and any other list is wrapped read-only
        // before the message leaves the builder.
        if (message.metaMsgs != Collections.EMPTY_LIST)
        {
            message.metaMsgs = Collections.unmodifiableList(message.metaMsgs);
        }
        MetaBundle result = message;
        message = null;
        return result;
    }
    
    public int getCOUNT()
    {
        return message.getCOUNT();
    }
    
    public CommandResponse getMETAMSG(int index)
    {
        return message.getMETAMSG(index);
    }
    
    public int getMETAMSGCount()
    {
        return message.getMETAMSGCount();
    }
    
    public List getMETAMSGList()
    {
        // The returned view is read-only but live, so items added to the builder later show up in
        // it.
        return Collections.unmodifiableList(message.metaMsgs);
    }
    
    public boolean hasCOUNT()
    {
        return message.hasCOUNT();
    }    
    
    public boolean isInitialized()
    {
        return message.isInitialized();
    }
    
    public MetaBundleBuilder mergeFrom(CodedInputStream input)
        throws IOException
    {
        while(true)
        {
            // Tag 10 is field 1 length-delimited: each occurrence decodes one CommandResponse and
            // appends it. Tag 16 is field 2 as a varint and sets COUNT.
            int tag = input.readTag();
            switch(tag)
            {
            case 0:
                return this;
            case 10:
                ResultMessageBuilder itemBuilder = CommandResponse.newBuilder();
                input.readMessage(itemBuilder);
                addMETAMSG(itemBuilder.build());
                break;                
            case 16:
                setCOUNT(input.readInt32());
                break;
            default:
                throw new InvalidProtocolBufferException("tag is : " + tag);
            }
        }
    }
    
    public MetaBundleBuilder mergeFrom(MetaBundle other)
    {
        // Other's items are appended after the existing ones, and only the references are copied;
        // COUNT is overwritten only when other has it.
        if(!other.metaMsgs.isEmpty())
        {
            if( message.metaMsgs.isEmpty())
            {
              message.metaMsgs = new ArrayList();
            }
            message.metaMsgs.addAll(other.metaMsgs);
        }
        if(other.hasCOUNT())
        {
            setCOUNT(other.getCOUNT());
        }
        return this;
    }
    
    public MetaBundleBuilder setCOUNT(int count)
    {
        message.countSet = true;
        message.count = count;
        return this;
    }
    
    /**
     * Replaces an existing position only and never grows the list, so index must be below
     * getMETAMSGCount().
     */
    public MetaBundleBuilder setMETAMSG(int index, CommandResponse item)
    {
        if (item == null)
        {
          throw new NullPointerException();
        }
        message.metaMsgs.set(index, item);
        return this;
    }
    
    public MetaBundleBuilder setMETAMSG(int index, ResultMessageBuilder builder)
    {
        message.metaMsgs.set(index, builder.build());
        return this;
    }
}
