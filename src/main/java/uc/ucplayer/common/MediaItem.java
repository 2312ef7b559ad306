/*
 * Plain mutable value class; each getter returns exactly what the constructor or the matching
 * setter last stored.
 */
package uc.ucplayer.common;

/**
 * Mutable holder of one episode's name, profiles, URL extensions, video id and playlist id. Values
 * are stored as given, with no null or format checks.
 */
public class MediaItem {
    private String mName;

    private String  profiles;

    private String  urlsExt;

    private String  vid;

    private String  playlistId;

    /**
     * All five parameters are String, so passing them out of the order name, profiles, urlsExt,
     * vid, playlistId still compiles but fills the wrong fields.
     */
    public MediaItem(String name, String profiles, String urlsExt, String vid, String playlistId)
    {
        this.mName =  name;
        this.profiles =  profiles;
        this.urlsExt =  urlsExt;
        this.vid =  vid;
        this.playlistId = playlistId;
    }

    public void setProfiles(String profiles)
    {
        this.profiles = profiles;
    }

    public void setUrlsExt(String urlsExt)
    {
        this.urlsExt = urlsExt;
    }

    public void setVid(String vid)
    {
        this.vid = vid;
    }

    public java.lang.String getPlaylistId() {
        return playlistId;
    }

    public java.lang.String getProfiles()
    {
        return profiles;
    }

    public java.lang.String getUrlsExt() {
        return urlsExt;
    }

    public java.lang.String getVid()
    {
        return vid;
    }

    public java.lang.String getName() {
        return mName;
    }

    public void setName(String name)
    {
        this.mName = name;
    }

    public void setPlaylistId(String playlistId)
    {
        this.playlistId = playlistId;
    }
}
