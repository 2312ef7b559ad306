/*
 * Mutable bean for one playlist video entry: the constructor takes eight values at once, and
 * paired getters and setters read or replace each of them later without any validation. mSize is
 * an int, so values beyond Integer.MAX_VALUE cannot be held.
 */
package uc.ucplayer.common;

public class PlayListItemInfo {
	//用于控制播放列表中具体播放视频项的信息
	private String			mFile;
	private int				mSize;
	private String			mTitle;
	private String			mStartPlayTime;
	
	/**
	 * Every argument is stored exactly as passed, null included, and imagePath, playedTime,
	 * hardDecode and fullScreen replace the defaults declared further down.
	 */
	public PlayListItemInfo(String file, int size, String title, String imagePath, String startPlayTime, int playedTime, boolean hardDecode, boolean fullScreen)
	{
		this.mFile = file;
		this.mSize = size;
		this.mTitle = title;
		this.mImagePath = imagePath;
		this.mPlayedTime = playedTime;
		this.mHardDecode = hardDecode;
		this.mFullScreen = fullScreen;
		this.mStartPlayTime = startPlayTime;
	}

	public void setSize(int mSize) {
		this.mSize = mSize;
	}

	public void setPlayedTime(int mPlayedTime) {
		this.mPlayedTime = mPlayedTime;
	}
	
	public boolean isHardDecode() {
		return mHardDecode;
	}

	public boolean isFullScreen() {
		return mFullScreen;
	}

	public String getStartPlayTime() {
		return mStartPlayTime;
	}

	/**
	 * Field initializers run before the constructor body even though they sit below it, so the
	 * only constructor always overwrites these defaults.
	 */
	private String mImagePath	= null;
	private int     mPlayedTime	= 0;
	private boolean mHardDecode	= false;
	private boolean mFullScreen = false;
	
	public String getFile() {
		return mFile;
	}

	public int getSize() {
		return mSize;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getImagePath() {
		return mImagePath;
	}

	public int getPlayedTime() {
		return mPlayedTime;
	}

	public void setFile(String mFile) {
		this.mFile = mFile;
	}

	public void setHardDecode(boolean hardDecode) {
		this.mHardDecode = hardDecode;
	}

	public void setImagePath(String mImagePath) {
		this.mImagePath = mImagePath;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public void setStartPlayTime(String mStartPlayTime) {
		this.mStartPlayTime = mStartPlayTime;
	}

	public void setFullScreen(boolean mFullScreen) {
		this.mFullScreen = mFullScreen;
	}

}
