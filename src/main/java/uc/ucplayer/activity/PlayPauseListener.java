/*
 * A click flips the state machine: from state 4 it goes to 16, and from any other state it goes to
 * 4.
 */
package uc.ucplayer.activity;

import android.view.View;

class PlayPauseListener implements View.OnClickListener {
	final PlayVideo video;

	PlayPauseListener(PlayVideo playVideo) {
		super();
		this.video = playVideo;
	}

	@Override
	public void onClick(View view) {
		// Toggles the player between state 4 and state 16
		if (PlayVideo.stateMachine.getState() == 4) {
			PlayVideo.stateMachine.changeState(16);
		} else {
			PlayVideo.stateMachine.changeState(4);
		}
	}
}
