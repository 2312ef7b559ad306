/*
 * Assembles a SearchRequest from a repeated list of CommandMessage entries plus keyword, category
 * name, page and update time fields. Input can come from setters, from another request, or from
 * protocol buffer wire data. Each setter writes into the request held in result and sets its
 * presence flag, and list additions first swap an empty list for a fresh ArrayList. build checks
 * that the request is initialized, makes its list read-only and releases it from the builder.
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
 * Builds one SearchRequest and is single use: build() hands the request over and nulls it, so any
 * later call on this builder throws NullPointerException.
 */
public final class SearchRequestBuilder extends Message.Builder {
    private SearchRequest result;

    private SearchRequestBuilder() {
    }

    static SearchRequestBuilder create() {
        final SearchRequestBuilder builder = new SearchRequestBuilder();
        builder.result = new SearchRequest();
        return (builder);
    }

    public SearchRequestBuilder addAllMETAMSG(
            final Iterable values) {
        // Whenever the list is empty it is replaced by a new ArrayList before anything is added,
        // so additions never go to the empty list the request started with. The same swap guards
        // each adding method below.
        if (result.metaMsgs.isEmpty()) {
            result.metaMsgs = new ArrayList<CommandMessage>();
        }
        Message.Builder.addAll(values, result.metaMsgs);
        return (this);
    }

    public SearchRequestBuilder addMETAMSG(final CommandMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (result.metaMsgs.isEmpty()) {
            result.metaMsgs = new ArrayList<CommandMessage>();
        }
        result.metaMsgs.add(value);
        return (this);
    }

    public SearchRequestBuilder addMETAMSG(final CommandMessageBuilder builderForValue) {
        if (result.metaMsgs.isEmpty()) {
            result.metaMsgs = new ArrayList<CommandMessage>();
        }
        result.metaMsgs.add(builderForValue.build());
        return (this);
    }

    @Override
    public SearchRequest build() {
        if (result != null && !isInitialized()) {
            throw new RuntimeException("builder has not initialized");
        }
        // The identity check leaves the shared empty list as it is. Any other list is wrapped
        // read-only, so the built request cannot be changed through it.
        if (result.metaMsgs != Collections.EMPTY_LIST) {
            result.metaMsgs = Collections.unmodifiableList(result.metaMsgs);
        }
        final SearchRequest returnMe = result;
        result = null;
        return (returnMe);
    }

    public String getCATANAME() {
        return (result.getCATANAME());
    }

    public String getKEYWORD() {
        return (result.getKEYWORD());
    }

    public CommandMessage getMETAMSG(final int index) {
        return (result.getMETAMSG(index));
    }

    public int getMETAMSGCount() {
        return (result.getMETAMSGCount());
    }

    /**
     * Returns a read-only view of the list object held at call time. If that list is still empty
     * and a later add swaps in a new ArrayList, this view stays empty.
     */
    public List getMETAMSGList() {
        return (Collections.unmodifiableList(result.metaMsgs));
    }

    public int getPAGE() {
        return (result.getPAGE());
    }

    public int getUPDTIME() {
        return (result.getUPDTIME());
    }

    public boolean hasCATANAME() {
        return (result.hasCATANAME());
    }

    public boolean hasKEYWORD() {
        return (result.hasKEYWORD());
    }

    public boolean hasPAGE() {
        return (result.hasPAGE());
    }

    public boolean hasUPDTIME() {
        return (result.hasUPDTIME());
    }

    @Override
    public boolean isInitialized() {
        return (result.isInitialized());
    }

    @Override
    public SearchRequestBuilder mergeFrom(final CodedInputStream input)
            throws IOException {
        // Each tag is the field number times 8 plus the wire type. So 10 is field 1 as a nested
        // message, 18 and 26 are string fields 2 and 3, and 32 and 40 are varint fields 4 and 5.
        // Tag 0 ends the loop, and any other tag throws InvalidProtocolBufferException.
        CommandMessageBuilder subBuilder;
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                default: {
                    throw new InvalidProtocolBufferException(
                            "tag is : " + tag);
                }
                case 0: {
                    break;
                }
                case 10: {
                    // Each nested entry is read into its own fresh builder and appended, so
                    // repeated entries keep their wire order.
                    subBuilder = CommandMessage.newBuilder();
                    input.readMessage(subBuilder);
                    this.addMETAMSG(subBuilder.build());
                    continue;
                }
                case 18: {
                    this.setKEYWORD(input.readString());
                    continue;
                }
                case 26: {
                    this.setCATANAME(input.readString());
                    continue;
                }
                case 32: {
                    this.setPAGE(input.readInt32());
                    continue;
                }
                case 40: {
                    this.setUPDTIME(input.readInt32());
                    continue;
                }
            }
            break;
        }
        return (this);
    }

    public SearchRequestBuilder mergeFrom(final SearchRequest other) {
        // Entries of other are appended after this builder's existing ones, while scalar fields
        // are overwritten only when set in other. Example: page 2 here and page 5 in other gives
        // 5, while an other without a page keeps 2.
        if (!other.metaMsgs.isEmpty()) {
            if (result.metaMsgs.isEmpty()) {
                result.metaMsgs = new ArrayList<CommandMessage>();
            }
            result.metaMsgs.addAll(other.metaMsgs);
        }
        if (other.hasKEYWORD()) {
            setKEYWORD(other.getKEYWORD());
        }
        if (other.hasCATANAME()) {
            setCATANAME(other.getCATANAME());
        }
        if (other.hasPAGE()) {
            setPAGE(other.getPAGE());
        }
        if (other.hasUPDTIME()) {
            setUPDTIME(other.getUPDTIME());
        }
        return (this);
    }

    public SearchRequestBuilder setCATANAME(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        result.cataNameSet = true;
        result.cataName = value;
        return (this);
    }

    public SearchRequestBuilder setKEYWORD(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        result.keywordSet = true;
        result.keyword = value;
        return (this);
    }

    public SearchRequestBuilder setMETAMSG(final int index, final CommandMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The index must already exist, from 0 to getMETAMSGCount() - 1. Otherwise List.set throws
        // IndexOutOfBoundsException, including on an empty list.
        result.metaMsgs.set(index, value);
        return (this);
    }

    public SearchRequestBuilder setMETAMSG(final int index,
            final CommandMessageBuilder builderForValue) {
        result.metaMsgs.set(index, builderForValue.build());
        return (this);
    }

    /**
     * Setting 0 still marks the field present, so hasPAGE becomes true and the value is carried in
     * the request.
     */
    public SearchRequestBuilder setPAGE(final int value) {
        result.pageSet = true;
        result.page = value;
        return (this);
    }

    public SearchRequestBuilder setUPDTIME(final int value) {
        result.updTimeSet = true;
        result.updTime = value;
        return (this);
    }
}
