/*
 * Collects CommandResponse entries into a BaseInfoListMessage, either through Java calls or by
 * decoding field 1 from a CodedInputStream, and releases the message through build(). Every
 * mutator writes straight into the one message object. Each mutator swaps an empty list for a new
 * ArrayList before its first add. build() wraps a non-empty list read-only before handing it out.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

/**
 * Accumulates CommandResponse entries for a BaseInfoListMessage. Each builder yields one message, because
 * build() hands the message over and clears its own reference.
 */
public final class BaseInfoListMessageBuilder extends Message.Builder {
	private BaseInfoListMessage message;

	private BaseInfoListMessageBuilder() {
	
	}

	static BaseInfoListMessageBuilder create() {
		BaseInfoListMessageBuilder builder = new BaseInfoListMessageBuilder();
		builder.message = new BaseInfoListMessage();
		return builder;
	}

	public BaseInfoListMessage build() {
		// A message that BaseInfoListMessage.isInitialized rejects is refused with a
		// RuntimeException instead of being returned.
		if (message != null && !isInitialized()) {
			throw new RuntimeException("builder has not initialized");
		}
		// This is an identity test against the shared empty list. A list never added to is left as
		// is, and any other list is wrapped read-only, so the built message cannot be changed
		// through it.
		if (message.baseList != Collections.EMPTY_LIST) {
			message.baseList = Collections.unmodifiableList(message.baseList);
		}
		BaseInfoListMessage result = message;
		message = null;
		return result;
	}

	public boolean isInitialized() {
		return message.isInitialized();
	}

	public BaseInfoListMessageBuilder mergeFrom(CodedInputStream input)
			throws IOException {
		while (true) {
			int tag = input.readTag();
			// Tag 0 marks the end of input. Tag 10 is field 1 with the length-delimited wire type,
			// (1 << 3) | 2 = 10. Any other tag is rejected rather than skipped.
			switch (tag) {
			case 0:
				return this;
			default:
				throw new InvalidProtocolBufferException("tag is : " + tag);
			case 10:
				uc.ucplayer.common.ResultMessageBuilder subBuilder = CommandResponse
						.newBuilder();
				// readMessage fills the sub-builder from the length-prefixed bytes, and build()
				// then yields the entry, which is appended in wire order.
				input.readMessage(subBuilder);
				addBASE(subBuilder.build());
				break;
			}
		}
	}

	public BaseInfoListMessageBuilder mergeFrom(BaseInfoListMessage other) {
		// Entries from other are appended after those already held. An empty other changes
		// nothing, and this builder's list is never replaced by other's list.
		if (!other.baseList.isEmpty()) {
			if (message.baseList.isEmpty()) {
				message.baseList = new java.util.ArrayList();
			}
			message.baseList.addAll(other.baseList);
		}
		return this;
	}

	
	public BaseInfoListMessageBuilder setBASE(int index, CommandResponse value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// set never grows the list, so index must name an existing entry, from 0 to getBASECount()
		// - 1.
		message.baseList.set(index, value);
		return this;
	}

	
	public BaseInfoListMessageBuilder setBASE(int index, ResultMessageBuilder builderForValue) {
		message.baseList.set(index, builderForValue.build());
		return this;
	}

	/**
	 * The view wraps the list held at call time. Once an add swaps an empty list for a new
	 * ArrayList, an earlier view no longer follows the builder.
	 */
	public List getBASEList() {
		return java.util.Collections.unmodifiableList(message.baseList);
	}

	public CommandResponse getBASE(int index) {
		return message.getBASE(index);
	}

	public int getBASECount() {
		return message.getBASECount();
	}

	
	public BaseInfoListMessageBuilder addBASE(CommandResponse value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// An empty list may be the shared read-only one, so it is replaced before the first add.
		// Replacing an empty ArrayList loses nothing.
		if (message.baseList.isEmpty()) {
			message.baseList = new java.util.ArrayList();
		}
		message.baseList.add(value);
		return this;
	}

	
	public BaseInfoListMessageBuilder addBASE(ResultMessageBuilder builderForValue) {
		if (message.baseList.isEmpty()) {
			message.baseList = new java.util.ArrayList();
		}
		message.baseList.add(builderForValue.build());
		return this;
	}

	
	public BaseInfoListMessageBuilder addAllBASE(Iterable values) {
		if (message.baseList.isEmpty()) {
			message.baseList = new java.util.ArrayList();
		}
		// Appending is left to Message.Builder.addAll, once the list is known to be writable.
		super.addAll(values, message.baseList);
		return this;
	}

}
