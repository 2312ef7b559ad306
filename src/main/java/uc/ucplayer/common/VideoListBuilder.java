/*
 * Accumulates a MetaVideoIdsMessage that holds a repeated CommandMessage list as field 1 and a
 * repeated list of video id strings as field 2, filled by setters, by merging another message, or
 * by decoding a coded stream. An empty list is replaced by a fresh ArrayList before the first add,
 * since it may be the immutable shared empty list. build wraps both lists read-only, hands the
 * message over and nulls result, so one builder yields one message and later calls that touch the
 * result throw NullPointerException.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class VideoListBuilder extends Message.Builder {
	private MetaVideoIdsMessage result;

	/**
	 * The constructor makes the empty message itself, so create only needs to call it.
	 */
	private VideoListBuilder() {
		result = new MetaVideoIdsMessage();
	}

	static VideoListBuilder create() {
		return new VideoListBuilder();
	}

	/**
	 * Appends both of the other message's lists after this builder's current entries; duplicates
	 * are kept.
	 */
	public VideoListBuilder mergeFrom(MetaVideoIdsMessage other) {
		if (!(other.metaMsgs.isEmpty())) {
			if (result.metaMsgs.isEmpty()) {
				result.metaMsgs = new ArrayList();
			}
			result.metaMsgs.addAll(other.metaMsgs);
		}

		if (!(other.vids.isEmpty())) {
			if (result.vids.isEmpty()) {
				result.vids = new ArrayList();
			}
			result.vids.addAll(other.vids);
		}

		return this;
	}

	@Override
	public VideoListBuilder mergeFrom(CodedInputStream input) throws IOException {
		while (true) {
			// 10 is field 1 length-delimited (1<<3|2), read as a nested CommandMessage; 18 is
			// field 2 length-delimited (2<<3|2), read as a string; 0 ends the input.
			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;
			case 10:
				CommandMessageBuilder q = CommandMessage.newBuilder();
				input.readMessage(q);
				addMETAMSG(q.build());
				break;
			case 18:
				addVID(input.readString());
				break;
			default:
				// Unknown tags end parsing with an exception instead of being skipped.
				throw new InvalidProtocolBufferException(
						"tag is : " + tag);
			}
		}
	}

	@Override
	public boolean isInitialized() {
		return result.isInitialized();
	}

	@Override
	public MetaVideoIdsMessage build() {
		// Refuses to build while the message reports it is not initialized.
		if ((result != null) && (!(isInitialized())))
			throw new RuntimeException("builder has not initialized");
		// Only a list other than the shared empty list is wrapped, so the built message's lists
		// cannot be changed through list methods.
		if (result.metaMsgs != java.util.Collections.EMPTY_LIST) {
			result.metaMsgs = java.util.Collections
					.unmodifiableList(result.metaMsgs);
		}

		if (result.vids != java.util.Collections.EMPTY_LIST) {
			result.vids = java.util.Collections
					.unmodifiableList(result.vids);
		}

		MetaVideoIdsMessage returnMe = result;
		// After this the builder no longer holds the message it returned.
		result = null;
		return returnMe;
	}

	//Vid
	public List getVIDList() {
		// A read-only view of the live list, so later addVID calls through this builder show
		// through it.
		return java.util.Collections.unmodifiableList(result.vids);
	}

	public String getVID(int index) {
		return result.getVID(index);
	}

	public int getVIDCount() {
		return result.getVIDCount();
	}

	public VideoListBuilder setVID(int index, String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// index must name an existing element; set never grows the list.
		result.vids.set(index, value);

		return this;
	}

	public VideoListBuilder addVID(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// Replaces an empty list, which may be the immutable shared one, before anything is added.
		if (result.vids.isEmpty()) {
			result.vids = new ArrayList();
		}
		result.vids.add(value);

		return this;
	}

	public VideoListBuilder addAllVID(Iterable values) {
		if (result.vids.isEmpty()) {
			result.vids = new ArrayList();
		}
		// The base-class addAll helper appends the values into the list just made writable.
		super.addAll(values, result.vids);

		return this;
	}

	//Meta
	public List getMETAMSGList() {
		return java.util.Collections.unmodifiableList(result.metaMsgs);
	}

	public CommandMessage getMETAMSG(int index) {
		return result.getMETAMSG(index);
	}

	public int getMETAMSGCount() {
		return result.getMETAMSGCount();
	}

	public VideoListBuilder setMETAMSG(int index, CommandMessage value) {
		if (value == null) {
			throw new NullPointerException();
		}
		result.metaMsgs.set(index, value);

		return this;
	}

	public VideoListBuilder setMETAMSG(int index,
			CommandMessageBuilder builderForValue) {
		// The builder is built first and its message stored at index, which must already exist.
		result.metaMsgs.set(index, builderForValue.build());

		return this;
	}

	public VideoListBuilder addMETAMSG(CommandMessage value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (result.metaMsgs.isEmpty()) {
			result.metaMsgs = new ArrayList();
		}
		result.metaMsgs.add(value);

		return this;
	}

	public VideoListBuilder addMETAMSG(
			CommandMessageBuilder builderForValue) {
		if (result.metaMsgs.isEmpty()) {
			result.metaMsgs = new ArrayList();
		}
		result.metaMsgs.add(builderForValue.build());

		return this;
	}

	public VideoListBuilder addAllMETAMSG(Iterable values) {
		if (result.metaMsgs.isEmpty()) {
			result.metaMsgs = new ArrayList();
		}
		super.addAll(values, result.metaMsgs);

		return this;
	}
}
