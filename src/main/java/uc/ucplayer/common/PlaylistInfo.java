/*
 * Represents a playlist as an optional id string, a list of EpisodeInfo items and an optional
 * update time, each optional field paired with a flag recording whether it was set.
 * getSerializedSize counts only set optional fields plus every item, and writeTo writes them in
 * ascending field order. The size is cached after the first call. No field is required, so every
 * instance is initialized.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

/**
 * Field 1 is the playlist id, field 2 the repeated EpisodeInfo items, and field 3 an optional int32
 * update time. Unlike PlaylistResponse, the id is field 1.
 */
public final class PlaylistInfo extends Message {
	public static final int UPD_TIME_FIELD_NUMBER = 3;
	int updTime;
	boolean hasUpdTime;
	public static final int PLAYLIST_ID_FIELD_NUMBER = 1;
	String playlistId;
	/**
	 * The flag, not the string value, decides whether field 1 is written, so the default id is
	 * omitted while unset.
	 */
	boolean hasPlaylistId;
	public static final int PLAYLIST_ITEM_FIELD_NUMBER = 2;
	List playlistItems;

	public static PlaylistInfoBuilder newBuilder() {
		return PlaylistInfoBuilder.create();
	}

	public static PlaylistInfoBuilder newBuilder(PlaylistInfo prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public static PlaylistInfo parseFrom(CodedInputStream input)
			throws IOException {
		return PlaylistInfo.newBuilder().mergeFrom(input).build();
	}

	public static PlaylistInfo parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return (PlaylistInfo) PlaylistInfo.newBuilder().mergeFrom(data).build();
	}

	PlaylistInfo() {
		playlistId = "";
		playlistItems = Collections.emptyList();
		updTime = 0;
	}

	public String getPLAYLISTID() {
		return playlistId;
	}

	public EpisodeInfo getPLAYLISTITEM(int index) {
		return (EpisodeInfo) playlistItems.get(index);
	}

	public int getPLAYLISTITEMCount() {
		return playlistItems.size();
	}

	public List getPLAYLISTITEMList() {
		return playlistItems;
	}

	/**
	 * -1 marks the size as not computed, and the value is never reset afterwards.
	 */
	private int memoizedSize = -1; 

	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		// Example: id "ab" set, no items and update time unset gives 1 tag byte, 1 length byte and
		// 2 bytes of text, a size of 4.
		if (hasPLAYLISTID()) {
			size += CodedOutputStream.computeStringSize(1,
					getPLAYLISTID());
		}
		for (EpisodeInfo element : (List<EpisodeInfo>) getPLAYLISTITEMList()) {
			size += CodedOutputStream
					.computeMessageSize(2, element);
		}
		if (hasUPDTIME()) {
			size += CodedOutputStream.computeInt32Size(3,
					getUPDTIME());
		}
		memoizedSize = size;
		return size;
	}

	public int getUPDTIME() {
		return updTime;
	}

	public boolean hasPLAYLISTID() {
		return hasPlaylistId;
	}

	public boolean hasUPDTIME() {
		return hasUpdTime;
	}

	public final boolean isInitialized() {
		return true;
	}

	public PlaylistInfoBuilder toBuilder() {
		return PlaylistInfo.newBuilder(this);
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		if (hasPLAYLISTID()) {
			output.writeString(1, getPLAYLISTID());
		}
		for (EpisodeInfo element : (List<EpisodeInfo>) getPLAYLISTITEMList()) {
			output.writeMessage(2, element);
		}
		if (hasUPDTIME()) {
			output.writeInt32(3, getUPDTIME());
		}
	}

}
