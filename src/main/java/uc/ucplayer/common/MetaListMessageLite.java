/*
 * Holds an optional int32 count (tag 2) and any number of CommandResponse entries (tag 1), and
 * serializes them in protocol buffer wire format. Construction and parsing both run through
 * MetaListMessageLiteBuilder, which writes the package-private fields directly. getSerializedSize
 * caches its first result. writeTo writes all entries in list order and then the count, if it is
 * present.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaListMessageLite extends Message {
    boolean countSet;
    /**
     * Holds -1 until the size is first computed, and after that the stored value is returned
     * unchanged. The fields are expected to stay fixed from then on.
     */
    private int memoizedSize;
    List metaMessages;
    int count;
    public static final int COUNT_TAG = 2;
    public static final int METAMSG_TAG = 1;

    MetaListMessageLite() {
        this.metaMessages = Collections.emptyList();
        this.count = 0;
        this.memoizedSize = -1;
    }

    public static MetaListMessageLiteBuilder newBuilder() {
        return (MetaListMessageLiteBuilder.create());
    }

    public static MetaListMessageLiteBuilder newBuilder(
            final MetaListMessageLite prototype) {
        return (newBuilder().mergeFrom(prototype));
    }

    public static MetaListMessageLite parseFrom(final CodedInputStream input)
            throws IOException {
        return (newBuilder().mergeFrom(input).build());
    }

    public static MetaListMessageLite parseFrom(final byte[] data)
            throws InvalidProtocolBufferException {
        return ((MetaListMessageLite) newBuilder().mergeFrom(data).build());
    }

    public int getCOUNT() {
        return (this.count);
    }

    public CommandResponse getMETAMSG(final int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getMETAMSGCount() - 1, as
        // List.get does.
        return ((CommandResponse) this.metaMessages.get(index));
    }

    public int getMETAMSGCount() {
        return (this.metaMessages.size());
    }

    public List getMETAMSGList() {
        return (this.metaMessages);
    }

    @Override
    public int getSerializedSize() {
        // Example: two entries and a set count give two nested message sizes plus the count's tag
        // and varint. The total is stored in memoizedSize for later calls.
        int size = memoizedSize;
        if (size == -1) {
            size = 0;
            for (final CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
                size += (CodedOutputStream.computeMessageSize(1, element));
            }
            if (hasCOUNT()) {
                size += CodedOutputStream.computeInt32Size(2, getCOUNT());
            }
            memoizedSize = size;
        }
        return (size);
    }

    public boolean hasCOUNT() {
        return (this.countSet);
    }

    @Override
    public final boolean isInitialized() {
        // Returns false at the first entry that is not initialized, so an empty list is always
        // initialized.
        for (final CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
            if (!element.isInitialized()) {
                return (false);
            }
        }
        return (true);
    }

    public MetaListMessageLiteBuilder toBuilder() {
        return (newBuilder(this));
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        getSerializedSize();
        for (final CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
            output.writeMessage(1, element);
        }
        if (hasCOUNT()) {
            output.writeInt32(2, getCOUNT());
        }
    }
}
