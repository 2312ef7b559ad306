/*
 * Represents a request of CommandMessage entries (field 1) and CatalogRequest entries (field 2),
 * built through RequestMessageBuilder and encoded by writeTo. getSerializedSize computes the
 * encoded length once and caches it. writeTo writes every field 1 entry before any field 2 entry,
 * each as a nested message under its field number. Validity depends only on the CommandMessage
 * entries.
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
 * Field 1 is a repeated CommandMessage and field 2 a repeated CatalogRequest. Neither list is ever
 * null; both default to the shared empty list.
 */
public final class CatalogListRequest extends Message {
	public static final int META_MSG_FIELD_NUMBER = 1;
	List metaMessages;
	public static final int CAT_REQUEST_FIELD_NUMBER = 2;
	List catRequests;

	public static RequestMessageBuilder newBuilder() {
		return RequestMessageBuilder.create();
	}

	public static RequestMessageBuilder newBuilder(CatalogListRequest prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public static CatalogListRequest parseFrom(CodedInputStream input)
			throws IOException {
		return CatalogListRequest.newBuilder().mergeFrom(input).build();
	}

	public static CatalogListRequest parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return (CatalogListRequest) CatalogListRequest.newBuilder().mergeFrom(data).build();
	}

	/**
	 * Package-private, so only code in this package constructs instances directly.
	 */
	CatalogListRequest() {
		metaMessages = Collections.emptyList();
		catRequests = Collections.emptyList();
	}

	public CatalogRequest getCATAREQUEST(int index) {
		return (CatalogRequest) catRequests.get(index);
	}

	public int getCATAREQUESTCount() {
		return catRequests.size();
	}

	/**
	 * The stored list itself is returned, not a copy.
	 */
	public List getCATAREQUESTList() {
		return catRequests;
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

	/**
	 * -1 means not yet computed. Real sizes are never negative, so an empty request caches 0 and
	 * later calls return it directly.
	 */
	private int memoizedSize = -1; 

	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		// Each entry costs its tag, a length prefix and its own encoded size, as counted by
		// computeMessageSize.
		for (CommandMessage element : (List<CommandMessage>) getMETAMSGList()) {
			size += CodedOutputStream
					.computeMessageSize(1, element);
		}
		for (CatalogRequest element : (List<CatalogRequest>) getCATAREQUESTList()) {
			size += CodedOutputStream
					.computeMessageSize(2, element);
		}
		memoizedSize = size;
		return size;
	}

	public final boolean isInitialized() {
		// CatalogRequest entries are not checked here, and CatalogRequest.isInitialized always
		// returns true.
		for (CommandMessage element : (List<CommandMessage>) getMETAMSGList()) {
			if (!element.isInitialized())
				return false;
		}
		return true;
	}

	public RequestMessageBuilder toBuilder() {
		return newBuilder(this);
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills the size cache before writing; the returned value is not used here.
		getSerializedSize();
		for (CommandMessage element : (List<CommandMessage>) getMETAMSGList()) {
			output.writeMessage(1, element);
		}
		for (CatalogRequest element : (List<CatalogRequest>) getCATAREQUESTList()) {
			output.writeMessage(2, element);
		}
	}

}
