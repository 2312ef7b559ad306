/*
 * Assembles a CatalogRequest field by field, either from protobuf wire data or by copying the
 * present fields of another CatalogRequest, and hands the result over once in build. Setters write
 * the value and its presence flag straight into the held message, and the getters and has-methods
 * read back from that same message. Once build has run, the held message is gone, so getters,
 * setters and merges on that builder throw NullPointerException.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class CatalogRequestBuilder extends Message.Builder {
    private CatalogRequest info;
    private CatalogRequestBuilder() {}
    static CatalogRequestBuilder create() {
        CatalogRequestBuilder builder = new CatalogRequestBuilder();
        builder.info = new CatalogRequest();
        return builder;
    }
    
    
    /**
     * Build the message.  The message should have all required fields set.  After
     * {@code build()} is called, the builder is no longer valid and can no longer
     * be used to build another message.
     */
    @Override
    public CatalogRequest build() {
        // The null check lets a second call to build skip validation and return null instead of
        // throwing.
        if (info != null && !isInitialized()) {
            throw new RuntimeException("builder has not initialized");
        }
        CatalogRequest returnMe = info;
        // Dropping the reference stops later setter calls from changing a message that has already
        // been returned.
        info = null;
        return returnMe;
    }

    public int getPARENT() {
        return info.getPARENT();
    }
    public int getUPDTIME() {
        return info.getUPDTIME();
    }
    public boolean hasPARENT() {
        return info.hasPARENT();
    }
    public boolean hasUPDTIME() {
        return info.hasUPDTIME();
    }
    /**
     * Return whether this message is initialized.
     */
    @Override
    public boolean isInitialized() {
        return info.isInitialized();
    }


    @Override
    public CatalogRequestBuilder mergeFrom(
            CodedInputStream input) throws IOException {
        while (true) {
            // A tag packs field number and wire type as number*8+type: 8 is field 1 as a varint
            // (UPDTIME), 16 is field 2 as a varint (PARENT), and 0 marks the end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setUPDTIME(input.readInt32());
                    break;
                case 16:
                    setPARENT(input.readInt32());
                    break;
                default:
                    // Unknown fields are not skipped; any other tag aborts the whole parse.
                    throw new InvalidProtocolBufferException("tag is : " + tag);
                }
            } 
        }

        public CatalogRequestBuilder mergeFrom(CatalogRequest other) {
            // Only fields marked present in other overwrite this builder; absent ones leave the
            // current values untouched.
            if (other.hasUPDTIME()) {
                setUPDTIME(other.getUPDTIME());
            }
            if (other.hasPARENT()) {
                setPARENT(other.getPARENT());
            }
            return this;
        }
        
        public CatalogRequestBuilder setPARENT(int value) {
            info.hasParent = true;
            info.parent = value;
            return this;
        }
        public CatalogRequestBuilder setUPDTIME(int value) {
            info.hasUpdTime = true;
            info.updTime = value;
            return this;
        }

    }
