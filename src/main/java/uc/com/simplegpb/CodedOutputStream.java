/*
 * Encodes fields into a caller-sized array. Each field is a varint tag (the field number shifted
 * left 3, ORed with the wire type), then either a varint or a length and raw bytes.
 * Message.toByteArray sizes the array from getSerializedSize and has the message's writeTo call
 * these write methods. checkNoSpaceLeft then confirms that the array was filled exactly.
 */
package uc.com.simplegpb;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes protocol buffer wire format into a byte array of the exact size. The compute*Size
 * methods give the number of bytes the matching write* method writes.
 */
public final class CodedOutputStream {

    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;

    private final byte[] buffer;
    private int pos;

    private CodedOutputStream(byte[] buffer) {
        this.buffer = buffer;
    }

    public static CodedOutputStream newInstance(byte[] buffer) {
        return new CodedOutputStream(buffer);
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        // A negative value is sign-extended to 64 bits, so it takes 10 bytes.
        writeRawVarint(value);
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint(bytes.length);
        writeRawBytes(bytes);
    }

    public void writeBytes(int fieldNumber, ByteString value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint(value.size());
        writeRawBytes(value.toByteArray());
    }

    public void writeMessage(int fieldNumber, Message value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        // The length prefix comes from getSerializedSize, so the nested writeTo must write exactly
        // that many bytes, or every later field boundary shifts.
        writeRawVarint(value.getSerializedSize());
        value.writeTo(this);
    }

    public void checkNoSpaceLeft() {
        if (pos != buffer.length) {
            throw new IllegalStateException("wrote " + pos + " of " + buffer.length + " bytes");
        }
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        // The int widens to long here exactly as in writeInt32, so the counts also agree for
        // negative values.
        return computeTagSize(fieldNumber) + computeRawVarintSize(value);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        return computeTagSize(fieldNumber) + computeStringSizeNoTag(value);
    }

    public static int computeStringSizeNoTag(String value) {
        int size = value.getBytes(StandardCharsets.UTF_8).length;
        // The string is encoded to UTF-8 here and again by writeString; "é" is 2 bytes, so the
        // size is 1 + 2 = 3.
        return computeRawVarintSize(size) + size;
    }

    public static int computeBytesSize(int fieldNumber, ByteString value) {
        return computeTagSize(fieldNumber) + computeRawVarintSize(value.size()) + value.size();
    }

    public static int computeMessageSize(int fieldNumber, Message value) {
        int size = value.getSerializedSize();
        return computeTagSize(fieldNumber) + computeRawVarintSize(size) + size;
    }

    private static int computeTagSize(int fieldNumber) {
        // The wire type sits in the low 3 bits and never adds a byte: field 15 gives 120, 1 byte,
        // and field 16 gives 128, 2 bytes.
        return computeRawVarintSize(fieldNumber << 3);
    }

    private static int computeRawVarintSize(long value) {
        int size = 1;
        // Counts one byte per 7 bits: 300 needs 9 bits, so the loop runs once and gives 2.
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    private void writeTag(int fieldNumber, int wireType) throws IOException {
        writeRawVarint((fieldNumber << 3) | wireType);
    }

    private void writeRawVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            // Emits the low 7 bits first, with the high bit set to mark that more bytes follow;
            // 300 is written as 0xAC 0x02.
            writeRawByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    private void writeRawByte(int value) throws IOException {
        // A full buffer throws IOException, which Message.toByteArray wraps in a RuntimeException.
        if (pos == buffer.length) {
            throw new IOException("out of space: " + buffer.length + " bytes");
        }
        buffer[pos++] = (byte) value;
    }

    private void writeRawBytes(byte[] bytes) throws IOException {
        for (byte b : bytes) {
            writeRawByte(b);
        }
    }
}
