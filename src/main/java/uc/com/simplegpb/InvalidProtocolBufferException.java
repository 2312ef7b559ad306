package uc.com.simplegpb;

import java.io.IOException;

/**
 * Thrown when the bytes being parsed are not a valid message.
 */
public class InvalidProtocolBufferException extends IOException {

    public InvalidProtocolBufferException(String description) {
        super(description);
    }
}
