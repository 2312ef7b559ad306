/*
 * Builds a MetaVideoPayload with two repeated lists, CommandResponse entries and VideoItemInfo
 * entries, plus an optional int update time. Each list stays a shared empty instance until the
 * first add, merge or addAll replaces it with a new ArrayList. build wraps the replaced lists in
 * unmodifiable views and then releases the payload, so the builder serves one message.
 * mergeFrom(CodedInputStream) decodes nested entries through ResultMessageBuilder and
 * VideoItemBuilder and appends them in stream order.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MediaResponseBuilder extends Message.Builder {
    private MetaVideoPayload response;

    private MediaResponseBuilder() {
    }

    /**
     * The private constructor plus this factory ensure response is not null until build runs.
     */
    static MediaResponseBuilder create() {
        MediaResponseBuilder builder = new MediaResponseBuilder();
        builder.response = new MetaVideoPayload();
        return builder;
    }

    @Override
    public boolean isInitialized() {
        return this.response.isInitialized();
    }

    @Override
    public MetaVideoPayload build() {
        // Once response has been released, this test is skipped and the next line throws
        // NullPointerException, so a second build fails.
        if ((this.response != null) && (!isInitialized())) {
            throw new RuntimeException("builder has not initialized");
        }
        // Both lists are checked by identity against Collections.EMPTY_LIST; the shared instance
        // is left as is and any replaced list is frozen.
        if (this.response.metaMsgs != Collections.EMPTY_LIST) {
            this.response.metaMsgs = Collections.unmodifiableList(this.response.metaMsgs);
        }
        if (this.response.videos != Collections.EMPTY_LIST) {
            this.response.videos = Collections.unmodifiableList(this.response.videos);
        }
        MetaVideoPayload ret = this.response;
        this.response = null;
        return ret;
    }

    public boolean hasUPDTIME() {
        return this.response.hasUPDTIME();
    }

    public int getUPDTIME() {
        return this.response.getUPDTIME();
    }

    public MediaResponseBuilder setUPDTIME(int value) {
        // Presence flag and value are set together, so hasUPDTIME is true even for 0.
        this.response.updtimeSet = true;
        this.response.updTime = value;
        return this;
    }

    /**
     * Wraps the list reference current now; the first add swaps that reference, so a view taken
     * earlier will not show later entries.
     */
    public List getMETAMSGList() {
        return Collections.unmodifiableList(this.response.metaMsgs);
    }

    public int getMETAMSGCount() {
        return this.response.getMETAMSGCount();
    }

    public CommandResponse getMETAMSG(int index) {
        return this.response.getMETAMSG(index);
    }

    public MediaResponseBuilder setMETAMSG(int index, CommandResponse value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Overwrites an existing position; index must be in 0..getMETAMSGCount()-1, since set
        // never extends the list.
        this.response.metaMsgs.set(index, value);
        return this;
    }

    public MediaResponseBuilder setMETAMSG(int index, ResultMessageBuilder builderForValue) {

        this.response.metaMsgs.set(index, builderForValue.build());
        return this;
    }

    public MediaResponseBuilder addMETAMSG(CommandResponse value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Replaces the empty list before adding so the shared empty instance is never mutated; the
        // first addMETAMSG on a new builder leaves metaMsgs as a one-element ArrayList.
        if (this.response.metaMsgs.isEmpty()) {
            this.response.metaMsgs = new ArrayList();
        }
        this.response.metaMsgs.add(value);
        return this;
    }

    public MediaResponseBuilder addMETAMSG(ResultMessageBuilder builderForValue) {
        if (this.response.metaMsgs.isEmpty()) {
            this.response.metaMsgs = new ArrayList();
        }
        this.response.metaMsgs.add(builderForValue.build());
        return this;
    }

    public MediaResponseBuilder addAllMETAMSG(Iterable values) {
        if (this.response.metaMsgs.isEmpty()) {
            this.response.metaMsgs = new ArrayList();
        }
        Message.Builder.addAll(values, this.response.metaMsgs);
        return this;
    }

    public List getVIDEOList() {
        return Collections.unmodifiableList(this.response.videos);
    }

    public int getVIDEOCount() {
        return this.response.getVIDEOCount();
    }

    public VideoItemInfo getVIDEO(int index) {
        return this.response.getVIDEO(index);
    }

    public MediaResponseBuilder setVIDEO(int index, VideoItemInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.response.videos.set(index, value);
        return this;
    }

    public MediaResponseBuilder setVIDEO(int index, VideoItemBuilder builderForValue) {

        this.response.videos.set(index, builderForValue.build());
        return this;
    }

    public MediaResponseBuilder addVIDEO(VideoItemInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.response.videos.isEmpty()) {
            this.response.videos = new ArrayList();
        }
        this.response.videos.add(value);
        return this;
    }

    public MediaResponseBuilder addVIDEO(VideoItemBuilder builderForValue) {
        if (this.response.videos.isEmpty()) {
            this.response.videos = new ArrayList();
        }
        this.response.videos.add(builderForValue.build());
        return this;
    }

    public MediaResponseBuilder addAllVIDEO(Iterable values) {
        if (this.response.videos.isEmpty()) {
            this.response.videos = new ArrayList();
        }
        Message.Builder.addAll(values, this.response.videos);
        return this;
    }

    @Override
    public MediaResponseBuilder mergeFrom(CodedInputStream input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited nested messages
            // appended per occurrence. Tag 24 is field 3 as a varint, where the last value wins,
            // and tag 0 ends the loop.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    ResultMessageBuilder subBuilder = CommandResponse.newBuilder();
                    input.readMessage(subBuilder);
                    addMETAMSG(subBuilder.build());
                    break;
                case 18:
                    VideoItemBuilder subBuilder2 = VideoItemInfo.newBuilder();
                    input.readMessage(subBuilder2);
                    addVIDEO(subBuilder2.build());
                    break;
                case 24:
                    setUPDTIME(input.readInt32());
                    break;
                // Any unrecognised field aborts decoding with an exception; entries appended
                // before it stay in the builder.
                default:
                    throw new InvalidProtocolBufferException("tag is : " + tag);
            }

        }
    }

    /**
     * Concatenates both lists onto this builder's lists, keeping existing entries first, and
     * copies UPDTIME only when other has it set.
     */
    public MediaResponseBuilder mergeFrom(MetaVideoPayload other) {
        if (!other.metaMsgs.isEmpty()) {
            if (this.response.metaMsgs.isEmpty()) {
                this.response.metaMsgs = new ArrayList();
            }
            this.response.metaMsgs.addAll(other.metaMsgs);
        }
        if (!other.videos.isEmpty()) {
            if (this.response.videos.isEmpty()) {
                this.response.videos = new ArrayList();
            }
            this.response.videos.addAll(other.videos);
        }
        if (other.hasUPDTIME()) {
            setUPDTIME(other.getUPDTIME());
        }
        return this;
    }
}
