/*
 * Holds one video item's values with a presence flag per field, and turns them into protobuf wire
 * bytes. Instances are made and filled by VideoItemBuilder in this package, which can reach the
 * package-private fields. parseFrom runs input through a fresh builder, and toBuilder goes the
 * other way by merging this message into a new builder. getSerializedSize and writeTo read the
 * same flags in the same field order, so the size they cache always matches what writeTo emits
 * while the fields stay unchanged.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

/**
 * Message with seventeen optional fields, filled through VideoItemBuilder. Each field has a *Set
 * flag, and only flagged fields are sized and written. Unset getters return "" or 0.
 */
public final class VideoItemInfo extends Message
{
    /**
     * The constants are declared out of numeric order, but each matches the field number used in
     * getSerializedSize and writeTo.
     */
    public static final int FIELD_MODE = 4;
    public static final int FIELD_TYPE = 5;
    public static final int FIELD_DURATION = 6;
    public static final int FIELD_SIZE = 9;
    public static final int FIELD_TITLE = 10;
    public static final int FIELD_COPYRIGHT = 13;
    public static final int FIELD_COPYRIGHTURL = 17;
    public static final int FIELD_PROFILES = 11;
    public static final int FIELD_ISPLAYLIST = 2;
    public static final int FIELD_PAGEURL = 16;
    public static final int FIELD_FILENAME = 7;
    public static final int FIELD_SAVE = 8;
    public static final int FIELD_DESCRIPTION = 14;
    public static final int FIELD_LATESTUPDATE = 15;
    public static final int FIELD_PLAYLISTID = 3;
    public static final int FIELD_VID = 1;
    public static final int FIELD_URLSEXT = 12;
    
    /**
     * These starting values, "" and 0, are what the getters return while the matching flag is
     * false.
     */
    String vid = "";
    int isPlaylist = 0;
    String playlistId = "";
    int mode = 0;
    int type = 0;
    int duration = 0;
    String filename = "";
    int save = 0;
    String size = "";
    String title = "";
    String profiles = "";
    String urlsExt = "";
    String copyright = "";
    String description = "";
    String latestUpdate = "";
    String pageUrl = "";
    String copyrightUrl = "";
    /**
     * The flags, not the values, decide presence. A field holding "" or 0 with its flag true is
     * still sized and written, and a field whose flag is false is left out whatever its value.
     */
    boolean vidSet;
    boolean isPlaylistSet;
    boolean playlistIdSet;
    boolean modeSet;
    boolean typeSet;
    boolean durationSet;
    boolean filenameSet;
    boolean saveSet;
    boolean sizeSet;
    boolean titleSet;
    boolean copyrightSet;
    boolean descriptionSet;
    boolean pageUrlSet;
    boolean copyrightUrlSet;
    boolean profilesSet;
    boolean latestUpdateSet;
    boolean urlsExtSet;
    /**
     * -1 means not yet computed. The size is cached on first use, so fields must not change after
     * that or the cached size goes stale.
     */
    private int serializedSizeCache = -1;
    
    /**
     * Package-private, so code outside this package gets instances through newBuilder or
     * parseFrom.
     */
    VideoItemInfo()
    {
    }
    
    /**
     * Each call gives a separate builder from VideoItemBuilder.create(), starting with no field
     * set.
     */
    public static VideoItemBuilder newBuilder()
    {
        return VideoItemBuilder.create();
    }
    
    /**
     * Gives a builder pre-filled by merging every set field of copyFrom.
     */
    public static VideoItemBuilder newBuilder(VideoItemInfo copyFrom)
    {
        return newBuilder().mergeFrom(copyFrom);
    }
    
    /**
     * The stream is consumed by the builder's mergeFrom, and build then returns the filled
     * message.
     */
    public static VideoItemInfo parseFrom(CodedInputStream input)
        throws IOException
    {
        return newBuilder().mergeFrom(input).build();
    }
    
    /**
     * Unlike the stream overload, this one declares only InvalidProtocolBufferException and casts
     * the built result to VideoItemInfo.
     */
    public static VideoItemInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException
    {
        return (VideoItemInfo) newBuilder().mergeFrom(data).build();
    }
    
    public String getCOPYRIGHT()
    {
        return copyright;
    }
    
    public String getDESCRIPTION()
    {
        return description;
    }
    
    public int getDURATION()
    {
        return duration;
    }
    
    public String getFILENAME()
    {
        return filename;
    }
    
    public int getISPLAYLIST()
    {
        return isPlaylist;
    }
    
    public String getLATESTUPDATE()
    {
        return latestUpdate;
    }
    
    public int getMODE()
    {
        return mode;
    }
    
    public String getPAGEURL()
    {
        return pageUrl;
    }
    
    public String getPLAYLISTID()
    {
        return playlistId;
    }
    
    public String getPROFILES()
    {
        return profiles;
    }
    
    public int getSAVE()
    {
        return save;
    }
    
    public String getSIZE()
    {
        return size;
    }
    
    /**
     * Each set field adds tag, length and payload. For example, VID "abc" takes 1 + 1 + 3 = 5
     * bytes, and ISPLAYLIST 1 takes 1 + 1 = 2. Fields 16 and 17 need a two-byte tag, since 16 << 3
     * | 2 = 130 exceeds one varint byte.
     */
    public int getSerializedSize()
    {
        // -1 can serve as the marker because a computed size is a sum of non-negative parts. A
        // message with no field set caches 0, and that too is reused.
        int i = serializedSizeCache;
        if(i == -1)
        {
            i = 0;
            if(hasVID())
            {
                i += CodedOutputStream.computeStringSize(1, getVID());
            }
            if(hasISPLAYLIST())
            {
                // An int32 field costs its one-byte tag plus the value's varint. ISPLAYLIST 300
                // takes 1 + 2 = 3 bytes, since 300 needs two varint bytes.
                i += CodedOutputStream.computeInt32Size(2, getISPLAYLIST());
            }
            if(hasPLAYLISTID())
            {
                i += CodedOutputStream.computeStringSize(3, getPLAYLISTID());
            }
            if(hasMODE())
            {
                i += CodedOutputStream.computeInt32Size(4, getMODE());
            }
            if(hasTYPE())
            {
                i += CodedOutputStream.computeInt32Size(5, getTYPE());
            }
            if(hasDURATION())
            {
                i += CodedOutputStream.computeInt32Size(6, getDURATION());
            }
            if(hasFILENAME())
            {
                i += CodedOutputStream.computeStringSize(7, getFILENAME());
            }
            if(hasSAVE())
            {
                i += CodedOutputStream.computeInt32Size(8, getSAVE());
            }
            if(hasSIZE())
            {
                // SIZE is a string field, not a number, so "12MB" takes 1 + 1 + 4 = 6 bytes.
                i += CodedOutputStream.computeStringSize(9, getSIZE());
            }
            if(hasTITLE())
            {
                i += CodedOutputStream.computeStringSize(10, getTITLE());
            }
            if(hasPROFILES())
            {
                i += CodedOutputStream.computeStringSize(11, getPROFILES());
            }
            if(hasURLSEXT())
            {
                // URLSEXT is sized here by field number 12 rather than in its constant's
                // declaration order, so the sum covers all fields in ascending order, as writeTo
                // writes them.
                i += CodedOutputStream.computeStringSize(12, getURLSEXT());
            }            
            if(hasCOPYRIGHT())
            {
                i += CodedOutputStream.computeStringSize(13, getCOPYRIGHT());
            }
            if(hasDESCRIPTION())
            {
                i += CodedOutputStream.computeStringSize(14, getDESCRIPTION());
            }
            if(hasLATESTUPDATE())
            {
                i += CodedOutputStream.computeStringSize(15, getLATESTUPDATE());
            }           
            if(hasPAGEURL())
            {
                // A string field here costs two tag bytes. For example, a PAGEURL of "ab" takes 2
                // + 1 + 2 = 5 bytes.
                i += CodedOutputStream.computeStringSize(16, getPAGEURL());
            }
            if(hasCOPYRIGHTURL())
            {
                i += CodedOutputStream.computeStringSize(17, getCOPYRIGHTURL());
            }                               
            serializedSizeCache = i;
        }
        // Later calls return the cached number at once, without reading the flags again.
        return i;
    }
    
    public String getTITLE()
    {
        return title;
    }
    
    public int getTYPE()
    {
        return type;
    }
    
    public String getURLSEXT()
    {
        return urlsExt;
    }
    
    public String getVID()
    {
        return vid;
    }
    
    public String getCOPYRIGHTURL()
    {
        return copyrightUrl;
    }

    /**
     * Each has* method reports only its flag, so a field set to "" or 0 still counts as present.
     */
    public boolean hasCOPYRIGHTURL()
    {
        return copyrightUrlSet;
    }

    public boolean hasCOPYRIGHT()
    {
        return copyrightSet;
    }
    
    public boolean hasDESCRIPTION()
    {
        return descriptionSet;
    }
    
    public boolean hasDURATION()
    {
        return durationSet;
    }
    
    public boolean hasFILENAME()
    {
        return filenameSet;
    }
    
    public boolean hasISPLAYLIST()
    {
        return isPlaylistSet;
    }
    
    public boolean hasLATESTUPDATE()
    {
        return latestUpdateSet;
    }
    
    public boolean hasMODE()
    {
        return modeSet;
    }
    
    public boolean hasPAGEURL()
    {
        return pageUrlSet;
    }
    
    public boolean hasPLAYLISTID()
    {
        return playlistIdSet;
    }
    
    public boolean hasPROFILES()
    {
        return profilesSet;
    }
    
    public boolean hasSAVE()
    {
        return saveSet;
    }
    
    public boolean hasSIZE()
    {
        return sizeSet;
    }
    
    public boolean hasTITLE()
    {
        return titleSet;
    }
    
    public boolean hasTYPE()
    {
        return typeSet;
    }
    
    public boolean hasURLSEXT()
    {
        return urlsExtSet;
    }
    
    public boolean hasVID()
    {
        return vidSet;
    }
    
    /**
     * No field is required, so any instance counts as initialized.
     */
    public final boolean isInitialized()
    {
        // Because of this, serialization and building never fail over absent fields.
        return true;
    }
    
    public VideoItemBuilder toBuilder()
    {
        // This message is not changed by the copy: the returned builder is a new one from
        // newBuilder(this), holding every field set here.
        return newBuilder(this);
    }
    
    public void writeTo(CodedOutputStream output)
        throws IOException
    {
        // This fills the size cache. The writes below use the same has-checks and field order as
        // getSerializedSize, so the two must change together.
        getSerializedSize();
        // Fields are written in ascending field number, from 1 to 17.
        if (hasVID())
          output.writeString(1, getVID());
        // ISPLAYLIST is written as an int32 varint under field 2. Readers see a number, not a
        // boolean.
        if (hasISPLAYLIST())
          output.writeInt32(2, getISPLAYLIST());
        if (hasPLAYLISTID())
          output.writeString(3, getPLAYLISTID());
        if (hasMODE())
          output.writeInt32(4, getMODE());
        if (hasTYPE())
          output.writeInt32(5, getTYPE());
        if (hasDURATION())
          output.writeInt32(6, getDURATION());
        if (hasFILENAME())
          output.writeString(7, getFILENAME());
        if (hasSAVE())
          output.writeInt32(8, getSAVE());
        if (hasSIZE())
          output.writeString(9, getSIZE());
        if (hasTITLE())
          output.writeString(10, getTITLE());
        if (hasPROFILES())
          output.writeString(11, getPROFILES());
        if (hasURLSEXT())
          output.writeString(12, getURLSEXT());
        if (hasCOPYRIGHT())
          output.writeString(13, getCOPYRIGHT());
        if (hasDESCRIPTION())
          output.writeString(14, getDESCRIPTION());
        if (hasLATESTUPDATE())
          output.writeString(15, getLATESTUPDATE());
        if (hasPAGEURL())
          output.writeString(16, getPAGEURL());
        // Nothing is written after field 17. The bytes emitted equal the cached size as long as no
        // field changed since it was computed.
        if (hasCOPYRIGHTURL())
          output.writeString(17, getCOPYRIGHTURL());
    }
}
