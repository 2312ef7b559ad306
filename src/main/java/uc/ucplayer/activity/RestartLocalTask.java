/*
 * A thread whose run calls the app's native_callGoOn, then Thread's own run.
 */
package uc.ucplayer.activity;

class RestartLocalTask extends Thread {
	final PlayVideo video;

	RestartLocalTask(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public void run() {
		PlayVideo.app.native_callGoOn();
		super.run();
	}
}
