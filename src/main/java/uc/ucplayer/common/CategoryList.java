/*
 * Protocol-buffer style message holding repeated CommandResponse entries (field 1), repeated
 * Catalog entries (field 2) and an optional int32 update time (field 3). Instances come only from
 * CatasMetaBuilder, through newBuilder or parseFrom, because the constructor is package-private.
 * getSerializedSize computes the encoded length once and caches it. writeTo emits the fields in
 * ascending field-number order.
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

public final class CategoryList extends Message {

	List metaMsgs;
	List cataList;
	/**
	 * Marks the update time as present, since updTime alone cannot tell an explicit 0 from an
	 * unset value.
	 */
	boolean updTimeSet;
	int updTime;
	private int serializedSizeCache;
	
	public static final int META_FIELD = 1;
	public static final int CATAS_FIELD = 2;
	public static final int UPD_TIME_FIELD = 3;
	
	CategoryList() {
		this.metaMsgs = Collections.emptyList();
		this.cataList = Collections.emptyList();
		this.updTime = 0;
		this.serializedSizeCache = -1;
	}

	public static CatasMetaBuilder newBuilder() {
		return CatasMetaBuilder.create();
	}

	public static CatasMetaBuilder newBuilder(CategoryList item) {
		return newBuilder().mergeFrom(item);
	}

	public static CategoryList parseFrom(CodedInputStream cis) throws IOException {
		return newBuilder().mergeFrom(cis).build();
	}

	public static CategoryList parseFrom(byte abyte0[]) throws InvalidProtocolBufferException {
		return (CategoryList) newBuilder().mergeFrom(abyte0).build();
	}

	public Catalog getCATAS(int i) {
		return (Catalog) cataList.get(i);
	}

	public int getCATASCount() {
		return cataList.size();
	}

	public List getCATASList() {
		return cataList;
	}

	public CommandResponse getMETAMSG(int i) {
		return (CommandResponse) metaMsgs.get(i);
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
		// -1 means the size is not yet computed. Once cached it is never recomputed, so the lists
		// and the update time must not change after the first size query.
		if (i == -1) {
			byte byte0 = 0;
			Iterator iterator = getMETAMSGList().iterator();
			int j = byte0;
			for (; iterator.hasNext(); j += CodedOutputStream.computeMessageSize(1, (CommandResponse) iterator.next()))
				;
			
			for (Iterator iterator1 = getCATASList().iterator(); iterator1.hasNext();)
				j += CodedOutputStream.computeMessageSize(2, (Catalog) iterator1.next());

			// An unset update time adds nothing, so a message with empty lists and no update time
			// has size 0.
			if (hasUPDTIME())
				j += CodedOutputStream.computeInt32Size(3, getUPDTIME());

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
		// Checks each nested message. No field here is required, so empty lists give true.
		for (Iterator iterator = getMETAMSGList().iterator(); iterator.hasNext();)
			if (!((CommandResponse) iterator.next()).isInitialized())
				return false;

		for (Iterator iterator1 = getCATASList().iterator(); iterator1.hasNext();)
			if (!((Catalog) iterator1.next()).isInitialized())
				return false;

		return true;
	}

	public CatasMetaBuilder toBuilder() {
		return newBuilder(this);
	}

	@Override
	public void writeTo(CodedOutputStream codedoutputstream) throws IOException {
		// Fills the size cache before any bytes are written.
		getSerializedSize();
		
		for (Iterator iterator = getMETAMSGList().iterator(); iterator.hasNext(); codedoutputstream
				.writeMessage(1, (CommandResponse) iterator.next()))
			;
		
		// Catalogs are written after every meta message, matching the ascending field numbers.
		for (Iterator iterator1 = getCATASList().iterator(); iterator1.hasNext(); codedoutputstream
				.writeMessage(2, (Catalog) iterator1.next()))
			;
		
		if (hasUPDTIME())
			codedoutputstream.writeInt32(3, getUPDTIME());
	}
}
