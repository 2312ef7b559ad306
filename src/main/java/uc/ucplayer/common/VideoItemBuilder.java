/*
 * Fills a VideoItemInfo with seventeen fields, five int and twelve string, each paired with a set
 * flag that its setter turns on. Values arrive one at a time through the setters, from another
 * VideoItemInfo through the message mergeFrom, which copies only fields flagged as set, or from
 * protobuf wire data through the stream mergeFrom, which maps each tag to a setter. Every path
 * writes through the same setters, so the null check on strings and the flag handling are shared.
 * build applies VideoItemInfo's own completeness rule before handing the message over.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

/**
 * Builds a VideoItemInfo by writing its fields and their set flags directly. It is single-use: build
 * hands over the instance and clears the field, after which every getter, has method, setter and
 * merge throws NullPointerException.
 */
public final class VideoItemBuilder extends Message.Builder {

    /**
     * The only state; every method reads or writes this one message directly through its
     * package-visible fields and flags.
     */
    private VideoItemInfo info;

    private VideoItemBuilder() {
    }

    /**
     * This is the only way to get an instance, because the constructor is private. Each builder
     * starts with its own fresh VideoItemInfo.
     */
    static VideoItemBuilder create() {
        VideoItemBuilder builder = new VideoItemBuilder();
        builder.info = new VideoItemInfo();
        return builder;
    }

    @Override
    public VideoItemInfo build() {
        // What counts as initialized is decided by VideoItemInfo.isInitialized. When info is
        // already null from an earlier build the check is skipped and null is returned.
        if (info != null && !isInitialized()) {
            throw new RuntimeException("builder has not initialized");
        }
        // Saving the reference before clearing the field gives the caller the message while writes
        // through this builder can no longer reach it.
        VideoItemInfo item = info;
        info = null;
        return item;
    }

    /**
     * Getters read through to the message being built, so they show the values set so far, or
     * whatever VideoItemInfo holds for fields not yet set.
     */
    public String getCOPYRIGHT() {
        return info.getCOPYRIGHT();
    }

    public String getCOPYRIGHTURL() {
        return info.getCOPYRIGHTURL();
    }

    public String getDESCRIPTION() {
        return info.getDESCRIPTION();
    }

    public int getDURATION() {
        return info.getDURATION();
    }

    public String getFILENAME() {
        return info.getFILENAME();
    }

    public int getISPLAYLIST() {
        return info.getISPLAYLIST();
    }

    public String getLATESTUPDATE() {
        return info.getLATESTUPDATE();
    }

    public int getMODE() {
        return info.getMODE();
    }

    public String getPAGEURL() {
        return info.getPAGEURL();
    }

    public String getPLAYLISTID() {
        return info.getPLAYLISTID();
    }

    public String getPROFILES() {
        return info.getPROFILES();
    }

    public int getSAVE() {
        return info.getSAVE();
    }

    public String getSIZE() {
        return info.getSIZE();
    }

    public String getTITLE() {
        return info.getTITLE();
    }

    public int getTYPE() {
        return info.getTYPE();
    }

    public String getURLSEXT() {
        return info.getURLSEXT();
    }

    public String getVID() {
        return info.getVID();
    }

    /**
     * The has methods report the set flags. Only the setters turn a flag on and nothing here turns
     * one off, so a field stays reported as set once written, even to an empty string or 0.
     */
    public boolean hasCOPYRIGHT() {
        return info.hasCOPYRIGHT();
    }

    public boolean hasCOPYRIGHTURL() {
        return info.hasCOPYRIGHTURL();
    }

    public boolean hasDESCRIPTION() {
        return info.hasDESCRIPTION();
    }

    public boolean hasDURATION() {
        return info.hasDURATION();
    }

    public boolean hasFILENAME() {
        return info.hasFILENAME();
    }

    public boolean hasISPLAYLIST() {
        return info.hasISPLAYLIST();
    }

    public boolean hasLATESTUPDATE() {
        return info.hasLATESTUPDATE();
    }

    public boolean hasMODE() {
        return info.hasMODE();
    }

    public boolean hasPAGEURL() {
        return info.hasPAGEURL();
    }

    public boolean hasPLAYLISTID() {
        return info.hasPLAYLISTID();
    }

    public boolean hasPROFILES() {
        return info.hasPROFILES();
    }

    public boolean hasSAVE() {
        return info.hasSAVE();
    }

    public boolean hasSIZE() {
        return info.hasSIZE();
    }

    public boolean hasTITLE() {
        return info.hasTITLE();
    }

    public boolean hasTYPE() {
        return info.hasTYPE();
    }

    public boolean hasURLSEXT() {
        return info.hasURLSEXT();
    }

    public boolean hasVID() {
        return info.hasVID();
    }

    /**
     * Delegates to the message, so the rule is whatever VideoItemInfo requires of the fields set
     * so far.
     */
    @Override
    public boolean isInitialized() {
        return info.isInitialized();
    }

    @Override
    public VideoItemBuilder mergeFrom(CodedInputStream input)
            throws IOException {
        int tag;
        while (true) {
            tag = input.readTag();
            // A field that appears twice keeps the later value, since each setter overwrites.
            switch (tag) {
                // Tag 0 ends the loop and returns the builder holding every field read so far.
                case 0:
                    return this;
                case 10:
                    // readString and readInt32 consume the value that follows the tag, so the next
                    // readTag starts at the next field.
                    setVID(input.readString());
                    break;
                case 16:
                    setISPLAYLIST(input.readInt32());
                    break;
                case 26:
                    setPLAYLISTID(input.readString());
                    break;
                case 32:
                    setMODE(input.readInt32());
                    break;
                case 40:
                    setTYPE(input.readInt32());
                    break;
                case 48:
                    setDURATION(input.readInt32());
                    break;
                case 58:
                    setFILENAME(input.readString());
                    break;
                case 64:
                    setSAVE(input.readInt32());
                    break;
                case 74:
                    setSIZE(input.readString());
                    break;
                case 82:
                    setTITLE(input.readString());
                    break;
                case 90:
                    setPROFILES(input.readString());
                    break;
                case 98:
                    setURLSEXT(input.readString());
                    break;
                case 106:
                    setCOPYRIGHT(input.readString());
                    break;
                case 114:
                    setDESCRIPTION(input.readString());
                    break;
                case 122:
                    setLATESTUPDATE(input.readString());
                    break;
                case 130:
                    setPAGEURL(input.readString());
                    break;
                case 138:
                    setCOPYRIGHTURL(input.readString());
                    break;
                // Any unlisted tag, including a known field sent with another wire type, throws;
                // fields read before it stay set in info, since setters write immediately.
                default:
                    throw new InvalidProtocolBufferException("tag is : " + tag);
            }
        }
    }

    /**
     * Copies field by field in field-number order; fields unset in msg leave the builder's values
     * and flags untouched, so msg wins only where it has data. A null msg throws at the first
     * hasVID call.
     */
    public VideoItemBuilder mergeFrom(VideoItemInfo msg) {
        if (msg.hasVID()) {
            setVID(msg.getVID());
        }
        if (msg.hasISPLAYLIST()) {
            setISPLAYLIST(msg.getISPLAYLIST());
        }
        if (msg.hasPLAYLISTID()) {
            setPLAYLISTID(msg.getPLAYLISTID());
        }
        if (msg.hasMODE()) {
            setMODE(msg.getMODE());
        }
        if (msg.hasTYPE()) {
            setTYPE(msg.getTYPE());
        }
        if (msg.hasDURATION()) {
            setDURATION(msg.getDURATION());
        }
        if (msg.hasFILENAME()) {
            setFILENAME(msg.getFILENAME());
        }
        if (msg.hasSAVE()) {
            setSAVE(msg.getSAVE());
        }
        if (msg.hasSIZE()) {
            setSIZE(msg.getSIZE());
        }
        if (msg.hasTITLE()) {
            setTITLE(msg.getTITLE());
        }
        if (msg.hasPROFILES()) {
            setPROFILES(msg.getPROFILES());
        }
        if (msg.hasURLSEXT()) {
            setURLSEXT(msg.getURLSEXT());
        }
        if (msg.hasCOPYRIGHT()) {
            setCOPYRIGHT(msg.getCOPYRIGHT());
        }
        if (msg.hasDESCRIPTION()) {
            setDESCRIPTION(msg.getDESCRIPTION());
        }
        if (msg.hasLATESTUPDATE()) {
            setLATESTUPDATE(msg.getLATESTUPDATE());
        }
        if (msg.hasPAGEURL()) {
            setPAGEURL(msg.getPAGEURL());
        }
        if (msg.hasCOPYRIGHTURL()) {
            setCOPYRIGHTURL(msg.getCOPYRIGHTURL());
        }
        // Returns this for chaining, as every setter and merge does.
        return this;
    }

    /**
     * Every string setter throws NullPointerException on null before touching info, so a failed
     * call changes neither the flag nor the value; an empty string is accepted and marks the field
     * set.
     */
    public VideoItemBuilder setCOPYRIGHT(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        info.copyrightSet = true;
        info.copyright = value;
        return this;
    }

    public VideoItemBuilder setCOPYRIGHTURL(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        info.copyrightUrlSet = true;
        info.copyrightUrl = value;
        return this;
    }

    public VideoItemBuilder setDESCRIPTION(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        info.descriptionSet = true;
        info.description = value;
        return this;
    }

    /**
     * Int setters take any value, 0 and negatives included, and always mark the field set.
     */
    public VideoItemBuilder setDURATION(int value) {
        info.durationSet = true;
        info.duration = value;
        return this;
    }

    public VideoItemBuilder setFILENAME(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        info.filenameSet = true;
        info.filename = value;
        return this;
    }

    public VideoItemBuilder setISPLAYLIST(int value) {
        info.isPlaylistSet = true;
        info.isPlaylist = value;
        return this;
    }

    public VideoItemBuilder setLATESTUPDATE(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        info.latestUpdateSet = true;
        info.latestUpdate = value;
        return this;
    }

    public VideoItemBuilder setMODE(int value) {
        info.modeSet = true;
        info.mode = value;
        return this;
    }

    public VideoItemBuilder setPAGEURL(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        info.pageUrlSet = true;
        info.pageUrl = value;
        return this;
    }

    public VideoItemBuilder setPLAYLISTID(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        info.playlistIdSet = true;
        info.playlistId = value;
        return this;
    }

    public VideoItemBuilder setPROFILES(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        info.profilesSet = true;
        info.profiles = value;
        return this;
    }

    public VideoItemBuilder setSAVE(int value) {
        info.saveSet = true;
        info.save = value;
        return this;
    }

    public VideoItemBuilder setSIZE(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        info.sizeSet = true;
        info.size = value;
        return this;
    }

    public VideoItemBuilder setTITLE(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        info.titleSet = true;
        info.title = value;
        return this;
    }

    public VideoItemBuilder setTYPE(int value) {
        info.typeSet = true;
        info.type = value;
        return this;
    }

    public VideoItemBuilder setURLSEXT(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        info.urlsExtSet = true;
        info.urlsExt = value;
        return this;
    }

    /**
     * setVID is reached from tag 10 and from the first merge step; like the other string setters
     * it stores the reference it is given.
     */
    public VideoItemBuilder setVID(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        info.vidSet = true;
        info.vid = value;
        return this;
    }
}
