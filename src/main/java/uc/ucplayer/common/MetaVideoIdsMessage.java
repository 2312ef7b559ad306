/*
 * Holds a repeated CommandMessage (field 1) and a repeated string list of ids (field 2), built
 * through VideoListBuilder or parseFrom. Both lists start as immutable empty lists; the serialized
 * size is cached, and writeTo emits every message and then every id, matching that size.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaVideoIdsMessage extends Message {

	public static final int META_TAG = 1;

	public static final int VID_TAG = 2;

	public static VideoListBuilder newBuilder() {
		return VideoListBuilder.create();
	}

	public static VideoListBuilder newBuilder(MetaVideoIdsMessage _message) {
		return newBuilder().mergeFrom(_message);
	}

	public static MetaVideoIdsMessage parseFrom(CodedInputStream _input) throws IOException {
		return newBuilder().mergeFrom(_input).build();
	}

	public static MetaVideoIdsMessage parseFrom(byte[] _bs) throws InvalidProtocolBufferException {
		return (MetaVideoIdsMessage) newBuilder().mergeFrom(_bs).build();
	}

	List metaMsgs = Collections.emptyList();

	List vids = Collections.emptyList();

	MetaVideoIdsMessage() {

	}

	public CommandMessage getMETAMSG(int _index) {

		return (CommandMessage) metaMsgs.get(_index);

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
		int _size = serializedSize;
		if (_size != -1) {
			return _size;
		}

		_size = 0;
		for (CommandMessage _item : (List<CommandMessage>) getMETAMSGList()) {
			_size += CodedOutputStream.computeMessageSize(1, _item);
		}
		// For each id, computeStringSizeNoTag counts the length prefix and the UTF-8 bytes; the
		// tag is added below.
		for (String _item : (List<String>) getVIDList()) {
			_size += CodedOutputStream.computeStringSizeNoTag(_item);
		}
		// Field 2 with wire type 2 has tag 18, which fits in one byte, so each id adds 1: ids "ab"
		// and "cde" give (1+2)+(1+3)+2 = 9 bytes.
		_size += 1 * getVIDList().size();
		serializedSize = _size;
		return _size;

	}

	public String getVID(int _index) {

		return (String) vids.get(_index);

	}

	public int getVIDCount() {

		return vids.size();

	}

	public List getVIDList() {

		return vids;

	}

	/**
	 * Only the nested messages are checked; ids are plain strings and need no check.
	 */
	@Override
	public final boolean isInitialized() {
		for (CommandMessage _item : (List<CommandMessage>) getMETAMSGList()) {
			if (!_item.isInitialized()) {
				return false;
			}
		}
		return true;

	}

	public VideoListBuilder toBuilder() {
		return newBuilder(this);

	}

	@Override
	public void writeTo(CodedOutputStream _output) throws IOException {
		getSerializedSize();
		for (CommandMessage _item : (List<CommandMessage>) getMETAMSGList()) {
			_output.writeMessage(1, _item);
		}
		// Each id goes out as its own tagged field, not packed, which is what the one tag byte per
		// id in the size assumes.
		for (String _item : (List<String>) getVIDList()) {
			_output.writeString(2, _item);
		}

	}

}
