/*
 * Holds a repeated list of CommandResponse entries and turns it into bytes: getSerializedSize sums
 * each entry's encoded size under field 1, and writeTo writes the entries under field 1 in list
 * order. Instances come from the builder that newBuilder returns. parseFrom reads input into a
 * fresh builder and then builds, and toBuilder copies this message's entries into a new builder.
 * The list starts as the empty list, and the size is computed on first use and then cached.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class BaseInfoListMessage extends Message {
	public static final int BASE_FIELD_NUMBER = 1;
	List baseList;
	/**
	 * -1 means the size has not been computed yet. Nothing in this class resets the cache, so the
	 * cached value holds only while baseList does not change after the first getSerializedSize
	 * call.
	 */
	private int memoizedSize;

	BaseInfoListMessage() {
		baseList = java.util.Collections.emptyList();
		memoizedSize = -1;
	}

	public static BaseInfoListMessageBuilder newBuilder() {
		return BaseInfoListMessageBuilder.create();
	}

	public static BaseInfoListMessageBuilder newBuilder(BaseInfoListMessage baseinfolistmessage) {
		return newBuilder().mergeFrom(baseinfolistmessage);
	}

	public static BaseInfoListMessage parseFrom(CodedInputStream codedinputstream) throws IOException {
		return newBuilder().mergeFrom(codedinputstream).build();
	}

	public static BaseInfoListMessage parseFrom(byte abyte0[]) throws InvalidProtocolBufferException {
		return (BaseInfoListMessage) newBuilder().mergeFrom(abyte0).build();
	}

	public CommandResponse getBASE(int i) {
		return (CommandResponse) baseList.get(i);
	}

	public int getBASECount() {
		return baseList.size();
	}

	public List getBASEList() {
		return baseList;
	}

	public int getSerializedSize() {
		int i = memoizedSize;
		// The size is computed only on the first call, and every later call returns the cached
		// value. An empty list gives a size of 0.
		if (i == -1) {
			i = 0;
			java.util.Iterator iterator = getBASEList().iterator();
			do {
				if (!iterator.hasNext())
					break;
				CommandResponse commandresponse = (CommandResponse) iterator.next();
				i += CodedOutputStream.computeMessageSize(1, commandresponse);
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
			CommandResponse commandresponse = (CommandResponse) iterator.next();
			// One uninitialized entry makes the whole message uninitialized, and the scan stops at
			// that entry. An empty list counts as initialized.
			if (!commandresponse.isInitialized())
				return false;
		} while (true);
		return true;
	}

	public BaseInfoListMessageBuilder toBuilder() {
		return newBuilder(this);
	}

	public void writeTo(CodedOutputStream codedoutputstream) throws IOException {
		// This call fills the size cache before anything is written; its return value is not used
		// here.
		getSerializedSize();
		java.util.Iterator iterator = getBASEList().iterator();
		do {
			if (!iterator.hasNext())
				break;
			CommandResponse commandresponse = (CommandResponse) iterator.next();
			codedoutputstream.writeMessage(1, commandresponse);
		} while (true);
	}
}
