/*
 * Assembles a MetaList holding a repeated list of CommandMessage items and an UPDTIME value. The
 * list is swapped for a fresh ArrayList the first time anything is added. Items can come one by
 * one, from builders, from another MetaList, or from the wire. build() checks isInitialized, wraps
 * a non-empty list as unmodifiable, hands the message over and clears the reference.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaListBuilder extends Message.Builder {
	private MetaListBuilder() {

	}

	static MetaListBuilder create() {
		MetaListBuilder update = new MetaListBuilder();
		update.message = new MetaList();
		return update;
	}

	private MetaList message;

	@Override
	public MetaList build() {

		if (message != null && !(isInitialized())) {

			throw new RuntimeException("builder has not initialized");

		} else {

			// The empty-list constant is compared by identity and left as is; any other list is
			// wrapped read-only before handover.
			if (message.metaMsgs != Collections.EMPTY_LIST) {

				message.metaMsgs = Collections.unmodifiableList(message.metaMsgs);

			}
			MetaList returnMessage = message;
			message = null;
			return returnMessage;
		}

	}

	@SuppressWarnings("unchecked")
	public MetaListBuilder addAllMETAMSG(Iterable values) {

		// An empty list, possibly the shared immutable default, is replaced before adding so the
		// add never writes into it.
		if (message.metaMsgs.isEmpty()) {

			message.metaMsgs = new ArrayList<CommandMessage>();

		}

		addAll(values, message.metaMsgs);
		return this;

	}

	public MetaListBuilder addMETAMSG(CommandMessage value) {

		if (value == null) {

			throw new NullPointerException();
		}

		if (message.metaMsgs.isEmpty()) {

			message.metaMsgs = new ArrayList<CommandMessage>();

		}
		message.metaMsgs.add(value);
		return this;

	}

	public MetaListBuilder addMETAMSG(CommandMessageBuilder builderForValue) {

		if (message.metaMsgs.isEmpty()) {

			message.metaMsgs = new ArrayList<CommandMessage>();

		}
		message.metaMsgs.add(builderForValue.build());
		return this;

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

	@Override
	public MetaListBuilder mergeFrom(CodedInputStream input) throws IOException {
		while (true) {

			// Tag 10 is field 1 length-delimited and appends one decoded CommandMessage. Tag 16 is
			// field 2 as a varint and sets UPDTIME. A tag of 0 returns, and anything else throws.
			int tag = input.readTag();
			switch (tag) {

			case 0:
				return this;

			case 10:
				CommandMessageBuilder BODY = CommandMessage.newBuilder();
				input.readMessage(BODY);
				addMETAMSG(BODY.build());
				break;

			case 16:
				setUPDTIME(input.readInt32());
				break;

			default:
				throw new InvalidProtocolBufferException("tag is : " + tag);
			}
		}
	}

	public MetaListBuilder mergeFrom(MetaList other) {

		// Appends other's item references after the existing ones; UPDTIME is overwritten only
		// when other has it.
		if (!other.metaMsgs.isEmpty()) {

			if (message.metaMsgs.isEmpty()) {

				message.metaMsgs = new ArrayList<CommandMessage>();

			}
			message.metaMsgs.addAll(other.metaMsgs);

		}

		if (other.hasUPDTIME()) {

			setUPDTIME(other.getUPDTIME());

		}

		return this;
	}

	public MetaListBuilder setMETAMSG(int index, CommandMessage value) {

		if (value == null) {
			throw new NullPointerException();
		}
		message.metaMsgs.set(index, value);
		return this;

	}

	public MetaListBuilder setMETAMSG(int index, CommandMessageBuilder builderForValue) {

		message.metaMsgs.set(index, builderForValue.build());

		return this;

	}

	public MetaListBuilder setUPDTIME(int value) {

		message.updTimeSet = true;
		message.updTime = value;

		return this;

	}

}
