/*
 * Assembles a VideoCategory: five scalar fields (update time, category id, page, total pages,
 * name) plus a repeated list of VideoItemInfo entries. Values arrive from protobuf wire data, from
 * another VideoCategory, or from setter and add calls, and all of them write into the one held
 * message. The list starts empty and is swapped for an ArrayList on the first add; build wraps any
 * list other than the shared EMPTY_LIST as read-only, returns the message and drops it, after
 * which the builder cannot be used.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class VideoListResponseBuilder extends Message.Builder {
    private VideoCategory info;
    private VideoListResponseBuilder() {}
    static VideoListResponseBuilder create() {
        VideoListResponseBuilder builder = new VideoListResponseBuilder();
        builder.info = new VideoCategory();
        return builder;
    }
    
    
    /**
     * Build the message.  The message should have all required fields set.  After
     * {@code build()} is called, the builder is no longer valid and can no longer
     * be used to build another message.
     */
    @Override
    public VideoCategory build() {
        if (info != null && !isInitialized()) {
            throw new RuntimeException("builder has not initialized");
        }
        // Lists other than the shared EMPTY_LIST are wrapped read-only, so the returned message's
        // entries cannot be added to or replaced through its list.
        if (info.videos != Collections.EMPTY_LIST) {
            info.videos =
                Collections.unmodifiableList(info.videos);
        }
        VideoCategory returnMe = info;
        info = null;
        return returnMe;
    }

    public int getCATAID() {
        return info.getCATAID();
    }
    public String getNAME() {
        return info.getNAME();
    }
    public int getPAGE() {
        return info.getPAGE();
    }
    public int getTOTALPAGE() {
        return info.getTOTALPAGE();
    }
    public int getUPDTIME() {
        return info.getUPDTIME();
    }
    public VideoItemInfo getVIDEO(int index) {
        return info.getVIDEO(index);
    }
    public int getVIDEOCount() {
        return info.getVIDEOCount();
    }
    /**
     * Returns a fresh read-only view on every call; it is not a copy, so later adds through this
     * builder show up in it.
     */
    public List getVIDEOList() {
        return Collections.unmodifiableList(
            info.videos);
    }
    public boolean hasCATAID() {
        return info.hasCATAID();
    }
    public boolean hasNAME() {
        return info.hasNAME();
    }
    public boolean hasPAGE() {
        return info.hasPAGE();
    }
    public boolean hasTOTALPAGE() {
        return info.hasTOTALPAGE();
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
    public VideoListResponseBuilder mergeFrom(
            CodedInputStream input) throws IOException {
        // Fields 1 to 4 (tags 8, 16, 24, 32) are int32 varints. Field 5 (tag 42) is a string.
        // Field 6 (tag 50) is an embedded VideoItemInfo message.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setUPDTIME(input.readInt32());
                    break;
                case 16:
                    setCATAID(input.readInt32());
                    break;
                case 24:
                    setPAGE(input.readInt32());
                    break;
                case 32:
                    setTOTALPAGE(input.readInt32());
                    break;
                case 42:
                    setNAME(input.readString());
                    break;
                case 50:
                    // Each tag-50 entry is decoded into its own sub-builder and appended, so
                    // repeated entries keep their wire order.
                    VideoItemBuilder subBuilder = 
                    VideoItemInfo.newBuilder();
                    input.readMessage(subBuilder);
                    addVIDEO(subBuilder.build());
                    break;
                default:
                    // Any tag not listed, even a known field number with another wire type, fails
                    // the parse instead of being skipped.
                    throw new InvalidProtocolBufferException("tag is : " + tag);
                }
            } 
        }

        public VideoListResponseBuilder mergeFrom(VideoCategory other) {
            // Scalar fields present in other overwrite the builder's values; absent ones are kept.
            if (other.hasUPDTIME()) {
                setUPDTIME(other.getUPDTIME());
            }
            if (other.hasCATAID()) {
                setCATAID(other.getCATAID());
            }
            if (other.hasPAGE()) {
                setPAGE(other.getPAGE());
            }
            if (other.hasTOTALPAGE()) {
                setTOTALPAGE(other.getTOTALPAGE());
            }
            if (other.hasNAME()) {
                setNAME(other.getNAME());
            }
            // Videos are appended, not replaced: a builder holding 2 videos merged with a category
            // of 3 ends with 5.
            if (!other.videos.isEmpty()) {
                // An empty list may be the immutable EMPTY_LIST default, so it is replaced by an
                // ArrayList before any add; the same check guards every add method.
                if (info.videos.isEmpty()) {
                    info.videos = new ArrayList <VideoItemInfo>();
                }
                info.videos.addAll(other.videos);
            }
            return this;
        }
        
        /**
         * The passed builder is built at once, so it is spent after this call.
         */
        public VideoListResponseBuilder addVIDEO(VideoItemBuilder builderForValue) {
            if (info.videos.isEmpty()) {
                info.videos = new ArrayList <VideoItemInfo>();
            }
            info.videos.add(builderForValue.build());
            return this;
        }
        
        public VideoListResponseBuilder addVIDEO(VideoItemInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (info.videos.isEmpty()) {
                info.videos = new ArrayList <VideoItemInfo>();
            }
            info.videos.add(value);
            return this;
        }
        
        /**
         * Swaps in an ArrayList first, then leaves adding each element of values to
         * Message.Builder.addAll.
         */
        public VideoListResponseBuilder addAllVIDEO(Iterable values) {
            if (info.videos.isEmpty()) {
                info.videos = new ArrayList <VideoItemInfo>();
            }
            Message.Builder.addAll(values, info.videos);
            return this;
        }
        /**
         * Scalar setters store the value and its presence flag together; they take primitives, so
         * unlike setNAME there is no null check.
         */
        public VideoListResponseBuilder setCATAID(int value) {
            info.cataIdSet = true;
            info.cataId = value;
            return this;
        }
        public VideoListResponseBuilder setNAME(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            info.nameSet = true;
            info.name = value;
            return this;
        }
        public VideoListResponseBuilder setPAGE(int value) {
            info.pageSet = true;
            info.page = value;
            return this;
        }
        public VideoListResponseBuilder setTOTALPAGE(int value) {
            info.totalPageSet = true;
            info.totalPage = value;
            return this;
        }
        public VideoListResponseBuilder setUPDTIME(int value) {
            info.updTimeSet = true;
            info.updTime = value;
            return this;
        }
        /**
         * Replaces an existing entry only; the index must already lie within 0 to count-1,
         * otherwise the list throws.
         */
        public VideoListResponseBuilder setVIDEO(
                int index, VideoItemBuilder builderForValue) {
            info.videos.set(index, builderForValue.build());
            return this;
        }
        public VideoListResponseBuilder setVIDEO(
                int index, VideoItemInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            info.videos.set(index, value);
            return this;
        }
}
