/*
 * Protocol-buffer style message pairing a repeated CommandMessage list as field 1 with a repeated
 * list of playlist id strings as field 2. MetaPlaylistIdBuilder fills the two package-private
 * lists, and newBuilder, parseFrom and toBuilder all go through it. Serialization writes every
 * message before every id, using a size cached after the first computation, with -1 meaning unset.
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

public final class PlayListMessage extends Message
{
    PlayListMessage() {
        metaMsgs = Collections.emptyList();
        playListIds = Collections.emptyList();
        memoizedSize = -1;
    }

    public static MetaPlaylistIdBuilder newBuilder() {
        return MetaPlaylistIdBuilder.create();
    }

    public static MetaPlaylistIdBuilder newBuilder(PlayListMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public List getMETAMSGList() {
        return metaMsgs;
    }

    public int getMETAMSGCount() {
        return metaMsgs.size();
    }

    public CommandMessage getMETAMSG(int index) {
        return (CommandMessage)metaMsgs.get(index);
    }

    public List getPLAYLISTIDList() {
        return playListIds;
    }

    public int getPLAYLISTIDCount() {
        return playListIds.size();
    }

    public String getPLAYLISTID(int index) {
        return (String)playListIds.get(index);
    }

    @Override
    public final boolean isInitialized() {
        // Only the messages are checked; strings have nothing to initialize, so the ids never
        // change the result.
        for(Iterator iterator = getMETAMSGList().iterator(); iterator.hasNext();)
            if(!((CommandMessage)iterator.next()).isInitialized())
                return false;

        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // Called only to fill memoizedSize before writing starts; its return value is not used.
        getSerializedSize();
        CommandMessage e;
        // All field-1 messages are written first and then all field-2 strings, each in list order.
        for(Iterator iterator = getMETAMSGList().iterator(); iterator.hasNext(); output.writeMessage(META_MSG_FIELD_NUMBER, e))
            e = (CommandMessage)iterator.next();

        String s;
        for(Iterator iterator1 = getPLAYLISTIDList().iterator(); iterator1.hasNext(); output.writeString(PLAYLIST_ID_FIELD_NUMBER, s))
            s = (String)iterator1.next();

    }

    private int memoizedSize;
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if(size != -1)
            return size;
        size = 0;
        CommandMessage e;
        for(Iterator iterator = getMETAMSGList().iterator(); iterator.hasNext(); size += CodedOutputStream.computeMessageSize(META_MSG_FIELD_NUMBER, e))
            e = (CommandMessage)iterator.next();

        String s;
        // NoTag sizes leave out the field tag, which is added for all ids at once below.
        for(Iterator iterator1 = getPLAYLISTIDList().iterator(); iterator1.hasNext(); size += CodedOutputStream.computeStringSizeNoTag(s))
            s = (String)iterator1.next();

        // One tag byte per id, because the field-2 string tag 18 fits in a single varint byte;
        // e.g. ids "ab" and "xyz" add 3 and 4 in the loop (one length byte each), plus 2 here, for
        // 9.
        size += 1 * getPLAYLISTIDList().size();
        // Once stored, later calls return this value without reading either list.
        memoizedSize = size;
        return size;
    }

    public static PlayListMessage parseFrom(byte data[])
        throws InvalidProtocolBufferException {
        return (PlayListMessage)newBuilder().mergeFrom(data).build();
    }

    public static PlayListMessage parseFrom(CodedInputStream input)
        throws IOException {
        return newBuilder().mergeFrom(input).build();
    }

    public MetaPlaylistIdBuilder toBuilder() {
        return newBuilder(this);
    }

    public static final int META_MSG_FIELD_NUMBER = 1;
    public static final int PLAYLIST_ID_FIELD_NUMBER = 2;
    /**
     * Package-private so code in this package can replace them; the constructor starts both as the
     * shared empty list.
     */
    List metaMsgs;
    List playListIds;


}
