/*
 * Holds command responses, video entries and two optional ints. MetaVideoBlockBuilder builds and
 * parses it, and writeTo writes it back out under the same field numbers. parseFrom passes input
 * to the builder, which fills the package-private lists, ints and flags. getSerializedSize
 * computes the encoded length once and caches it. writeTo calls it before emitting the fields in
 * order 1, 2, 3, 4.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

/**
 * Has four fields: repeated CommandResponse (1), repeated VideoItemInfo (2), and optional int32
 * update time (3) and stick count (4). The Set flags record whether an int was given, since 0 is
 * also a valid value.
 */
public final class MediaInfoMessage extends Message {
	public static final int META_MSG_FIELD_NUMBER = 1;
	public static final int STICKCOUNT_FIELD_NUMBER = 4;
	public static final int UPDTIME_FIELD_NUMBER = 3;
	public static final int VIDEO_FIELD_NUMBER = 2;
	int stickCount;
	boolean stickCountSet;
	/**
	 * -1 means the encoded size is not computed yet; getSerializedSize stores its result here and
	 * never resets it.
	 */
	private int serializedSizeCache = -1;
	int updTime;
	boolean updTimeSet;
	List metaMsgs;
	List videos;

	MediaInfoMessage() {
		this.metaMsgs = Collections.emptyList();
		this.videos = Collections.emptyList();
		this.updTime = 0;
		this.stickCount = 0;
	}

	public static MetaVideoBlockBuilder newBuilder() {
		return MetaVideoBlockBuilder.create();
	}

	public static MetaVideoBlockBuilder newBuilder(
			MediaInfoMessage prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public static MediaInfoMessage parseFrom(CodedInputStream input)
			throws IOException {
		return newBuilder().mergeFrom(input).build();
	}

	public static MediaInfoMessage parseFrom(byte[] input)
			throws InvalidProtocolBufferException {
		return (MediaInfoMessage) newBuilder().mergeFrom(input).build();
	}

	public final CommandResponse getMETAMSG(int index){
		return (CommandResponse) this.metaMsgs.get(index);
	}

	public final int getMETAMSGCount(){
		return this.metaMsgs.size();
	}

	public final List getMETAMSGList(){
		return this.metaMsgs;
	}
	
	public int getSTICKCOUNT(){
		return this.stickCount;
	}
	
	/**
	 * Each response is added as field 1 and each video as field 2 through computeMessageSize,
	 * which counts tag, length prefix and body. Fields 3 and 4 add their int32 size only when
	 * their Set flag is true, so an unset 0 costs nothing. The total is cached on the first call.
	 */
	public int getSerializedSize(){
		int i = this.serializedSizeCache;
		if (i == -1){
			Iterator metaIterator = getMETAMSGList().iterator();
			i = 0;
			while (true) {
				if (!metaIterator.hasNext()) {
					Iterator videoIterator = getVIDEOList().iterator();
					while (true) {
						if (!videoIterator.hasNext()) {
							if (hasUPDTIME())
								i += CodedOutputStream.computeInt32Size(3,
																		getUPDTIME());
							if (hasSTICKCOUNT())
								i += CodedOutputStream.computeInt32Size(4,
																		getSTICKCOUNT());
							this.serializedSizeCache = i;
							return i;
						}
						VideoItemInfo video = (VideoItemInfo) videoIterator
								.next();
						i += CodedOutputStream.computeMessageSize(2, video);
					}
				}
				CommandResponse response = (CommandResponse) metaIterator.next();
				i += CodedOutputStream.computeMessageSize(1, response);
			}
		}
		return i;
	}

	public final int getUPDTIME(){
		return this.updTime;
	}

	public final VideoItemInfo getVIDEO(int index){
		return (VideoItemInfo) this.videos.get(index);
	}

	public final int getVIDEOCount(){
		return this.videos.size();
	}

	public final List getVIDEOList(){
		return this.videos;
	}

	public final boolean hasSTICKCOUNT(){
		return this.stickCountSet;
	}

	public final boolean hasUPDTIME(){
		return this.updTimeSet;
	}

	/**
	 * Only the CommandResponse items are checked; the videos and the two ints never make the
	 * message uninitialized.
	 */
	public final boolean isInitialized(){
		Iterator metaIterator = getMETAMSGList().iterator();
		while (metaIterator.hasNext()) {
			CommandResponse response = (CommandResponse) metaIterator
					.next();
			if (!response.isInitialized())
				return false;
		}
		return true;
	}

	public MetaVideoBlockBuilder toBuilder() {
		return newBuilder(this);
	}

	/**
	 * getSerializedSize runs first so the size cache is filled. Fields are then written in the
	 * same 1, 2, 3, 4 order used for the size, and 3 and 4 are skipped when unset.
	 */
	public void writeTo(CodedOutputStream output)
			throws IOException {
		getSerializedSize();
		Iterator metaIterator = getMETAMSGList().iterator();
		while (true) {
			if (!metaIterator.hasNext()) {
				Iterator videoIterator = getVIDEOList().iterator();
				while (true) {
					if (!videoIterator.hasNext()) {
						if (hasUPDTIME())
							output.writeInt32(3, getUPDTIME());
						if (hasSTICKCOUNT())
							output.writeInt32(4, getSTICKCOUNT());
						return;
					}
					VideoItemInfo video = (VideoItemInfo) videoIterator
							.next();
					output.writeMessage(2, video);
				}
			}
			CommandResponse response = (CommandResponse) metaIterator
					.next();
			output.writeMessage(1, response);
		}
	}
}
