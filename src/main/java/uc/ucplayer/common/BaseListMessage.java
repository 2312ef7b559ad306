/*
 * Same layout as the response list, but it holds CommandMessage entries as the repeated field 1.
 * getSerializedSize caches the summed entry sizes, and writeTo emits the entries in list order.
 * newBuilder, parseFrom and toBuilder all go through the builder that newBuilder returns.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class BaseListMessage extends Message {
	public static final int BASE_FIELD_NUMBER = 1;
	List baseList;
	/**
	 * -1 marks the size as unknown. The cache is never cleared here, so it assumes baseList is
	 * fixed once getSerializedSize has run.
	 */
	private int memoizedSize;

	BaseListMessage() {
		baseList = java.util.Collections.emptyList();
		memoizedSize = -1;
	}

	public static BaseListMessageBuilder newBuilder() {
		return BaseListMessageBuilder.create();
	}

	public static BaseListMessageBuilder newBuilder(BaseListMessage baselistmessage) {
		return newBuilder().mergeFrom(baselistmessage);
	}

	public static BaseListMessage parseFrom(CodedInputStream codedinputstream) throws IOException {
		return newBuilder().mergeFrom(codedinputstream).build();
	}

	public static BaseListMessage parseFrom(byte abyte0[]) throws InvalidProtocolBufferException {
		return (BaseListMessage) newBuilder().mergeFrom(abyte0).build();
	}

	public CommandMessage getBASE(int i) {
		return (CommandMessage) baseList.get(i);
	}

	public int getBASECount() {
		return baseList.size();
	}

	public List getBASEList() {
		return baseList;
	}

	public int getSerializedSize() {
		int i = memoizedSize;
		// The size is the sum of the encoded entry sizes, each counted as field 1, and is stored
		// in memoizedSize after the first pass. With no entries it is 0.
		if (i == -1) {
			i = 0;
			java.util.Iterator iterator = getBASEList().iterator();
			do {
				if (!iterator.hasNext())
					break;
				CommandMessage commandmessage = (CommandMessage) iterator.next();
				i += CodedOutputStream.computeMessageSize(1, commandmessage);
			} while (true);
			memoizedSize = i;
		}
		return i;
	}

	public final boolean isInitialized() {
		java.util.Iterator iterator = getBASEList().iterator();
		do {
			if (!iterator.hasNext())
				break;
			CommandMessage commandmessage = (CommandMessage) iterator.next();
			// Returns false as soon as one entry reports that it is not initialized. No entries
			// means true.
			if (!commandmessage.isInitialized())
				return false;
		} while (true);
		return true;
	}

	public BaseListMessageBuilder toBuilder() {
		return newBuilder(this);
	}

	public void writeTo(CodedOutputStream codedoutputstream) throws IOException {
		// This fills the size cache first; its result is discarded.
		getSerializedSize();
		java.util.Iterator iterator = getBASEList().iterator();
		do {
			if (!iterator.hasNext())
				break;
			CommandMessage commandmessage = (CommandMessage) iterator.next();
			codedoutputstream.writeMessage(1, commandmessage);
		} while (true);
	}
}
