/*
 * A thread whose run passes its path and hard-decode flag to the app's native_StartPlayHisItem.
 */
package uc.ucplayer.activity;

class PlayRecentTask extends Thread {
	final PlayVideo video;
	final String path;
	final boolean hardDecode;

	PlayRecentTask(PlayVideo playVideo, String path, boolean hardDecode) {
		this.video = playVideo;
		this.path = path;
		this.hardDecode = hardDecode;
	}

	public void run() {
		PlayVideo.app.native_StartPlayHisItem(path, hardDecode);
	}
}
