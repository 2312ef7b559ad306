/*
 * A click on the top bar calls the player's toggleOrientation.
 */
package uc.ucplayer.activity;

import android.view.View;

class TopBarClickListener implements View.OnClickListener {
	final PlayVideo video;

	TopBarClickListener(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public void onClick(View view) {
		video.toggleOrientation();
	}
}
