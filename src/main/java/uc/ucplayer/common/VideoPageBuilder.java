/*
 * Builds VideoPage messages. The builder owns one VideoPage and fills its repeated CommandResponse
 * and VideoItemInfo lists and its update time, page and total page, then hands it out from build.
 * Input can come from the add and set methods, from another VideoPage through mergeFrom, or from
 * an encoded stream whose tags mergeFrom decodes. build wraps the lists read-only and clears
 * result, so it must be the last call on a builder.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class VideoPageBuilder extends Message.Builder {
  /**
   * The message under construction. The builder writes straight into its package-visible fields.
   */
  private VideoPage result;

  private VideoPageBuilder() {}

  static VideoPageBuilder create() {
    VideoPageBuilder videoPageBuilder = new VideoPageBuilder();
    videoPageBuilder.result = new VideoPage();
    return videoPageBuilder;
  }

  /**
   * Every add first swaps an empty list for a new ArrayList. This keeps elements out of a shared
   * empty list such as Collections.EMPTY_LIST, which build also checks for.
   */
  public VideoPageBuilder addAllMETAMSG(Iterable iterable) {
      if (result.metaMsgList.isEmpty())
          result.metaMsgList = new ArrayList<CommandResponse>();
      Message.Builder.addAll(iterable, result.metaMsgList);
      return this;
  }

  public VideoPageBuilder addAllVIDEO(Iterable iterable) {
      if (result.videoList.isEmpty())
          result.videoList = new ArrayList<VideoItemInfo>();
      Message.Builder.addAll(iterable, result.videoList);
      return this;
  }

  public VideoPageBuilder addMETAMSG(CommandResponse cmdMsgResponse) {
    if (cmdMsgResponse == null)
      throw new NullPointerException();
    if (result.metaMsgList.isEmpty())
    	result.metaMsgList = new ArrayList<CommandResponse>();
    result.metaMsgList.add(cmdMsgResponse);
    return this;
  }

  /**
   * Builds the nested message now and stores that result.
   */
  public VideoPageBuilder addMETAMSG(ResultMessageBuilder resultMsgBuilder) {
    if (result.metaMsgList.isEmpty())
    	result.metaMsgList = new ArrayList<CommandResponse>();
    result.metaMsgList.add(resultMsgBuilder.build());
    return this;
  }

  public VideoPageBuilder addVIDEO(VideoItemBuilder videoItemBuilder) {
      if (result.videoList.isEmpty())
          result.videoList = new ArrayList<VideoItemInfo>();
      result.videoList.add(videoItemBuilder.build());
      return this;
  }

  public VideoPageBuilder addVIDEO(VideoItemInfo videoItem) {
      if (videoItem == null)
          throw new NullPointerException();
      if (result.videoList.isEmpty())
          result.videoList = new ArrayList<VideoItemInfo>();
      result.videoList.add(videoItem);
      return this;
  }

  @Override
  public VideoPage build() {
    // Throws when the page fails its own isInitialized check.
    if (result != null && !isInitialized())
      throw new RuntimeException("builder has not initialized");
    // Lists other than the shared empty list are wrapped read-only, so the built page cannot be
    // changed through them.
    if (result.metaMsgList != Collections.EMPTY_LIST) 
        result.metaMsgList = Collections.unmodifiableList(result.metaMsgList);
    if (result.videoList != Collections.EMPTY_LIST) 
        result.videoList = Collections.unmodifiableList(result.videoList);
    VideoPage videoPage = result;
    // Clearing result hands the page over to the caller. The builder cannot be used after this.
    result = null;
    return videoPage;
  }

  public CommandResponse getMETAMSG(int i) {
    return result.getMETAMSG(i);
  }

  public int getMETAMSGCount() {
    return result.getMETAMSGCount();
  }

  /**
   * Returns a read-only view, so callers cannot edit the list except through the builder's add and
   * set methods.
   */
  public List getMETAMSGList() {
      return Collections.unmodifiableList(result.metaMsgList);
  }

  public int getPAGE() {
    return result.getPAGE();
  }

  public int getTOTALPAGE() {
    return result.getTOTALPAGE();
  }

  public int getUPDTIME() {
      return result.getUPDTIME();
  }

  public VideoItemInfo getVIDEO(int i) {
      return result.getVIDEO(i);
  }

  public int getVIDEOCount() {
      return result.getVIDEOCount();
  }

  public List getVIDEOList() {
      return Collections.unmodifiableList(result.videoList);
  }

  public boolean hasPAGE() {
    return result.hasPAGE();
  }

  public boolean hasTOTALPAGE() {
    return result.hasTOTALPAGE();
  }

  public boolean hasUPDTIME() {
      return result.hasUPDTIME();
  }

  @Override
  public boolean isInitialized() {
    return result.isInitialized();
  }

  @Override
  public VideoPageBuilder mergeFrom(CodedInputStream codedinputstream) throws IOException {
    // Each tag is the field number shifted left by three, ORed with the wire type. So 10 is field
    // 1 length-delimited (a CommandResponse), 18 is field 2 (a video), and 24, 32 and 40 are
    // varint fields 3, 4 and 5. A tag of 0 returns the builder, and any other tag throws instead
    // of being skipped. Repeated fields append, and a scalar read twice keeps the later value.
    do {
      int i = codedinputstream.readTag();
      switch (i) {
      case 0 :
        return this;
      default :
        throw new InvalidProtocolBufferException("tag is : " + i);
      case 10 :
        ResultMessageBuilder cmdMsgResBuilder = CommandResponse.newBuilder();
        codedinputstream.readMessage(cmdMsgResBuilder);
        addMETAMSG(cmdMsgResBuilder.build());
        continue;
      case 18 :
          VideoItemBuilder videoItemBuilder = VideoItemInfo.newBuilder();
          codedinputstream.readMessage(videoItemBuilder);
          addVIDEO(videoItemBuilder.build());
          continue;
      case 24 :
        setUPDTIME(codedinputstream.readInt32());
        continue;
      case 32 :
        setPAGE(codedinputstream.readInt32());
        continue;
      case 40 :
        setTOTALPAGE(codedinputstream.readInt32());
        continue;
      }
    } while (true);
  }

  /**
   * Appends the other page's lists to this one's. Only the scalars the other page has set are
   * copied, and the rest of this builder is left unchanged.
   */
  public VideoPageBuilder mergeFrom(VideoPage videoPage) {
      if (!videoPage.metaMsgList.isEmpty()) {
          if (result.metaMsgList.isEmpty())
        	  result.metaMsgList = new ArrayList<CommandResponse>();
          result.metaMsgList.addAll(videoPage.metaMsgList);
      }
      if (!videoPage.videoList.isEmpty()) {
          if (result.videoList.isEmpty())
        	  result.videoList = new ArrayList<VideoItemInfo>();
          result.videoList.addAll(videoPage.videoList);
      }
      if (videoPage.hasUPDTIME())
          setUPDTIME(videoPage.getUPDTIME());
      if (videoPage.hasPAGE())
          setPAGE(videoPage.getPAGE());
      if (videoPage.hasTOTALPAGE())
          setTOTALPAGE(videoPage.getTOTALPAGE());
      return this;
  }

  /**
   * Replaces an existing entry, so i must lie between 0 and getMETAMSGCount() - 1. This method
   * never appends.
   */
  public VideoPageBuilder setMETAMSG(int i, CommandResponse CmdMsgResponse) {
    if (CmdMsgResponse == null)
      throw new NullPointerException();
    result.metaMsgList.set(i, CmdMsgResponse);
    return this;
  }

  public VideoPageBuilder setMETAMSG(int i, ResultMessageBuilder resMsgBuilder) {
    result.metaMsgList.set(i, resMsgBuilder.build());
    return this;
  }

  public VideoPageBuilder setPAGE(int i) {
    result.pageSet = true;
    result.page = i;
    return this;
  }

  public VideoPageBuilder setTOTALPAGE(int i) {
    result.totalPageSet = true;
    result.totalPage = i;
    return this;
  }

  public VideoPageBuilder setUPDTIME(int t) {
      result.updTimeSet = true;
      result.updTime = t;
      return this;
  }

  /**
   * Replaces the video at an existing position i with the result of building the given builder at
   * call time.
   */
  public VideoPageBuilder setVIDEO(int i, VideoItemBuilder videoItem2Builder) {
      result.videoList.set(i, videoItem2Builder.build());
      return this;
  }

  public VideoPageBuilder setVIDEO(int i, VideoItemInfo videoItem) {
      if (videoItem == null)
          throw new NullPointerException();
      result.videoList.set(i, videoItem);
      return this;
  }
}
