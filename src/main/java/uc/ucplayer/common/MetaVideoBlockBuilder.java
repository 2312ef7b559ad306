/*
 * Builds a MediaInfoMessage holding two repeated fields, CommandResponse entries and VideoItemInfo
 * entries, plus two optional int32 fields, an update time and a stick count. Entries arrive
 * through add and set calls, a copy from another MediaInfoMessage, or a stream parse that builds
 * each nested entry with its own builder before appending it. Lists are swapped for an ArrayList
 * on the first add. build() then wraps them read-only and releases the message, so this builder
 * serves one build().
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaVideoBlockBuilder extends Message.Builder {
	private MediaInfoMessage message;

	private MetaVideoBlockBuilder() {
	}

	static MetaVideoBlockBuilder create() {
		MetaVideoBlockBuilder builder = new MetaVideoBlockBuilder();
		builder.message = new MediaInfoMessage();
		return builder;
	}

	public MetaVideoBlockBuilder addAllMETAMSG(Iterable values) {
		// An empty list is replaced before adding because it may still be the shared
		// Collections.EMPTY_LIST that build() checks for, which cannot grow; replacing an
		// already-empty ArrayList only costs an allocation.
		if (message.metaMsgs.isEmpty()) {
			message.metaMsgs = new ArrayList();
		}
		Message.Builder.addAll(values, message.metaMsgs);
		return this;
	}

	public MetaVideoBlockBuilder addAllVIDEO(Iterable values) {
		if (message.videos.isEmpty()) {
			message.videos = new ArrayList();
		}
		Message.Builder.addAll(values, message.videos);
		return this;
	}

	public MetaVideoBlockBuilder addMETAMSG(CommandResponse value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (message.metaMsgs.isEmpty()) {
			message.metaMsgs = new ArrayList();
		}
		message.metaMsgs.add(value);
		return this;
	}

	/**
	 * The given builder is built here, so a null builder fails with NullPointerException at that
	 * call rather than at an explicit check.
	 */
	public MetaVideoBlockBuilder addMETAMSG(ResultMessageBuilder builderForValue) {
		if (message.metaMsgs.isEmpty()) {
			message.metaMsgs = new ArrayList();
		}
		message.metaMsgs.add(builderForValue.build());
		return this;
	}

	public MetaVideoBlockBuilder addVIDEO(VideoItemBuilder builderForValue) {
		if (message.videos.isEmpty()) {
			message.videos = new ArrayList();
		}
		message.videos.add(builderForValue.build());
		return this;
	}

	public MetaVideoBlockBuilder addVIDEO(VideoItemInfo value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (message.videos.isEmpty()) {
			message.videos = new ArrayList();
		}
		message.videos.add(value);
		return this;
	}

	@Override
	public MediaInfoMessage build() {
		if (message != null && !(isInitialized())) {
			throw new RuntimeException("builder has not initialized");
		}
		// Lists still identical to the shared empty list are left as they are; any list this
		// builder created is wrapped so the built message's lists reject changes.
		if (message.metaMsgs != Collections.EMPTY_LIST) {
			message.metaMsgs = Collections.unmodifiableList(message.metaMsgs);
		}
		if (message.videos != Collections.EMPTY_LIST) {
			message.videos = Collections.unmodifiableList(message.videos);
		}
		MediaInfoMessage builtMessage = message;
		message = null;
		return builtMessage;
	}

	public CommandResponse getMETAMSG(int index) {
		return message.getMETAMSG(index);
	}

	public int getMETAMSGCount() {
		return message.getMETAMSGCount();
	}

	public List getMETAMSGList() {
		// Returns a read-only view of the current list object; after the first add replaces an
		// empty list, a view taken earlier still shows the old empty list.
		return Collections.unmodifiableList(message.metaMsgs);
	}

	public int getSTICKCOUNT() {
		return message.getSTICKCOUNT();
	}

	public int getUPDTIME() {
		return message.getUPDTIME();
	}

	public VideoItemInfo getVIDEO(int index) {
		return message.getVIDEO(index);
	}

	public int getVIDEOCount() {
		return message.getVIDEOCount();
	}

	public List getVIDEOList() {
		return Collections.unmodifiableList(message.videos);
	}

	public boolean hasSTICKCOUNT() {
		return message.hasSTICKCOUNT();
	}

	public boolean hasUPDTIME() {
		return message.hasUPDTIME();
	}

	@Override
	public boolean isInitialized() {
		return message.isInitialized();
	}

	@Override
	public MetaVideoBlockBuilder mergeFrom(CodedInputStream input)
			throws IOException {
		// Same tag scheme as field * 8 + wire type: 10 and 18 are fields 1 and 2 as
		// length-delimited nested messages, 24 and 32 are fields 3 and 4 as varints.
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0: {
				return this;
			}
			case 10: {
				// Each nested entry is read into a fresh sub-builder, built, and appended, so
				// repeated tags accumulate entries in stream order.
				ResultMessageBuilder subBuilder = CommandResponse.newBuilder();
				input.readMessage(subBuilder);
				addMETAMSG(subBuilder.build());
				break;
			}
			case 18: {
				VideoItemBuilder subBuilder2 = VideoItemInfo.newBuilder();
				input.readMessage(subBuilder2);
				addVIDEO(subBuilder2.build());
				break;
			}
			case 24: {
				setUPDTIME(input.readInt32());
				break;
			}
			case 32: {
				setSTICKCOUNT(input.readInt32());
				break;
			}
			default: {
				throw new InvalidProtocolBufferException("tag is : " + tag);
			}
			}
		}
	}

	/**
	 * Repeated fields are appended after entries already here, not replaced; the two ints are
	 * overwritten only when set on other.
	 */
	public MetaVideoBlockBuilder mergeFrom(MediaInfoMessage other) {
		if (!other.metaMsgs.isEmpty()) {
			if (message.metaMsgs.isEmpty()) {
				message.metaMsgs = new ArrayList();
			}
			message.metaMsgs.addAll(other.metaMsgs);
		}
		if (!other.videos.isEmpty()) {
			if (message.videos.isEmpty()) {
				message.videos = new ArrayList();
			}
			message.videos.addAll(other.videos);
		}
		if (other.hasUPDTIME()) {
			setUPDTIME(other.getUPDTIME());
		}
		if (other.hasSTICKCOUNT()) {
			setSTICKCOUNT(other.getSTICKCOUNT());
		}
		return this;
	}

	/**
	 * index must name an existing entry; set does not grow the list, so on a list never added to
	 * it fails.
	 */
	public MetaVideoBlockBuilder setMETAMSG(int index, CommandResponse value) {
		if (value == null) {
			throw new NullPointerException();
		}
		message.metaMsgs.set(index, value);
		return this;
	}

	public MetaVideoBlockBuilder setMETAMSG(int index,
			ResultMessageBuilder builderForValue) {
		message.metaMsgs.set(index, builderForValue.build());
		return this;
	}

	/**
	 * Any int is accepted; the flag marks presence, so a stick count of 0 still counts as set.
	 */
	public MetaVideoBlockBuilder setSTICKCOUNT(int value) {
		message.stickCountSet = true;
		message.stickCount = value;
		return this;
	}

	public MetaVideoBlockBuilder setUPDTIME(int value) {
		message.updTimeSet = true;
		message.updTime = value;
		return this;
	}

	public MetaVideoBlockBuilder setVIDEO(int index,
			VideoItemBuilder builderForValue) {
		message.videos.set(index, builderForValue.build());
		return this;
	}

	public MetaVideoBlockBuilder setVIDEO(int index, VideoItemInfo value) {
		if (value == null) {
			throw new NullPointerException();
		}
		message.videos.set(index, value);
		return this;
	}
}
