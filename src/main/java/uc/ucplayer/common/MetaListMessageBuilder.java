/*
 * Builds a MetaListMessage from CommandMessage entries (field 1) and an optional int32 update time
 * (field 2). The entries come from caller calls, from another message or from wire input. Every
 * method edits the message held in the builder. build() makes the list unmodifiable and hands over
 * that message, leaving the builder without one, so build() must be the last call.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaListMessageBuilder extends Message.Builder {
	private MetaListMessage message;

	private MetaListMessageBuilder() {
	}

	static MetaListMessageBuilder create() {
		MetaListMessageBuilder builder = new MetaListMessageBuilder();
		builder.message = new MetaListMessage();
		return builder;
	}

	/**
	 * Replaces an empty list with a new ArrayList first, so appended values never land in the
	 * message's initial empty list.
	 */
	public MetaListMessageBuilder addAllMETAMSG(
			Iterable values) {
		if (this.message.metaMsgList.isEmpty()) {
			this.message.metaMsgList = new ArrayList();
		}
		addAll(values, this.message.metaMsgList);
		return this;
	}

	public MetaListMessageBuilder addMETAMSG(CommandMessage command) {
		if (command == null) {
			throw new NullPointerException();
		}
		if (this.message.metaMsgList.isEmpty()) {
			this.message.metaMsgList = new ArrayList();
		}
		this.message.metaMsgList.add(command);
		return this;
	}

	public MetaListMessageBuilder addMETAMSG(
			CommandMessageBuilder commandBuilder) {
		if (this.message.metaMsgList.isEmpty()) {
			this.message.metaMsgList = new ArrayList();
		}
		this.message.metaMsgList.add(commandBuilder.build());
		return this;
	}

	public MetaListMessage build() {
		if ((this.message != null) && (!isInitialized())) {
			throw new RuntimeException("builder has not initialized");
		}
		// Only a list other than the shared Collections.EMPTY_LIST is wrapped; an untouched empty
		// list is kept as is.
		if (this.message.metaMsgList != Collections.EMPTY_LIST) {
			this.message.metaMsgList = Collections
					.unmodifiableList(this.message.metaMsgList);
		}
		MetaListMessage result = this.message;
		this.message = null;
		return result;
	}

	public CommandMessage getMETAMSG(int index) {
		return this.message.getMETAMSG(index);
	}

	public int getMETAMSGCount() {
		return this.message.getMETAMSGCount();
	}

	public List getMETAMSGList() {
		return Collections.unmodifiableList(this.message.metaMsgList);
	}

	public int getUPDTIME() {
		return this.message.getUPDTIME();
	}

	public boolean hasUPDTIME() {
		return this.message.hasUPDTIME();
	}

	public boolean isInitialized() {
		return this.message.isInitialized();
	}

	/**
	 * Tag 10 appends a length-delimited CommandMessage. Tag 16, field 2 as a varint, sets the
	 * update time, and a later one overwrites an earlier one. Tag 0 returns at end of input, and
	 * any other tag throws InvalidProtocolBufferException.
	 */
	public MetaListMessageBuilder mergeFrom(CodedInputStream input)
			throws IOException {
		while (true) {
			int i = input.readTag();
			switch (i) {
			default:
				throw new InvalidProtocolBufferException("tag is : " + i);
			case 0:
				return this;
			case 10:
				CommandMessageBuilder item = CommandMessage.newBuilder();
				input.readMessage(item);
				addMETAMSG(item.build());
				break;
			case 16:
				setUPDTIME(input.readInt32());
			}
		}
	}

	/**
	 * Appends other's entries after the current ones. The update time is copied only when other
	 * has one set, so an existing time here is kept otherwise.
	 */
	public MetaListMessageBuilder mergeFrom(
			MetaListMessage other) {
		if (!other.metaMsgList.isEmpty()) {
			if (this.message.metaMsgList.isEmpty()) {
				this.message.metaMsgList = new ArrayList();
			}
			this.message.metaMsgList.addAll(other.metaMsgList);
		}
		if (other.hasUPDTIME()) {
			setUPDTIME(other.getUPDTIME());
		}
		return this;
	}

	public MetaListMessageBuilder setMETAMSG(int index, CommandMessage command) {
		if (command == null) {
			throw new NullPointerException();
		}
		this.message.metaMsgList.set(index, command);
		return this;
	}

	public MetaListMessageBuilder setMETAMSG(int index,
			CommandMessageBuilder commandBuilder) {
		this.message.metaMsgList.set(index, commandBuilder.build());
		return this;
	}

	/**
	 * Marks the time as set, so hasUPDTIME reports true even for 0.
	 */
	public MetaListMessageBuilder setUPDTIME(int updTime) {
		this.message.updTimeSet = true;
		this.message.updTime_ = updTime;
		return this;
	}
}
