package uc.com.simplegpb;

import java.io.IOException;
import java.util.Collection;

/**
 * Base of every message. A message knows its size, whether its required fields are set, and
 * how to write itself; its builder reads it back.
 */
public abstract class Message {

    public abstract int getSerializedSize();

    public abstract boolean isInitialized();

    public abstract void writeTo(CodedOutputStream output) throws IOException;

    /**
     * Encodes this message into an array of exactly getSerializedSize() bytes.
     */
    public byte[] toByteArray() {
        byte[] result = new byte[getSerializedSize()];
        CodedOutputStream output = CodedOutputStream.newInstance(result);
        try {
            writeTo(output);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        output.checkNoSpaceLeft();
        return result;
    }

    public static abstract class Builder {

        public abstract Message build();

        public abstract boolean isInitialized();

        /**
         * Reads fields until readTag() returns 0, at the end of the input or of the
         * enclosing message.
         */
        public abstract Builder mergeFrom(CodedInputStream input) throws IOException;

        public Builder mergeFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                mergeFrom(CodedInputStream.newInstance(data));
                return this;
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
        }

        public static <T> void addAll(Iterable<T> values, Collection<? super T> list) {
            for (T value : values) {
                if (value == null) {
                    throw new NullPointerException();
                }
                list.add(value);
            }
        }
    }
}
