/*
 * Holds two optional int32 fields, an update time (field 1) and a parent (field 2), each paired
 * with a flag that records whether it was set. getSerializedSize counts only set fields and
 * writeTo writes only set fields. A set 0 is therefore written, while an unset field is omitted.
 * The size is computed once and cached.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class CatalogRequest extends Message {
	public static final int UPD_TIME_FIELD_NUMBER = 1;
	int updTime;
	boolean hasUpdTime;
	public static final int PARENT_FIELD_NUMBER = 2;
	int parent;
	boolean hasParent;

	public static CatalogRequestBuilder newBuilder() {
		return CatalogRequestBuilder.create();
	}

	public static CatalogRequestBuilder newBuilder(CatalogRequest prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public static CatalogRequest parseFrom(CodedInputStream input)
			throws IOException {
		return CatalogRequest.newBuilder().mergeFrom(input).build();
	}

	public static CatalogRequest parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return (CatalogRequest) CatalogRequest.newBuilder().mergeFrom(data).build();
	}

	CatalogRequest() {
		updTime = 0;
		parent = 0;
	}

	/**
	 * -1 marks the cache as empty. Worked size: with updTime set to 300 and parent unset, the
	 * message takes one tag byte plus a two-byte varint, so 3.
	 */
	private int memoizedSize = -1; 

	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if (hasUPDTIME()) {
			size += CodedOutputStream.computeInt32Size(1,
					getUPDTIME());
		}
		if (hasPARENT()) {
			size += CodedOutputStream.computeInt32Size(2,
					getPARENT());
		}
		memoizedSize = size;
		return size;
	}

	public int getPARENT() {
		return parent;
	}

	public int getUPDTIME() {
		return updTime;
	}

	public boolean hasPARENT() {
		return hasParent;
	}

	public boolean hasUPDTIME() {
		return hasUpdTime;
	}

	/**
	 * No field is required, so every instance counts as initialized.
	 */
	public final boolean isInitialized() {
		return true;
	}

	public CatalogRequestBuilder toBuilder() {
		return newBuilder(this);
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		if (hasUPDTIME()) {
			output.writeInt32(1, getUPDTIME());
		}
		if (hasPARENT()) {
			output.writeInt32(2, getPARENT());
		}
	}

}
