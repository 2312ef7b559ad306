/*
 * Assembles an IdUrlMessage holding an integer ID and a URL string, written into one instance
 * created by create(). Values come from the setters, another message or a wire stream. Setting a
 * field also raises its presence flag. build() checks isInitialized, hands the instance over and
 * clears the reference, so the builder is spent afterwards.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class IdUrlBuilder extends Message.Builder
{
   private IdUrlMessage message;
   
   private IdUrlBuilder(){}
   
    static IdUrlBuilder create()
    {
        IdUrlBuilder builder = new IdUrlBuilder();
        builder.message = new IdUrlMessage();
        return builder;
    }
    public IdUrlMessage build()
    {
        if(null != message && !isInitialized())
        {
            throw new RuntimeException("builder has not initialized");
        }
        IdUrlMessage result = message;
        message = null;
        return result;
    }
    
    public int getID()
    {
        return message.getID();
    }
    
    public String getURL()
    {
        return message.getURL();
    }
    
    public boolean hasID()
    {
        return message.hasID();
    }

    
    public boolean hasURL()
    {
        return message.hasURL();
    }
    
    public boolean isInitialized()
    {
        return message.isInitialized();
    }
    
    public IdUrlBuilder mergeFrom(CodedInputStream input)
        throws IOException
    {
        // Tag 8 is field 1 as a varint (ID) and tag 18 is field 2 length-delimited (URL). A tag of
        // 0 stops the loop; any other tag throws InvalidProtocolBufferException.
        while(true)
        {
            int tag = input.readTag();
            switch(tag)
            {
            case 0:
                return this;
            case 8:
                setID(input.readInt32());
                break;
            case 18:
                setURL(input.readString());
                break;
            default:
                throw new InvalidProtocolBufferException("tag is : " + tag);
            }
        }
    }
    
    public IdUrlBuilder mergeFrom(IdUrlMessage other)
    {
        // Copies only fields that other has set, overwriting this builder's values for those.
        if(other.hasID())
        {
            setID(other.getID());
        }
        if(other.hasURL())
        {
            setURL(other.getURL());
        }
        return this;
    }
    public IdUrlBuilder setID(int id)
    {
        message.idSet = true;
        message.id = id;
        return this;
    }
    
    public IdUrlBuilder setURL(String url)
    {
        if (null == url)
        {
            throw new NullPointerException();
        }
        message.urlSet = true;
        message.url = url;
        return this;
    }
}
