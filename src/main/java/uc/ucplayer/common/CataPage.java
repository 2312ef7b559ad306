/*
 * Holds a message with three optional int32 fields: update time (field 1), category id (2) and
 * page (3). Each field has a flag telling whether it was set. Builders create and parse the
 * message, and writeTo serializes only the set fields, in field-number order.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class CataPage extends Message {
    public static final int CATAID_FIELD_NUMBER = 2;
    public static final int PAGE_FIELD_NUMBER = 3;
    public static final int UPDTIME_FIELD_NUMBER = 1;
    int cataId = 0;
    boolean cataIdSet;
    int page = 0;
    boolean pageSet;
    /**
     * -1 means the size has not been computed yet.
     */
    private int sizeCache = -1;
    int updTime = 0;
    boolean updTimeSet;

    CataPage() {
    }

    public static CategoryPageBuilder newBuilder() {
        return CategoryPageBuilder.create();
    }

    public static CategoryPageBuilder newBuilder(CataPage cataPage) {
        return newBuilder().mergeFrom(cataPage);
    }

    public static CataPage parseFrom(CodedInputStream codedInputStream) throws IOException {
        return newBuilder().mergeFrom(codedInputStream).build();
    }

    public static CataPage parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (CataPage) newBuilder().mergeFrom(bArr).build();
    }

    public int getCATAID() {
        return this.cataId;
    }

    public int getPAGE() {
        return this.page;
    }

    @Override
    public int getSerializedSize() {
        int i = this.sizeCache;
        if (i != -1) {
            return i;
        }
        // Each set field adds its tag and varint size, and unset fields add nothing, though a
        // field set to 0 still counts. The first result is stored in sizeCache and returned on
        // every later call.
        int computeInt32Size = hasUPDTIME() ? CodedOutputStream.computeInt32Size(1, getUPDTIME()) + 0 : 0;
        if (hasCATAID()) {
            computeInt32Size += CodedOutputStream.computeInt32Size(2, getCATAID());
        }
        if (hasPAGE()) {
            computeInt32Size += CodedOutputStream.computeInt32Size(3, getPAGE());
        }
        this.sizeCache = computeInt32Size;
        return computeInt32Size;
    }

    public int getUPDTIME() {
        return this.updTime;
    }

    public boolean hasCATAID() {
        return this.cataIdSet;
    }

    public boolean hasPAGE() {
        return this.pageSet;
    }

    public boolean hasUPDTIME() {
        return this.updTimeSet;
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so any instance counts as initialized.
        return true;
    }

    public CategoryPageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before writing; only the has-flags below decide which bytes are
        // written.
        getSerializedSize();
        if (hasUPDTIME()) {
            codedOutputStream.writeInt32(1, getUPDTIME());
        }
        if (hasCATAID()) {
            codedOutputStream.writeInt32(2, getCATAID());
        }
        if (hasPAGE()) {
            codedOutputStream.writeInt32(3, getPAGE());
        }
    }
}
