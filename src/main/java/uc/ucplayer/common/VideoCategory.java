/*
 * Protocol-buffer style message for one page of a video category. It holds an optional int32
 * update time, category id, page and total page (fields 1 to 4), an optional name string (field 5)
 * and repeated VideoItemInfo entries (field 6). Instances are created through
 * VideoListResponseBuilder, whether assembled by hand or parsed from bytes. Scalars are counted
 * and written only when their presence flags are set, and the videos always come last.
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

public final class VideoCategory extends Message {
	
	  public static final int UPD_TIME_FIELD = 1;
	  public static final int CATAID_FIELD = 2;
	  public static final int PAGE_FIELD = 3;
	  public static final int TOTAL_PAGE_FIELD = 4;
	  public static final int NAME_FIELD = 5;
	  public static final int VIDEO_FIELD = 6;
	  
	  
	  /**
	   * Each Set flag records whether the value after it is present. The defaults of 0 and an
	   * empty name are not encoded unless the flag is true.
	   */
	  boolean updTimeSet;
	  int updTime;
	  boolean cataIdSet;
	  int cataId;
	  boolean pageSet;
	  int page;
	  boolean totalPageSet;
	  int totalPage;
	  boolean nameSet;
	  String name;
	  List videos;
	  
	  private int serializedSizeCache;

	  /**
	   * The constructor is package-private, so instances come from the builder. videos starts as
	   * the shared empty list.
	   */
	  VideoCategory() {
		  updTime = 0;
		  cataId = 0;
		  page = 0;
		  totalPage = 0;
		  name = "";
		  videos = Collections.emptyList();
	  	  serializedSizeCache = -1;
	  }

	  public static VideoListResponseBuilder newBuilder() {
	    return VideoListResponseBuilder.create();
	  }

	  public static VideoListResponseBuilder newBuilder(VideoCategory video) {
	    return newBuilder().mergeFrom(video);
	  }

	  public static VideoCategory parseFrom(CodedInputStream codedinputstream) throws IOException {
	    return newBuilder().mergeFrom(codedinputstream).build();
	  }

	  public static VideoCategory parseFrom(byte abyte0[]) throws InvalidProtocolBufferException {
	    return (VideoCategory) newBuilder().mergeFrom(abyte0).build();
	  }

	  public int getCATAID() {
	    return cataId;
	  }

	  public String getNAME() {
	    return name;
	  }

	  public int getPAGE() {
	    return page;
	  }

	  @Override
	  public int getSerializedSize() {
	    int i = serializedSizeCache;
	    // -1 marks the cache as unfilled. The first result is kept for good, so the fields must
	    // not change after a size query.
	    if (i == -1) {
	      int j = 0;
	      if (hasUPDTIME())
	        j += CodedOutputStream.computeInt32Size(1, getUPDTIME());
	      if (hasCATAID())
	        j += CodedOutputStream.computeInt32Size(2, getCATAID());
	      if (hasPAGE())
	        j += CodedOutputStream.computeInt32Size(3, getPAGE());
	      if (hasTOTALPAGE())
	        j += CodedOutputStream.computeInt32Size(4, getTOTALPAGE());
	      if (hasNAME())
	        j += CodedOutputStream.computeStringSize(5, getNAME());
	      // Each video adds its length-delimited size under field 6. With no videos and no flags
	      // set, the total is 0.
	      for (Iterator iterator = getVIDEOList().iterator(); iterator.hasNext();)
	        j += CodedOutputStream.computeMessageSize(6, (VideoItemInfo) iterator.next());
	      serializedSizeCache = j;
	      i = j;
	    }
	    return i;
	  }

	  public int getTOTALPAGE() {
	    return totalPage;
	  }

	  public int getUPDTIME() {
	    return updTime;
	  }

	  public VideoItemInfo getVIDEO(int i) {
	    return (VideoItemInfo) videos.get(i);
	  }

	  public int getVIDEOCount() {
	    return videos.size();
	  }

	  public List getVIDEOList() {
	    return videos;
	  }

	  public boolean hasCATAID() {
	    return cataIdSet;
	  }

	  public boolean hasNAME() {
	    return nameSet;
	  }

	  public boolean hasPAGE() {
	    return pageSet;
	  }

	  public boolean hasTOTALPAGE() {
	    return totalPageSet;
	  }

	  public boolean hasUPDTIME() {
	    return updTimeSet;
	  }

	  @Override
	  public final boolean isInitialized() {
	    // There are no required fields and the nested videos are not checked, so this always
	    // reports true.
	    return true;
	  }

	  public VideoListResponseBuilder toBuilder() {
	    return newBuilder(this);
	  }

	  @Override
	  public void writeTo(CodedOutputStream codedoutputstream) throws IOException {
	    // Fills the size cache first, then writes fields 1 to 6 in the same order used for sizing.
	    getSerializedSize();
	    if (hasUPDTIME())
	      codedoutputstream.writeInt32(1, getUPDTIME());
	    if (hasCATAID())
	      codedoutputstream.writeInt32(2, getCATAID());
	    if (hasPAGE())
	      codedoutputstream.writeInt32(3, getPAGE());
	    if (hasTOTALPAGE())
	      codedoutputstream.writeInt32(4, getTOTALPAGE());
	    if (hasNAME())
	      codedoutputstream.writeString(5, getNAME());
	    for (Iterator iterator = getVIDEOList().iterator(); iterator.hasNext(); codedoutputstream.writeMessage(6, (VideoItemInfo) iterator.next()))
	      ;
	  }
	}
