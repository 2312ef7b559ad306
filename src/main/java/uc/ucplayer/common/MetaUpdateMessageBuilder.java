/*
 * Builds a MetaUpdateMessage from CommandMessage entries (field 1) and an optional int32 update
 * time (field 2). Entries come from callers, from another message or from wire input. Changes go
 * straight into the held message. build() checks isInitialized, makes the list unmodifiable and
 * gives the message away, setting the builder's reference to null, so build() must be the last
 * call made on the builder.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaUpdateMessageBuilder extends Message.Builder {
	private MetaUpdateMessage message;

	private MetaUpdateMessageBuilder() {
	}

	static MetaUpdateMessageBuilder create() {
		MetaUpdateMessageBuilder builder = new MetaUpdateMessageBuilder();
		builder.message = new MetaUpdateMessage();
		return builder;
	}

	/**
	 * Replaces an empty list with a new ArrayList before Message.Builder.addAll appends, so the
	 * message's initial empty list is never added to.
	 */
	public MetaUpdateMessageBuilder addAllMETAMSG(Iterable values) {
		if (message.metaMsgs.isEmpty()) {
			message.metaMsgs = new ArrayList();
		}
		Message.Builder.addAll(values, message.metaMsgs);
		return this;
	}

	public MetaUpdateMessageBuilder addMETAMSG(CommandMessage value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (message.metaMsgs.isEmpty()) {
			message.metaMsgs = new ArrayList();
		}
		message.metaMsgs.add(value);
		return this;
	}

	public MetaUpdateMessageBuilder addMETAMSG(CommandMessageBuilder builderForValue) {
		if (message.metaMsgs.isEmpty()) {
			message.metaMsgs = new ArrayList();
		}
		message.metaMsgs.add(builderForValue.build());
		return this;
	}

	/**
	 * Throws when the message is not initialized. Only a list other than Collections.EMPTY_LIST
	 * gets the unmodifiable wrapper.
	 */
	@Override
	public MetaUpdateMessage build() {
		if (message != null && !(isInitialized())) {
			throw new RuntimeException("builder has not initialized");
		}
		if (message.metaMsgs != Collections.EMPTY_LIST) {
			message.metaMsgs = Collections.unmodifiableList(message.metaMsgs);
		}
		MetaUpdateMessage builtMessage = message;
		message = null;
		return builtMessage;
	}

	public CommandMessage getMETAMSG(int index) {
		return message.getMETAMSG(index);
	}

	public int getMETAMSGCount() {
		return message.getMETAMSGCount();
	}

	public List getMETAMSGList() {
		return Collections.unmodifiableList(message.metaMsgs);
	}

	public int getUPDTIME() {
		return message.getUPDTIME();
	}

	public boolean hasUPDTIME() {
		return message.hasUPDTIME();
	}

	@Override
	public boolean isInitialized() {
		return message.isInitialized();
	}

	/**
	 * Reads until tag 0 at end of input. Tag 10, (1 << 3) | 2, appends a length-delimited
	 * CommandMessage. Tag 16, (2 << 3) | 0, sets the update time, the last one read winning. Any
	 * other tag throws InvalidProtocolBufferException.
	 */
	@Override
	public MetaUpdateMessageBuilder mergeFrom(CodedInputStream input)
			throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0: {
				return this;
			}
			case 10: {
				CommandMessageBuilder subBuilder = CommandMessage
						.newBuilder();
				input.readMessage(subBuilder);
				addMETAMSG(subBuilder.build());
				break;
			}
			case 16: {
				setUPDTIME(input.readInt32());
				break;
			}
			default: {
				throw new InvalidProtocolBufferException("tag is : " + tag);
			}
			}
		}
	}

	/**
	 * Appends other's entries and copies its update time only when other has one, so a time set
	 * here is kept otherwise.
	 */
	public MetaUpdateMessageBuilder mergeFrom(MetaUpdateMessage other) {
		if (!other.metaMsgs.isEmpty()) {
			if (message.metaMsgs.isEmpty()) {
				message.metaMsgs = new ArrayList();
			}
			message.metaMsgs.addAll(other.metaMsgs);
		}
		if (other.hasUPDTIME()) {
			setUPDTIME(other.getUPDTIME());
		}
		return this;
	}

	/**
	 * The index must point at an existing entry; List.set throws IndexOutOfBoundsException
	 * otherwise.
	 */
	public MetaUpdateMessageBuilder setMETAMSG(int index, CommandMessage value) {
		if (value == null) {
			throw new NullPointerException();
		}
		message.metaMsgs.set(index, value);
		return this;
	}

	public MetaUpdateMessageBuilder setMETAMSG(int index,
			CommandMessageBuilder builderForValue) {
		message.metaMsgs.set(index, builderForValue.build());
		return this;
	}

	/**
	 * Sets updTimeSet too, so hasUPDTIME is true even for a value of 0.
	 */
	public MetaUpdateMessageBuilder setUPDTIME(int value) {
		message.updTimeSet = true;
		message.updTime = value;
		return this;
	}
}
