/*
 * Assembles a CommandMessage by writing into the single instance that create() allocates. The
 * instance is filled through the setters, copied from another message, or decoded from the wire.
 * Each setter also raises a presence flag, which the has* methods and isInitialized read. build()
 * hands the instance over and drops the reference, so the builder is finished after that: getters
 * and setters hit a null message, and a second build() returns null.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class CommandMessageBuilder extends Message.Builder
{
   private CommandMessage message;
   
   private CommandMessageBuilder(){}
   
    /**
     * The private constructor leaves message null, so a usable builder comes only from here.
     */
    static CommandMessageBuilder create()
    {
        CommandMessageBuilder builder = new CommandMessageBuilder();
        builder.message = new CommandMessage();
        return builder;
    }
    public CommandMessage build()
    {
        // When the check fails, message is not cleared, so the caller can set the missing fields
        // and call build() again.
        if(null != message && !isInitialized())
        {
            throw new RuntimeException("builder has not initialized");
        }
        CommandMessage result = message;
        message = null;
        return result;
    }
    
    public String getCMD()
    {
        return message.getCMD();
    }
    
    public int getMSGVER()
    {
        return message.getMSGVER();
    }
    
    public int getSEQID()
    {
        return message.getSEQID();
    }
       
    public DeviceInfo getSTATMSG()
    {
        return message.getSTATMSG();
    }
    
    public boolean hasCMD()
    {
        return message.hasCMD();
    }
    
    public boolean hasMSGVER()
    {
        return message.hasMSGVER();
    }
    
    public boolean hasSEQID()
    {
        return message.hasSEQID();
    }
    
    public boolean hasSTATMSG()
    {
        return message.hasSTATMSG();
    }
    
    public boolean isInitialized()
    {
        return message.isInitialized();
    }
    
    public CommandMessageBuilder mergeFrom(CodedInputStream input)
        throws IOException
    {
        // Each tag is the field number times eight plus the wire type, read until a tag of 0. So
        // 10 is field 1 length-delimited (CMD), 16 and 24 are varint fields 2 and 3 (SEQID,
        // MSGVER), and 34 is field 4 length-delimited (STATMSG). Any other tag aborts the read.
        while(true)
        {
            int tag = input.readTag();
            switch(tag)
            {
            case 0:
                return this;
            case 10:
                setCMD(input.readString());
                break;
            case 16:
                setSEQID(input.readInt32());
                break;
            case 24:
                setMSGVER(input.readInt32());
                break;                
            case 34:
                DeviceInfoBuilder statBuilder = DeviceInfo.newBuilder();
                // Seeding the nested builder with the current STATMSG makes a repeated field-4
                // entry merge into the held value instead of replacing it.
                if(hasSTATMSG())
                {
                    statBuilder.mergeFrom(getSTATMSG());
                }
                input.readMessage(statBuilder);
                setSTATMSG(statBuilder.build());
                break;
            default:
                throw new InvalidProtocolBufferException("tag is : " + tag);
            }
        }
    }
    
    public CommandMessageBuilder mergeFrom(CommandMessage other)
    {
        // Fields present in other overwrite these values and absent ones leave them alone; STATMSG
        // is combined through mergeSTATMSG instead of replaced.
        if(other.hasCMD())
        {
            setCMD(other.getCMD());
        }
        if(other.hasSEQID())
        {
            setSEQID(other.getSEQID());
        }
        if(other.hasMSGVER())
        {
            setMSGVER(other.getMSGVER());
        }
        if(other.hasSTATMSG())
        {
            mergeSTATMSG(other.getSTATMSG());
        }
        return this;
    }
    
    public CommandMessageBuilder mergeSTATMSG(DeviceInfo statMsg)
    {
        // An existing value is combined with the argument through a fresh DeviceInfo builder, with
        // the argument merged on top; with none, the argument is stored as given.
        if(message.hasSTATMSG())
        {
            message.statMsg = DeviceInfo.newBuilder(message.statMsg).mergeFrom(statMsg).build();
        }
        else
        {
            message.statMsg = statMsg;
        }
        message.statMsgSet = true;
        return this;
    }
    
    public CommandMessageBuilder setCMD(String cmd)
    {
        if (null == cmd)
        {
            throw new NullPointerException();
        }
        message.cmdSet = true;
        message.cmd = cmd;
        return this;
    }
    
    public CommandMessageBuilder setMSGVER(int msgVer)
    {
        message.msgVerSet = true;
        message.msgVer = msgVer;
        return this;
    }
    
    public CommandMessageBuilder setSEQID(int seqId)
    {
        message.seqIdSet = true;
        message.seqId = seqId;
        return this;
    }
    
    public CommandMessageBuilder setSTATMSG(DeviceInfoBuilder statBuilder)
    {
        message.statMsgSet = true;
        message.statMsg = statBuilder.build();
        return this;
    }
    
    public CommandMessageBuilder setSTATMSG(DeviceInfo statMsg)
    {
        if (null == statMsg)
        {
            throw new NullPointerException();
        }
        message.statMsgSet = true;
        message.statMsg = statMsg;
        return this;
    }
}
