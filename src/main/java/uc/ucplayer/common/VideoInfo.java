package uc.ucplayer.common;

/**
 * Plain holder of one video's properties; the fields are public and unchecked.
 */
public class VideoInfo {
    
	public int  mVideoBps;   		//视频码率
	public int  mVideoFps;	 		//视频帧率
	public int  mVideoSize;  		//文件大小
	public int  mVideoDur;   		//文件时长
	public String  mVideoResolution;//视频尺寸
	public int mImageFlag;
    
}
