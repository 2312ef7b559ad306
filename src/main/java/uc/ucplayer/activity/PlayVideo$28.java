package uc.ucplayer.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import uc.ucplayer.common.CustomDialog;

class PlayVideo$28 implements AdapterView.OnItemClickListener {
	final PlayVideo video;
	final CustomDialog dialog;
	
	PlayVideo$28(PlayVideo playVideo, CustomDialog customdialog) {
		this.video = playVideo;
		this.dialog = customdialog;
	}

	public void onItemClick(AdapterView parent, View view, int index,
			long id) {
		// index must be within videos.
		Intent intent = new Intent(video, PlayVideo.class);
		// Extras come from the item's getters as written: RecentTitle from getFile, VideoPath from
		// getTitle, VideoSource from getImagePath.
		String recentTitle = video.videos.get(index).getFile();
		String videoPath = video.videos.get(index).getTitle();
		String videoSource = video.videos.get(index).getImagePath();
		int playedTime = video.videos.get(index).getPlayedTime();
		boolean hardDecode = video.videos.get(index).isHardDecode();
		boolean fullScreen = video.videos.get(index).isFullScreen();
		dialog.dismiss();
		intent.putExtra("RecentTitle", recentTitle);
		intent.putExtra("VideoPath", videoPath);
		intent.putExtra("VideoSource", videoSource);
		intent.putExtra("PlayedTime", playedTime);
		intent.putExtra("HardDecode", hardDecode);
		intent.putExtra("FullScreen", fullScreen);
		intent.putExtra("ShouldSelectScreen", true);
		boolean goOn = true;
		intent.putExtra("GoOn", goOn);
		// The new item is started once the current playback has been closed
		video.nextIntent = intent;
		// Marks this close as a switch, with exit state 2 and play state 1.
		PlayVideo.switchingVideo = true;
		video.exitState = 2;
		PlayVideo.playState.setState(1);
		// Message 24 carries arg1 1 for local play and 2 otherwise.
		if (video.isLocalPlay) {
			Message message = video.redrawHandler.obtainMessage(24, 1, 0, null);
			video.redrawHandler.sendMessage(message);
		} else {
			Message message = video.redrawHandler.obtainMessage(24, 2, 0, null);
			video.redrawHandler.sendMessage(message);
		}
	}
}
