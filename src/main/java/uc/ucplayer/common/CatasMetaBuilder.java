/*
 * Assembles a CategoryList message, either through add, set and merge calls or by reading protobuf
 * wire data in mergeFrom(CodedInputStream). The builder owns a single CategoryList in data and
 * edits its metaMsgs and cataList lists and its updTime fields in place. build() freezes the
 * lists, hands out that same object and then drops data, so each builder yields one message and is
 * not meant to be used after build().
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class CatasMetaBuilder extends Message.Builder {

	private CatasMetaBuilder() {

	}

	/**
	 * Factory used in place of the private constructor, so every builder starts with a fresh
	 * CategoryList to fill.
	 */
	static CatasMetaBuilder create() {
		CatasMetaBuilder build = new CatasMetaBuilder();
		build.data = new CategoryList();
		return build;
	}

	private CategoryList data;

	@Override
	public CategoryList build() {

		if (data != null && !(isInitialized())) {

			throw new RuntimeException("builder has not initialized");

		} else {

			// Identity check: a list that is still Collections.EMPTY_LIST by reference is left as
			// it is, while any list replaced by an ArrayList during adds is wrapped so the built
			// message cannot be changed through it.
			if (data.metaMsgs != Collections.EMPTY_LIST) {

				data.metaMsgs = Collections.unmodifiableList(data.metaMsgs);

			}

			if (data.cataList != Collections.EMPTY_LIST) {

				data.cataList = Collections.unmodifiableList(data.cataList);

			}

			CategoryList returnMessage = data;
			// Dropping the reference keeps later calls on this builder from editing the message
			// already returned.
			data = null;
			return returnMessage;

		}

	}

	public CatasMetaBuilder addAllCATAS(Iterable values) {

		// An empty list may be the shared immutable one the message starts with, so it is swapped
		// for a new ArrayList before anything is added.
		if (data.cataList.isEmpty()) {

			data.cataList = new ArrayList<Catalog>();

		}

		addAll(values, data.cataList);
		return this;

	}

	@SuppressWarnings("unchecked")
	public CatasMetaBuilder addAllMETAMSG(Iterable values) {

		if (data.metaMsgs.isEmpty()) {

			data.metaMsgs = new ArrayList<CommandResponse>();

		}

		addAll(values, data.metaMsgs);
		return this;

	}

	public CatasMetaBuilder addCATAS(CatalogBuilder builderForValue) {

		if (data.cataList.isEmpty()) {

			data.cataList = new ArrayList<Catalog>();

		}
		data.cataList.add(builderForValue.build());

		return this;

	}

	public CatasMetaBuilder addCATAS(Catalog value) {

		if (value == null) {

			throw new NullPointerException();
		}

		if (data.cataList.isEmpty()) {

			data.cataList = new ArrayList<Catalog>();

		}

		data.cataList.add(value);

		return this;

	}

	public CatasMetaBuilder addMETAMSG(CommandResponse value) {

		if (value == null) {

			throw new NullPointerException();
		}

		if (data.metaMsgs.isEmpty()) {

			data.metaMsgs = new ArrayList<CommandResponse>();

		}
		data.metaMsgs.add(value);
		return this;

	}

	public CatasMetaBuilder addMETAMSG(ResultMessageBuilder builderForValue) {

		if (data.metaMsgs.isEmpty()) {

			data.metaMsgs = new ArrayList<CommandResponse>();

		}
		data.metaMsgs.add(builderForValue.build());
		return this;

	}

	public Catalog getCATAS(int index) {

		return data.getCATAS(index);

	}

	public int getCATASCount() {

		return data.getCATASCount();

	}

	/**
	 * Returns a read-only view of the current list; if that list is empty, a later add swaps in a
	 * new list and this view no longer follows it.
	 */
	public List getCATASList() {

		return Collections.unmodifiableList(data.cataList);

	}

	public CommandResponse getMETAMSG(int index) {

		return data.getMETAMSG(index);

	}

	public int getMETAMSGCount() {

		return data.getMETAMSGCount();

	}

	public List getMETAMSGList() {

		return Collections.unmodifiableList(data.metaMsgs);

	}

	public int getUPDTIME() {

		return data.getUPDTIME();

	}

	public boolean hasUPDTIME() {

		return data.hasUPDTIME();

	}

	@Override
	public boolean isInitialized() {

		return data.isInitialized();

	}

	@Override
	public CatasMetaBuilder mergeFrom(CodedInputStream input) throws IOException {

		while (true) {

			int tag = input.readTag();
			// Each tag is field number times 8 plus wire type: 10 is field 1 length-delimited (a
			// CommandResponse), 18 is field 2 length-delimited (a Catalog), 24 is field 3 varint
			// (updTime), and 0 marks end of input. Any other tag, unknown fields included, ends
			// parsing with an exception instead of being skipped.
			switch (tag) {

			case 0:
				return this;

			case 10:
				ResultMessageBuilder BODY = CommandResponse.newBuilder();
				input.readMessage(BODY);
				addMETAMSG(BODY.build());
				break;

			case 18:
				CatalogBuilder catas = Catalog.newBuilder();
				input.readMessage(catas);
				addCATAS(catas.build());
				break;

			case 24:
				setUPDTIME(input.readInt32());
				break;

			default:
				throw new InvalidProtocolBufferException("tag is : " + tag);
			}
		}

	}

	/**
	 * Appends the other message's entries after the ones already here, keeping their order;
	 * updTime is overwritten only when the other message has it set.
	 */
	public CatasMetaBuilder mergeFrom(CategoryList other) {

		if (!other.metaMsgs.isEmpty()) {

			if (data.metaMsgs.isEmpty()) {

				data.metaMsgs = new ArrayList<CommandResponse>();

			}
			data.metaMsgs.addAll(other.metaMsgs);

		}

		if (!other.cataList.isEmpty()) {

			if (data.cataList.isEmpty()) {

				data.cataList = new ArrayList<Catalog>();

			}
			data.cataList.addAll(other.cataList);

		}

		if (other.hasUPDTIME()) {

			setUPDTIME(other.getUPDTIME());

		}

		return this;

	}

	/**
	 * Replaces an existing entry, so index must lie within the current list or List.set throws.
	 */
	public CatasMetaBuilder setCATAS(int index, CatalogBuilder builderForValue) {

		data.cataList.set(index, builderForValue.build());

		return this;

	}

	public CatasMetaBuilder setCATAS(int index, Catalog value) {

		if (value == null) {
			throw new NullPointerException();
		}

		data.cataList.set(index, value);

		return this;

	}

	public CatasMetaBuilder setMETAMSG(int index, CommandResponse value) {

		if (value == null) {
			throw new NullPointerException();
		}
		data.metaMsgs.set(index, value);
		return this;

	}

	public CatasMetaBuilder setMETAMSG(int index, ResultMessageBuilder builderForValue) {

		data.metaMsgs.set(index, builderForValue.build());

		return this;

	}

	/**
	 * Setting the flag together with the value is what makes hasUPDTIME() report true, even when
	 * the value is 0.
	 */
	public CatasMetaBuilder setUPDTIME(int value) {

		data.updTimeSet = true;
		data.updTime = value;

		return this;

	}

}
