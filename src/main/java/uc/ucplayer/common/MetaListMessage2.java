/*
 * Carries a repeated list of CommandResponse messages under tag 1 and an optional int32 count
 * under tag 2, encoded in protocol buffer wire format. Instances come from CountResponseBuilder,
 * which parseFrom and toBuilder both use and which fills the package-private fields. The encoded
 * size is computed once and cached, and writeTo emits every list element before the count.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaListMessage2 extends Message {
    boolean countSet;
    private int memoizedSize;
    /**
     * Starts as Collections.emptyList(), which cannot be added to. getMETAMSGList returns this
     * list object itself.
     */
    List metaMessages;
    int count;
    public static final int COUNT_TAG = 2;
    public static final int METAMSG_TAG = 1;

    MetaListMessage2() {
        this.metaMessages = Collections.emptyList();
        this.count = 0;
        this.memoizedSize = -1;
    }

    public static CountResponseBuilder newBuilder() {
        return (CountResponseBuilder.create());
    }

    public static CountResponseBuilder newBuilder(
            final MetaListMessage2 prototype) {
        return (newBuilder().mergeFrom(prototype));
    }

    public static MetaListMessage2 parseFrom(final CodedInputStream input)
            throws IOException {
        return (newBuilder().mergeFrom(input).build());
    }

    public static MetaListMessage2 parseFrom(final byte[] data)
            throws InvalidProtocolBufferException {
        return ((MetaListMessage2) newBuilder().mergeFrom(data).build());
    }

    public int getCOUNT() {
        return (this.count);
    }

    public CommandResponse getMETAMSG(final int index) {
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
        // Each element adds its own nested message size, and count adds only when it is set. With
        // no elements and no count the result is 0, and that 0 is cached.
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
        // Only the elements are checked, because count is optional. An empty list with no count
        // still counts as initialized.
        for (final CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
            if (!element.isInitialized()) {
                return (false);
            }
        }
        return (true);
    }

    public CountResponseBuilder toBuilder() {
        return (newBuilder(this));
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Sizes first so the cached total exists before writing, using the same field order as the
        // size calculation.
        getSerializedSize();
        for (final CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
            output.writeMessage(1, element);
        }
        if (hasCOUNT()) {
            output.writeInt32(2, getCOUNT());
        }
    }
}
