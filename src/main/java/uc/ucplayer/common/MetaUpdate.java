/*
 * Holds a decoded meta update: a list of CommandResponse entries as field 1 and an optional int32
 * update time as field 2, sized and written in that field order. Instances come from
 * MetaUpdateBuilder through newBuilder or parseFrom, and toBuilder copies one back into a new
 * builder. The encoded size is computed on first request and cached, and isInitialized depends
 * only on the nested entries.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class  MetaUpdate extends Message {
	public static final int METAMSG_FIELD_NUMBER = 1;
    public static final int UPDTIME_FIELD_NUMBER = 2;
	/**
	 * Starts as the shared immutable empty list, so a message with no entries holds no list of its
	 * own.
	 */
	List metaMsgs = Collections.emptyList();
    int updtime;
    boolean hasUpdtime;
    /**
     * -1 marks that the size has not been computed yet; any other value is returned as it stands.
     */
    private int serializedSize = -1;
    MetaUpdate() {}
    public static MetaUpdateBuilder newBuilder() {
    	return MetaUpdateBuilder.create();
    }
    /**
     * Get a new builder initialized with the values in {@code info}.
     */
    public static MetaUpdateBuilder newBuilder(MetaUpdate info) {
        return newBuilder().mergeFrom(info);
    }
    public static MetaUpdate parseFrom(
            CodedInputStream input) throws IOException {
    	return newBuilder().mergeFrom(input).build();
    }
    public static MetaUpdate parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (MetaUpdate) newBuilder().mergeFrom(data).build();
    }
    public CommandResponse getMETAMSG(int index) {
        return (CommandResponse) metaMsgs.get(index);
    }
    public int getMETAMSGCount() {
        return metaMsgs.size();
    }
    public List getMETAMSGList() {
        return metaMsgs;
    }

    /**
     * <code>optional int32 UPDTIME = 2;</code>
     */
    public int getUPDTIME() {
        return updtime;
    }

    /**
     * <code>optional int32 UPDTIME = 2;</code>
     */
    public boolean hasUPDTIME() {
        return hasUpdtime;
    }

    @Override
    public int getSerializedSize() {
        int size = serializedSize;
        if (size != -1) return size;
        size = 0;
        // Each entry adds its tag, length prefix and body; with no entries and no UPDTIME the size
        // comes to 0.
        for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
            size += CodedOutputStream
                .computeMessageSize(1, element);
        }
        if (hasUPDTIME()) {
            size += CodedOutputStream
                .computeInt32Size(2, getUPDTIME());
        }
        serializedSize = size;
        return size;
    }
    @Override
    public final boolean isInitialized() {
        // UPDTIME is optional, so only a nested entry that is itself uninitialized makes this
        // message uninitialized; an empty list counts as initialized.
        for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
            if (!element.isInitialized()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get a builder initialized with the value of this message
     */
    public MetaUpdateBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public void writeTo(CodedOutputStream output) 
        throws IOException {
        // The return value is discarded; the call only fills the size cache before any bytes are
        // written.
        getSerializedSize();
        for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
            output.writeMessage(1, element);
        }
        if (hasUPDTIME()) {
            output.writeInt32(2, getUPDTIME());
        }
    }
    
}
