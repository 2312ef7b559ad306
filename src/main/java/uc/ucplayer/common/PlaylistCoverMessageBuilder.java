/*
 * Fills a PlaylistCoverMessage with a playlist id string as field 1 and picture bytes as field 2.
 * Values come from setters, another message, or a tag stream where 10 and 18 are fields 1 and 2
 * with the length-delimited wire type. build() returns the message and drops the reference, so one
 * builder yields one message, and any later getter or setter meets a null message.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.ByteString;
import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class PlaylistCoverMessageBuilder extends Message.Builder {
	private PlaylistCoverMessage message;

	private PlaylistCoverMessageBuilder() {
	}

	static PlaylistCoverMessageBuilder create() {
		PlaylistCoverMessageBuilder builder = new PlaylistCoverMessageBuilder();
		builder.message = new PlaylistCoverMessage();
		return builder;
	}

	@Override
	public PlaylistCoverMessage build() {
		// A second build() skips this check because message is already null, and returns null.
		if (message != null && !(isInitialized())) {
			throw new RuntimeException("builder has not initialized");
		}
		PlaylistCoverMessage builtMessage = message;
		message = null;
		return builtMessage;
	}

	public ByteString getPIC() {
		return message.getPIC();
	}

	public String getPLAYLISTID() {
		return message.getPLAYLISTID();
	}

	public boolean hasPIC() {
		return message.hasPIC();
	}

	public boolean hasPLAYLISTID() {
		return message.hasPLAYLISTID();
	}

	@Override
	public boolean isInitialized() {
		return message.isInitialized();
	}

	@Override
	public PlaylistCoverMessageBuilder mergeFrom(CodedInputStream input) throws IOException {
		// Stops at tag 0, the end of input; a repeated tag overwrites the earlier value rather
		// than accumulating.
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0: {
				return this;
			}
			case 10: {
				setPLAYLISTID(input.readString());
				break;
			}
			case 18: {
				setPIC(input.readBytes());
				break;
			}
			// Unknown or mis-typed tags abort with an exception; whatever was read before stays
			// set.
			default: {
				throw new InvalidProtocolBufferException("tag is : " + tag);
			}
			}
		}
	}

	/**
	 * Copies only fields marked present on other, overwriting current values and leaving the rest
	 * untouched.
	 */
	public PlaylistCoverMessageBuilder mergeFrom(PlaylistCoverMessage other) {
		if (other.hasPLAYLISTID()) {
			setPLAYLISTID(other.getPLAYLISTID());
		}
		if (other.hasPIC()) {
			setPIC(other.getPIC());
		}
		return this;
	}

	public PlaylistCoverMessageBuilder setPIC(ByteString value) {
		// Null is refused before the flag is set, keeping the presence flag and value in step.
		if (value == null) {
			throw new NullPointerException();
		}
		message.picSet = true;
		message.pic_ = value;
		return this;
	}

	public PlaylistCoverMessageBuilder setPLAYLISTID(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		message.playlistIdSet = true;
		message.playlistId_ = value;
		return this;
	}
}
