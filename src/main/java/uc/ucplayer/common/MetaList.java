/*
 * Protocol-buffer style message with repeated CommandMessage entries (field 1) and an optional
 * int32 update time (field 2), built through MetaListBuilder. The encoded size is computed on the
 * first request and then cached. writeTo writes the meta messages first, then the update time when
 * its flag is set.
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

public final class MetaList extends Message {

	List metaMsgs;
	/**
	 * Presence flag for updTime. It alone decides whether field 2 is counted and written.
	 */
	boolean updTimeSet;
	int updTime;
	private int serializedSizeCache;
	
	public static final int META_FIELD = 1;
	public static final int UPD_TIME_FIELD = 2;
	
	MetaList() {
		this.metaMsgs = Collections.emptyList();
		this.updTime = 0;
		this.serializedSizeCache = -1;
	}

	public static MetaListBuilder newBuilder() {
		return MetaListBuilder.create();
	}

	public static MetaListBuilder newBuilder(MetaList item) {
		return newBuilder().mergeFrom(item);
	}

	public static MetaList parseFrom(CodedInputStream cis) throws IOException {
		return newBuilder().mergeFrom(cis).build();
	}

	public static MetaList parseFrom(byte abyte0[]) throws InvalidProtocolBufferException {
		return (MetaList) newBuilder().mergeFrom(abyte0).build();
	}

	public CommandMessage getMETAMSG(int i) {
		return (CommandMessage) metaMsgs.get(i);
	}

	public int getMETAMSGCount() {
		return metaMsgs.size();
	}

	public List getMETAMSGList() {
		return metaMsgs;
	}

	@Override
	public int getSerializedSize() {
		int i = serializedSizeCache;
		// The size is cached after the first call, with -1 as the not-computed marker, so the
		// message must stay unchanged from then on.
		if (i == -1) {
			byte byte0 = 0;
			Iterator iterator = getMETAMSGList().iterator();
			int j = byte0;
			for (; iterator.hasNext(); j += CodedOutputStream.computeMessageSize(1, (CommandMessage) iterator.next()))
				;
			
			if (hasUPDTIME())
				j += CodedOutputStream.computeInt32Size(2, getUPDTIME());

			serializedSizeCache = j;
			i = j;
		}
		return i;
	}
	
	public int getUPDTIME() {
		return updTime;
	}

	public boolean hasUPDTIME() {
		return updTimeSet;
	}

	@Override
	public final boolean isInitialized() {
		// Returns true when every nested message is initialized, including when the list is empty.
		// The update time is optional.
		for (Iterator iterator = getMETAMSGList().iterator(); iterator.hasNext();)
			if (!((CommandMessage) iterator.next()).isInitialized())
				return false;

		return true;
	}

	public MetaListBuilder toBuilder() {
		return newBuilder(this);
	}

	@Override
	public void writeTo(CodedOutputStream codedoutputstream) throws IOException {
		// Called only to fill the size cache.
		getSerializedSize();
		
		for (Iterator iterator = getMETAMSGList().iterator(); iterator.hasNext(); codedoutputstream
				.writeMessage(1, (CommandMessage) iterator.next()))
			;
			
		if (hasUPDTIME())
			codedoutputstream.writeInt32(2, getUPDTIME());
	}
}
