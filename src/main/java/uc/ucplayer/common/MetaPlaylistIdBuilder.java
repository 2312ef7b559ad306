/*
 * Builds a PlayListMessage that has two repeated fields, meta CommandMessage entries and playlist
 * id strings, by filling one partial message in place. The add, set and merge methods grow either
 * list. mergeFrom(CodedInputStream) reads field 1 as nested CommandMessage entries and field 2 as
 * strings. build checks initialization, makes both lists read-only and returns the message. After
 * that, partial is null and the builder cannot be used again.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaPlaylistIdBuilder extends Message.Builder {
	/**
	 * This is the message being filled. Every getter and setter goes through it, and build sets it
	 * to null.
	 */
	private PlayListMessage partial;

	private MetaPlaylistIdBuilder() {
	}

	static MetaPlaylistIdBuilder create() {
		MetaPlaylistIdBuilder metaplaylistidbuilder = new MetaPlaylistIdBuilder();
		metaplaylistidbuilder.partial = new PlayListMessage();
		return metaplaylistidbuilder;
	}

	public MetaPlaylistIdBuilder addAllMETAMSG(Iterable iterable) {
		// An empty list is swapped for a fresh ArrayList before adding, so the initial empty list
		// is never written to.
		if (partial.metaMsgs.isEmpty())
			partial.metaMsgs = new ArrayList();
		addAll(iterable, partial.metaMsgs);
		return this;
	}

	public MetaPlaylistIdBuilder addAllPLAYLISTID(Iterable iterable) {
		if (partial.playListIds.isEmpty())
			partial.playListIds = new ArrayList();
		addAll(iterable, partial.playListIds);
		return this;
	}

	public MetaPlaylistIdBuilder addMETAMSG(CommandMessage commandmessage) {
		// Null is rejected before the list is touched, so a failed add leaves the message
		// unchanged.
		if (commandmessage == null)
			throw new NullPointerException();
		if (partial.metaMsgs.isEmpty())
			partial.metaMsgs = new ArrayList();
		partial.metaMsgs.add(commandmessage);
		return this;
	}

	public MetaPlaylistIdBuilder addMETAMSG(CommandMessageBuilder commandmessagebuilder) {
		// The builder argument is not null-checked. Calling build on it consumes that nested
		// builder.
		if (partial.metaMsgs.isEmpty())
			partial.metaMsgs = new ArrayList();
		partial.metaMsgs.add(commandmessagebuilder.build());
		return this;
	}

	public MetaPlaylistIdBuilder addPLAYLISTID(String s) {
		// Null ids throw NullPointerException, and no entry is added.
		if (s == null)
			throw new NullPointerException();
		if (partial.playListIds.isEmpty())
			partial.playListIds = new ArrayList();
		partial.playListIds.add(s);
		return this;
	}

	public PlayListMessage build() {
		if (partial != null && !isInitialized())
			throw new RuntimeException("builder has not initialized");
		// Each list is wrapped on its own. One can stay the shared empty list while the other
		// becomes read-only.
		if (partial.metaMsgs != java.util.Collections.EMPTY_LIST)
			partial.metaMsgs = java.util.Collections.unmodifiableList(partial.metaMsgs);
		if (partial.playListIds != java.util.Collections.EMPTY_LIST)
			partial.playListIds = java.util.Collections.unmodifiableList(partial.playListIds);
		PlayListMessage playlistmessage = partial;
		partial = null;
		return playlistmessage;
	}

	public CommandMessage getMETAMSG(int i) {
		return partial.getMETAMSG(i);
	}

	public int getMETAMSGCount() {
		return partial.getMETAMSGCount();
	}

	public List getMETAMSGList() {
		// This is a read-only view of the live list, so later additions show through it.
		return java.util.Collections.unmodifiableList(partial.metaMsgs);
	}

	public String getPLAYLISTID(int i) {
		return partial.getPLAYLISTID(i);
	}

	public int getPLAYLISTIDCount() {
		return partial.getPLAYLISTIDCount();
	}

	public List getPLAYLISTIDList() {
		return java.util.Collections.unmodifiableList(partial.playListIds);
	}

	public boolean isInitialized() {
		return partial.isInitialized();
	}

	public MetaPlaylistIdBuilder mergeFrom(CodedInputStream codedinputstream) throws IOException {
		do {
			int i = codedinputstream.readTag();
			// Tag 10 is field 1 (1 << 3 | 2), a nested CommandMessage, and tag 18 is field 2 (2 <<
			// 3 | 2), a string. The two fields may be interleaved in the input, and each list
			// keeps its own arrival order. A tag of 0 returns, and any other tag throws with the
			// tag in the message.
			switch (i) {
			case 0: // '\0'
				return this;

			case 10: // '\n'
				CommandMessageBuilder commandmessagebuilder = CommandMessage.newBuilder();
				codedinputstream.readMessage(commandmessagebuilder);
				addMETAMSG(commandmessagebuilder.build());
				break;

			case 18: // '\022'
				addPLAYLISTID(codedinputstream.readString());
				break;

			default:
				throw new InvalidProtocolBufferException((new StringBuilder()).append("tag is : ").append(i)
						.toString());
			}
		} while (true);
	}

	public MetaPlaylistIdBuilder mergeFrom(PlayListMessage playlistmessage) {
		// A source list is appended only when it is non-empty. Merging an empty message therefore
		// leaves this builder's lists untouched, and duplicates are kept.
		if (!playlistmessage.metaMsgs.isEmpty()) {
			if (partial.metaMsgs.isEmpty())
				partial.metaMsgs = new ArrayList();
			partial.metaMsgs.addAll(playlistmessage.metaMsgs);
		}
		if (!playlistmessage.playListIds.isEmpty()) {
			if (partial.playListIds.isEmpty())
				partial.playListIds = new ArrayList();
			partial.playListIds.addAll(playlistmessage.playListIds);
		}
		return this;
	}

	public MetaPlaylistIdBuilder setMETAMSG(int i, CommandMessage commandmessage) {
		if (commandmessage == null) {
			throw new NullPointerException();
		} else {
			// This replaces an existing position only. An out-of-range index throws.
			partial.metaMsgs.set(i, commandmessage);
			return this;
		}
	}

	public MetaPlaylistIdBuilder setMETAMSG(int i, CommandMessageBuilder commandmessagebuilder) {
		partial.metaMsgs.set(i, commandmessagebuilder.build());
		return this;
	}

	public MetaPlaylistIdBuilder setPLAYLISTID(int i, String s) {
		if (s == null) {
			throw new NullPointerException();
		} else {
			// A null id is rejected before the list is touched.
			partial.playListIds.set(i, s);
			return this;
		}
	}
}
