/*
 * Holds a config message: a list of CommandResponse messages, a slogan string and an int update
 * time, the two scalars each with a set flag. The static factory and parse methods go through
 * ConfigBuilder, and toBuilder copies an instance into a new one. Serialization writes the list as
 * field 1, the slogan as field 2 and the update time as field 3, skipping unset scalars, with the
 * computed size cached.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class ConfigMessage extends Message {

    public static final int METAMSG_FIELD_NUMBER = 1;

    public static final int SLOGAN_FIELD_NUMBER = 2;

    public static final int UPDTIME_FIELD_NUMBER = 3;

    public static ConfigBuilder newBuilder() {
        return ConfigBuilder.create();
    }

    public static ConfigBuilder newBuilder(ConfigMessage fromMsg) {
        return newBuilder().mergeFrom(fromMsg);
    }

    public static ConfigMessage parseFrom(CodedInputStream input)
            throws IOException {
        return newBuilder().mergeFrom(input).build();
    }

    public static ConfigMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (ConfigMessage) newBuilder()
                .mergeFrom(data).build();
    }

    boolean updTimeSet;
    boolean sloganSet;
    List metaMsgs;
    String slogan;
    int updTime;
    /**
     * -1 means not yet computed; the first getSerializedSize call stores the sum here, and nothing
     * in this class resets it.
     */
    private int memoizedSize;

    /**
     * The set flags start false, so these defaults read back from the getters but are never
     * serialized.
     */
    ConfigMessage() {
        this.metaMsgs = Collections.emptyList();
        this.slogan = "";
        this.updTime = 0;
        this.memoizedSize = -1;
    }

    public CommandResponse getMETAMSG(int index) {
        return (CommandResponse) this.metaMsgs.get(index);
    }

    public int getMETAMSGCount() {
        return this.metaMsgs.size();
    }

    /**
     * Returns the stored list object itself, not a copy.
     */
    public List getMETAMSGList() {
        return this.metaMsgs;
    }

    public String getSLOGAN() {
        return this.slogan;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size == -1) {
            size = 0;
            // Each element counts as one length-delimited field 1 entry, so an empty list adds
            // nothing to the size.
            for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
                size += CodedOutputStream.computeMessageSize(1, element);
            }

            if (hasSLOGAN()) {
                size += CodedOutputStream.computeStringSize(2, getSLOGAN());
            }

            if (hasUPDTIME()) {
                size += CodedOutputStream.computeInt32Size(3, getUPDTIME());
            }

            this.memoizedSize = size;
        }
        return size;
    }

    public int getUPDTIME() {
        return this.updTime;
    }

    public boolean hasSLOGAN() {
        return this.sloganSet;
    }

    public boolean hasUPDTIME() {
        return this.updTimeSet;
    }

    @Override
    public final boolean isInitialized() {
        // An empty list passes, and the slogan and update time are never required.
        boolean isAllInit = true;
        for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
            if (!element.isInitialized()) {
                isAllInit = false;
                break;
            }
        }
        return isAllInit;
    }

    public ConfigBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // The return value is unused; the call fills memoizedSize before any field is written.
        getSerializedSize();
        for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
            output.writeMessage(1, element);
        }

        if (hasSLOGAN()) {
            output.writeString(2, getSLOGAN());
        }

        if (hasUPDTIME()) {
            output.writeInt32(3, getUPDTIME());
        }
    }
}
