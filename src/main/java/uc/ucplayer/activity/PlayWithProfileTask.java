/*
 * A thread whose run forwards path, type, player type, title, played time and image path, in that
 * order, to the app's native_openVid; once started, that call runs on this new thread.
 */
package uc.ucplayer.activity;

class PlayWithProfileTask extends Thread {
	final PlayVideo video;
	final String path;
	final int type;
	final int playerType;
	final String title;
	final int playedTime;
	final String imagePath;

	PlayWithProfileTask(PlayVideo playVideo, String path, int type, int playerType, String title,
			int playedTime, String imagePath) {
		this.video = playVideo;
		this.path = path;
		this.type = type;
		this.playerType = playerType;
		this.title = title;
		this.playedTime = playedTime;
		this.imagePath = imagePath;
	}

	public void run() {
		PlayVideo.app.native_openVid(path, type, playerType, title, playedTime,
				imagePath);
	}
}
