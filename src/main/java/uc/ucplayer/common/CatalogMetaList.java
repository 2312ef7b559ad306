/*
 * Bundles a repeated list of CommandMessage entries (field 1) with the optional int32 fields
 * CATAID (field 2) and UPDTIME (field 3). Serialization first writes every list entry in list
 * order, each as its own field-1 embedded message. It then writes the two scalars, but only when
 * their flags are set. getSerializedSize sums the same sequence and caches the total. Construction
 * and parsing go through CatalogMetaListBuilder.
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

public final class CatalogMetaList extends Message
{

    /**
     * Starts as an immutable empty list; it is a raw List whose elements are cast back to
     * CommandMessage when read.
     */
    List metaMsgList;
    int cataId;
    boolean cataIdSet;
    int updTime;
    boolean updTimeSet;
    /**
     * -1 until the first size computation; the value is cached after that.
     */
    private int serializedSize = -1;
    public static final int METAMSG_FIELD_NUMBER = 1;
    public static final int CATAID_FIELD_NUMBER = 2;
    public static final int UPDTIME_FIELD_NUMBER = 3;

    CatalogMetaList()
    {
        metaMsgList = Collections.emptyList();
        cataId = 0;
        updTime = 0;
    }

    public static CatalogMetaListBuilder newBuilder()
    {
        return CatalogMetaListBuilder.create();
    }

    public static CatalogMetaListBuilder newBuilder(CatalogMetaList _otherObj)
    {
        return CatalogMetaList.newBuilder().mergeFrom(_otherObj);
    }

    public static CatalogMetaList parseFrom(CodedInputStream _stream)
            throws IOException
    {
        return CatalogMetaList.newBuilder().mergeFrom(_stream).build();
    }

    public static CatalogMetaList parseFrom(byte _data[])
            throws InvalidProtocolBufferException
    {
        return (CatalogMetaList)CatalogMetaList.newBuilder().mergeFrom(_data).build();
    }

    public int getCATAID()
    {
        return cataId;
    }

    public CommandMessage getMETAMSG(int _index)
    {
        return (CommandMessage)metaMsgList.get(_index);
    }

    public int getMETAMSGCount()
    {
        return metaMsgList.size();
    }

    public List getMETAMSGList()
    {
        // Returns the held list itself, not a copy.
        return metaMsgList;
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
            CommandMessage _i = (CommandMessage)_iter.next();
            // Each entry adds its tag, a length prefix and its own serialized size, so a 3-byte
            // entry in field 1 adds 1 + 1 + 3 = 5.
            _size += CodedOutputStream.computeMessageSize(1, _i);
        } while(true);
        if(hasCATAID())
            _size += CodedOutputStream.computeInt32Size(2, getCATAID());
        if(hasUPDTIME())
            _size += CodedOutputStream.computeInt32Size(3, getUPDTIME());
        serializedSize = _size;
        return serializedSize;
    }

    public int getUPDTIME()
    {
        return updTime;
    }

    public boolean hasCATAID()
    {
        return cataIdSet;
    }

    public boolean hasUPDTIME()
    {
        return updTimeSet;
    }

    /**
     * Returns true only when every listed CommandMessage is initialized. An empty list passes, and
     * CATAID and UPDTIME are never required.
     */
    public final boolean isInitialized()
    {
        Iterator _iter = getMETAMSGList().iterator();
        do
        {
            if(!_iter.hasNext())
                break;
            CommandMessage _i = (CommandMessage)_iter.next();
            if(!_i.isInitialized())
                return false;
        } while(true);
        return true;
    }

    public CatalogMetaListBuilder toBuilder()
    {
        return CatalogMetaList.newBuilder(this);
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
            CommandMessage _i = (CommandMessage)_iter.next();
            _output.writeMessage(1, _i);
        } while(true);
        if(hasCATAID())
            _output.writeInt32(2, getCATAID());
        if(hasUPDTIME())
            _output.writeInt32(3, getUPDTIME());
    }

}
