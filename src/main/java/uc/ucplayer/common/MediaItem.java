package uc.ucplayer.common;

/**
 * Mutable holder of name, url, author, thumb and description. Values are stored as given, with no
 * null or format checks.
 */
public class MediaItem {
    private String mName;

    private String  url;

    private String  author;

    private String  thumb;

    private String  desc;

    /**
     * All five parameters are Strings, so swapped arguments compile unnoticed.
     */
    public MediaItem(String name, String url, String author, String thumb, String desc)
    {
        this.mName =  name;
        this.url =  url;
        this.author =  author;
        this.thumb =  thumb;
        this.desc = desc;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    public void setThumb(String thumb)
    {
        this.thumb = thumb;
    }

    public java.lang.String getDesc() {
        return desc;
    }

    public java.lang.String getUrl()
    {
        return url;
    }

    public java.lang.String getAuthor() {
        return author;
    }

    public java.lang.String getThumb()
    {
        return thumb;
    }

    public java.lang.String getName() {
        return mName;
    }

    public void setName(String name)
    {
        this.mName = name;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }
}
