/*
 * Assembles a CatalogMetaList: create pairs a builder with a fresh message, the add, set and merge
 * methods write its message list and its two int fields with their set flags, and build hands the
 * message over. Input comes from single values, from another CatalogMetaList, or from protobuf
 * wire data read tag by tag. Getters read through to the message under construction, which build
 * clears, so one builder serves one build.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class CatalogMetaListBuilder extends Message.Builder {

    private CatalogMetaList catalog;

    private CatalogMetaListBuilder() {
    }

    static CatalogMetaListBuilder create() {
        CatalogMetaListBuilder builder = new CatalogMetaListBuilder();
        builder.catalog = new CatalogMetaList();
        return builder;
    }

    public CatalogMetaListBuilder addAllMETAMSG(Iterable values) {
        // An empty list, whichever object it is, is replaced by a new ArrayList before anything is
        // added, so adds never go into the list the message held while empty; a non-empty list is
        // appended to in place.
        if (catalog.metaMsgList.isEmpty()) {
            catalog.metaMsgList = new ArrayList();
        }
        Message.Builder.addAll(values, catalog.metaMsgList);
        return this;
    }

    public CatalogMetaListBuilder addMETAMSG(CommandMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (catalog.metaMsgList.isEmpty()) {
            catalog.metaMsgList = new ArrayList();
        }
        catalog.metaMsgList.add(value);
        return this;
    }

    /**
     * Stores what builderForValue.build() returns at call time; a null builderForValue throws
     * NullPointerException here.
     */
    public CatalogMetaListBuilder addMETAMSG(CommandMessageBuilder builderForValue) {
        if (catalog.metaMsgList.isEmpty()) {
            catalog.metaMsgList = new ArrayList();
        }
        catalog.metaMsgList.add(builderForValue.build());
        return this;
    }

    @Override
    public CatalogMetaList build() {
        // The rule is CatalogMetaList.isInitialized; failing it throws before the list is frozen,
        // so the builder is left unchanged.
        if (catalog != null && !isInitialized()) {
            throw new RuntimeException("builder has not initialized");
        }
        // The shared Collections.EMPTY_LIST is already immutable and is left as is; any other
        // list, empty or not, gets a read-only wrapper.
        if (catalog.metaMsgList != Collections.EMPTY_LIST) {
            catalog.metaMsgList = Collections.unmodifiableList(catalog.metaMsgList);
        }
        CatalogMetaList catalog = this.catalog;
        this.catalog = null;
        return catalog;
    }

    public int getCATAID() {
        return catalog.getCATAID();
    }

    public CommandMessage getMETAMSG(int index) {
        return catalog.getMETAMSG(index);
    }

    public int getMETAMSGCount() {
        return catalog.getMETAMSGCount();
    }

    /**
     * Returns a read-only view, not a copy: later appends show through it, but a view taken while
     * the list was empty keeps the old list once an add swaps in a new ArrayList.
     */
    public List getMETAMSGList() {
        return Collections.unmodifiableList(catalog.metaMsgList);
    }

    public int getUPDTIME() {
        return catalog.getUPDTIME();
    }

    public boolean hasCATAID() {
        return catalog.hasCATAID();
    }

    public boolean hasUPDTIME() {
        return catalog.hasUPDTIME();
    }

    @Override
    public boolean isInitialized() {
        return catalog.isInitialized();
    }

    @Override
    public CatalogMetaListBuilder mergeFrom(CodedInputStream input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    CommandMessageBuilder subBuilder = CommandMessage.newBuilder();
                    input.readMessage(subBuilder);
                    addMETAMSG(subBuilder.build());
                    break;
                case 16:
                    setCATAID(input.readInt32());
                    break;
                case 24:
                    setUPDTIME(input.readInt32());
                    break;
                default:
                    throw new InvalidProtocolBufferException("tag is : " + tag);
            }
        }
    }

    /**
     * Appends catalogList's messages after the builder's own and copies each int only when its has
     * flag is set, so unset fields keep the builder's values.
     */
    public CatalogMetaListBuilder mergeFrom(CatalogMetaList catalogList) {
        if (!catalogList.metaMsgList.isEmpty()) {
            if (catalog.metaMsgList.isEmpty()) {
                catalog.metaMsgList = new ArrayList();
            }
            catalog.metaMsgList.addAll(catalogList.metaMsgList);
        }
        if (catalogList.hasCATAID()) {
            setCATAID(catalogList.getCATAID());
        }
        if (catalogList.hasUPDTIME()) {
            setUPDTIME(catalogList.getUPDTIME());
        }
        return this;
    }

    public CatalogMetaListBuilder setCATAID(int value) {
        catalog.cataIdSet = true;
        catalog.cataId = value;
        return this;
    }

    /**
     * Replaces an existing element, so index must be below getMETAMSGCount(); no list swap happens
     * first.
     */
    public CatalogMetaListBuilder setMETAMSG(int index, CommandMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        catalog.metaMsgList.set(index, value);
        return this;
    }

    public CatalogMetaListBuilder setMETAMSG(int index, CommandMessageBuilder builderForValue) {
        catalog.metaMsgList.set(index, builderForValue.build());
        return this;
    }

    public CatalogMetaListBuilder setUPDTIME(int value) {
        catalog.updTimeSet = true;
        catalog.updTime = value;
        return this;
    }
}
