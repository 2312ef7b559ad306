/*
 * Playback configuration passed around as one object: a PEVideoConfig plus ints for filter, audio,
 * video, volume, bandwidth, equalizer type and timer sleep, and an interface name string.
 * Accessors read and write each field without checks. The copy constructor and equals let a caller
 * snapshot the settings and later tell whether they changed.
 */
package com.huawei.PELib;

public class PEParams 
{
    private PEVideoConfig    videoConfig;
    private int hasFilter;
    private int hasAudio;
    private int hasVideo;
    private int volume;
    private int bandWidth;
    private int eqType;
    private int timerSleep;
    private String ifName;
    
    public PEVideoConfig getVideoConfig() 
    {
        return videoConfig;
    }
    /**
     * Stores the reference itself, so later edits to that PEVideoConfig show through here; a null
     * here makes the copy constructor and equals throw NullPointerException.
     */
    public void setVideoConfig(PEVideoConfig videoConfig) 
    {
        this.videoConfig = videoConfig;
    }
    public int getHasFilter() 
    {
        return hasFilter;
    }
    public void setHasFilter(int hasFilter) 
    {
        this.hasFilter = hasFilter;
    }
    public int getHasAudio() 
    {
        return hasAudio;
    }
    public void setHasAudio(int hasAudio) 
    {
        this.hasAudio = hasAudio;
    }
    public int getHasVideo() 
    {
        return hasVideo;
    }
    public void setHasVideo(int hasVideo) 
    {
        this.hasVideo = hasVideo;
    }
    public int getVolume() 
    {
        return volume;
    }
    public void setVolume(int volume) 
    {
        this.volume = volume;
    }
    public int getBandWidth() 
    {
        return bandWidth;
    }
    public void setBandWidth(int bandWidth) 
    {
        this.bandWidth = bandWidth;
    }
    public int getEqType() 
    {
        return eqType;
    }
    public void setEqType(int eqType) 
    {
        this.eqType = eqType;
    }
    public int getTimerSleep()
    {
        return timerSleep;
    }
    public void setTimerSleep(int timerSleep)
    {
        this.timerSleep = timerSleep;
    }
    public String getIfName() 
    {
        return ifName;
    }
    public void setIfName(String ifName) 
    {
        this.ifName = ifName;
    }
    
    /**
     * Starts with a non-null default PEVideoConfig and timerSleep 1; every other int is 0 and
     * ifName is null.
     */
    public PEParams()
    {
        videoConfig = new PEVideoConfig();
        timerSleep = 1; 
    }
    
    public PEParams(PEParams params)
    {
        // Deep-copies the video config, so setter calls on either object's config stay separate,
        // although the Surface inside is the same reference; a null source throws
        // NullPointerException.
        videoConfig = new PEVideoConfig(params.videoConfig);
        this.hasFilter = params.hasFilter;
        this.hasAudio = params.hasAudio;
        this.hasVideo = params.hasVideo;
        this.volume = params.volume;
        this.bandWidth = params.bandWidth;
        this.eqType = params.eqType;
        this.timerSleep = params.timerSleep;
        this.ifName = params.ifName;
    }
    
    /**
     * Compares all nine fields, the video config through PEVideoConfig.equals and ifName
     * null-safely: two null names match, while null against "x" returns false. As an overload
     * taking PEParams, it runs only when the argument's static type is PEParams.
     */
    public boolean equals(PEParams params)
    {
        if (!this.videoConfig.equals(params.videoConfig) || 
            this.hasFilter != params.hasFilter ||
            this.hasAudio != params.hasAudio ||
            this.hasVideo != params.hasVideo ||
            this.volume != params.volume ||
            this.bandWidth != params.bandWidth ||
            this.eqType != params.eqType ||
            this.timerSleep != params.timerSleep ||
            (this.ifName == null ? params.ifName != null : !this.ifName.equals(params.ifName)) )
            
        {
            return false;
        }
        
        return true;
    }
}
