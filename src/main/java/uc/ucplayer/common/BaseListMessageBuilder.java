/*
 * Collects CommandMessage items into a BaseListMessage, either through the add, set and merge
 * calls or by decoding protobuf wire input, and hands the message over in build(). The builder
 * writes straight into the message's baseList. Before the first add, an empty list is swapped for
 * a new ArrayList. build() wraps a filled list as unmodifiable and then drops the builder's
 * reference, so no call may follow build().
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class BaseListMessageBuilder extends Message.Builder {
	private BaseListMessage message;

	private BaseListMessageBuilder() {
	}

	static BaseListMessageBuilder create() {
		BaseListMessageBuilder builder = new BaseListMessageBuilder();
		builder.message = new BaseListMessage();
		return builder;
	}
	
	/**
	 * Appends every element of values through Message.Builder.addAll, first replacing an empty
	 * list with a new ArrayList so nothing is added to the message's initial empty list.
	 */
	public BaseListMessageBuilder addAllBASE(Iterable values){
		if (this.message.baseList.isEmpty()) {
			this.message.baseList = new ArrayList();
		}
		addAll(values, this.message.baseList);
		return this;
	}

	public BaseListMessageBuilder addBASE(CommandMessage command) {
		if (command == null) {
			throw new NullPointerException();
		}
		if (this.message.baseList.isEmpty()) {
			this.message.baseList = new ArrayList();
		}
		this.message.baseList.add(command);
		return this;
	}
	
	public BaseListMessageBuilder addBASE(CommandMessageBuilder commandBuilder){
		if (this.message.baseList.isEmpty()) {
			this.message.baseList = new ArrayList();
		}
		this.message.baseList.add(commandBuilder.build());
		return this;
	}
	
	/**
	 * The identity check leaves a list that was never replaced as Collections.EMPTY_LIST; any
	 * other list is wrapped, so the returned message cannot be changed through it.
	 */
	public BaseListMessage build() {
		if ((this.message != null) && (!isInitialized())) {
			throw new RuntimeException("builder has not initialized");
		}
		if (this.message.baseList != Collections.EMPTY_LIST) {
			this.message.baseList = Collections.unmodifiableList(this.message.baseList);
		}
		BaseListMessage result = this.message;
		this.message = null;
		return result;
	}
	
	public CommandMessage getBASE(int index){
		return this.message.getBASE(index);
	}
	public int getBASECount(){
		return this.message.getBASECount();
	}
	/**
	 * Collections.unmodifiableList gives a read-only view of the builder's live list, so later
	 * adds show up in a list fetched earlier.
	 */
	public List getBASEList(){
		return Collections.unmodifiableList(this.message.baseList);
	}
	
	public boolean isInitialized() {
		return this.message.isInitialized();
	}

	/**
	 * Reads tags until readTag returns 0 at end of input. Tag 10 is field 1 with wire type 2, that
	 * is (1 << 3) | 2: a length-delimited CommandMessage, parsed by its own builder and appended.
	 * Any other tag throws instead of being skipped.
	 */
	public BaseListMessageBuilder mergeFrom(CodedInputStream input)
			throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			default:
				throw new InvalidProtocolBufferException("tag is : " + tag);
			case 0:
				return this;
			case 10:
				CommandMessageBuilder item = CommandMessage.newBuilder();
				input.readMessage(item);
				addBASE(item.build());
			}
		}
	}

	public BaseListMessageBuilder mergeFrom(
			BaseListMessage other) {
		if (!other.baseList.isEmpty()) {
			if (this.message.baseList.isEmpty()) {
				this.message.baseList = new ArrayList();
			}
			this.message.baseList.addAll(other.baseList);
		}
		return this;
	}
	
	/**
	 * The index must already exist; List.set throws IndexOutOfBoundsException otherwise, also on a
	 * list that is still empty.
	 */
	public BaseListMessageBuilder setBASE(int index, CommandMessage command){
		if (command == null) {
			throw new NullPointerException();
		}
		this.message.baseList.set(index, command);
		return this;
	}
	public BaseListMessageBuilder setBASE(int index, CommandMessageBuilder commandBuilder){
		this.message.baseList.set(index, commandBuilder.build());
		return this;
	}
}
