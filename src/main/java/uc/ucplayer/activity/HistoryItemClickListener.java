/*
 * Replays a history item picked in a dialog. It copies the item's fields into a PlayVideo intent
 * and dismisses the dialog. It then parks the intent in playIntent, sets end reason 2, moves the
 * state machine to 1 and posts message 24.
 */
package uc.ucplayer.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import uc.ucplayer.common.CustomDialog;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final PlayVideo video;
	final CustomDialog dialog;
	
	HistoryItemClickListener(PlayVideo playVideo, CustomDialog customdialog) {
		this.video = playVideo;
		this.dialog = customdialog;
	}

	public void onItemClick(AdapterView parent, View view, int index,
			long id) {
		// index must be within historyItems.
		Intent intent = new Intent(video, PlayVideo.class);
		// RecentTitle carries the item's getFile, VideoPath its getTitle, and VideoSource its
		// getImagePath.
		String recentTitle = video.historyItems.get(index).getFile();
		String videoPath = video.historyItems.get(index).getTitle();
		String videoSource = video.historyItems.get(index).getImagePath();
		int playedTime = video.historyItems.get(index).getPlayedTime();
		boolean hardDecode = video.historyItems.get(index).isHardDecode();
		boolean fullScreen = video.historyItems.get(index).isFullScreen();
		dialog.dismiss();
		intent.putExtra("RecentTitle", recentTitle);
		intent.putExtra("VideoPath", videoPath);
		intent.putExtra("VideoSource", videoSource);
		intent.putExtra("PlayedTime", playedTime);
		intent.putExtra("HardDecode", hardDecode);
		intent.putExtra("FullScreen", fullScreen);
		// ShouldSelectScreen and GoOn are always true here, whichever item is picked.
		intent.putExtra("ShouldSelectScreen", true);
		intent.putExtra("GoOn", true);
		// The new item is started once the current playback has been closed
		video.playIntent = intent;
		// skipStateUpdate and endReason are both set before changeState(1) runs.
		PlayVideo.skipStateUpdate = true;
		video.endReason = 2;
		PlayVideo.stateMachine.changeState(1);
		// Message 24 carries arg1 1 for hard decode and 2 otherwise.
		if (video.hardDecode) {
			Message message = video.redrawHandler.obtainMessage(24, 1, 0, null);
			video.redrawHandler.sendMessage(message);
		} else {
			Message message = video.redrawHandler.obtainMessage(24, 2, 0, null);
			video.redrawHandler.sendMessage(message);
		}
	}
}
