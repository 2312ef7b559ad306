/*
 * Decodes protobuf wire data from one array, and its readers share pos, limit and lastTag. A
 * builder's mergeFrom loops on readTag and then a field reader. readMessage narrows limit so that
 * readTag returns 0 at the nested message's end, then restores the outer limit.
 */
package uc.com.simplegpb;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads protocol buffer wire format (varints and length-delimited fields) from a byte array.
 */
public final class CodedInputStream {

    private final byte[] buffer;
    private int pos;
    // End of the message being read: the buffer end, or the end of a nested message.
    private int limit;
    private int lastTag;

    private CodedInputStream(byte[] buffer) {
        this.buffer = buffer;
        this.limit = buffer.length;
    }

    public static CodedInputStream newInstance(byte[] buffer) {
        return new CodedInputStream(buffer);
    }

    /**
     * Returns the next tag, or 0 at the end of the buffer or of the current nested message.
     */
    public int readTag() throws IOException {
        if (pos >= limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = (int) readRawVarint();
        // Field number 0 is rejected: a lone zero byte gives tag 0 and fails here, while tag 10 is
        // field 1 with wire type 2.
        if ((lastTag >>> 3) == 0) {
            throw new InvalidProtocolBufferException("invalid tag: " + lastTag);
        }
        return lastTag;
    }

    public int readInt32() throws IOException {
        return (int) readRawVarint();
    }

    public String readString() throws IOException {
        int size = readLength();
        String value = new String(buffer, pos, size, StandardCharsets.UTF_8);
        pos += size;
        return value;
    }

    public ByteString readBytes() throws IOException {
        int size = readLength();
        ByteString value = ByteString.copyFrom(buffer, pos, size);
        pos += size;
        return value;
    }

    public void readMessage(Message.Builder builder) throws IOException {
        int size = readLength();
        int oldLimit = limit;
        // readLength has already checked size against the outer limit, so the new limit never
        // passes it.
        limit = pos + size;
        builder.mergeFrom(this);
        if (lastTag != 0) {
            throw new InvalidProtocolBufferException("message did not end at its length");
        }
        // Once readTag has returned 0, pos has reached limit, so this resumes the outer message
        // right after the nested one.
        pos = limit;
        limit = oldLimit;
    }

    private int readLength() throws IOException {
        int size = readInt32();
        // This rejects a negative length, such as one decoded from a 10-byte varint, or one that
        // runs past the current limit, before any bytes are read.
        if (size < 0 || size > limit - pos) {
            throw new InvalidProtocolBufferException("length " + size + " runs past the end of the message");
        }
        return size;
    }

    private long readRawVarint() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos >= limit) {
                throw new InvalidProtocolBufferException("truncated message");
            }
            byte b = buffer[pos++];
            // Each byte adds its low 7 bits at the next 7-bit place, so bytes 0xAC 0x02 give 44 +
            // (2 << 7) = 300.
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidProtocolBufferException("malformed varint");
    }
}
