/*
 * Builds a MetaKeywords message, either through setters or by decoding a CodedInputStream tag by
 * tag, and hands it out once through build(). Every setter writes straight into the single message
 * held here and raises the matching set flag, so hasKEYWORD and hasUPDTIME report it. The getters
 * read back through that same message. List mutators swap an empty list for a new ArrayList before
 * the first add, and build() wraps a non-empty list read-only.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

/**
 * Builds a MetaKeywords from repeated CommandMessage entries (field 1), a keyword string (field 2)
 * and an int32 update time (field 3). The builder is single use, since build() clears the message.
 */
public final class KeywordMetaBuilder extends Message.Builder {
	private MetaKeywords message;

	private KeywordMetaBuilder() {
	
	}

	static KeywordMetaBuilder create() {
		
		KeywordMetaBuilder builder = new KeywordMetaBuilder();
		builder.message = new MetaKeywords();
		return builder;
	}

	

	public MetaKeywords build() {
		// A message that MetaKeywords.isInitialized rejects is refused with a RuntimeException.
		if (message != null && !isInitialized()) {
			throw new RuntimeException("builder has not initialized");
		}
		if (message.metaMsgs != Collections.EMPTY_LIST) {
			message.metaMsgs = Collections.unmodifiableList(message.metaMsgs);
		}
		MetaKeywords result = message;
		message = null;
		return result;
	}

	public boolean isInitialized() {
		return message.isInitialized();
	}

	public KeywordMetaBuilder mergeFrom(CodedInputStream input)
			throws IOException {
		while (true) {
			int tag = input.readTag();
			// Each tag is (field << 3) | type. Tag 10 is field 1 length-delimited, 18 is field 2
			// length-delimited and 24 is field 3 varint. Tag 0 ends the input and any other tag
			// throws.
			switch (tag) {
			case 0:
				return this;
			default:
				throw new InvalidProtocolBufferException("tag is : " + tag);
			case 10:
				CommandMessageBuilder subBuilder = CommandMessage.newBuilder();
				input.readMessage(subBuilder);
				addMETAMSG(subBuilder.build());
				break;
			case 18:
				// A repeated keyword or update time overwrites the earlier one, so the last value
				// on the wire wins.
				setKEYWORD(input.readString());
				break;
			case 24:
				setUPDTIME(input.readInt32());
				break;
			}
		}
	}

	/**
	 * Other's entries are appended after this builder's. Keyword and update time are taken from
	 * other only where other marked them set. Example: this builder has keyword "a" and update
	 * time 5, and other has only update time 9; the result keeps "a" and gets 9.
	 */
	public KeywordMetaBuilder mergeFrom(MetaKeywords other) {
		if (!other.metaMsgs.isEmpty()) {
			if (message.metaMsgs.isEmpty()) {
				message.metaMsgs = new java.util.ArrayList();
			}
			message.metaMsgs.addAll(other.metaMsgs);
		}
		if (other.hasKEYWORD()) {
			setKEYWORD(other.getKEYWORD());
		}
		if (other.hasUPDTIME()) {
			setUPDTIME(other.getUPDTIME());
		}
		return this;
	}

	public boolean hasKEYWORD() {
		return message.hasKEYWORD();
	}

	public String getKEYWORD() {
		return message.getKEYWORD();
	}

	public KeywordMetaBuilder setKEYWORD(String value) {
		// Null is rejected, so keywordSet never marks a missing value.
		if (value == null) {
			throw new NullPointerException();
		}
		message.keywordSet = true;
		message.keyword = value;
		return this;
	}

	public boolean hasUPDTIME() {
		return message.hasUPDTIME();
	}

	public int getUPDTIME() {
		return message.getUPDTIME();
	}

	
	public KeywordMetaBuilder setUPDTIME(int value) {
		message.updTimeSet = true;
		message.updTime = value;
		return this;
	}

	public List getMETAMSGList() {
		return java.util.Collections.unmodifiableList(message.metaMsgs);
	}

	public CommandMessage getMETAMSG(int index) {
		return message.getMETAMSG(index);
	}

	public int getMETAMSGCount() {
		return message.getMETAMSGCount();
	}

	
	public KeywordMetaBuilder setMETAMSG(int index, CommandMessage value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// set never grows the list, so index must be below getMETAMSGCount().
		message.metaMsgs.set(index, value);
		return this;
	}

	
	public KeywordMetaBuilder setMETAMSG(int index,
			CommandMessageBuilder builderForValue) {
		message.metaMsgs.set(index, builderForValue.build());
		return this;
	}

	
	public KeywordMetaBuilder addMETAMSG(CommandMessage value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// An empty list may be the shared read-only one, so a new ArrayList takes its place before
		// the add.
		if (message.metaMsgs.isEmpty()) {
			message.metaMsgs = new java.util.ArrayList();
		}
		message.metaMsgs.add(value);
		return this;
	}

	
	public KeywordMetaBuilder addMETAMSG(CommandMessageBuilder builderForValue) {
		if (message.metaMsgs.isEmpty()) {
			message.metaMsgs = new java.util.ArrayList();
		}
		message.metaMsgs.add(builderForValue.build());
		return this;
	}

	
	public KeywordMetaBuilder addAllMETAMSG(Iterable values) {
		if (message.metaMsgs.isEmpty()) {
			message.metaMsgs = new java.util.ArrayList<uc.ucplayer.common.CommandMessage>();
		}
		super.addAll(values, message.metaMsgs);
		return this;
	}

}
