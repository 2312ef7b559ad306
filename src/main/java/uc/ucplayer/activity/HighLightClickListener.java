/*
 * Advances PlayVideo's orientationMode on a click and shows that mode's button background and
 * label. It hides the label again through message 31 after 3 s. Type 1 then hands the device info
 * to native code, and other types lay the video out again.
 */
package uc.ucplayer.activity;

import android.os.Message;
import android.view.View;

class HighLightClickListener implements View.OnClickListener {
	final PlayVideo video;

	HighLightClickListener(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public void onClick(View view) {
		video.hideControlsPending = false;
		int type = video.playType;
		// Mode starts at 0, so a type 2 click from 2, or from any mode but 0, returns to 0.
		int mode = 0;
		// Play type 2 only switches between modes 0 and 2, others cycle through all four
		if (type == 2) {
			if (video.orientationMode == 0) {
				mode = 2;
			}
		} else {
			mode = video.orientationMode + 1;
			// For example, mode 3 + 1 = 4 wraps to 0.
			mode %= 4;
		}
		video.orientationMode = mode;
		mode = video.orientationMode;
		if (mode == 0) {
			int background = 2130837608;
			video.extraButton.setBackgroundResource(background);
			int label = 2131230914;
			video.resolutionText.setText(label);
		} else {
			if (video.orientationMode == 1) {
				int background = 2130837611;
				video.extraButton.setBackgroundResource(background);
				int label = 2131230915;
				video.resolutionText.setText(label);
			} else {
				if (video.orientationMode == 2) {
					int background = 2130837614;
					video.extraButton.setBackgroundResource(background);
					int label = 2131230916;
					video.resolutionText.setText(label);
				} else {
					int background = 2130837617;
					video.extraButton.setBackgroundResource(background);
					int label = 2131230913;
					video.resolutionText.setText(label);
				}
			}
		}
		video.resolutionText.setVisibility(View.VISIBLE);
		int what = 31;
		// Removing any pending message 31 first makes repeated clicks restart the 3 s delay
		// instead of stacking hides.
		video.redrawHandler.removeMessages(what);
		Message message = video.redrawHandler
				.obtainMessage(what);
		video.redrawHandler.sendMessageDelayed(message, 3000L);
		int playType = video.playType;
		// Type 1 sends device info to native and redraws the last frame in state 16. Other types
		// lay out with orientationMode + 1, from 1 to 4.
		if (playType == 1) {
			String devInfo = PlayVideo.GetDevInfo();
			PlayVideo.app.native_SetDevInfo(devInfo);
			int state = PlayVideo.stateMachine.getState();
			if (state == 16) {
				PlayVideo.app.native_drawLastVideoFrame();
			}
		} else {
			int aspectMode = video.orientationMode;
			video.layoutVideo(aspectMode + 1);
		}
	}
}
