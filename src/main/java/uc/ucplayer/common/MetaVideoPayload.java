/*
 * Measures and writes a message whose parsing and building go through MediaResponseBuilder.
 * getSerializedSize() caches its result in serializedSize. writeTo() calls it first, then emits
 * field 1 entries, field 2 entries and the update time in that order.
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
 * Holds repeated CommandResponse entries (field 1), repeated VideoItemInfo entries (field 2) and an
 * optional update time (field 3).
 */
public final class MetaVideoPayload extends Message {
	/**
	 * Presence flag for updTime, set from outside this class by a builder in the same package;
	 * there is no setter here.
	 */
	boolean updtimeSet;
	public static final int TAG_METAMSG = 1;
	public static final int TAG_VIDEO = 2;
	public static final int TAG_UPDTIME = 3;
	List metaMsgs;
	List videos;
	int updTime;
	/**
	 * -1 marks the size as not yet computed; once stored it is returned unchanged on every later
	 * call.
	 */
	private int serializedSize;

	MetaVideoPayload() {
		metaMsgs = Collections.emptyList();
		videos = Collections.emptyList();
		updTime = 0;
		serializedSize = -1;
	}

	public static MediaResponseBuilder newBuilder() {
		return MediaResponseBuilder.create();
	}

	public static MediaResponseBuilder newBuilder(MetaVideoPayload prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public static MetaVideoPayload parseFrom(CodedInputStream input)
			throws IOException {
		return newBuilder().mergeFrom(input).build();
	}

	public static MetaVideoPayload parseFrom(byte data[])
			throws InvalidProtocolBufferException {
		// The cast narrows the result of build() after merging the byte array.
		return (MetaVideoPayload) newBuilder().mergeFrom(data).build();
	}

	public CommandResponse getMETAMSG(int index) {
		return (CommandResponse) metaMsgs.get(index);
	}

	public int getMETAMSGCount() {
		return metaMsgs.size();
	}

	public List getMETAMSGList() {
		return metaMsgs;
	}

	@Override
	public int getSerializedSize() {
		int size = serializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
			size += CodedOutputStream.computeMessageSize(1, element);
		}

		// Video entries add their nested size under field 2 after all field 1 entries; the update
		// time counts only when its flag is set, so an unset 0 adds nothing.
		for (VideoItemInfo element2 : (List<VideoItemInfo>) getVIDEOList()) {
			size += CodedOutputStream.computeMessageSize(2, element2);
		}

		if (hasUPDTIME()) {
			size += CodedOutputStream.computeInt32Size(3, getUPDTIME());
		}
		serializedSize = size;
		return size;
	}

	public int getUPDTIME() {
		return updTime;
	}

	public VideoItemInfo getVIDEO(int index) {
		return (VideoItemInfo) videos.get(index);
	}

	public int getVIDEOCount() {
		return videos.size();
	}

	public List getVIDEOList() {
		return videos;
	}

	public boolean hasUPDTIME() {
		return updtimeSet;
	}

	@Override
	public final boolean isInitialized() {
		// Only the CommandResponse entries are checked; video entries and the update time never
		// make this false, and empty lists return true.
		for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
			if (!element.isInitialized()) {
				return false;
			}
		}
		return true;
	}

	public MediaResponseBuilder toBuilder() {
		return newBuilder(this);
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills the size cache before writing; the return value is not used.
		getSerializedSize();
		for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
			output.writeMessage(1, element);
		}

		for (VideoItemInfo element2 : (List<VideoItemInfo>) getVIDEOList()) {
			output.writeMessage(2, element2);
		}

		if (hasUPDTIME()) {
			output.writeInt32(3, getUPDTIME());
		}
	}
}
