/*
 * Holds a catalog message with three fields: an optional int in field 1, a repeated CatalogItem
 * field 2, and an optional int in field 3. Each optional field is paired with a flag telling
 * whether it was set. Instances are filled through CatalogBuilder, via parseFrom or newBuilder,
 * and written back with writeTo, which relies on the size cached by getSerializedSize.
 * isInitialized is true only when every nested item reports itself initialized.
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

public final class Catalog extends Message {
    /**
     * Package-private, so code outside this package obtains instances through newBuilder or
     * parseFrom.
     */
    Catalog() {
    }

    int parent = 0;
    /**
     * Tracks presence separately from the value, so an explicitly set 0 is still reported by
     * hasPARENT and written by writeTo.
     */
    boolean parentSet;

    public static final int PARENT_FIELD_NUMBER = 1;

    public int getPARENT() {
        return this.parent;
    }

    public boolean hasPARENT() {
        return this.parentSet;
    }

    /**
     * Holds CatalogItem elements in a raw list, so getCATA and the loops below cast each one.
     */
    List cataList = Collections.emptyList();

    public static final int CATA_FIELD_NUMBER = 2;

    public List getCATAList() {
        return this.cataList;
    }

    public int getCATACount() {
        return this.cataList.size();
    }

    public CatalogItem getCATA(int index) {
        return (CatalogItem) this.cataList.get(index);
    }

    int updtime = 0;
    boolean updtimeSet;

    public static final int UPDTIME_FIELD_NUMBER = 3;

    public int getUPDTIME() {
        return this.updtime;
    }

    public boolean hasUPDTIME() {
        return this.updtimeSet;
    }

    /**
     * Memoised encoded length; -1 means not yet computed, and once set it is returned without
     * looking at the fields again.
     */
    private int serializedSize = -1;

    @Override
    public final boolean isInitialized() {
        for (Iterator it = getCATAList().iterator(); it.hasNext(); ) {
            CatalogItem element = (CatalogItem) it.next();
            if (!element.isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called only to fill the size cache before any bytes are written; its return value is
        // ignored.
        getSerializedSize();
        if (hasPARENT()) {
            output.writeInt32(1, getPARENT());
        }
        for (Iterator it = getCATAList().iterator(); it.hasNext(); ) {
            CatalogItem element = (CatalogItem) it.next();
            output.writeMessage(2, element);
        }
        if (hasUPDTIME()) {
            output.writeInt32(3, getUPDTIME());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.serializedSize;
        if (size != -1) return size;

        size = 0;
        if (hasPARENT()) {
            size += CodedOutputStream.computeInt32Size(1, getPARENT());
        }
        for (Iterator it = getCATAList().iterator(); it.hasNext(); ) {
            CatalogItem element = (CatalogItem) it.next();
            size += CodedOutputStream.computeMessageSize(2, element);
        }
        if (hasUPDTIME()) {
            size += CodedOutputStream.computeInt32Size(3, getUPDTIME());
        }
        this.serializedSize = size;
        return size;
    }

    public static Catalog parseFrom(CodedInputStream input) throws IOException {
        return newBuilder().mergeFrom(input).build();
    }

    public static Catalog parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((CatalogBuilder) newBuilder().mergeFrom(data)).build();
    }

    public static CatalogBuilder newBuilder() {
        return CatalogBuilder.create();
    }

    public CatalogBuilder toBuilder() {
        return newBuilder(this);
    }

    public static CatalogBuilder newBuilder(Catalog prototype) {
        return newBuilder().mergeFrom(prototype);
    }
}
