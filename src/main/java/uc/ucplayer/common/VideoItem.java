/*
 * Extends MediaEntry with playback settings for one video: a size, a URL, a position, a quality,
 * and the decode and full-screen flags, each with a plain setter and getter.
 */
package uc.ucplayer.common;

import android.content.Context;

public class VideoItem extends MediaEntry{
	
	/**
	 * Holds -1 until set through the full constructor or setVideoSize.
	 */
	private int mVideoSize=-1;
	private String url=null;
	private  int position=0;
	private int quality=0;
	private boolean  mHardDecode=false; //硬件or软解码
	private boolean mFullScreen=false;  //全屏播放
	/**
	 * The first six arguments go to MediaEntry. videoSize, url, position and quality set the fields
	 * of those names; downpath is not kept.
	 */
	public VideoItem(Context context, String thumbnailPath, String title, int duration,
			String subtitle, String fileName, int videoSize, String url, int position,
			String downpath, int quality, boolean hardDecode, boolean fullScreen) {
		super(context, thumbnailPath, title, duration, subtitle, fileName);
		this.mVideoSize=videoSize;
		this.url=url;
		this.position=position;
		this.quality=quality;
		this.mHardDecode=hardDecode;
		this.mFullScreen=fullScreen;
	}
	/**
	 * Only MediaEntry's fields are filled here. Every field declared in this class keeps its
	 * initial value, so the size reads -1, the URL null, and position and quality 0.
	 */
	public VideoItem(Context context, String thumbnailPath, String title, int duration,
			String subtitle, String fileName, String url) {
		super(context, thumbnailPath, title, duration, subtitle, fileName);
	}
	/**
	 * There is no range check, so any int, negative included, is stored as given.
	 */
	public void setPosition(int position){
		
		this.position=position;
	}
	public void setVideoSize(int videosize){
		
		this.mVideoSize=videosize;
	}
	public void setQuality(int quality){
		
		this.quality=quality;
	}
	public void setHardDecode(boolean hardDecode){
		
		this.mHardDecode=hardDecode; //硬件or软解码
	}
	public void setUrl(String url){
		
		this.url=url;
	}
	public void setFullScreen(boolean fullscreen){
		
		this.mFullScreen=fullscreen;
	}
	public boolean isHardDecode(){
	
		return mHardDecode;
    }
	public boolean isFullScreen(){
		
		return mFullScreen;
    }
	public String getUrl(){
		
		return url;
    }
	public int getPosition(){
		return position;
    }
	public int getVideoSize(){
		
		return mVideoSize;
    }
	public int getQuality(){
		return quality;
    }
}
