/*
 * Plain mutable record of one playlist item; every field is public and read or written directly by
 * callers, with no methods or checks.
 */
package uc.ucplayer.common;

public class PlayListItemData {

	public int 		mMediaIndex;
	public String 	mMediaType;
	public String	mFile;
	public String	mTitle;
	public int		mTotalTime;
	public int		mSize;
	public int		mLastModified;
	
	public String	mImagePath;
	public int 		mImageExist;
	public int 		mPlayedTime;
	public boolean 	mHardDecode;
	public boolean 	mFullScreen;
	
	public String	mStartPlayTime;
	public String	mSrcType;
	public String	mLocalVid;
	
}
