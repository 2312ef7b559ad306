/*
 * Holds one catalog item message with six optional fields: PARENT, ID and ISPLAYLIST as int32,
 * NAME and PAGEURL as strings, and PIC as bytes. Each value pairs with a flag reported by its has
 * method. getSerializedSize and writeTo emit a field only when its flag is set, and both walk the
 * fields in number order 1 to 6, so the computed size matches the bytes written. Building, copying
 * and parsing all go through CategoryBuilder.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.ByteString;
import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class CatalogItem extends Message
{

    int parent;
    boolean parentSet;
    int id;
    boolean idSet;
    String name;
    boolean nameSet;
    ByteString pic;
    boolean picSet;
    int isPlaylist;
    boolean isPlaylistSet;
    String pageUrl;
    boolean pageUrlSet;
    /**
     * -1 means the size is not computed yet. After the first computation the total is cached, so
     * later field changes are not reflected in it.
     */
    private int serializedSize = -1;
    public static final int PARENT_FIELD_NUMBER = 1;
    public static final int ID_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 3;
    public static final int PIC_FIELD_NUMBER = 4;
    public static final int ISPLAYLIST_FIELD_NUMBER = 5;
    public static final int PAGEURL_FIELD_NUMBER = 6;

    /**
     * These are what the getters return while a field is unset. All flags stay false, so none of
     * these defaults is serialized.
     */
    CatalogItem()
    {
        parent = 0;
        id = 0;
        name = "";
        pic = ByteString.EMPTY;
        isPlaylist = 0;
        pageUrl = "";
    }

    public static CategoryBuilder newBuilder()
    {
        return CategoryBuilder.create();
    }

    public static CategoryBuilder newBuilder(CatalogItem _otherObj)
    {
        return CatalogItem.newBuilder().mergeFrom(_otherObj);
    }

    public static CatalogItem parseFrom(CodedInputStream _stream)
            throws IOException
    {
        return CatalogItem.newBuilder().mergeFrom(_stream).build();
    }

    public static CatalogItem parseFrom(byte _data[])
            throws InvalidProtocolBufferException
    {
        return (CatalogItem)CatalogItem.newBuilder().mergeFrom(_data).build();
    }

    public int getID()
    {
        return id;
    }

    public int getISPLAYLIST()
    {
        return isPlaylist;
    }

    public String getNAME()
    {
        return name;
    }

    public String getPAGEURL()
    {
        return pageUrl;
    }

    public int getPARENT()
    {
        return parent;
    }

    public ByteString getPIC()
    {
        return pic;
    }

    public int getSerializedSize()
    {
        if(serializedSize != -1)
            return serializedSize;
        int _size = 0;
        if(hasPARENT())
            _size += CodedOutputStream.computeInt32Size(1, getPARENT());
        if(hasID())
            _size += CodedOutputStream.computeInt32Size(2, getID());
        // Example: a set NAME of "abc" adds 1 tag byte, 1 length byte and 3 text bytes, so 5 in
        // all, and a set ID of 7 adds 1 tag byte plus 1 varint byte, so 2.
        if(hasNAME())
            _size += CodedOutputStream.computeStringSize(3, getNAME());
        if(hasPIC())
            _size += CodedOutputStream.computeBytesSize(4, getPIC());
        if(hasISPLAYLIST())
            _size += CodedOutputStream.computeInt32Size(5, getISPLAYLIST());
        if(hasPAGEURL())
            _size += CodedOutputStream.computeStringSize(6, getPAGEURL());
        serializedSize = _size;
        return serializedSize;
    }

    public boolean hasID()
    {
        return idSet;
    }

    public boolean hasISPLAYLIST()
    {
        return isPlaylistSet;
    }

    public boolean hasNAME()
    {
        return nameSet;
    }

    public boolean hasPAGEURL()
    {
        return pageUrlSet;
    }

    public boolean hasPARENT()
    {
        return parentSet;
    }

    public boolean hasPIC()
    {
        return picSet;
    }

    /**
     * Only ID and NAME are required; PARENT, PIC, ISPLAYLIST and PAGEURL may all be absent.
     */
    public final boolean isInitialized()
    {
        return hasID() && hasNAME();
    }

    public CategoryBuilder toBuilder()
    {
        return CatalogItem.newBuilder(this);
    }

    public void writeTo(CodedOutputStream _output)
            throws IOException
    {
        // Primes the cached size before any field is written.
        getSerializedSize();
        if(hasPARENT())
            _output.writeInt32(1, getPARENT());
        if(hasID())
            _output.writeInt32(2, getID());
        if(hasNAME())
            _output.writeString(3, getNAME());
        if(hasPIC())
            _output.writeBytes(4, getPIC());
        if(hasISPLAYLIST())
            _output.writeInt32(5, getISPLAYLIST());
        if(hasPAGEURL())
            _output.writeString(6, getPAGEURL());
    }

}
