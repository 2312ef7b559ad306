/*
 * Holds a protocol-buffer message with two repeated fields: command entries under field 1 and
 * catalog pages under field 2. Parsing and copying both go through CatalogMessageBuilder. This
 * class only reads the package-private lists to answer count and index queries. It computes the
 * encoded size once and caches it, and it writes every field 1 entry before any field 2 entry.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class CatalogMessage extends Message {
    public static final int METAMSG_FIELD_NUMBER = 1;
    public static final int VIDEOCATAREQUEST_FIELD_NUMBER = 2;
    /**
     * Cached encoded length, where -1 means not yet computed; nothing here resets it, so the lists
     * must not change after the first size query.
     */
    private int memoizedSize = -1;
    /**
     * Starts as the shared immutable empty list, so an unset field reports zero entries instead of
     * null.
     */
    List metaMsgs = Collections.emptyList();
    List videoCatRequests = Collections.emptyList();
    
    CatalogMessage() {}
    
    public static CatalogMessageBuilder newBuilder() {
        return CatalogMessageBuilder.create();
    }

    public static CatalogMessageBuilder newBuilder(CatalogMessage msg) {
        return newBuilder().mergeFrom(msg);
    }
    
    public static CatalogMessage parseFrom(CodedInputStream input) throws IOException {
        return newBuilder().mergeFrom(input).build();
    }
    
    public static CatalogMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((CatalogMessageBuilder) newBuilder().mergeFrom(data)).build();
    }

    public CommandMessage getMETAMSG(int index) {
        return (CommandMessage) this.metaMsgs.get(index);
    }

    public int getMETAMSGCount() {
        return this.metaMsgs.size();
    }

    public List getMETAMSGList() {
        return this.metaMsgs;
    }
    
    /**
     * Adds each element's tag, length prefix and body as computed by CodedOutputStream; two empty
     * lists give 0, which is then cached like any other result.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (CommandMessage metaMsg : (List<CommandMessage>) getMETAMSGList()) {
            size += CodedOutputStream.computeMessageSize(1, metaMsg);
        }
        for (CataPage videoCatRequest : (List<CataPage>) getVIDEOCATAREQUESTList()) {
            size += CodedOutputStream.computeMessageSize(2, videoCatRequest);
        }
        this.memoizedSize = size;
        return size;
    }

    public CataPage getVIDEOCATAREQUEST(int index) {
        return (CataPage) this.videoCatRequests.get(index);
    }

    public int getVIDEOCATAREQUESTCount() {
        return this.videoCatRequests.size();
    }

    public List getVIDEOCATAREQUESTList() {
        return this.videoCatRequests;
    }
 
    /**
     * Only field 1 entries are checked; catalog pages are never consulted, and empty lists count
     * as initialized.
     */
    public final boolean isInitialized() {
        for (CommandMessage element : (List<CommandMessage>) getMETAMSGList()) {
            if (!element.isInitialized()) {
                return false;
            }
        }
        return true;
    }    

    public CatalogMessageBuilder toBuilder() {
        return newBuilder(this);
    }
    
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills this message's size cache before any bytes are written.
        getSerializedSize();
        for (CommandMessage element : (List<CommandMessage>) getMETAMSGList()) {
            output.writeMessage(1, element);
        }
        for (CataPage element2 : (List<CataPage>) getVIDEOCATAREQUESTList()) {
            output.writeMessage(2, element2);
        }
    }
}
