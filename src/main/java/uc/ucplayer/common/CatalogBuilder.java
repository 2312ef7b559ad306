/*
 * Collects a catalog's PARENT (field 1), repeated catalog items (field 2) and UPDTIME (field 3).
 * Values arrive through setters and adders, by merging another Catalog, or by reading tags from a
 * CodedInputStream. Getters read through to the held Catalog, so they reflect every change made so
 * far. build validates through the Catalog's isInitialized, makes the item list read-only and then
 * drops its reference, so each builder yields one Catalog and is not used afterwards.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

/**
 * Builds a Catalog in place. Every setter writes straight into the held instance, and build
 * hands out that same object.
 */
public final class CatalogBuilder extends Message.Builder
{

    private Catalog catalog;

    private CatalogBuilder()
    {
    }

    /**
     * The constructor is private, so this is the only way to get a builder; it pairs the builder
     * with a fresh Catalog.
     */
    static CatalogBuilder create()
    {
        CatalogBuilder _builder = new CatalogBuilder();
        _builder.catalog = new Catalog();
        return _builder;
    }

    public CatalogBuilder addAllCATA(Iterable _iterable)
    {
        // An empty list is replaced with a new ArrayList before anything is appended, so items
        // never go into an immutable default; a list that already has items is appended to as it
        // is.
        if(catalog.cataList.isEmpty())
            catalog.cataList = new ArrayList();
        Message.Builder.addAll(_iterable, catalog.cataList);
        return this;
    }

    public CatalogBuilder addCATA(CatalogItem _value)
    {
        if(_value == null)
            throw new NullPointerException();
        if(catalog.cataList.isEmpty())
            catalog.cataList = new ArrayList();
        catalog.cataList.add(_value);
        return this;
    }

    /**
     * There is no null check here; a null builder throws NullPointerException when build is called
     * on it.
     */
    public CatalogBuilder addCATA(CategoryBuilder _builderForValue)
    {
        if(catalog.cataList.isEmpty())
            catalog.cataList = new ArrayList();
        catalog.cataList.add(_builderForValue.build());
        return this;
    }

    public Catalog build()
    {
        if(catalog != null && !isInitialized())
            throw new RuntimeException("builder has not initialized");
        // Compared by identity: the shared empty singleton is left as it is, and any other list is
        // wrapped read-only, so the returned Catalog's items can't be changed through it.
        if(catalog.cataList != Collections.EMPTY_LIST)
            catalog.cataList = Collections.unmodifiableList(catalog.cataList);
        Catalog _result = catalog;
        catalog = null;
        return _result;
    }

    public CatalogItem getCATA(int _index)
    {
        return catalog.getCATA(_index);
    }

    public int getCATACount()
    {
        return catalog.getCATACount();
    }

    public List getCATAList()
    {
        // Read-only view over the live list, not a snapshot, so later adds show through it.
        return Collections.unmodifiableList(catalog.cataList);
    }

    public int getPARENT()
    {
        return catalog.getPARENT();
    }

    public int getUPDTIME()
    {
        return catalog.getUPDTIME();
    }

    public boolean hasPARENT()
    {
        return catalog.hasPARENT();
    }

    public boolean hasUPDTIME()
    {
        return catalog.hasUPDTIME();
    }

    public boolean isInitialized()
    {
        return catalog.isInitialized();
    }

    public CatalogBuilder mergeFrom(CodedInputStream _stream)
            throws IOException
    {
        // A tag is the field number shifted left 3 bits with the wire type in the low bits. 8 is
        // 1<<3|0 for PARENT, 18 is 2<<3|2 for an embedded item and 24 is 3<<3|0 for UPDTIME. Tag 0
        // returns the builder, and any other tag throws with its number, so unknown fields are not
        // skipped.
        do
        {
            int _tag = _stream.readTag();
            switch(_tag)
            {
            default:
                throw new InvalidProtocolBufferException((new StringBuilder()).append("tag is : ").append(_tag).toString());
            case 0:
                return this;
            case 8: // '\b'
                setPARENT(_stream.readInt32());
                break;
            case 18: // '\022'
                CategoryBuilder _subBuilder = CatalogItem.newBuilder();
                _stream.readMessage(_subBuilder);
                addCATA(_subBuilder.build());
                break;
            case 24: // '\030'
                setUPDTIME(_stream.readInt32());
                break;
            }
        } while(true);
    }

    public CatalogBuilder mergeFrom(Catalog _otherObj)
    {
        // Scalars are copied only when they are set in the source. Items are appended after any
        // already held and never replace them.
        if(_otherObj.hasPARENT())
            setPARENT(_otherObj.getPARENT());
        if(!_otherObj.cataList.isEmpty())
        {
            if(catalog.cataList.isEmpty())
                catalog.cataList = new ArrayList();
            catalog.cataList.addAll(_otherObj.cataList);
        }
        if(_otherObj.hasUPDTIME())
            setUPDTIME(_otherObj.getUPDTIME());
        return this;
    }

    public CatalogBuilder setCATA(int _index, CatalogItem _value)
    {
        if(_value == null)
        {
            throw new NullPointerException();
        } else
        {
            // The index must name an existing element.
            catalog.cataList.set(_index, _value);
            return this;
        }
    }

    public CatalogBuilder setCATA(int _index, CategoryBuilder _builderForValue)
    {
        catalog.cataList.set(_index, _builderForValue.build());
        return this;
    }

    public CatalogBuilder setPARENT(int _value)
    {
        catalog.parentSet = true;
        catalog.parent = _value;
        return this;
    }

    public CatalogBuilder setUPDTIME(int _value)
    {
        catalog.updtimeSet = true;
        catalog.updtime = _value;
        return this;
    }


}
