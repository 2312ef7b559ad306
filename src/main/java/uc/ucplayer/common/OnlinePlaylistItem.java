package uc.ucplayer.common;

import android.content.Context;

/**
 * Media entry with extra descriptive strings and a type. Construction runs the base thumbnail
 * lookup, so it reads and decodes image files on the calling thread.
 */
public class OnlinePlaylistItem
  extends MediaEntry
{
  private String url = null;
  private String artist = null;
  private String coverUrl = null;
  private String savePath = null;
  private String description = null;
  private String author = null;
  private String tag = null;
  private String remark = null;
  private int type = 0;
  
  /**
   * Leaves every field declared in this class at its default: strings null and type 0.
   */
  public OnlinePlaylistItem(Context context, String thumbnailPath, String title, int kind, String subtitle, String fileName, String url)
  {
    super(context, thumbnailPath, title, kind, subtitle, fileName);
  }
  
  /**
   * Copies each extra field as given. Nothing is checked, so any string may be null.
   */
  public OnlinePlaylistItem(Context context, String thumbnailPath, String title, int kind, String subtitle, String fileName, String url, String artist, String description, String coverUrl, String savePath, String author, String tag, String remark, int type)
  {
    super(context, thumbnailPath, title, kind, subtitle, fileName);
    this.url = url;
    this.artist = artist;
    this.coverUrl = coverUrl;
    this.description = description;
    this.savePath = savePath;
    this.author = author;
    this.tag = tag;
    this.remark = remark;
    this.type = type;
  }
  
  public void setCoverUrl(String coverUrl)
  {
    this.coverUrl = coverUrl;
  }
  
  public void setSavePath(String savePath)
  {
    this.savePath = savePath;
  }
  
  public void setAuthor(String author)
  {
    this.author = author;
  }
  
  public void setRemark(String remark)
  {
    this.remark = remark;
  }
  
  public String getArtist()
  {
    return this.artist;
  }
  
  public String getTag()
  {
    return this.tag;
  }
  
  public String getCoverUrl()
  {
    return this.coverUrl;
  }
  
  public String getSavePath()
  {
    return this.savePath;
  }
  
  public String getUrl()
  {
    return this.url;
  }
  
  public String getAuthor()
  {
    return this.author;
  }
  
  public String getRemark()
  {
    return this.remark;
  }
  
  public void setUrl(String url)
  {
    this.url = url;
  }
  
  public String getDescription()
  {
    return this.description;
  }
  
  public int getType()
  {
    return this.type;
  }
  
  /**
   * Setters accept any value, including null.
   */
  public void setArtist(String artist)
  {
    this.artist = artist;
  }
  
  public void setDescription(String description)
  {
    this.description = description;
  }
  
  public void setType(int type)
  {
    this.type = type;
  }
  
  public void setTag(String tag)
  {
    this.tag = tag;
  }
}
