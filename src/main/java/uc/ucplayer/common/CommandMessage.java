/*
 * Holds one command message with a string command, a sequence id, a message version and a nested
 * DeviceInfo, and writes them in protocol buffer wire format. Each of the four fields has its own
 * presence flag. Messages are created through CommandMessageBuilder, which both parseFrom and
 * toBuilder go through, and that builder fills the package-private fields directly. Serialization
 * sizes the present fields once and caches the total, then writeTo emits the same fields in
 * ascending tag order 1 to 4.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class CommandMessage extends Message {
    /**
     * Presence flag for cmd. It alone decides isInitialized, so a message without a command is not
     * complete.
     */
    boolean cmdSet;
    /**
     * Cached encoded size, -1 until first computed. It is never reset, so the fields must not
     * change after the first size call.
     */
    private int memoizedSize;
    String cmd;
    boolean seqIdSet;
    boolean msgVerSet, statMsgSet;
    int seqId;
    int msgVer;
    /**
     * Stays null until a builder sets it, so getSTATMSG returns null when hasSTATMSG is false.
     */
    DeviceInfo statMsg;
    public static final int CMD_TAG = 1;
    public static final int MSGVER_TAG = 3;
    public static final int SEQID_TAG = 2;
    public static final int STATMSG_TAG = 4;

    CommandMessage() {
        this.cmd = "";
        this.seqId = 0;
        this.msgVer = 0;
        this.memoizedSize = -1;
    }

    public static CommandMessageBuilder newBuilder() {
        return (CommandMessageBuilder.create());
    }

    public static CommandMessageBuilder newBuilder(
            final CommandMessage prototype) {
        return (newBuilder().mergeFrom(prototype));
    }

    public static CommandMessage parseFrom(final CodedInputStream input)
            throws IOException {
        return (newBuilder().mergeFrom(input).build());
    }

    public static CommandMessage parseFrom(final byte[] data)
            throws InvalidProtocolBufferException {
        return ((CommandMessage) newBuilder().mergeFrom(data).build());
    }

    public String getCMD() {
        return (this.cmd);
    }

    public int getMSGVER() {
        return (this.msgVer);
    }

    public int getSEQID() {
        return (this.seqId);
    }

    public DeviceInfo getSTATMSG() {
        return (this.statMsg);
    }

    @Override
    public int getSerializedSize() {
        // Only present fields are counted, so a message with no flags set sizes to 0, and that 0
        // is what gets cached.
        int result = memoizedSize;
        if (result == -1) {
            result = 0;
            if (hasCMD()) {
                result += (CodedOutputStream
                        .computeStringSize(1, getCMD()));
            }
            if (hasSEQID()) {
                result += (CodedOutputStream
                        .computeInt32Size(2, getSEQID()));
            }
            if (hasMSGVER()) {
                result += (CodedOutputStream.computeInt32Size(3,
                        getMSGVER()));
            }
            if (hasSTATMSG()) {
                result += CodedOutputStream
                        .computeMessageSize(4, getSTATMSG());
            }
            memoizedSize = result;
        }
        return (result);
    }

    public boolean hasCMD() {
        return (this.cmdSet);
    }

    public boolean hasMSGVER() {
        return (this.msgVerSet);
    }

    public boolean hasSEQID() {
        return (this.seqIdSet);
    }

    public boolean hasSTATMSG() {
        return (this.statMsgSet);
    }

    @Override
    public final boolean isInitialized() {
        return (cmdSet);
    }

    public CommandMessageBuilder toBuilder() {
        return (newBuilder(this));
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Sizes the message first so the cached total is in place before writing. The field order
        // below must match the order in getSerializedSize.
        getSerializedSize();
        if (hasCMD()) {
            output.writeString(1, getCMD());
        }
        if (hasSEQID()) {
            output.writeInt32(2, getSEQID());
        }
        if (hasMSGVER()) {
            output.writeInt32(3, getMSGVER());
        }
        if (hasSTATMSG()) {
            output.writeMessage(4, getSTATMSG());
        }
    }
}
