/*
 * Holds a repeated list of NameWords entries as field 1 of a protocol-buffer style message and
 * writes them through the simplegpb CodedOutputStream. Instances are filled by CataListBuilder,
 * which newBuilder, parseFrom and toBuilder all go through; the list starts as the shared empty
 * list. The serialized size is computed once and cached in memoizedSize, with -1 meaning not yet
 * computed, and writeTo fills that cache before writing.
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

public final class CataListMessage extends Message
{
    CataListMessage() {
        cataList = Collections.emptyList();
        memoizedSize = -1;
    }

    public static CataListBuilder newBuilder() {
        return CataListBuilder.create();
    }

    public static CataListBuilder newBuilder(CataListMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public List getCATAList() {
        return cataList;
    }

    public int getCATACount() {
        return cataList.size();
    }

    public NameWords getCATA(int index) {
        return (NameWords)cataList.get(index);
    }

    @Override
    public final boolean isInitialized() {
        for(Iterator iterator = getCATAList().iterator(); iterator.hasNext();)
            if(!((NameWords)iterator.next()).isInitialized())
                return false;

        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // The result is discarded; the call only makes sure the size cache is filled before any
        // entry is written.
        getSerializedSize();
        NameWords element;
        for(Iterator iterator = getCATAList().iterator(); iterator.hasNext(); output.writeMessage(1, element))
            element = (NameWords)iterator.next();

    }

    private int memoizedSize;
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if(size != -1)
            return size;
        size = 0;
        NameWords element;
        // Adds one computeMessageSize under field number 1 for each entry; an empty list yields 0.
        for(Iterator iterator = getCATAList().iterator(); iterator.hasNext(); size += CodedOutputStream.computeMessageSize(1, element))
            element = (NameWords)iterator.next();

        // Once stored, later calls return this value without reading cataList again.
        memoizedSize = size;
        return size;
    }

    public static CataListMessage parseFrom(byte data[])
        throws InvalidProtocolBufferException {
        return (CataListMessage)newBuilder().mergeFrom(data).build();
    }

    public static CataListMessage parseFrom(CodedInputStream input)
        throws IOException {
        return newBuilder().mergeFrom(input).build();
    }

    public CataListBuilder toBuilder() {
        return newBuilder(this);
    }

    public static final int CATA_FIELD_NUMBER = 1;
    /**
     * Package-private so code in this package can replace it; entries are cast to NameWords when
     * read.
     */
    List cataList;
}
