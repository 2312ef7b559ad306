/*
 * Represents a keywords response of CommandResponse entries (field 1), CataListMessage entries
 * (field 2) and an optional int32 update time (field 3), built through KeywordsResponseBuilder.
 * getSerializedSize sums every field once and caches the result. writeTo primes that cache and
 * then writes fields in ascending number, sending the update time only when its flag is set. The
 * response is valid only if every entry in both lists is initialized.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class KeywordsResponse extends Message {
	public static final int META_MSG_FIELD_NUMBER = 1;
	List metaMessages;
	public static final int KW_CATAS_FIELD_NUMBER = 2;
	List catalogEntries;
	public static final int UPD_TIME_FIELD_NUMBER = 3;

	int updTime;
	/**
	 * This flag decides whether field 3 is sent; while it is false, field 3 stays off the wire
	 * even though updTime reads 0.
	 */
	boolean hasUpdTime;

	public static KeywordsResponseBuilder newBuilder() {
		return KeywordsResponseBuilder.create();
	}

	public static KeywordsResponseBuilder newBuilder(KeywordsResponse prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public static KeywordsResponse parseFrom(CodedInputStream input)
			throws IOException {
		return KeywordsResponse.newBuilder().mergeFrom(input).build();
	}

	public static KeywordsResponse parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return (KeywordsResponse) KeywordsResponse.newBuilder().mergeFrom(data).build();
	}

	/**
	 * Package-private. Both lists begin as the shared immutable empty list, and the update time
	 * begins as 0, unset.
	 */
	KeywordsResponse() {
		metaMessages = Collections.emptyList();
		catalogEntries = Collections.emptyList();
		updTime = 0;
	}

	public CataListMessage getKWCATAS(int index) {
		return (CataListMessage) catalogEntries.get(index);
	}

	public int getKWCATASCount() {
		return catalogEntries.size();
	}

	public List getKWCATASList() {
		return catalogEntries;
	}

	public CommandResponse getMETAMSG(int index) {
		return (CommandResponse) metaMessages.get(index);
	}

	public int getMETAMSGCount() {
		return metaMessages.size();
	}

	public List getMETAMSGList() {
		return metaMessages;
	}

	/**
	 * -1 marks the size as not computed. The cache is never reset, so fields must stay fixed after
	 * the first call.
	 */
	private int memoizedSize = -1;

	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
			size += CodedOutputStream
					.computeMessageSize(1, element);
		}
		for (CataListMessage element : (List<CataListMessage>) getKWCATASList()) {
			size += CodedOutputStream
					.computeMessageSize(2, element);
		}
		// Example: update time 1 set and both lists empty gives 1 tag byte and 1 value byte, a
		// size of 2.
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

	public boolean hasUPDTIME() {
		return hasUpdTime;
	}

	public final boolean isInitialized() {
		for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
			if (!element.isInitialized())
				return false;
		}
		for (CataListMessage element : (List<CataListMessage>) getKWCATASList()) {
			if (!element.isInitialized())
				return false;
		}
		return true;
	}

	public KeywordsResponseBuilder toBuilder() {
		return newBuilder(this);
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
			output.writeMessage(1, element);
		}
		for (CataListMessage element : (List<CataListMessage>) getKWCATASList()) {
			output.writeMessage(2, element);
		}
		if (hasUPDTIME()) {
			output.writeInt32(3, getUPDTIME());
		}
	}

}
