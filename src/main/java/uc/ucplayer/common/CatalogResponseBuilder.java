/*
 * Fills one held CatalogResponse through adders, index setters, a merge from another response, or
 * a tag loop over a CodedInputStream. Each list starts empty and becomes a mutable ArrayList on
 * its first add. In stream parsing, each embedded message is read through a fresh sub-builder of
 * the matching type and then appended. build checks isInitialized, wraps both lists read-only and
 * then releases the instance, so the builder is not used after it. Getters read through to the
 * held response.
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
 * Builds a CatalogResponse in place with two repeated fields: CommandResponse entries (field 1)
 * and Catalog entries (field 2).
 */
public final class CatalogResponseBuilder extends Message.Builder
{

    /**
     * The message under construction; it is null after build has returned it.
     */
    private CatalogResponse response;

    private CatalogResponseBuilder()
    {
    }

    static CatalogResponseBuilder create()
    {
        CatalogResponseBuilder _builder = new CatalogResponseBuilder();
        _builder.response = new CatalogResponse();
        return _builder;
    }

    public CatalogResponseBuilder addAllCATASLIST(Iterable _iterable)
    {
        // Both lists follow the same rule: an empty list becomes a new ArrayList before any
        // element is added, so the immutable default is never written to.
        if(response.catasList.isEmpty())
            response.catasList = new ArrayList();
        Message.Builder.addAll(_iterable, response.catasList);
        return this;
    }

    public CatalogResponseBuilder addAllMETAMSG(Iterable _iterable)
    {
        if(response.metaMsgs.isEmpty())
            response.metaMsgs = new ArrayList();
        Message.Builder.addAll(_iterable, response.metaMsgs);
        return this;
    }

    /**
     * Passing a CatalogBuilder consumes it, because its build clears its own held Catalog and that
     * builder can't be reused. There is no null check; a null argument throws NullPointerException
     * at the build call.
     */
    public CatalogResponseBuilder addCATASLIST(CatalogBuilder _builderForValue)
    {
        if(response.catasList.isEmpty())
            response.catasList = new ArrayList();
        response.catasList.add(_builderForValue.build());
        return this;
    }

    public CatalogResponseBuilder addCATASLIST(Catalog _value)
    {
        if(_value == null)
            throw new NullPointerException();
        if(response.catasList.isEmpty())
            response.catasList = new ArrayList();
        response.catasList.add(_value);
        return this;
    }

    public CatalogResponseBuilder addMETAMSG(CommandResponse _value)
    {
        if(_value == null)
            throw new NullPointerException();
        if(response.metaMsgs.isEmpty())
            response.metaMsgs = new ArrayList();
        response.metaMsgs.add(_value);
        return this;
    }

    public CatalogResponseBuilder addMETAMSG(ResultMessageBuilder _builderForValue)
    {
        if(response.metaMsgs.isEmpty())
            response.metaMsgs = new ArrayList();
        response.metaMsgs.add(_builderForValue.build());
        return this;
    }

    public CatalogResponse build()
    {
        // Validation comes first, so a failed check throws before either list is frozen.
        if(response != null && !isInitialized())
            throw new RuntimeException("builder has not initialized");
        // Each list is compared by identity: one that is still the shared empty singleton is left
        // as it is, and any other list is wrapped read-only.
        if(response.metaMsgs != Collections.EMPTY_LIST)
            response.metaMsgs = Collections.unmodifiableList(response.metaMsgs);
        if(response.catasList != Collections.EMPTY_LIST)
            response.catasList = Collections.unmodifiableList(response.catasList);
        CatalogResponse _result = response;
        response = null;
        return _result;
    }

    public Catalog getCATASLIST(int _index)
    {
        return response.getCATASLIST(_index);
    }

    public int getCATASLISTCount()
    {
        return response.getCATASLISTCount();
    }

    public List getCATASLISTList()
    {
        // Live read-only view of the builder's list, so later additions show through it.
        return Collections.unmodifiableList(response.catasList);
    }

    public CommandResponse getMETAMSG(int _index)
    {
        return response.getMETAMSG(_index);
    }

    public int getMETAMSGCount()
    {
        return response.getMETAMSGCount();
    }

    public List getMETAMSGList()
    {
        return Collections.unmodifiableList(response.metaMsgs);
    }

    public boolean isInitialized()
    {
        return response.isInitialized();
    }

    public CatalogResponseBuilder mergeFrom(CodedInputStream _stream)
            throws IOException
    {
        // Reads tags until tag 0. Tag 10 is 1<<3|2 and tag 18 is 2<<3|2, so both are
        // length-delimited embedded messages. Any other tag throws with its number.
        do
        {
            int _tag = _stream.readTag();
            switch(_tag)
            {
            default:
                throw new InvalidProtocolBufferException((new StringBuilder()).append("tag is : ").append(_tag).toString());
            case 0:
                return this;
            case 10: // '\n'
                ResultMessageBuilder _subBuilder = CommandResponse.newBuilder();
                _stream.readMessage(_subBuilder);
                addMETAMSG(_subBuilder.build());
                break;
            case 18: // '\022'
                // Reuses CatalogBuilder's own parsing, so an unknown tag inside a nested catalog
                // aborts this whole parse as well.
                CatalogBuilder _listBuilder = Catalog.newBuilder();
                _stream.readMessage(_listBuilder);
                addCATASLIST(_listBuilder.build());
                break;
            }
        } while(true);
    }

    public CatalogResponseBuilder mergeFrom(CatalogResponse _otherObj)
    {
        // Appends the other response's entries after any already held; nothing is replaced or
        // deduplicated.
        if(!_otherObj.metaMsgs.isEmpty())
        {
            if(response.metaMsgs.isEmpty())
                response.metaMsgs = new ArrayList();
            response.metaMsgs.addAll(_otherObj.metaMsgs);
        }
        if(!_otherObj.catasList.isEmpty())
        {
            if(response.catasList.isEmpty())
                response.catasList = new ArrayList();
            response.catasList.addAll(_otherObj.catasList);
        }
        return this;
    }

    public CatalogResponseBuilder setCATASLIST(int _index, CatalogBuilder _builderForValue)
    {
        // The index must name an existing element. The given builder is built before the
        // replacement is stored.
        response.catasList.set(_index, _builderForValue.build());
        return this;
    }

    public CatalogResponseBuilder setCATASLIST(int _index, Catalog _value)
    {
        if(_value == null)
        {
            throw new NullPointerException();
        } else
        {
            response.catasList.set(_index, _value);
            return this;
        }
    }

    public CatalogResponseBuilder setMETAMSG(int _index, CommandResponse _value)
    {
        if(_value == null)
        {
            throw new NullPointerException();
        } else
        {
            response.metaMsgs.set(_index, _value);
            return this;
        }
    }

    public CatalogResponseBuilder setMETAMSG(int _index, ResultMessageBuilder _builderForValue)
    {
        response.metaMsgs.set(_index, _builderForValue.build());
        return this;
    }

}
