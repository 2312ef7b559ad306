/*
 * Builds a CommandResponse holding a command string, a sequence id and a result code. Input can
 * come from individual setters, from another response, or from parsed protocol buffer wire data.
 * Setters write straight into the response being built and mark each field present. build hands
 * that response over and drops the builder's reference, so one builder yields one response.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class ResultMessageBuilder extends Message.Builder
{
    private CommandResponse result;

    private ResultMessageBuilder()
    {
    }

    static ResultMessageBuilder create()
    {
        ResultMessageBuilder builder = new ResultMessageBuilder();
        builder.result = new CommandResponse();
        return builder;
    }

    @Override
    public CommandResponse build()
    {
        // After a first build, result is null, so this check is skipped and a second build returns
        // null.
        if ((result != null) && !isInitialized()) {
            throw new RuntimeException("builder has not initialized");
        }
        CommandResponse returnMe = result;
        result = null;
        return returnMe;
    }

    public String getCMD()
    {
        return result.getCMD();
    }

    public int getRESULT()
    {
        return result.getRESULT();
    }

    public int getSEQID()
    {
        return result.getSEQID();
    }

    public boolean hasCMD()
    {
        return result.hasCMD();
    }

    public boolean hasRESULT()
    {
        return result.hasRESULT();
    }

    public boolean hasSEQID()
    {
        return result.hasSEQID();
    }

    @Override
    public boolean isInitialized()
    {
        return result.isInitialized();
    }

    @Override
    public ResultMessageBuilder mergeFrom(final CodedInputStream input)
            throws IOException
    {
        // Tag 10 is field 1 as a length-delimited string, and 16 and 24 are fields 2 and 3 as
        // varints. Tag 0 marks end of input and leaves the loop through the break after the
        // switch. Any other tag, including an unknown field, aborts with
        // InvalidProtocolBufferException.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            default:
                throw new InvalidProtocolBufferException("tag is : " + tag);

            case 0:
                break;

            case 10:
                this.setCMD(input.readString());
                continue;

            case 16:
                this.setSEQID(input.readInt32());
                continue;

            case 24:
                this.setRESULT(input.readInt32());
                continue;
            }
            break;
        }
        return this;
    }

    /**
     * Copies only the fields that are set in other, overwriting this builder's values. Fields
     * unset in other keep their current values here.
     */
    public ResultMessageBuilder mergeFrom(final CommandResponse other)
    {
        if (other.hasCMD()) {
            this.setCMD(other.getCMD());
        }
        if (other.hasSEQID()) {
            this.setSEQID(other.getSEQID());
        }
        if (other.hasRESULT()) {
            this.setRESULT(other.getRESULT());
        }
        return this;
    }

    public ResultMessageBuilder setCMD(final String value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        result.cmdSet = true;
        result.cmd_ = value;
        return this;
    }

    public ResultMessageBuilder setRESULT(final int value)
    {
        result.resultSet = true;
        result.result_ = value;
        return this;
    }

    public ResultMessageBuilder setSEQID(final int value)
    {
        result.seqIdSet = true;
        result.seqId_ = value;
        return this;
    }
}
