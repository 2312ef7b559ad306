/*
 * Collects up to twelve EpisodeInfo fields from three sources: setters, a copy from another
 * EpisodeInfo, or a protobuf-style tag stream read by mergeFrom(CodedInputStream). Every setter
 * writes both the value and a matching presence flag on the wrapped message. The has methods and
 * mergeFrom(EpisodeInfo) read that flag back. create() attaches the message the other methods act
 * on, so it must come before any of them.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

/**
 * Builder for EpisodeInfo. Each instance is good for one build(), since build() hands over its
 * message and clears the field. After that, the getters and setters dereference null.
 */
public final class EpisodeInfoBuilder extends Message.Builder {
	/**
	 * The message under construction, written directly through its package-level fields; it is
	 * null before create() attaches it and again after build() hands it out.
	 */
	private EpisodeInfo message;

	private EpisodeInfoBuilder() {
	}

	/**
	 * The private constructor leaves message null, so this method is the only path to a builder
	 * whose getters and setters work.
	 */
	static EpisodeInfoBuilder create() {
		EpisodeInfoBuilder builder = new EpisodeInfoBuilder();
		builder.message = new EpisodeInfo();
		return builder;
	}

	@Override
	public EpisodeInfo build() {
		// The null test lets a repeated build() skip the check: message is already null, so the
		// call returns null instead of throwing.
		if (message != null && !(isInitialized())) {
			throw new RuntimeException("builder has not initialized");
		}
		EpisodeInfo builtMessage = message;
		// Dropping the reference means nothing done later through this builder can alter the
		// message just returned.
		message = null;
		return builtMessage;
	}

	public String getCOPYRIGHT() {
		return message.getCOPYRIGHT();
	}

	public String getCOPYRIGHTURL() {
		return message.getCOPYRIGHTURL();
	}

	public int getDURATION() {
		return message.getDURATION();
	}

	public int getMODE() {
		return message.getMODE();
	}

	public String getNAME() {
		return message.getNAME();
	}

	public String getPAGEURL() {
		return message.getPAGEURL();
	}

	public String getPROFILES() {
		return message.getPROFILES();
	}

	public String getSIZE() {
		return message.getSIZE();
	}

	public String getTITLE() {
		return message.getTITLE();
	}

	public int getTYPE() {
		return message.getTYPE();
	}

	public String getURLSEXT() {
		return message.getURLSEXT();
	}

	public String getVID() {
		return message.getVID();
	}

	public boolean hasCOPYRIGHT() {
		return message.hasCOPYRIGHT();
	}

	public boolean hasCOPYRIGHTURL() {
		return message.hasCOPYRIGHTURL();
	}

	public boolean hasDURATION() {
		return message.hasDURATION();
	}

	public boolean hasMODE() {
		return message.hasMODE();
	}

	public boolean hasNAME() {
		return message.hasNAME();
	}

	public boolean hasPAGEURL() {
		return message.hasPAGEURL();
	}

	public boolean hasPROFILES() {
		return message.hasPROFILES();
	}

	public boolean hasSIZE() {
		return message.hasSIZE();
	}

	public boolean hasTITLE() {
		return message.hasTITLE();
	}

	public boolean hasTYPE() {
		return message.hasTYPE();
	}

	public boolean hasURLSEXT() {
		return message.hasURLSEXT();
	}

	public boolean hasVID() {
		return message.hasVID();
	}

	@Override
	public boolean isInitialized() {
		return message.isInitialized();
	}

	@Override
	public EpisodeInfoBuilder mergeFrom(CodedInputStream input)
			throws IOException {
		// Reads tag after tag until readTag() yields 0, the end of input. Each tag packs field
		// number and wire type as field * 8 + type, so 10 is field 1 with type 2 (length-delimited
		// string) and 40 is field 5 with type 0 (varint int32).
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0: {
				return this;
			}
			case 10: {
				setVID(input.readString());
				break;
			}
			case 18: {
				setNAME(input.readString());
				break;
			}
			case 26: {
				setPROFILES(input.readString());
				break;
			}
			case 34: {
				setURLSEXT(input.readString());
				break;
			}
			case 40: {
				setMODE(input.readInt32());
				break;
			}
			case 48: {
				setTYPE(input.readInt32());
				break;
			}
			case 56: {
				setDURATION(input.readInt32());
				break;
			}
			case 66: {
				setSIZE(input.readString());
				break;
			}
			case 74: {
				setTITLE(input.readString());
				break;
			}
			case 82: {
				setCOPYRIGHT(input.readString());
				break;
			}
			case 90: {
				setCOPYRIGHTURL(input.readString());
				break;
			}
			case 98: {
				setPAGEURL(input.readString());
				break;
			}
			// Any tag not listed, including a known field number sent with a different wire type,
			// aborts with an exception carrying the tag; fields read before it stay set on this
			// builder.
			default: {
				throw new InvalidProtocolBufferException("tag is : " + tag);
			}
			}
		}
	}

	/**
	 * Copies only fields whose presence flag is set on other; those overwrite values already here,
	 * while fields absent from other keep their current value and flag.
	 */
	public EpisodeInfoBuilder mergeFrom(EpisodeInfo other) {
		if (other.hasVID()) {
			setVID(other.getVID());
		}
		if (other.hasNAME()) {
			setNAME(other.getNAME());
		}
		if (other.hasPROFILES()) {
			setPROFILES(other.getPROFILES());
		}
		if (other.hasURLSEXT()) {
			setURLSEXT(other.getURLSEXT());
		}
		if (other.hasMODE()) {
			setMODE(other.getMODE());
		}
		if (other.hasTYPE()) {
			setTYPE(other.getTYPE());
		}
		if (other.hasDURATION()) {
			setDURATION(other.getDURATION());
		}
		if (other.hasSIZE()) {
			setSIZE(other.getSIZE());
		}
		if (other.hasTITLE()) {
			setTITLE(other.getTITLE());
		}
		if (other.hasCOPYRIGHT()) {
			setCOPYRIGHT(other.getCOPYRIGHT());
		}
		if (other.hasCOPYRIGHTURL()) {
			setCOPYRIGHTURL(other.getCOPYRIGHTURL());
		}
		if (other.hasPAGEURL()) {
			setPAGEURL(other.getPAGEURL());
		}
		return this;
	}

	public EpisodeInfoBuilder setCOPYRIGHT(String value) {
		// A null is rejected before the flag is touched, so a failed call leaves both value and
		// presence flag as they were.
		if (value == null) {
			throw new NullPointerException();
		}
		message.copyrightSet = true;
		message.copyright = value;
		return this;
	}

	public EpisodeInfoBuilder setCOPYRIGHTURL(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		message.copyrightUrlSet = true;
		message.copyrightUrl = value;
		return this;
	}

	/**
	 * Int fields accept any value, including 0; the flag, not the value, records that the field
	 * was given.
	 */
	public EpisodeInfoBuilder setDURATION(int value) {
		message.durationSet = true;
		message.duration = value;
		return this;
	}

	public EpisodeInfoBuilder setMODE(int value) {
		message.modeSet = true;
		message.mode = value;
		return this;
	}

	public EpisodeInfoBuilder setNAME(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		message.nameSet = true;
		message.name = value;
		return this;
	}

	public EpisodeInfoBuilder setPAGEURL(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		message.pageUrlSet = true;
		message.pageUrl = value;
		return this;
	}

	public EpisodeInfoBuilder setPROFILES(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		message.profilesSet = true;
		message.profiles = value;
		return this;
	}

	public EpisodeInfoBuilder setSIZE(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		message.sizeSet = true;
		message.size = value;
		return this;
	}

	public EpisodeInfoBuilder setTITLE(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		message.titleSet = true;
		message.title = value;
		return this;
	}

	public EpisodeInfoBuilder setTYPE(int value) {
		message.typeSet = true;
		message.type = value;
		return this;
	}

	public EpisodeInfoBuilder setURLSEXT(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		message.urlsExtSet = true;
		message.urlsExt = value;
		return this;
	}

	public EpisodeInfoBuilder setVID(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		message.vidSet = true;
		message.vid = value;
		return this;
	}
}
