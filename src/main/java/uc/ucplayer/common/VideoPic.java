/*
 * Holds a video id string and a picture as raw bytes, each with a set flag, and writes them as
 * protobuf fields 1 and 2. The static factory and parse methods go through VideoPicBuilder, and
 * toBuilder copies an instance into a new one. Only set fields are counted and written, and the
 * computed size is cached.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.ByteString;
import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class VideoPic extends Message {

    public static final int FIELD_VID = 1;

    public static final int PIC_FIELD_NUMBER = 2;

    public static VideoPicBuilder newBuilder() {
        return VideoPicBuilder.create();
    }

    public static VideoPicBuilder newBuilder(VideoPic fromMsg) {
        return newBuilder().mergeFrom(fromMsg);
    }

    public static VideoPic parseFrom(CodedInputStream input)
            throws IOException {
        return newBuilder().mergeFrom(input).build();
    }

    public static VideoPic parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (VideoPic) newBuilder()
                .mergeFrom(data).build();
    }

    boolean vidSet;
    boolean picSet;
    /**
     * These defaults read back while the flags are false; unset fields are neither counted nor
     * written.
     */
    String vid = "";
    ByteString pic = ByteString.EMPTY;
    /**
     * -1 marks the size as not computed; the first getSerializedSize call stores the sum here.
     */
    private int memoizedSize = -1;

    VideoPic() {
    }

    public ByteString getPIC() {
        return this.pic;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size == -1) {
            size = 0;
            if (hasVID()) {
                size += CodedOutputStream.computeStringSize(1, getVID());
            }

            if (hasPIC()) {
                size += CodedOutputStream.computeBytesSize(2, getPIC());
            }

            this.memoizedSize = size;
        }
        return size;
    }

    public String getVID() {
        return this.vid;
    }

    public boolean hasPIC() {
        return this.picSet;
    }

    public boolean hasVID() {
        return this.vidSet;
    }

    @Override
    public final boolean isInitialized() {
        // Only VID is required: a message with just a picture is not initialized, while one with a
        // VID and no picture is.
        if (this.vidSet) {
            return true;
        }
        return false;
    }

    public VideoPicBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // The result is unused; the call fills memoizedSize before the fields are written.
        getSerializedSize();
        if (hasVID()) {
            output.writeString(1, getVID());
        }

        if (hasPIC()) {
            output.writeBytes(2, getPIC());
        }
    }
}
