/*
 * Builds a MetaListMessageLite from CommandResponse entries (field 1) and an optional int32 count
 * (field 2). Callers add, replace or merge entries, or mergeFrom decodes them from wire input. All
 * changes go straight into the held message. build() checks isInitialized, freezes the list and
 * gives the message away, setting the builder's reference to null, so the builder serves one
 * message only.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaListMessageLiteBuilder extends Message.Builder {
	private MetaListMessageLite message;

	private MetaListMessageLiteBuilder() {
	}

	static MetaListMessageLiteBuilder create() {
		MetaListMessageLiteBuilder builder = new MetaListMessageLiteBuilder();
		builder.message = new MetaListMessageLite();
		return builder;
	}

	/**
	 * Swaps an empty list for a new ArrayList before Message.Builder.addAll appends, keeping the
	 * initial empty list untouched.
	 */
	public MetaListMessageLiteBuilder addAllMETAMSG(
			Iterable values) {
		if (this.message.metaMessages.isEmpty()) {
			this.message.metaMessages = new ArrayList();
		}
		addAll(values, this.message.metaMessages);
		return this;
	}

	public MetaListMessageLiteBuilder addMETAMSG(CommandResponse response) {
		if (response == null) {
			throw new NullPointerException();
		}

		if (this.message.metaMessages.isEmpty()) {
			this.message.metaMessages = new ArrayList();
		}
		this.message.metaMessages.add(response);
		return this;
	}

	public MetaListMessageLiteBuilder addMETAMSG(
			ResultMessageBuilder responseBuilder) {
		if (this.message.metaMessages.isEmpty()) {
			this.message.metaMessages = new ArrayList();
		}
		this.message.metaMessages.add(responseBuilder.build());
		return this;
	}

	public MetaListMessageLite build() {
		if ((this.message != null) && (!isInitialized())) {
			throw new RuntimeException("builder has not initialized");
		}
		// The identity test keeps an untouched Collections.EMPTY_LIST; a filled list is wrapped so
		// the built message cannot be changed through it.
		if (this.message.metaMessages != Collections.EMPTY_LIST) {
			this.message.metaMessages = Collections
					.unmodifiableList(this.message.metaMessages);
		}
		MetaListMessageLite result = this.message;
		this.message = null;
		return result;
	}

	public int getCOUNT() {
		return this.message.getCOUNT();
	}

	public CommandResponse getMETAMSG(int index) {
		return this.message.getMETAMSG(index);
	}

	public int getMETAMSGCount() {
		return this.message.getMETAMSGCount();
	}

	public List getMETAMSGList() {
		return Collections.unmodifiableList(this.message.metaMessages);
	}

	public boolean hasCOUNT() {
		return this.message.hasCOUNT();
	}

	public boolean isInitialized() {
		return this.message.isInitialized();
	}

	/**
	 * Loops until readTag gives 0 at end of input. Tag 10, (1 << 3) | 2, is a length-delimited
	 * CommandResponse that is appended. Tag 16, (2 << 3) | 0, is a varint that overwrites the
	 * count. Any other tag throws.
	 */
	public MetaListMessageLiteBuilder mergeFrom(CodedInputStream input)
			throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			default:
				throw new InvalidProtocolBufferException("tag is : " + tag);
			case 0:
				return this;
			case 10:
				ResultMessageBuilder item = CommandResponse.newBuilder();
				input.readMessage(item);
				addMETAMSG(item.build());
				break;
			case 16:
				setCOUNT(input.readInt32());
			}
		}
	}

	/**
	 * Appends other's responses and takes its count only when hasCOUNT is true, so a merge never
	 * clears a count set here.
	 */
	public MetaListMessageLiteBuilder mergeFrom(
			MetaListMessageLite other) {
		if (!other.metaMessages.isEmpty()) {
			if (this.message.metaMessages.isEmpty())
				this.message.metaMessages = new ArrayList();
			this.message.metaMessages.addAll(other.metaMessages);
		}
		if (other.hasCOUNT())
			setCOUNT(other.getCOUNT());
		return this;
	}

	/**
	 * countSet records that a count was given, so a count of 0 still reports hasCOUNT as true.
	 */
	public MetaListMessageLiteBuilder setCOUNT(int count) {
		this.message.countSet = true;
		this.message.count = count;
		return this;
	}

	/**
	 * List.set needs an index from 0 to getMETAMSGCount() - 1 and throws IndexOutOfBoundsException
	 * otherwise.
	 */
	public MetaListMessageLiteBuilder setMETAMSG(int index, CommandResponse response) {
		if (response == null) {
			throw new NullPointerException();
		}
		this.message.metaMessages.set(index, response);
		return this;
	}

	public MetaListMessageLiteBuilder setMETAMSG(int index,
			ResultMessageBuilder responseBuilder) {
		this.message.metaMessages.set(index, responseBuilder.build());
		return this;
	}
}
