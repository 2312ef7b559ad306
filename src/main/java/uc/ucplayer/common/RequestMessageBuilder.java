/*
 * Assembles a CatalogListRequest from two repeated lists: CommandMessage entries in wire field 1
 * and CatalogRequest entries in wire field 2. Each list remains the shared empty instance until an
 * add, addAll or merge swaps in a new ArrayList. build freezes any swapped list behind an
 * unmodifiable view before releasing the request. mergeFrom(CodedInputStream) decodes nested
 * messages with CommandMessageBuilder and CatalogRequestBuilder, while
 * mergeFrom(CatalogListRequest) concatenates another request's lists onto these.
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
 * Single-use builder for CatalogListRequest. build() clears the held message, after which any
 * further call on this builder throws NullPointerException.
 */
public final class RequestMessageBuilder extends Message.Builder {
    private CatalogListRequest request;

    private RequestMessageBuilder() {
    }

    /**
     * Sole in-class factory, as the constructor is private; each builder gets its own empty
     * request.
     */
    static RequestMessageBuilder create() {
        RequestMessageBuilder builder = new RequestMessageBuilder();
        builder.request = new CatalogListRequest();
        return builder;
    }

    @Override
    public boolean isInitialized() {
        return this.request.isInitialized();
    }

    @Override
    public CatalogListRequest build() {
        // With request already null, this check is skipped and the following line is what throws.
        if ((this.request != null) && (!isInitialized())) {
            throw new RuntimeException("builder has not initialized");
        }
        // Compared by identity, not emptiness: an ArrayList that was created and left empty is
        // still wrapped.
        if (this.request.metaMessages != Collections.EMPTY_LIST) {
            this.request.metaMessages = Collections.unmodifiableList(this.request.metaMessages);
        }
        if (this.request.catRequests != Collections.EMPTY_LIST) {
            this.request.catRequests = Collections.unmodifiableList(this.request.catRequests);
        }
        CatalogListRequest ret = this.request;
        this.request = null;
        return ret;
    }

    /**
     * A view of the list reference held now; after the first add replaces that reference, an
     * earlier view keeps showing the old empty list.
     */
    public List getCATAREQUESTList() {
        return Collections.unmodifiableList(this.request.catRequests);
    }

    public int getCATAREQUESTCount() {
        return this.request.getCATAREQUESTCount();
    }

    public CatalogRequest getCATAREQUEST(int index) {
        return this.request.getCATAREQUEST(index);
    }

    public RequestMessageBuilder setCATAREQUEST(int index, CatalogRequest value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Only replaces an existing element; with no entries yet, any index fails because set
        // cannot grow the list.
        this.request.catRequests.set(index, value);
        return this;
    }

    public RequestMessageBuilder setCATAREQUEST(int index, CatalogRequestBuilder builderForValue) {

        this.request.catRequests.set(index, builderForValue.build());

        return this;
    }

    public RequestMessageBuilder addCATAREQUEST(CatalogRequest value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // An empty list is swapped for a new ArrayList before inserting, so the shared empty
        // instance is never written to.
        if (this.request.catRequests.isEmpty()) {
            this.request.catRequests = new ArrayList();
        }
        this.request.catRequests.add(value);
        return this;
    }

    public RequestMessageBuilder addCATAREQUEST(CatalogRequestBuilder builderForValue) {
        if (this.request.catRequests.isEmpty()) {
            this.request.catRequests = new ArrayList();
        }
        this.request.catRequests.add(builderForValue.build());
        return this;
    }

    /**
     * The list is swapped even when values turns out to be empty, leaving an empty ArrayList that
     * build will still wrap.
     */
    public RequestMessageBuilder addAllCATAREQUEST(Iterable values) {
        if (this.request.catRequests.isEmpty()) {
            this.request.catRequests = new ArrayList();
        }
        Message.Builder.addAll(values, this.request.catRequests);
        return this;
    }

    public List getMETAMSGList() {
        return Collections.unmodifiableList(this.request.metaMessages);
    }

    public int getMETAMSGCount() {
        return this.request.getMETAMSGCount();
    }

    public CommandMessage getMETAMSG(int index) {
        return this.request.getMETAMSG(index);
    }

    public RequestMessageBuilder setMETAMSG(int index, CommandMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.request.metaMessages.set(index, value);
        return this;
    }

    /**
     * builderForValue is built here, and its result replaces the entry at index.
     */
    public RequestMessageBuilder setMETAMSG(int index, CommandMessageBuilder builderForValue) {

        this.request.metaMessages.set(index, builderForValue.build());

        return this;
    }

    public RequestMessageBuilder addMETAMSG(CommandMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.request.metaMessages.isEmpty()) {
            this.request.metaMessages = new ArrayList();
        }
        this.request.metaMessages.add(value);
        return this;
    }

    public RequestMessageBuilder addMETAMSG(CommandMessageBuilder builderForValue) {
        if (this.request.metaMessages.isEmpty()) {
            this.request.metaMessages = new ArrayList();
        }
        this.request.metaMessages.add(builderForValue.build());
        return this;
    }

    public RequestMessageBuilder addAllMETAMSG(Iterable values) {
        if (this.request.metaMessages.isEmpty()) {
            this.request.metaMessages = new ArrayList();
        }
        Message.Builder.addAll(values, this.request.metaMessages);
        return this;
    }

    @Override
    public RequestMessageBuilder mergeFrom(CodedInputStream input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 10 = field 1 << 3 | 2 (length-delimited), read as a CommandMessage; tag 18 =
            // field 2 << 3 | 2, read as a CatalogRequest. Entries keep stream order, and tag 0
            // ends the loop.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    CommandMessageBuilder subBuilder = CommandMessage.newBuilder();
                    input.readMessage(subBuilder);
                    addMETAMSG(subBuilder.build());
                    break;
                case 18:
                    CatalogRequestBuilder subBuilder2 = CatalogRequest.newBuilder();
                    input.readMessage(subBuilder2);
                    addCATAREQUEST(subBuilder2.build());
                    break;
                // Unknown tags are not skipped; decoding stops with an exception, and entries
                // added before it remain in the builder.
                default:
                    throw new InvalidProtocolBufferException("tag is : " + tag);
            }

        }
    }

    /**
     * Appends other's entries after this builder's existing entries in each list; nothing is
     * removed or deduplicated.
     */
    public RequestMessageBuilder mergeFrom(CatalogListRequest other) {
        if (!other.metaMessages.isEmpty()) {
            if (this.request.metaMessages.isEmpty()) {
                this.request.metaMessages = new ArrayList();
            }
            this.request.metaMessages.addAll(other.metaMessages);
        }
        if (!other.catRequests.isEmpty()) {
            if (this.request.catRequests.isEmpty()) {
                this.request.catRequests = new ArrayList();
            }
            this.request.catRequests.addAll(other.catRequests);
        }
        return this;
    }
}
