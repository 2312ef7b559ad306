/*
 * Protocol-buffer style search request, built through SearchRequestBuilder. It holds repeated
 * CommandMessage entries (field 1), then an optional keyword, category name, page and update time
 * (fields 2 to 5). Each scalar has a presence flag that decides whether getSerializedSize counts
 * it and writeTo writes it. isInitialized demands the keyword, which makes it the one required
 * field.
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

public final class SearchRequest extends Message {

	/**
	 * Starts as the shared empty list, so a request with no meta messages allocates nothing.
	 */
	List metaMsgs;
	/**
	 * A field whose flag is false is left out of the encoding, even though its value holds a
	 * default such as an empty string or 0.
	 */
	boolean keywordSet;
	String keyword;
	boolean cataNameSet;
	String cataName;
	boolean pageSet;
	int page;
	boolean updTimeSet;
	int updTime;
	private int serializedSizeCache;
	
	/**
	 * The field numbers are declared out of order, but sizing and writing both go through fields
	 * 1, 2, 3, 4 and 5 in that order.
	 */
	public static final int META_MSG_FIELD = 1;
	public static final int UPD_TIME_FIELD = 5;
	public static final int KEYWORD_FIELD = 2;
	public static final int CATANAME_FIELD = 3;
	public static final int PAGE_FIELD = 4;
	
	SearchRequest() {
		this.metaMsgs = Collections.emptyList();
		this.keyword = "";
		this.cataName = "";
		this.page = 0;
		this.updTime = 0;
		this.serializedSizeCache = -1;
	}

	public static SearchRequestBuilder newBuilder() {
		return SearchRequestBuilder.create();
	}

	public static SearchRequestBuilder newBuilder(SearchRequest item) {
		return newBuilder().mergeFrom(item);
	}

	public static SearchRequest parseFrom(CodedInputStream cis) throws IOException {
		return newBuilder().mergeFrom(cis).build();
	}

	public static SearchRequest parseFrom(byte abyte0[]) throws InvalidProtocolBufferException {
		return (SearchRequest) newBuilder().mergeFrom(abyte0).build();
	}

	public String getCATANAME() {
		return cataName;
	}

	public String getKEYWORD() {
		return keyword;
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

	public int getPAGE() {
		return page;
	}

	@Override
	public int getSerializedSize() {
		// Only present fields are counted, so a request with nothing set and no meta messages has
		// size 0.
		int i = serializedSizeCache;
		// -1 marks an unfilled cache. After the first computation the stored size is returned as
		// is, so the request must not change afterwards.
		if (i == -1) {
			byte byte0 = 0;
			Iterator iterator = getMETAMSGList().iterator();
			int j = byte0;
			for (;iterator.hasNext(); j += CodedOutputStream.computeMessageSize(1, (CommandMessage) iterator.next()))
				;
			if (hasKEYWORD())
				j += CodedOutputStream.computeStringSize(2, getKEYWORD());
			if (hasCATANAME())
				j += CodedOutputStream.computeStringSize(3, getCATANAME());

			if (hasPAGE())
				j += CodedOutputStream.computeInt32Size(4, getPAGE());

			if (hasUPDTIME())
				j += CodedOutputStream.computeInt32Size(5, getUPDTIME());

			serializedSizeCache = j;
			i = j;
		}
		return i;
	}
	
	public int getUPDTIME() {
		return updTime;
	}

	public boolean hasCATANAME() {
		return cataNameSet;
	}

	public boolean hasKEYWORD() {
		return keywordSet;
	}

	public boolean hasPAGE() {
		return pageSet;
	}

	public boolean hasUPDTIME() {
		return updTimeSet;
	}

	@Override
	public final boolean isInitialized() {
		// The keyword counts as given only through its flag, so the default empty string alone
		// leaves the request uninitialized.
		if (!keywordSet)
			return false;
		CommandMessage commandmessage;
		// Fails on the first nested message that is not initialized. An empty list passes.
		for (Iterator iterator = getMETAMSGList().iterator(); iterator.hasNext(); )
			if (!(commandmessage  = (CommandMessage) iterator.next()).isInitialized())
				return false;

		return true;
	}

	public SearchRequestBuilder toBuilder() {
		return newBuilder(this);
	}

	@Override
	public void writeTo(CodedOutputStream codedoutputstream) throws IOException {
		
		// Fills the size cache before writing.
		getSerializedSize();
		Iterator iterator = getMETAMSGList().iterator();
		for (;iterator.hasNext(); codedoutputstream.writeMessage(1, (CommandMessage) iterator.next()))
			;
		// The scalars follow the meta messages in ascending field-number order.
		if (hasKEYWORD())
			codedoutputstream.writeString(2, getKEYWORD());
		if (hasCATANAME())
			codedoutputstream.writeString(3, getCATANAME());
		if (hasPAGE())
			codedoutputstream.writeInt32(4, getPAGE());
		if (hasUPDTIME())
			codedoutputstream.writeInt32(5, getUPDTIME());
	}
}
