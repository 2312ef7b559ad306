/*
 * A timer task that fills the shared playInfo and posts it to RedrawHandler as message 7. For
 * playType other than 1 with a player, it reads position and buffering from that player; otherwise
 * native code fills it.
 */
package uc.ucplayer.activity;

import java.util.TimerTask;

class UpdateControlPanelUI extends TimerTask {
	final PlayVideo video;

	UpdateControlPanelUI(PlayVideo video) { this.video = video; }
	
	@Override
	public void run(){
	

		if(video.playType != 1 && video.player != null) {
			if(PlayVideo.stateMachine.getState() != 16) {
				video.playTicks++;
			}
			// If getCurrentPosition fails, the previous position is kept.
			try {
				video.playInfo.nPlayExpired = video.player.getCurrentPosition() / 1000;
			}
			catch (Exception e) {
			}
			video.playInfo.nPromptCode = 0;
			video.playInfo.nDownloadPercent = video.bufferPercent;
			video.playInfo.bIsHead = false;
		}
		else {
			PlayVideo.app.native_GetPlayInfo(video.playInfo);
		}

		if(PlayVideo.instance != null) PlayVideo.instance.redrawHandler.sendPlayInfo(video.playInfo);
	}
}
