/*
 * Holds what to open: a type (local, ucs or http), a path and a mode (play or resume).
 */
package uc.ucplayer.activity;

public class MediaInfo {

	public static final int TYPE_LOCAL = 1;
	public static final int TYPE_UCS = 2;
	public static final int TYPE_HTTP = 3;
	public static final int MODE_PLAY = 1;
	public static final int MODE_RESUME = 2;

	public int type;
	public String path;
	public int mode;
	final PlayVideo video;

	public MediaInfo(PlayVideo playVideo) {
		this.video = playVideo;
	}
}
