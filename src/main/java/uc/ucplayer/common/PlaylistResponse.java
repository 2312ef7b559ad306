/*
 * Represents a playlist response of CommandMessage entries, a required playlist id and an optional
 * update time, assembled by PlaylistResponseBuilder or parsed from bytes. The id and update time
 * are sent only when their set flags are true. The encoded size is computed once and cached, and
 * writeTo primes that cache before writing. The message counts as initialized only when the id has
 * been set and every CommandMessage entry is initialized.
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
 * Field 1 is a repeated CommandMessage, field 2 the playlist id string, and field 3 an optional int32
 * update time. The constants are declared out of number order, but fields are written in ascending
 * order.
 */
public final class PlaylistResponse extends Message {
	public static final int META_MSG_FIELD_NUMBER = 1;
	List metaMessages;

	public static final int UPD_TIME_FIELD_NUMBER = 3;
	int updTime;
	boolean hasUpdTime;
	public static final int PLAYLIST_ID_FIELD_NUMBER = 2;
	String playlistId;
	boolean hasPlaylistId;

	public static PlaylistResponseBuilder newBuilder() {
		return PlaylistResponseBuilder.create();
	}

	public static PlaylistResponseBuilder newBuilder(
			PlaylistResponse prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public static PlaylistResponse parseFrom(CodedInputStream input)
			throws IOException {
		return PlaylistResponse.newBuilder().mergeFrom(input).build();
	}

	public static PlaylistResponse parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return (PlaylistResponse) PlaylistResponse.newBuilder().mergeFrom(data)
				.build();
	}

	/**
	 * Package-private. The id starts as the empty string and the update time as 0, both unset.
	 */
	PlaylistResponse() {
		metaMessages = Collections.emptyList();
		playlistId = "";
		updTime = 0;
	}

	public CommandMessage getMETAMSG(int index) {
		return (CommandMessage) metaMessages.get(index);
	}

	public int getMETAMSGCount() {
		return metaMessages.size();
	}

	public List getMETAMSGList() {
		return metaMessages;
	}

	public String getPLAYLISTID() {
		return playlistId;
	}

	/**
	 * -1 marks the size as not computed. It is never reset, so the fields must not change after
	 * the first call.
	 */
	private int memoizedSize = -1; 

	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		for (CommandMessage element : (List<CommandMessage>) getMETAMSGList()) {
			size += CodedOutputStream
					.computeMessageSize(1, element);
		}
		if (hasPLAYLISTID()) {
			size += CodedOutputStream.computeStringSize(2,
					getPLAYLISTID());
		}
		// Example: no entries, id "x" set and update time 2 set gives 3 bytes for field 2 plus 2
		// bytes for field 3, a size of 5.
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
		// The id flag is tested first, so a message without an id fails without scanning the
		// entries.
		if (!hasPlaylistId)
			return false;
		for (CommandMessage element : (List<CommandMessage>) getMETAMSGList()) {
			if (!element.isInitialized())
				return false;
		}
		return true;
	}

	public PlaylistResponseBuilder toBuilder() {
		return newBuilder(this);
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		for (CommandMessage element : (List<CommandMessage>) getMETAMSGList()) {
			output.writeMessage(1, element);
		}
		if (hasPLAYLISTID()) {
			output.writeString(2, getPLAYLISTID());
		}
		if (hasUPDTIME()) {
			output.writeInt32(3, getUPDTIME());
		}
	}

}
