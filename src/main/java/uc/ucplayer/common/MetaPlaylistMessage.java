/*
 * Holds two repeated fields and serializes them in this order: CommandResponse meta entries as
 * field 1, then PlaylistInfo entries as field 2. Messages come from the builder that newBuilder
 * returns. parseFrom reads input into a fresh builder and then builds, and toBuilder copies this
 * message back into a builder. The serialized size is computed once and cached in memoizedSize.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaPlaylistMessage extends Message {
	public static final int META_FIELD_NUMBER = 1;
	public static final int PLAYLIST_FIELD_NUMBER = 2;
	List metaMsgs;
	List playlists;
	/**
	 * -1 means not computed yet. The value is never reset, so it assumes both lists stay fixed
	 * after the first size call.
	 */
	private int memoizedSize;

	MetaPlaylistMessage() {
		metaMsgs = java.util.Collections.emptyList();
		playlists = java.util.Collections.emptyList();
		memoizedSize = -1;
	}

	public static MetaPlaylistMessageBuilder newBuilder() {
		return MetaPlaylistMessageBuilder.create();
	}

	public static MetaPlaylistMessageBuilder newBuilder(MetaPlaylistMessage metaplaylistmessage) {
		return newBuilder().mergeFrom(metaplaylistmessage);
	}

	public static MetaPlaylistMessage parseFrom(CodedInputStream codedinputstream) throws IOException {
		return newBuilder().mergeFrom(codedinputstream).build();
	}

	public static MetaPlaylistMessage parseFrom(byte abyte0[]) throws InvalidProtocolBufferException {
		return (MetaPlaylistMessage) newBuilder().mergeFrom(abyte0).build();
	}

	public CommandResponse getMETAMSG(int i) {
		return (CommandResponse) metaMsgs.get(i);
	}

	public int getMETAMSGCount() {
		return metaMsgs.size();
	}

	public List getMETAMSGList() {
		return metaMsgs;
	}

	public PlaylistInfo getPLAYLIST(int i) {
		return (PlaylistInfo) playlists.get(i);
	}

	public int getPLAYLISTCount() {
		return playlists.size();
	}

	public List getPLAYLISTList() {
		return playlists;
	}

	public int getSerializedSize() {
		int i = memoizedSize;
		// The total is the encoded size of every meta entry as field 1, plus that of every
		// playlist entry as field 2. With both lists empty the result is 0.
		if (i == -1) {
			i = 0;
			java.util.Iterator iterator = getMETAMSGList().iterator();
			do {
				if (!iterator.hasNext())
					break;
				CommandResponse commandresponse = (CommandResponse) iterator.next();
				i += CodedOutputStream.computeMessageSize(1, commandresponse);
			} while (true);
			java.util.Iterator iterator1 = getPLAYLISTList().iterator();
			do {
				if (!iterator1.hasNext())
					break;
				PlaylistInfo playlistinfo = (PlaylistInfo) iterator1.next();
				i += CodedOutputStream.computeMessageSize(2, playlistinfo);
			} while (true);
			memoizedSize = i;
		}
		return i;
	}

	public final boolean isInitialized() {
		// Only the meta entries are checked here; the playlist entries are not consulted. A
		// message with any number of playlists is initialized whenever every meta entry is.
		java.util.Iterator iterator = getMETAMSGList().iterator();
		do {
			if (!iterator.hasNext())
				break;
			CommandResponse commandresponse = (CommandResponse) iterator.next();
			if (!commandresponse.isInitialized())
				return false;
		} while (true);
		return true;
	}

	public MetaPlaylistMessageBuilder toBuilder() {
		return newBuilder(this);
	}

	public void writeTo(CodedOutputStream codedoutputstream) throws IOException {
		// This fills the size cache, and the result is not used. All field-1 entries are then
		// written before any field-2 entry, whatever order they arrived in.
		getSerializedSize();
		java.util.Iterator iterator = getMETAMSGList().iterator();
		do {
			if (!iterator.hasNext())
				break;
			CommandResponse commandresponse = (CommandResponse) iterator.next();
			codedoutputstream.writeMessage(1, commandresponse);
		} while (true);
		java.util.Iterator iterator1 = getPLAYLISTList().iterator();
		do {
			if (!iterator1.hasNext())
				break;
			PlaylistInfo playlistinfo = (PlaylistInfo) iterator1.next();
			codedoutputstream.writeMessage(2, playlistinfo);
		} while (true);
	}
}
