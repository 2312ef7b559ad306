/*
 * Carries two lists of nested messages, filled by CatalogResponseBuilder either through calls or
 * by parsing bytes. getSerializedSize sums the nested sizes once and caches them in
 * serializedSize. writeTo primes that cache, then writes all field 1 entries followed by all field
 * 2 entries. A response is valid only when every entry of both lists reports itself initialized.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

/**
 * Response message with two repeated fields. Field 1 holds CommandResponse entries and field 2
 * holds Catalog entries.
 */
public final class CatalogResponse extends Message {
    public static final int METAMSG_FIELD_NUMBER = 1;
    public static final int CATASLIST_FIELD_NUMBER = 2;
	/**
	 * Both lists start as the shared immutable empty list, so a fresh message reads zero entries,
	 * and any code adding to them must first swap in a writable list.
	 */
	List metaMsgs = Collections.emptyList();
    List catasList = Collections.emptyList();
    /**
     * -1 means the size has not been computed. The value is never reset, so the lists must not
     * change after the first size call.
     */
    private int serializedSize = -1;
    /**
     * Package-private, so callers outside the package go through newBuilder or parseFrom.
     */
    CatalogResponse() {}
    public static CatalogResponseBuilder newBuilder() {
        return CatalogResponseBuilder.create();
    }
    
    public static CatalogResponseBuilder newBuilder(CatalogResponse info) {
        return newBuilder().mergeFrom(info);
    }
    public static CatalogResponse parseFrom(
            CodedInputStream input) throws IOException {
    	CatalogResponseBuilder builder = CatalogResponse.newBuilder();
        return builder.mergeFrom(input).build();
    }
    public static CatalogResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
    	CatalogResponseBuilder builder = CatalogResponse.newBuilder();
        return (CatalogResponse) builder.mergeFrom(data).build();
    }
    
    public Catalog getCATASLIST(int index) {
        return (Catalog) catasList.get(index);
    }

    public int getCATASLISTCount() {
        return catasList.size();
    }

    public List getCATASLISTList() {
        return catasList;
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

    @Override
    public int getSerializedSize() {
        int size = serializedSize;
        if (size != -1) return size;
        size = 0;
        // Worked example: no CommandResponse entries and one Catalog whose own size is 5 adds 1
        // tag byte, 1 length byte and 5, giving 7.
        for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
            size += CodedOutputStream
                .computeMessageSize(1, element);
        }
        for (Catalog element : (List<Catalog>) getCATASLISTList()) {
            size += CodedOutputStream
                .computeMessageSize(2, element);
        }
        serializedSize = size;
        return size;
    }

    /**
     * Return whether this message is initialized.
     */
    @Override
    public final boolean isInitialized() {
        // Field 1 is scanned before field 2, and the first uninitialized entry ends the check.
        for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
            if (!element.isInitialized()) {
                return false;
            }
        }
        for (Catalog element : (List<Catalog>) getCATASLISTList()) {
            if (!element.isInitialized()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get a builder initialized with the value of this message
     */

    public CatalogResponseBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public void writeTo(CodedOutputStream output) 
        throws IOException {
        getSerializedSize();
        for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
            output.writeMessage(1, element);
        }
        for (Catalog element : (List<Catalog>) getCATASLISTList()) {
            output.writeMessage(2, element);
        }
    }
    
}
