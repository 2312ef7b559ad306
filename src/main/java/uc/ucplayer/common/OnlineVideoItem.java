package uc.ucplayer.common;

import android.content.Context;

/**
 * MediaEntry with its own copies of url, thumbnail and type, plus path, author, mime and extra
 * data.
 */
public class OnlineVideoItem extends MediaEntry
{
  /**
   * Defaults to an empty string, while the other strings default to null.
   */
  private String title2 = "";
  private String thumbnail2 = null;
  private String url = null;
  private String localPath = null;
  private String author = null;
  private String description = null;
  private String mime = null;
  private String extra = null;
  private int type = 0;

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public void setTitle2(String title) {
    this.title2 = title;
  }
  
  public void setMime(String mime) {
	  this.mime = mime;
  }
  
  public String getMime() {
	  return mime;
  }

  public String getLocalPath() {
    return this.localPath;
  }

  public String getAuthor() {
    return this.author;
  }

  public String getTitle2() {
    return this.title2;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail2 = thumbnail;
  }

  public String getThumbnail2() {
    return this.thumbnail2;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public String getUrl() {
    return url;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }

  public String getExtra() {
    return extra;
  }
  
  public void setExtra(String extra) {
	  this.extra = extra;
  }

  /**
   * The parent receives url, thumbnail2 and type. This class's own url, thumbnail2 and type fields
   * take tv_url, thumbnail and mediatype3, so the two sets can differ.
   */
  public OnlineVideoItem(Context context, String icon, String title, int type, String url,
                    String thumbnail2, String thumbnail, String title2, String tv_url, String description, String localPath2,
                    String author, String mime, String extra, int mediatype3) {
    super(context, icon, title, type, url, thumbnail2);
    this.thumbnail2 = thumbnail;
    this.localPath = localPath2;
    this.title2 = title2;
    this.url = tv_url;
    this.description = description;
    this.author = author;
    this.mime = mime;
    this.extra = extra;
    this.type = mediatype3;
  }

  /**
   * Leaves every field declared here at its default.
   */
  public OnlineVideoItem(Context context, String icon, String title, int type, String url,
                    String thumbnail2) {
    super(context, icon, title, type, url, thumbnail2);
  }


}
