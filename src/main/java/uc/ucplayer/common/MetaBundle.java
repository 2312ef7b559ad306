/*
 * Carries a list of CommandResponse entries as field 1 and an optional int32 count as field 2.
 * Parsing goes through MetaBundleBuilder, while size computation and writing happen here in field
 * order, sharing one cached size.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaBundle extends Message {
	/**
	 * Presence flag for count, set by the builder in this package; count alone reads 0 whether or
	 * not it was given.
	 */
	boolean countSet;
	public static final int TAG_COUNT = 2;
	public static final int TAG_METAMSG = 1;
	int count;
	/**
	 * -1 means not yet computed; the first getSerializedSize() call stores the result and nothing
	 * in this class resets it.
	 */
	private int serializedSize;
	List metaMsgs;

	MetaBundle() {
		metaMsgs = Collections.emptyList();
		count = 0;
		serializedSize = -1;
	}

	public static MetaBundleBuilder newBuilder() {
		return MetaBundleBuilder.create();
	}

	public static MetaBundleBuilder newBuilder(MetaBundle prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public static MetaBundle parseFrom(CodedInputStream input)
			throws IOException {
		return newBuilder().mergeFrom(input).build();
	}

	public static MetaBundle parseFrom(byte data[])
			throws InvalidProtocolBufferException {
		// The cast narrows what build() returns after the byte-array merge to MetaBundle.
		return (MetaBundle) newBuilder().mergeFrom(data).build();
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

	@Override
	public int getSerializedSize() {
		int size = serializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		// Each entry adds its tag, length prefix and encoded body; count adds tag plus varint only
		// when its flag is set.
		for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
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
		// Only nested entries can make this false; count is optional, and an empty list passes.
		for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
			if (!element.isInitialized()) {
				return false;
			}
		}
		return true;
	}

	public MetaBundleBuilder toBuilder() {
		return newBuilder(this);
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Called to fill the size cache before output; the returned value is not used here.
		getSerializedSize();
		for (CommandResponse element : (List<CommandResponse>) getMETAMSGList()) {
			output.writeMessage(1, element);
		}

		if (hasCOUNT()) {
			output.writeInt32(2, getCOUNT());
		}
	}
}
