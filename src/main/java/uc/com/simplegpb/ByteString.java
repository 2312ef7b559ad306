/*
 * Wraps a byte array that callers never share: both factories copy their input, and toByteArray
 * returns a copy.
 */
package uc.com.simplegpb;

import java.util.Arrays;

/**
 * An immutable sequence of bytes, the value of a bytes field.
 */
public final class ByteString {

    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFrom(byte[] bytes) {
        return new ByteString(bytes.clone());
    }

    public static ByteString copyFrom(byte[] bytes, int offset, int size) {
        // For bytes {1,2,3,4}, an offset of 1 and a size of 2 give {2,3}.
        return new ByteString(Arrays.copyOfRange(bytes, offset, offset + size));
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
