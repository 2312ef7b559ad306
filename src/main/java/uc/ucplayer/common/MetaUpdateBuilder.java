/*
 * Accumulates a MetaUpdate: a repeated list of CommandResponse messages as field 1 and an optional
 * int UPDTIME as field 2, filled by setters, by merging another MetaUpdate, or by decoding a coded
 * stream. An empty list is swapped for a fresh ArrayList before the first add, since it may be the
 * immutable shared empty list, and build wraps it read-only. build hands the result over and nulls
 * it, so a builder yields one message and later calls that touch the result throw
 * NullPointerException.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaUpdateBuilder extends Message.Builder
{
    private MetaUpdate result;

    private MetaUpdateBuilder() {
    }

    static MetaUpdateBuilder create() {
        MetaUpdateBuilder builder = new MetaUpdateBuilder();
        // The constructor is private, so create is the way to get a builder; it seeds it with a
        // new MetaUpdate.
        builder.result = new MetaUpdate();
        return builder;
    }

    public MetaUpdateBuilder mergeFrom(MetaUpdate other) {
        // Appends the other update's messages after the existing ones; UPDTIME is copied only when
        // the other has it, so an existing value survives otherwise.
        if(!other.metaMsgs.isEmpty()) {
            if(result.metaMsgs.isEmpty())
                result.metaMsgs = new ArrayList();
            result.metaMsgs.addAll(other.metaMsgs);
        }
        if(other.hasUPDTIME())
            setUPDTIME(other.getUPDTIME());
        return this;
    }

    @Override
    public boolean isInitialized() {
        return result.isInitialized();
    }

    @Override
    public MetaUpdateBuilder mergeFrom(CodedInputStream input)
        throws IOException {
        do {
            // Tags follow the protocol-buffer rule field << 3 | wire type: 10 is field 1
            // length-delimited (1<<3|2), 16 is field 2 varint (2<<3|0), and 0 marks the end of
            // input.
            int tag = input.readTag();
            switch(tag) {
            case 0: // '\0'
                return this;

            case 10: // '\n'
                // Each field-1 entry is decoded into a fresh builder and appended, so repeated
                // entries keep their wire order.
                ResultMessageBuilder q = CommandResponse.newBuilder();
                input.readMessage(q);
                addMETAMSG(q.build());
                break;

            case 16: // '\020'
                setUPDTIME(input.readInt32());
                break;

            default:
                // Any other tag ends parsing with an exception instead of being skipped, so one
                // unknown field makes the whole input fail.
                throw new InvalidProtocolBufferException("tag is : " + tag);
            }
        } while(true);
    }

    @Override
    public MetaUpdate build() {
        // Refuses to build while the result reports it is not initialized.
        if(result != null && !isInitialized())
            throw new RuntimeException("builder has not initialized");
        // The shared empty list is left as it is; any other list becomes a read-only view, so the
        // built message cannot be changed through list methods.
        if(result.metaMsgs != Collections.EMPTY_LIST)
            result.metaMsgs = Collections.unmodifiableList(result.metaMsgs);
        MetaUpdate returnMe = result;
        // After this the builder no longer holds the message it returned.
        result = null;
        return returnMe;
    }

    public boolean hasUPDTIME() {
        return result.hasUPDTIME();
    }

    public int getUPDTIME() {
        return result.getUPDTIME();
    }

    public MetaUpdateBuilder setUPDTIME(int value) {
        // The presence flag is raised together with the value, so hasUPDTIME reports true even for
        // 0.
        result.hasUpdtime = true;
        result.updtime = value;
        return this;
    }

    public List getMETAMSGList() {
        // A read-only view of the live list, so later adds through this builder show through it.
        return Collections.unmodifiableList(result.metaMsgs);
    }

    public CommandResponse getMETAMSG(int index) {
        return result.getMETAMSG(index);
    }

    public int getMETAMSGCount() {
        return result.getMETAMSGCount();
    }

    public MetaUpdateBuilder setMETAMSG(int index, CommandResponse value) {
        if(value == null) {
            throw new NullPointerException();
        } else {
            // index must name an existing element; set never grows the list and fails on the
            // starting empty list.
            result.metaMsgs.set(index, value);
            return this;
        }
    }

    public MetaUpdateBuilder setMETAMSG(int index, ResultMessageBuilder builderForValue) {
        result.metaMsgs.set(index, builderForValue.build());
        return this;
    }

    public MetaUpdateBuilder addMETAMSG(CommandResponse value) {
        if(value == null) {
            throw new NullPointerException();
        } else {
            if(result.metaMsgs.isEmpty())
                result.metaMsgs = new ArrayList();
            result.metaMsgs.add(value);
            return this;
        }
    }

    public MetaUpdateBuilder addMETAMSG(ResultMessageBuilder builderForValue) {
        if(result.metaMsgs.isEmpty())
            result.metaMsgs = new ArrayList();
        result.metaMsgs.add(builderForValue.build());
        return this;
    }

    public MetaUpdateBuilder addAllMETAMSG(Iterable values) {
        if(result.metaMsgs.isEmpty())
            result.metaMsgs = new ArrayList();
        // The base-class addAll helper appends the values into the list just made writable.
        super.addAll(values, result.metaMsgs);
        return this;
    }
}
