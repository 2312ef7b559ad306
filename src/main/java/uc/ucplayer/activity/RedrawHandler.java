/*
 * Applies playback updates to the PlayVideo screen: the send methods queue numbered messages from
 * any thread, including timer threads, and handleMessage acts on each by its what code on the
 * handler's looper thread. The codes link the pieces: 7 carries play info, 8 a duration, 13 media
 * info and 14 a prompt code, while 20 drives the rewind or forward seek chain. Messages 34 and 35
 * re-post themselves as countdown and clock ticks. Many PlayVideo fields read and written here,
 * such as seekCount, seekable, seekPending and hideControlsPending, are also changed by the seek
 * listeners and timer tasks, so their meaning is shared across these classes.
 */
package uc.ucplayer.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Timer;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerMain;
import uc.ucplayer.common.PromptMessages;
import uc.ucplayer.common.Utils;
import uc.ucplayer.view.VideoSurfaceView;

public class RedrawHandler extends Handler
{
	final PlayVideo video;
	
	public RedrawHandler(PlayVideo video) { this.video = video; }
	
	/**
	 * Message 2: case 2 shows the rate in netTypeText using Double's default text form.
	 */
	public final void sendDownloadRate(double rate) 
	{
		Message msg = new Message();
		msg.what = 2;
		msg.obj = rate;
		sendMessage(msg);	
	}
	
	/**
	 * Message 3: case 3 shows the bare number in sourceText, with no percent sign.
	 */
	public final void sendBufferPercent(int percent)
	{
		Message msg = new Message();
		msg.what = 3;
		msg.obj = percent;
		sendMessage(msg);
	}	
	
	
	/**
	 * Message 5: case 5 shows the total in totalTimeText using Double's default text form.
	 */
	public final void sendTotalTime(double total_time) {
		Message msg = video.redrawHandler.obtainMessage(5, Double.valueOf(total_time));
		sendMessage(msg);
	}	
	
	// keeps stepping while seeking is active, re-posting itself every 50 ms
	private void seekStep(int step)
	{
		// Each step re-posts itself, so clearing seekInProgress ends the chain. A step whose sign
		// doesn't match the current direction is dropped, which stops a chain left over from the
		// previous direction.
		if(!video.seekInProgress) return;

		if(video.seekingBackward && step > 0) return;
		if(!video.seekingBackward && step < 0) return;
		// seekCount 1 keeps updatePlayInfo from moving the bars while stepping.
		video.seekCount = 1;
		
		// Example: progress 100 and step -6 ask for 94, which is then clamped.
		int newProgress = video.seekProgressBar.getProgress() + step;
		newProgress = video.clampSeekPosition(newProgress);
		
		video.seekProgressBar.setProgress(newProgress);
		video.progressBar.setProgress(newProgress);
		// Clearing this keeps the control panel from auto-hiding during the seek (see
		// onControlPanelTimeout).
		video.hideControlsPending = false;
		video.setSeekTime(newProgress);
		
		Message msg = video.redrawHandler.obtainMessage(20, Integer.valueOf(step));
		// A step of 6 every 50 ms moves the bar about 120 seconds of video per second.
		video.redrawHandler.sendMessageDelayed(msg, 50);
	}

	/**
	 * Message 19: counts seekCount down and, only when it reaches zero, seeks to pos and hides the
	 * seek-time label.
	 */
	private void hidePanelAfterSeek(int pos)
	{
		if(video.seekCount > 0) --video.seekCount;
		if(video.seekCount != 0) return;			
		
		if(PlayVideo.instance != null)
			PlayVideo.instance.seekTo(pos);
		video.seekTimeText.setVisibility(View.GONE);
	}
	
	/**
	 * Message 4: case 4 shows the value's text form in currentTimeText.
	 */
	public final void sendCurrentTime(double current_time) 
	{
		Message msg = new Message();
		msg.what = 4;
		msg.obj = current_time;
		sendMessage(msg);
	}
	
	/**
	 * Message 8: resets both bars and both time labels for a duration d in seconds and stores the
	 * formatted total as defaultTimeText. The seek bar is only enabled here when seekable is
	 * already set; it is never disabled here.
	 */
	private void initDuration(int d)
	{
		video.durationSeconds = d;
		video.currentTimeText.setText(Utils.formatDuration(0));
		video.totalTimeText.setText(Utils.formatDuration(d));
		video.defaultTimeText = Utils.formatDuration(d);
		video.seekProgressBar.setMax(video.durationSeconds);
		video.seekProgressBar.setProgress(0);
		video.progressBar.setMax(video.durationSeconds);
		video.progressBar.setProgress(0);
		if(video.seekable) video.seekProgressBar.setEnabled(true);
	}
	
	public final void setDuration(int duration)
	{
		// Sent as an Integer; case 8 turns it back into an int through String.valueOf and
		// parseInt.
		Message msg = video.redrawHandler.obtainMessage(8, Integer.valueOf(duration));
		sendMessage(msg);	
	}
	
	public final void sendLabel(String label)
	{
		Message msg = video.redrawHandler.obtainMessage(9, label);
		sendMessage(msg);
	}
	
	public final void sendText(String text)
	{
		Message msg = new Message();
		msg.arg1 = 6;
		msg.obj = text;
		sendMessage(msg);
	}
	
	public final void sendMediaInfo(MediaInfo media_info)
	{
		sendMessage(video.redrawHandler.obtainMessage(13, media_info));
	}
	
	// only the latest play info is kept in the queue
	public final void sendPlayInfo(PlayVideo.PlayInfo play_info)
	{
		Message msg = video.redrawHandler.obtainMessage(7, play_info);
		// Removing before sending is safe because msg was only obtained, not queued, so only older
		// copies are dropped.
		removeMessages(7);
		sendMessage(msg);
	}
	
	public final void postRedraw()
	{
		sendMessage(video.redrawHandler.obtainMessage(12));
	}
	
	/**
	 * Message 14: a nonzero code shows its prompt text, returns to portrait and closes through
	 * MsgCloseActivityTimerUI after 3 s on a fresh daemon sharedTimer, cancelling any earlier one;
	 * code 0 leaves at once, the same way as message 26.
	 */
	private void handlePrompt(int nPromptCode)
	{
		if (nPromptCode != 0)
 		{
 			// 显示提示文本
 			video.titleText.setVisibility(View.VISIBLE);
 			// A fresh PlayInfo carries only the code that PromptMessages needs.
 			PlayVideo.PlayInfo play_info = new PlayVideo.PlayInfo(video);
 			play_info.nPromptCode = nPromptCode;
 			video.titleText.setText("      " + PromptMessages.getPromptText(PlayVideo.instance,play_info));
 			if(video.landscape) video.switchToPortrait();
 			if(PlayVideo.sharedTimer != null) PlayVideo.sharedTimer.cancel();
 			PlayVideo.sharedTimer = new Timer(true);
 			PlayVideo.sharedTimer.schedule(new MsgCloseActivityTimerUI(video), 3000);
 		}
 		else
 		{
 			Intent intent = null;
 			// launchedByOther wins over launchedByShortcut; with neither set no activity starts
 			// and the player only finishes. Both flags are cleared after a start so a later exit
 			// does not jump again.
 			if (PlayVideo.app.launchedByOther)
 			{
 				intent = new Intent(video, OnlineVideo.class);
 				intent.putExtra("FromWhere", "UC");
 			}
 			else if (PlayVideo.app.launchedByShortcut)
 			{
 				intent = new Intent(video, UcplayerMain.class);
 			}

 			if (intent != null)
 			{
 				video.startActivity(intent);
 				PlayVideo.app.launchedByOther = false;
 				PlayVideo.app.launchedByShortcut = false;
 			}

 			if (PlayVideo.instance != null)
 				PlayVideo.instance.finish();
 		}
	}
	
	/**
	 * Message 16: hands the audio fields and the current duration to audioView.
	 */
	private void updateAudioInfo(AudioInfo video_info)
	{
		video.audioView.updateInfo(video_info.language, video_info.codec, video.durationSeconds,
				video_info.channels,video_info.sampleRate);

	}
	
	private void updateMediaInfo(MediaInfo media_info)
	{
		// Only mode 1 makes the media seekable; mode 3 alone disables the rewind and forward
		// buttons.
		if(media_info.mode == 1) {
			video.seekable = true;
		}
		else
		{
			video.seekable = false;
		}

		if(media_info.mode == 3) { // mode 3: disable rewind and forward buttons
			video.seekButtonsDisabled = true;
			video.rewindButton.setEnabled(false);
			video.forwardButton.setEnabled(false);
		}
		else {
			video.seekButtonsDisabled = false;
			video.rewindButton.setEnabled(true);
			video.forwardButton.setEnabled(true);
		}

		if(media_info.path != null) {
			video.statusText.setText(Utils.stripHtml(media_info.path));
		}
		
		// Type 1 makes highLightLayout clickable; type 2 clears the audio info, marks single
		// screen and forces portrait; any other type leaves these settings as they were.
		if(media_info.type == 1) {
			video.singleScreen = false;
			video.highLightLayout.setClickable(true);
		}
		else
		if(media_info.type == 2) {
			video.audioView.updateInfo("","",0,0,0);
			video.singleScreen = true;
			video.highLightLayout.setClickable(false);
			if(video.landscape) video.switchToPortrait();
		}

		// A non-seekable source passes through state 32 first; for playType other than 1 it goes
		// on through 64 to 4 at once, while playType 1 stays in 32 until updatePlayInfo's buffer
		// checks move it.
		if(video.seekable) {
			PlayVideo.stateMachine.changeState(4);
		}
		else {
			PlayVideo.stateMachine.changeState(32);
			if(video.playType != 1) {
				PlayVideo.stateMachine.changeState(64);
				PlayVideo.stateMachine.changeState(4);
			}			
		}
	}
	
	private void updatePlayInfo(PlayVideo.PlayInfo playInfo)
	{
		// Message 7: nothing happens in state 1.
		int ps = video.getPlayState();
		if (ps != 1)
		{		
			// A zero code re-arms the prompt, so the next nonzero code shows it and schedules its
			// hiding again.
			if(video.promptShown && playInfo.nPromptCode == 0) {
				video.promptShown = false;
			}

			// 隐藏提示文本
			if(ps == 4) {
				video.titleText.setVisibility( View.GONE );
			}

			if (playInfo.nPromptCode > 0)
			{
				// 如果avinfo里有错误信息文本
				if(!video.promptShown) {
					video.titleText.setVisibility( View.VISIBLE );
					video.promptShown = true;
					// The prompt hides itself after 3 s (message 21), like the slow-net prompt.
					if(video.pollTimer != null) video.pollTimer.cancel();
					video.pollTimer = new Timer(true);
					video.pollTimer.schedule(new PromptGoneUI(video), 3000);
				}
				if(ps != 32) {
					// The state moves to 32 only when the native play state reads 3.
					if(PlayVideo.app.native_GetPlayState() == 3)
						PlayVideo.stateMachine.changeState(32);
				}
				video.titleText.setText("      " + PromptMessages.getPromptText(PlayVideo.instance,playInfo));
			}

			// State 2 stops after the prompt handling, so neither rates nor progress change.
			if(ps == 2)
				return;

			if(!video.seekable){
				video.netTypeText.setText("速度：" + String.format("%.2f k/s", playInfo.fDownloadRate));
				video.sourceText.setText("缓冲：" + playInfo.nDownloadPercent + "%");

				// state transition
				if(video.playType == 1) {
					// Thresholds: go to 32 below 3% only while redrawPending is set, leave 32 at
					// 3%, and go from 64 to 4 only at 40% with callIdle set; a finished download
					// passes every threshold. Example: 2% in state 4 goes to 32, 5% then moves it
					// to 64, where it stays until 40%.
					if(!playInfo.bIsHead) {
						switch(ps) {
						case 4:
						case 16:
							if(!playInfo.bDownloadFinished && playInfo.nDownloadPercent < 3 && video.redrawPending)
								PlayVideo.stateMachine.changeState(32);						
							break;
						case 32:
							if(playInfo.bDownloadFinished || playInfo.nDownloadPercent >= 3)
								PlayVideo.stateMachine.changeState(64);
							break;
						case 64:
							if((playInfo.bDownloadFinished || playInfo.nDownloadPercent >= 40) && video.callIdle)
								PlayVideo.stateMachine.changeState(4);
							break;
						default:
							break;
						}						
					}
					else {
						// A head segment sends states 4, 16 and 64 to 32 whatever the percent.
						switch(ps) {
						case 4:
						case 16:
						case 64:
							PlayVideo.stateMachine.changeState(32);
							break;
						default:
							break;
						}						
					}
				}
			}

			int progress = playInfo.nPlayExpired;
			// Progress moves only while no drag (seekPending) and no stepping or pending seek
			// (seekCount) is under way, and only for a new positive value.
			if(!video.seekPending && video.seekCount == 0 && progress > 0 && progress != video.progressSeconds) {			
				// With the seek buttons enabled, a position past the duration is dropped entirely;
				// with them disabled the bars stay still and only the time text follows.
				if(!video.seekButtonsDisabled && progress > video.durationSeconds) return;
				video.progressSeconds = progress;
				if(!video.seekButtonsDisabled) {
					video.seekProgressBar.setProgress(progress);
					video.progressBar.setProgress(progress);
				}
				video.currentTimeText.setText(Utils.formatDuration(progress));
			}
		}		
	}
	
	/**
	 * Message 18, the delayed end of a seek-bar change made without a press: only the last pending
	 * one clears and hides the label. Example: two key moves raise seekCount to 2, the first 18
	 * leaves 1 and the second hides it.
	 */
	private void onHideTimeout()
	{
		synchronized (video.seekLock) {
			if(video.seekCount > 0) {
				--video.seekCount;
				if(video.seekCount == 0)
				{
					video.seekTimeText.setText("");
					video.seekTimeText.setVisibility(View.GONE);
				}
			}
		}
	}	

	/**
	 * Message 15: in landscape state 4 the controls hide only if hideControlsPending is still set,
	 * since user input clears it; for playType 2 on non-seekable media it also waits for 100%
	 * buffering. Otherwise it schedules another check.
	 */
	private void onControlPanelTimeout() {
		if(video.controlPanel.getVisibility() != View.GONE && video.getPlayState() == 4 && video.landscape) {
			if(video.hideControlsPending
					&& (video.playType != 2 || video.seekable || video.bufferPercent == 100))
				video.setControlsVisible(false,true);
			else
				video.scheduleHideControls();
		}
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		
		switch (msg.what)
		{
		case 2:
			video.netTypeText.setText("" + msg.obj);
			break;
		case 3:
			video.sourceText.setText("" + msg.obj);
			break;
		case 4:
			video.currentTimeText.setText("" + msg.obj);
			break;
		case 5:
			video.totalTimeText.setText("" + msg.obj);
			break;
		case 7:
			updatePlayInfo((PlayVideo.PlayInfo)msg.obj);
			break;
		case 8:
			initDuration(Integer.parseInt(String.valueOf(msg.obj)));
			break;
		case 9:
			video.statusText.setText(Utils.stripHtml((String)msg.obj));
			break;
		case 13:
			updateMediaInfo((MediaInfo)msg.obj);
			break;
		case 14:
			handlePrompt(Integer.parseInt(String.valueOf(msg.obj)));
			break;
		case 15:
			onControlPanelTimeout();
			break;
		case 16:
			updateAudioInfo((AudioInfo)msg.obj);
			break;
		case 18:
			onHideTimeout();
			break;
		case 19:
			hidePanelAfterSeek(Integer.parseInt(String.valueOf(msg.obj)));
			break;
		case 20:
			seekStep(Integer.parseInt(String.valueOf(msg.obj)));
			break;
		case 21:
			video.titleText.setVisibility(View.GONE);
			// pollTimer was created when the prompt was shown; cancelling it ends that timer's
			// thread.
			video.pollTimer.cancel();
			break;
		case 22:
			video.hideSlowNetPrompt();
			video.networkTimer.cancel();
			break;
		case 23: {
			// Cases 23 and 24 together rebuild the video surface: 23 removes the view and drops
			// its reference, 24 creates a new one.
			RelativeLayout layout = (RelativeLayout) video.findViewById( R.id.video_layout );
			layout.removeView(video.videoView);
			video.videoView = null;
			System.gc();
			break;
		}

		case 24: {
			video.videoView = new VideoSurfaceView(video);
			// arg1 is the surface mode; case 34 passes 1 for single screen and 2 otherwise.
			video.videoView.setSurfaceMode(msg.arg1);
			RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			videoLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
			RelativeLayout layout = (RelativeLayout) video.findViewById( R.id.video_layout );
			layout.addView(video.videoView, videoLayoutParams);
			// The new view is added last, so the overlays are brought back above it.
			video.bringOverlaysToFront();
			break;
		}
			
		case 25:
			video.showSlowNetPrompt();
			break;

		case 26: {
			Intent intent = null;

			// The same exit path as handlePrompt with code 0.
			if (PlayVideo.app.launchedByOther)
			{
				intent = new Intent(video, OnlineVideo.class);
				intent.putExtra("FromWhere", "UC");
			}
			else if (PlayVideo.app.launchedByShortcut)
			{
				intent = new Intent(video, UcplayerMain.class);
			}

			if (intent != null)
			{
				video.startActivity(intent);
				PlayVideo.app.launchedByOther = false;
				PlayVideo.app.launchedByShortcut = false;
			}

			if (PlayVideo.instance != null)
				PlayVideo.instance.finish();
			break;
		}
			
		case 27:
			video.menuPanel.setVisibility(View.GONE);
			break;

		case 28:
			video.volumePercentLayout.setVisibility(View.GONE);
			break;

		case 29:
			video.panelOpen = false;
			video.hideVolumePanel();
			break;

		case 30:
			PlayVideo.stateMachine.changeState(1);
			break;

		case 31:
			video.resolutionText.setVisibility(View.GONE);
			break;

		case 32:
			video.onPlayError(msg.arg1);
			break;

		case 33:
			video.pausePlayback();
			break;

		case 34: {
			// Each tick counts down and re-posts after 1 s until zero. At zero it resets to 3,
			// hides the panel, advances currentIndex and rebuilds the surface; from 3 the panel
			// shows 2, then 1, then closes on the third tick.
			video.countdownSeconds--;
			if ( video.countdownSeconds != 0 )
			{
				video.recentTimeText.setText(String.valueOf(video.countdownSeconds));
				Message  backMessage = video.redrawHandler.obtainMessage( 34 );
				video.redrawHandler.sendMessageDelayed( backMessage, 1000 );
			}
			else
			{
				video.countdownSeconds = 3;
				video.recentPanel.setVisibility(View.GONE);
				PlayVideo.app.currentIndex = PlayVideo.app.currentIndex +1; 
				if(video.singleScreen){
					Message msgFinal = video.redrawHandler.obtainMessage( 24, 1, 0, null );
					video.redrawHandler.sendMessage(msgFinal);
				}else{
				Message msgFinal = video.redrawHandler.obtainMessage( 24, 2, 0, null );
				video.redrawHandler.sendMessage(msgFinal);
				}
			}
			break;
		}
		case 35: {
			video.updateClock();
			Message clockMessage = video.redrawHandler.obtainMessage( 35 );
			// The clock re-posts every 60 s once minuteChanged is set, otherwise every second.
			if(video.minuteChanged)
				video.redrawHandler.sendMessageDelayed(clockMessage, 60000 );
			else
				video.redrawHandler.sendMessageDelayed(clockMessage, 1000 );
			break;
		}
		default:
			break;
		}
	}

}
