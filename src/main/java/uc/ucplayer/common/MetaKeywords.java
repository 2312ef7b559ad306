/*
 * Message with a repeated list of CommandMessage items (field 1), a keyword string (field 2) and
 * an update time (field 3). Both the encoded size and the bytes written by writeTo come from the
 * same walk: each item, then the keyword and time only when their presence flags are set. A
 * message counts as initialized only when the keyword is set and every item is itself initialized.
 * Parsing and copying go through KeywordMetaBuilder.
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

public final class MetaKeywords extends Message
{
    public static final int FIELD_METAMSG = 1;
    public static final int FIELD_UPDTIME = 3;
    public static final int FIELD_KEYWORD = 2;
    /**
     * Starts as the shared immutable empty list; builders put a mutable list in its place before
     * adding.
     */
    List metaMsgs = Collections.emptyList();
    /**
     * The getters return these defaults, "" and 0, when nothing was set; only the has* flags tell
     * an unset field from one set to the default.
     */
    String keyword = "";
    int updTime = 0;
    boolean keywordSet;
    boolean updTimeSet;
    /**
     * -1 marks the size as not yet computed.
     */
    private int serializedSizeCache = -1;
    
    MetaKeywords()
    {
    }
    
    public static KeywordMetaBuilder newBuilder()
    {
        return KeywordMetaBuilder.create();
    }
    
    public static KeywordMetaBuilder newBuilder(MetaKeywords copyFrom)
    {
        return newBuilder().mergeFrom(copyFrom);
    }
    
    public static MetaKeywords parseFrom(CodedInputStream input)
        throws IOException
    {
        return newBuilder().mergeFrom(input).build();
    }
    
    public static MetaKeywords parseFrom(byte[] data)
        throws InvalidProtocolBufferException
    {
        return (MetaKeywords) newBuilder().mergeFrom(data).build();
    }
    
    public String getKEYWORD()
    {
        return keyword;
    }
    
    public CommandMessage getMETAMSG(int index)
    {
        return (CommandMessage)metaMsgs.get(index);
    }
    
    public int getMETAMSGCount()
    {
        return metaMsgs.size();
    }
    
    public List getMETAMSGList()
    {
        return metaMsgs;
    }
    
    public int getSerializedSize()
    {
        int i = serializedSizeCache;
        // Computed once and cached. For example, two items plus a keyword and no update time sum
        // two message sizes and one string size.
        if(i == -1)
        {
            i = 0;
            CommandMessage metaItem;
            for(Iterator iterator = getMETAMSGList().iterator(); iterator.hasNext(); i += CodedOutputStream.computeMessageSize(1, metaItem))
            {
                metaItem = (CommandMessage)iterator.next();
            }

            if(hasKEYWORD())
            {
                i += CodedOutputStream.computeStringSize(2, getKEYWORD());
            }
            if(hasUPDTIME())
            {
                i += CodedOutputStream.computeInt32Size(3, getUPDTIME());
            }
            serializedSizeCache = i;
        }
        return i;
    }
    
    public int getUPDTIME()
    {
        return updTime;
    }
    
    public boolean hasKEYWORD()
    {
        return keywordSet;
    }   
    
    public boolean hasUPDTIME()
    {
        return updTimeSet;
    }   
    
    public final boolean isInitialized()
    {
        // The update time is optional, so only the keyword flag and the nested items decide the
        // result.
        if(keywordSet)
        {
            for(Iterator iterator = getMETAMSGList().iterator(); iterator.hasNext();)
            {
                CommandMessage metaItem = (CommandMessage)iterator.next();
                if(!metaItem.isInitialized())
                    return false;
            }

            return true;
        } else
        {
            return false;
        }
    }
    
    public KeywordMetaBuilder toBuilder()
    {
        return newBuilder(this);
    }
    
    public void writeTo(CodedOutputStream output)
        throws IOException
    {
        // The returned value is discarded; the call only fills serializedSizeCache before any
        // field is written.
        getSerializedSize();
        CommandMessage metaItem;
        for(Iterator metaItems = getMETAMSGList().iterator(); metaItems.hasNext(); output.writeMessage(1, metaItem))
        {
            metaItem = (CommandMessage)metaItems.next();
        }

        if(hasKEYWORD())
        {
            output.writeString(2, getKEYWORD());
        }
        if(hasUPDTIME())
        {
            output.writeInt32(3, getUPDTIME());
        }
    }
}
