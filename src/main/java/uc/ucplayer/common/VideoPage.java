/*
 * Serialization writes every CommandResponse entry, then every VideoItemInfo entry, each as its
 * own embedded message under its field tag. After that it writes whichever of UPDTIME, PAGE and
 * TOTALPAGE are flagged as set. getSerializedSize sums the same sequence once and caches the
 * result. isInitialized checks only the command entries. Building, copying and parsing go through
 * VideoPageBuilder.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

/**
 * Message with two repeated fields, CommandResponse (1) and VideoItemInfo (2), plus optional int32
 * fields 3 to 5.
 */
public final class VideoPage extends Message
{

    /**
     * Both lists start as immutable empty lists. They are raw Lists whose elements are cast back
     * on read: to CommandResponse here, and to VideoItemInfo for the video list.
     */
    List metaMsgList;
    List videoList;
    int updTime;
    boolean updTimeSet;
    int page;
    boolean pageSet;
    int totalPage;
    boolean totalPageSet;
    /**
     * -1 until the first size computation; the value is cached after that, so later field changes
     * are not reflected.
     */
    private int serializedSize = -1;
    public static final int METAMSG_FIELD_NUMBER = 1;
    public static final int VIDEO_FIELD_NUMBER = 2;
    public static final int UPDTIME_FIELD_NUMBER = 3;
    public static final int PAGE_FIELD_NUMBER = 4;
    public static final int TOTALPAGE_FIELD_NUMBER = 5;

    VideoPage()
    {
        metaMsgList = Collections.emptyList();
        videoList = Collections.emptyList();
        updTime = 0;
        page = 0;
        totalPage = 0;
    }

    public static VideoPageBuilder newBuilder()
    {
        return VideoPageBuilder.create();
    }

    public static VideoPageBuilder newBuilder(VideoPage _otherObj)
    {
        return VideoPage.newBuilder().mergeFrom(_otherObj);
    }

    public static VideoPage parseFrom(CodedInputStream _stream)
            throws IOException
    {
        return VideoPage.newBuilder().mergeFrom(_stream).build();
    }

    public static VideoPage parseFrom(byte _data[])
            throws InvalidProtocolBufferException
    {
        return (VideoPage)VideoPage.newBuilder().mergeFrom(_data).build();
    }

    public CommandResponse getMETAMSG(int _index)
    {
        return (CommandResponse)metaMsgList.get(_index);
    }

    public int getMETAMSGCount()
    {
        return metaMsgList.size();
    }

    public List getMETAMSGList()
    {
        // Returns the held list itself, not a copy; getVIDEOList does the same for the video list.
        return metaMsgList;
    }

    public int getPAGE()
    {
        return page;
    }

    public int getSerializedSize()
    {
        if(serializedSize != -1)
            return serializedSize;
        int _size = 0;
        Iterator _iter = getMETAMSGList().iterator();
        do
        {
            if(!_iter.hasNext())
                break;
            CommandResponse _i = (CommandResponse)_iter.next();
            // Each entry adds its tag, a length prefix and its own size, so two 4-byte command
            // entries add 2 × (1 + 1 + 4) = 12.
            _size += CodedOutputStream.computeMessageSize(1, _i);
        } while(true);
        // The same iterator variable now walks the video list, so field-1 entries are counted
        // before field-2 entries, the order writeTo uses.
        _iter = getVIDEOList().iterator();
        do
        {
            if(!_iter.hasNext())
                break;
            VideoItemInfo _i = (VideoItemInfo)_iter.next();
            _size += CodedOutputStream.computeMessageSize(2, _i);
        } while(true);
        // Scalars add to the size only when set; for example, PAGE set to 2 adds 1 tag byte and 1
        // varint byte, so 2.
        if(hasUPDTIME())
            _size += CodedOutputStream.computeInt32Size(3, getUPDTIME());
        if(hasPAGE())
            _size += CodedOutputStream.computeInt32Size(4, getPAGE());
        if(hasTOTALPAGE())
            _size += CodedOutputStream.computeInt32Size(5, getTOTALPAGE());
        serializedSize = _size;
        return serializedSize;
    }

    public int getTOTALPAGE()
    {
        return totalPage;
    }

    public int getUPDTIME()
    {
        return updTime;
    }

    public VideoItemInfo getVIDEO(int _index)
    {
        return (VideoItemInfo)videoList.get(_index);
    }

    public int getVIDEOCount()
    {
        return videoList.size();
    }

    public List getVIDEOList()
    {
        return videoList;
    }

    public boolean hasPAGE()
    {
        return pageSet;
    }

    public boolean hasTOTALPAGE()
    {
        return totalPageSet;
    }

    public boolean hasUPDTIME()
    {
        return updTimeSet;
    }

    /**
     * Only command entries are checked. Video entries and the three scalars never make a VideoPage
     * uninitialized, and empty lists pass.
     */
    public final boolean isInitialized()
    {
        Iterator _iter = getMETAMSGList().iterator();
        do
        {
            if(!_iter.hasNext())
                break;
            CommandResponse _i = (CommandResponse)_iter.next();
            if(!_i.isInitialized())
                return false;
        } while(true);
        return true;
    }

    public VideoPageBuilder toBuilder()
    {
        return VideoPage.newBuilder(this);
    }

    public void writeTo(CodedOutputStream _output)
            throws IOException
    {
        // Primes the cached size before any field is written.
        getSerializedSize();
        Iterator _iter = getMETAMSGList().iterator();
        do
        {
            if(!_iter.hasNext())
                break;
            CommandResponse _i = (CommandResponse)_iter.next();
            _output.writeMessage(1, _i);
        } while(true);
        // Video entries go out after all command entries, matching the order that
        // getSerializedSize counted.
        _iter = getVIDEOList().iterator();
        do
        {
            if(!_iter.hasNext())
                break;
            VideoItemInfo _i = (VideoItemInfo)_iter.next();
            _output.writeMessage(2, _i);
        } while(true);
        if(hasUPDTIME())
            _output.writeInt32(3, getUPDTIME());
        if(hasPAGE())
            _output.writeInt32(4, getPAGE());
        if(hasTOTALPAGE())
            _output.writeInt32(5, getTOTALPAGE());
    }

}
