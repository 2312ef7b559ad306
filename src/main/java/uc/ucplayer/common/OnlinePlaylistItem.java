/*
 * Extends MediaEntry with the text fields of an online playlist entry, such as source, profiles,
 * description, ids and page URL, plus an int type. The thumbnail is loaded by the MediaEntry
 * constructor before any of these fields are set, and they are plain values read and written
 * through getters and setters with no checks.
 */
package uc.ucplayer.common;

import android.content.Context;

public class OnlinePlaylistItem
  extends MediaEntry
{
  private String latestVideo = null;
  private String videoSource = null;
  private String profiles = null;
  private String urlsExt = null;
  private String description = null;
  private String profilesSize = null;
  private String playlistId = null;
  private String pageUrl = null;
  private int type = 0;
  
  /**
   * Only the MediaEntry fields are filled here; every field this class adds keeps its default of
   * null, or 0 for type, until a setter is called.
   */
  public OnlinePlaylistItem(Context context, String thumbnailPath, String title, int duration, String subtitle, String fileName, String latestVideo)
  {
    super(context, thumbnailPath, title, duration, subtitle, fileName);
  }
  
  /**
   * The argument order differs from the field order: description comes before profiles, so callers
   * must pass them in that order.
   */
  public OnlinePlaylistItem(Context context, String thumbnailPath, String title, int duration, String subtitle, String fileName, String latestVideo, String videoSource, String description, String profiles, String urlsExt, String profilesSize, String playlistId, String pageUrl, int type)
  {
    super(context, thumbnailPath, title, duration, subtitle, fileName);
    this.latestVideo = latestVideo;
    this.videoSource = videoSource;
    this.profiles = profiles;
    this.description = description;
    this.urlsExt = urlsExt;
    this.profilesSize = profilesSize;
    this.playlistId = playlistId;
    this.pageUrl = pageUrl;
    this.type = type;
  }
  
  public void setProfiles(String profiles)
  {
    this.profiles = profiles;
  }
  
  public void setUrlsExt(String urlsExt)
  {
    this.urlsExt = urlsExt;
  }
  
  public void setProfilesSize(String profilesSize)
  {
    this.profilesSize = profilesSize;
  }
  
  public void setPageUrl(String pageUrl)
  {
    this.pageUrl = pageUrl;
  }
  
  public String getVideoSource()
  {
    return this.videoSource;
  }
  
  public String getPlaylistId()
  {
    return this.playlistId;
  }
  
  public String getProfiles()
  {
    return this.profiles;
  }
  
  public String getUrlsExt()
  {
    return this.urlsExt;
  }
  
  public String getLatestVideo()
  {
    return this.latestVideo;
  }
  
  public String getProfilesSize()
  {
    return this.profilesSize;
  }
  
  public String getPageUrl()
  {
    return this.pageUrl;
  }
  
  public void setLatestVideo(String latestVideo)
  {
    this.latestVideo = latestVideo;
  }
  
  public String getDescription()
  {
    return this.description;
  }
  
  public int getType()
  {
    return this.type;
  }
  
  public void setVideoSource(String videoSource)
  {
    this.videoSource = videoSource;
  }
  
  public void setDescription(String description)
  {
    this.description = description;
  }
  
  /**
   * Stored as given; nothing here limits the range of type.
   */
  public void setType(int type)
  {
    this.type = type;
  }
  
  public void setPlaylistId(String playlistId)
  {
    this.playlistId = playlistId;
  }
}
