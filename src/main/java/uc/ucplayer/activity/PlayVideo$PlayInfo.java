package uc.ucplayer.activity;

/**
 * Mutable holder with public fields; the constructor only records the activity.
 */
public class PlayVideo$PlayInfo {

	public int nDownloadPercent;
	public int nDownloadHeadPercent;
	public float fDownloadRate;
	public boolean bDownloadFinished;
	public boolean bIsHead;
	public int nMaxSkip;
	public int nPlayExpired;
	public int nPromptCode;

	final PlayVideo video;

	public PlayVideo$PlayInfo(PlayVideo playVideo) {
		this.video = playVideo;
	}
}
