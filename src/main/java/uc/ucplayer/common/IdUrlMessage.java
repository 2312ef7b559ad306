/*
 * Holds an optional int id (field 1) and an optional string url (field 2), each with a flag
 * telling whether it was set; instances come from IdUrlBuilder or parseFrom, and writeTo emits
 * only the fields whose flag is set.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class IdUrlMessage extends Message {
	public static final int ID_TAG = 1;
	public static final int URL_TAG = 2;

	public static IdUrlBuilder newBuilder() {
		return IdUrlBuilder.create();
	}

	public static IdUrlBuilder newBuilder(IdUrlMessage _message) {
		return newBuilder().mergeFrom(_message);
	}

	public static IdUrlMessage parseFrom(CodedInputStream _input) throws IOException {
		return newBuilder().mergeFrom(_input).build();
	}

	public static IdUrlMessage parseFrom(byte[] _bs) throws InvalidProtocolBufferException {
		return (IdUrlMessage) newBuilder().mergeFrom(_bs).build();
	}

	int id;
	boolean idSet;

	String url;

	boolean urlSet;

	/**
	 * Unset fields read as 0 and an empty string, and the flags stay false so neither is
	 * serialized.
	 */
	IdUrlMessage() {
		this.id = 0;

		this.url = "";
	}

	public int getID() {

		return id;

	}

	/**
	 * -1 means not yet computed; the first getSerializedSize() call stores the size here and later
	 * calls return it.
	 */
	private int serializedSize = -1;

	@Override
	public int getSerializedSize() {
		int _size = serializedSize;
		if (_size != -1) {
			return _size;
		}

		_size = 0;
		if (hasID()) {

			_size += CodedOutputStream.computeInt32Size(1, getID());

		}
		if (hasURL()) {

			_size += CodedOutputStream.computeStringSize(2, getURL());

		}
		serializedSize = _size;
		return _size;

	}

	public String getURL() {

		return url;

	}

	public boolean hasID() {

		return idSet;

	}

	public boolean hasURL() {

		return urlSet;

	}

	/**
	 * No field is required, so any instance counts as complete.
	 */
	@Override
	public final boolean isInitialized() {

		return true;
	}

	public IdUrlBuilder toBuilder() {
		return newBuilder(this);

	}

	@Override
	public void writeTo(CodedOutputStream _output) throws IOException {
		// The returned size is dropped; the call only fills the size cache before writing.
		getSerializedSize();
		if (hasID()) {

			_output.writeInt32(1, getID());

		}
		if (hasURL()) {

			_output.writeString(2, getURL());

		}

	}

}
