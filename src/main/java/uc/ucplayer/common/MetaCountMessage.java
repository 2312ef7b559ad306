/*
 * Holds a repeated CommandResponse (field 1) and an optional int count (field 2), created through
 * MetaCountMessageBuilder or parseFrom. Its size is computed once and cached, writeTo emits the
 * entries in list order and then count when set, and isInitialized() holds only when every nested
 * response does.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaCountMessage extends Message {

	public static final int COUNT_TAG = 2;
	public static final int META_TAG = 1;

	public static MetaCountMessageBuilder newBuilder() {
		return MetaCountMessageBuilder.create();
	}

	public static MetaCountMessageBuilder newBuilder(MetaCountMessage prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public static MetaCountMessage parseFrom(CodedInputStream input) throws IOException {
		return newBuilder().mergeFrom(input).build();
	}

	public static MetaCountMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return (MetaCountMessage) newBuilder().mergeFrom(data).build();
	}

	int count;
	boolean countSet;

	/**
	 * Defaults to the immutable Collections.emptyList(), which getMETAMSGList() hands out as it
	 * is.
	 */
	List metaMsgs = Collections.emptyList();

	MetaCountMessage() {
		this.count = 0;
	}

	public int getCOUNT() {

		return count;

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

	private int serializedSize = -1;

	@Override
	public int getSerializedSize() {
		// The cache relies on the message not changing after the first size call.
		int size = serializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
			// computeMessageSize covers the tag, the length prefix and the body of each entry.
			size += CodedOutputStream.computeMessageSize(1, element);
		}
		if (hasCOUNT()) {

			size += CodedOutputStream.computeInt32Size(2, getCOUNT());

		}
		serializedSize = size;
		return size;

	}

	public boolean hasCOUNT() {

		return countSet;

	}

	@Override
	public final boolean isInitialized() {
		for (CommandResponse item : (List<CommandResponse>) getMETAMSGList()) {
			if (!item.isInitialized()) {
				return false;
			}
		}
		return true;

	}

	public MetaCountMessageBuilder toBuilder() {
		return newBuilder(this);

	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Called only to fill the size cache; the writes below follow the same field order as the
		// size computation.
		getSerializedSize();
		for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
			output.writeMessage(1, element);
		}
		if (hasCOUNT()) {

			output.writeInt32(2, getCOUNT());

		}

	}
}
