package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class EpisodeInfo extends Message
{

    /**
     * Value and flag are kept apart. A field is serialized when its flag is true, even if its
     * value equals the default, and it is skipped when the flag is false, whatever the value.
     */
    String vid;
    boolean vidSet;
    String name;
    boolean nameSet;
    String profiles;
    boolean profilesSet;
    String urlsExt;
    boolean urlsExtSet;
    int mode;
    boolean modeSet;
    int type;
    boolean typeSet;
    int duration;
    boolean durationSet;
    /**
     * SIZE is held and serialized as a string, through computeStringSize and writeString, not as a
     * number.
     */
    String size;
    boolean sizeSet;
    String title;
    boolean titleSet;
    String copyright;
    boolean copyrightSet;
    String copyrightUrl;
    boolean copyrightUrlSet;
    String pageUrl;
    boolean pageUrlSet;
    /**
     * -1 means the size is not computed yet. The first getSerializedSize stores the total, and
     * field changes made after that are not reflected in it.
     */
    private int serializedSize = -1;
    public static final int VID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int PROFILES_FIELD_NUMBER = 3;
    public static final int URLSEXT_FIELD_NUMBER = 4;
    public static final int MODE_FIELD_NUMBER = 5;
    public static final int TYPE_FIELD_NUMBER = 6;
    public static final int DURATION_FIELD_NUMBER = 7;
    public static final int SIZE_FIELD_NUMBER = 8;
    public static final int TITLE_FIELD_NUMBER = 9;
    public static final int COPYRIGHT_FIELD_NUMBER = 10;
    public static final int COPYRIGHTURL_FIELD_NUMBER = 11;
    public static final int PAGEURL_FIELD_NUMBER = 12;

    /**
     * These are the getter results for unset fields: empty strings and zeros. Every flag stays
     * false, so none of them is written.
     */
    EpisodeInfo()
    {
        vid = "";
        name = "";
        profiles = "";
        urlsExt = "";
        mode = 0;
        type = 0;
        duration = 0;
        size = "";
        title = "";
        copyright = "";
        copyrightUrl = "";
        pageUrl = "";
    }

    public static EpisodeInfoBuilder newBuilder()
    {
        return EpisodeInfoBuilder.create();
    }

    public static EpisodeInfoBuilder newBuilder(EpisodeInfo _otherObj)
    {
        // Starts from an empty builder and merges the given message into it.
        return EpisodeInfo.newBuilder().mergeFrom(_otherObj);
    }

    public static EpisodeInfo parseFrom(CodedInputStream _stream)
            throws IOException
    {
        return EpisodeInfo.newBuilder().mergeFrom(_stream).build();
    }

    public static EpisodeInfo parseFrom(byte _data[])
            throws InvalidProtocolBufferException
    {
        return (EpisodeInfo)EpisodeInfo.newBuilder().mergeFrom(_data).build();
    }

    public String getCOPYRIGHT()
    {
        return copyright;
    }

    public String getCOPYRIGHTURL()
    {
        return copyrightUrl;
    }

    public int getDURATION()
    {
        return duration;
    }

    public int getMODE()
    {
        return mode;
    }

    public String getNAME()
    {
        return name;
    }

    public String getPAGEURL()
    {
        return pageUrl;
    }

    public String getPROFILES()
    {
        return profiles;
    }

    public String getSIZE()
    {
        return size;
    }

    public int getSerializedSize()
    {
        if(serializedSize != -1)
            return serializedSize;
        int _size = 0;
        // Example: with only VID "ab" and DURATION 300 set, field 1 costs 1 tag byte, 1 length
        // byte and 2 text bytes, so 4. Field 7 costs 1 tag byte plus 2 varint bytes, since 300
        // needs 9 bits, so 3. The total is 7.
        if(hasVID())
            _size += CodedOutputStream.computeStringSize(1, getVID());
        if(hasNAME())
            _size += CodedOutputStream.computeStringSize(2, getNAME());
        if(hasPROFILES())
            _size += CodedOutputStream.computeStringSize(3, getPROFILES());
        if(hasURLSEXT())
            _size += CodedOutputStream.computeStringSize(4, getURLSEXT());
        if(hasMODE())
            _size += CodedOutputStream.computeInt32Size(5, getMODE());
        if(hasTYPE())
            _size += CodedOutputStream.computeInt32Size(6, getTYPE());
        if(hasDURATION())
            _size += CodedOutputStream.computeInt32Size(7, getDURATION());
        if(hasSIZE())
            _size += CodedOutputStream.computeStringSize(8, getSIZE());
        if(hasTITLE())
            _size += CodedOutputStream.computeStringSize(9, getTITLE());
        if(hasCOPYRIGHT())
            _size += CodedOutputStream.computeStringSize(10, getCOPYRIGHT());
        if(hasCOPYRIGHTURL())
            _size += CodedOutputStream.computeStringSize(11, getCOPYRIGHTURL());
        if(hasPAGEURL())
            _size += CodedOutputStream.computeStringSize(12, getPAGEURL());
        serializedSize = _size;
        return serializedSize;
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

    public boolean hasCOPYRIGHT()
    {
        return copyrightSet;
    }

    public boolean hasCOPYRIGHTURL()
    {
        return copyrightUrlSet;
    }

    public boolean hasDURATION()
    {
        return durationSet;
    }

    public boolean hasMODE()
    {
        return modeSet;
    }

    public boolean hasNAME()
    {
        return nameSet;
    }

    public boolean hasPAGEURL()
    {
        return pageUrlSet;
    }

    public boolean hasPROFILES()
    {
        return profilesSet;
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
     * No field is required, so any mix of set and unset fields is accepted.
     */
    public final boolean isInitialized()
    {
        return true;
    }

    public EpisodeInfoBuilder toBuilder()
    {
        return EpisodeInfo.newBuilder(this);
    }

    public void writeTo(CodedOutputStream _output)
            throws IOException
    {
        // Primes the cached size before any field is written.
        getSerializedSize();
        if(hasVID())
            _output.writeString(1, getVID());
        if(hasNAME())
            _output.writeString(2, getNAME());
        if(hasPROFILES())
            _output.writeString(3, getPROFILES());
        if(hasURLSEXT())
            _output.writeString(4, getURLSEXT());
        if(hasMODE())
            _output.writeInt32(5, getMODE());
        if(hasTYPE())
            _output.writeInt32(6, getTYPE());
        if(hasDURATION())
            _output.writeInt32(7, getDURATION());
        if(hasSIZE())
            _output.writeString(8, getSIZE());
        if(hasTITLE())
            _output.writeString(9, getTITLE());
        if(hasCOPYRIGHT())
            _output.writeString(10, getCOPYRIGHT());
        if(hasCOPYRIGHTURL())
            _output.writeString(11, getCOPYRIGHTURL());
        if(hasPAGEURL())
            _output.writeString(12, getPAGEURL());
    }

}
