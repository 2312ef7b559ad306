/*
 * Extends MediaEntry with online catalog strings and a type number. These are passed all at once
 * by the long constructor or filled in later through the setters. Setters and getters store and
 * return values with no checks.
 */
package uc.ucplayer.common;

import android.content.Context;

/**
 * MediaEntry with the catalog fields of one online video: size, latest video, source, profiles,
 * URL extensions, description, page URL and type.
 */
public class OnlineVideoItem extends MediaEntry
{
  /**
   * size starts as an empty string while the other strings start as null, so reading an unset
   * field gives "" here but null elsewhere.
   */
  private String size = "";
  private String latestVideo = null;
  private String videoSource = null;
  private String profiles = null;
  private String urlsExt = null;
  private String description = null;
  private String profilesSize = null;
  private String pageUrl = null;
  /**
   * Stays 0 when the short constructor is used and setType is never called.
   */
  private int type = 0;

  public void setProfiles(String profiles) {
    this.profiles = profiles;
  }

  public void setUrlsExt(String urlsExt) {
    this.urlsExt = urlsExt;
  }

  public void setSize(String size) {
    this.size = size;
  }
  
  public void setProfilesSize(String profilesSize) {
	  this.profilesSize = profilesSize;
  }
  
  public String getProfilesSize() {
	  return profilesSize;
  }

  public String getProfiles() {
    return this.profiles;
  }

  public String getUrlsExt() {
    return this.urlsExt;
  }

  public String getSize() {
    return this.size;
  }

  public void setLatestVideo(String latestVideo) {
    this.latestVideo = latestVideo;
  }

  public String getLatestVideo() {
    return this.latestVideo;
  }

  public void setVideoSource(String videoSource) {
    this.videoSource = videoSource;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public String getVideoSource() {
    return videoSource;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }

  public String getPageUrl() {
    return pageUrl;
  }
  
  public void setPageUrl(String pageUrl) {
	  this.pageUrl = pageUrl;
  }

  /**
   * The first six arguments go to MediaEntry; the others fill this class's own fields.
   */
  public OnlineVideoItem(Context context, String thumbnailPath, String title, int duration, String subtitle,
                    String fileName, String latestVideo, String size, String videoSource, String description, String profiles,
                    String urlsExt, String profilesSize, String pageUrl, int type) {
    super(context, thumbnailPath, title, duration, subtitle, fileName);
    // The arguments after fileName come in a different order from the fields: latestVideo, size,
    // videoSource, description, profiles, urlsExt, profilesSize, pageUrl, type. Eight of them are
    // Strings, so a swap still compiles, and callers must keep to this order.
    this.latestVideo = latestVideo;
    this.profiles = profiles;
    this.size = size;
    this.videoSource = videoSource;
    this.description = description;
    this.urlsExt = urlsExt;
    this.profilesSize = profilesSize;
    this.pageUrl = pageUrl;
    this.type = type;
  }

  public OnlineVideoItem(Context context, String thumbnailPath, String title, int duration, String subtitle,
                    String fileName) {
    // Leaves every field of this class at its default until the setters are called.
    super(context, thumbnailPath, title, duration, subtitle, fileName);
  }


}
