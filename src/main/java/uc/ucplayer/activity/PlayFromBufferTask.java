/*
 * Runs native_openUcsBuffer on a thread of its own, so the open blocks that thread, not the
 * caller.
 */
package uc.ucplayer.activity;

class PlayFromBufferTask extends Thread {
	final PlayVideo video;
	final byte buffer[];
	final int mode;

	PlayFromBufferTask(PlayVideo playVideo, byte buffer[], int mode) {
		this.video = playVideo;
		this.buffer = buffer;
		this.mode = mode;
	}

	public void run() {
		PlayVideo.app.native_openUcsBuffer(buffer, mode);
	}
}
