/*
 * Builds a MetaListMessage2 holding a repeated list of CommandResponse entries and an optional int
 * count. The list starts as a shared empty instance and is swapped for a new ArrayList on the
 * first add, merge or addAll. build wraps any such list in an unmodifiable view and then releases
 * the message, so the builder serves one message. Wire input is read by
 * mergeFrom(CodedInputStream), which decodes each nested entry with a ResultMessageBuilder.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class CountResponseBuilder extends Message.Builder {
    private MetaListMessage2 response;

    private CountResponseBuilder() {
    }

    static CountResponseBuilder create() {
        CountResponseBuilder builder = new CountResponseBuilder();
        builder.response = new MetaListMessage2();
        return builder;
    }

    @Override
    public boolean isInitialized() {
        return this.response.isInitialized();
    }

    @Override
    public MetaListMessage2 build() {
        // After a previous build, response is null: this test is skipped and the next line throws
        // NullPointerException.
        if ((this.response != null) && (!isInitialized())) {
            throw new RuntimeException("builder has not initialized");
        }
        // Identity test: only a list that is not the shared Collections.EMPTY_LIST instance is
        // wrapped.
        if (this.response.metaMessages != Collections.EMPTY_LIST) {
            this.response.metaMessages = Collections.unmodifiableList(this.response.metaMessages);
        }
        MetaListMessage2 returnMe = this.response;
        this.response = null;
        return returnMe;
    }

    public boolean hasCOUNT() {
        return this.response.hasCOUNT();
    }

    public int getCOUNT() {
        return this.response.getCOUNT();
    }

    public CountResponseBuilder setCOUNT(int value) {
        this.response.countSet = true;
        this.response.count = value;
        return this;
    }

    /**
     * The view wraps the list current at call time; because the first add replaces that list, a
     * view taken before it stays empty.
     */
    public List getMETAMSGList() {
        return Collections.unmodifiableList(this.response.metaMessages);
    }

    public int getMETAMSGCount() {
        return this.response.getMETAMSGCount();
    }

    public CommandResponse getMETAMSG(int index) {
        return this.response.getMETAMSG(index);
    }

    public CountResponseBuilder setMETAMSG(int index, CommandResponse value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Replaces an existing slot only; set does not grow the list, so index must be below
        // getMETAMSGCount().
        this.response.metaMessages.set(index, value);
        return this;
    }

    public CountResponseBuilder setMETAMSG(int index, ResultMessageBuilder builderForValue) {

        this.response.metaMessages.set(index, builderForValue.build());

        return this;
    }

    public CountResponseBuilder addMETAMSG(CommandResponse value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // An empty list is replaced with a fresh ArrayList before adding, so a shared empty
        // instance is never mutated.
        if (this.response.metaMessages.isEmpty()) {
            this.response.metaMessages = new ArrayList();
        }
        this.response.metaMessages.add(value);
        return this;
    }

    public CountResponseBuilder addMETAMSG(ResultMessageBuilder builderForValue) {
        if (this.response.metaMessages.isEmpty()) {
            this.response.metaMessages = new ArrayList();
        }
        this.response.metaMessages.add(builderForValue.build());
        return this;
    }

    public CountResponseBuilder addAllMETAMSG(Iterable values) {
        if (this.response.metaMessages.isEmpty()) {
            this.response.metaMessages = new ArrayList();
        }
        Message.Builder.addAll(values, this.response.metaMessages);
        return this;
    }

    @Override
    public CountResponseBuilder mergeFrom(CodedInputStream input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited, and each occurrence appends one decoded
                // CommandResponse. Tag 16 is field 2 as a varint, and a later one overwrites
                // count.
                case 10:
                    ResultMessageBuilder subBuilder = CommandResponse.newBuilder();
                    input.readMessage(subBuilder);
                    addMETAMSG(subBuilder.build());
                    break;
                case 16:
                    setCOUNT(input.readInt32());
                    break;
                default:
                    throw new InvalidProtocolBufferException("tag is : " + tag);
            }

        }
    }

    public CountResponseBuilder mergeFrom(MetaListMessage2 other) {
        // Appends other's entries after the existing ones rather than replacing them; count is
        // copied only when other has it set.
        if (!other.metaMessages.isEmpty()) {
            if (this.response.metaMessages.isEmpty()) {
                this.response.metaMessages = new ArrayList();
            }
            this.response.metaMessages.addAll(other.metaMessages);
        }
        if (other.hasCOUNT()) {
            setCOUNT(other.getCOUNT());
        }
        return this;
    }
}
