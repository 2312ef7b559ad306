/*
 * Holds repeated CommandMessage meta entries as field 1 and an optional int update time as field
 * 2. updTimeSet records whether the time was given. getSerializedSize and writeTo both include the
 * time only when that flag is set, so a time left at 0 without the flag is never written.
 * newBuilder supplies the builder, parseFrom reads input through it, and toBuilder copies the
 * message back.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaUpdateMessage extends Message {
	public static final int META_FIELD_NUMBER = 1;
	public static final int UPDTIME_FIELD_NUMBER = 2;
	List metaMsgs;
	/**
	 * Starts at 0. getUPDTIME returns this value even when hasUPDTIME is false, so only the flag
	 * tells an unset time from an explicit 0.
	 */
	int updTime;
	private int memoizedSize;
	/**
	 * This flag is not assigned in the constructor, so it starts as false until something sets it.
	 */
	boolean updTimeSet;

	MetaUpdateMessage() {
		metaMsgs = java.util.Collections.emptyList();
		updTime = 0;
		memoizedSize = -1;
	}

	public static MetaUpdateMessageBuilder newBuilder() {
		return MetaUpdateMessageBuilder.create();
	}

	public static MetaUpdateMessageBuilder newBuilder(MetaUpdateMessage metaupdatemessage) {
		return newBuilder().mergeFrom(metaupdatemessage);
	}

	public static MetaUpdateMessage parseFrom(CodedInputStream codedinputstream) throws IOException {
		return newBuilder().mergeFrom(codedinputstream).build();
	}

	public static MetaUpdateMessage parseFrom(byte abyte0[]) throws InvalidProtocolBufferException {
		return (MetaUpdateMessage) newBuilder().mergeFrom(abyte0).build();
	}

	public CommandMessage getMETAMSG(int i) {
		return (CommandMessage) metaMsgs.get(i);
	}

	public int getMETAMSGCount() {
		return metaMsgs.size();
	}

	public List getMETAMSGList() {
		return metaMsgs;
	}

	public int getSerializedSize() {
		int i = memoizedSize;
		// Adds up the meta entries first, then the int32 encoding of the time under field 2 when
		// it is flagged. With no entries and no time the size is 0. The result is cached after the
		// first call.
		if (i == -1) {
			i = 0;
			java.util.Iterator iterator = getMETAMSGList().iterator();
			do {
				if (!iterator.hasNext())
					break;
				CommandMessage commandmessage = (CommandMessage) iterator.next();
				i += CodedOutputStream.computeMessageSize(1, commandmessage);
			} while (true);
			if (hasUPDTIME())
				i += CodedOutputStream.computeInt32Size(2, getUPDTIME());
			memoizedSize = i;
		}
		return i;
	}

	public int getUPDTIME() {
		return updTime;
	}

	public boolean hasUPDTIME() {
		return updTimeSet;
	}

	public final boolean isInitialized() {
		// Only the meta entries decide the result; the update time plays no part. An empty list
		// returns true.
		java.util.Iterator iterator = getMETAMSGList().iterator();
		do {
			if (!iterator.hasNext())
				break;
			CommandMessage commandmessage = (CommandMessage) iterator.next();
			if (!commandmessage.isInitialized())
				return false;
		} while (true);
		return true;
	}

	public MetaUpdateMessageBuilder toBuilder() {
		return newBuilder(this);
	}

	public void writeTo(CodedOutputStream codedoutputstream) throws IOException {
		// This fills the size cache before writing, and its value is not used.
		getSerializedSize();
		java.util.Iterator iterator = getMETAMSGList().iterator();
		do {
			if (!iterator.hasNext())
				break;
			CommandMessage commandmessage = (CommandMessage) iterator.next();
			codedoutputstream.writeMessage(1, commandmessage);
		} while (true);
		if (hasUPDTIME())
			codedoutputstream.writeInt32(2, getUPDTIME());
	}
}
