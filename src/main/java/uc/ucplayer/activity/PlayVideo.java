/*
 * Runs video playback for one activity and picks one of three engines by playType: 0 wraps the
 * platform media player in MediaPlayerAdapter, 1 drives the app's native_* playback calls through
 * worker task objects, and 2 uses EnginePlayer for http streams. The activity listens to a static
 * PlaybackStateMachine through two state callbacks. onChange performs the player action for a new
 * state (start, pause, or stop with history bookkeeping), and onStateChanged updates the controls
 * and the keep-screen-on flag. Static methods reach the current activity through the static
 * instance, which is set in initState and cleared in onDestroy. They use it to draw frames, feed
 * the AudioPlayer sink and post numbered messages to redrawHandler, which carries results back to
 * the UI. Layout switches between a portrait and a landscape arrangement, and volume can rise
 * above the system maximum through native extra gain.
 */
package uc.ucplayer.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

import uc.ucplayer.UcplayerApp;
import uc.ucplayer.UcplayerMain;
import uc.ucplayer.player.EnginePlayer;
import uc.ucplayer.player.MediaPlayerAdapter;
import uc.ucplayer.player.Player;
import uc.ucplayer.common.ActionMenu;
import uc.ucplayer.common.AudioPlayer;
import uc.ucplayer.common.CustomDialog;
import uc.ucplayer.common.DialogBuilder;
import uc.ucplayer.common.PlayListItemData;
import uc.ucplayer.common.PlayListItemInfo;
import uc.ucplayer.common.PlaybackStateMachine;
import uc.ucplayer.common.PlayStateListener;
import uc.ucplayer.common.TrackListAdapter;
import uc.ucplayer.common.Utils;
import uc.ucplayer.view.AudioPlayView;
import uc.ucplayer.view.EpisodeSelector;
import uc.ucplayer.view.HighLightRelativeLayout;
import uc.ucplayer.view.VerticalSeekBar;
import uc.ucplayer.view.VerticalSeekBarListener;
import uc.ucplayer.view.VideoSurfaceView;

public class PlayVideo extends Activity implements
		GestureDetector.OnGestureListener, View.OnClickListener, PlayStateListener
{
	// 该应用程序提供底层接口
	static UcplayerApp app;
	public static int sessionCounter;
	/**
	 * sourceType values reported to native_startPlayMMF: 5 for a profile-selected online video,
	 * and 6 when app.nextSourceType asks for it, which is then reset to 0.
	 */
	public final static int SOURCE_ONLINE = 5;
	public final static int SOURCE_SEARCH = 6;
	/**
	 * playType values: 0 plays through MediaPlayerAdapter, 1 through the app's native_* calls and
	 * task objects, 2 through EnginePlayer. Most branches below test these.
	 */
	public final static int PLAY_TYPE_PLAYER = 0;
	public final static int PLAY_TYPE_LOCAL = 1;
	public final static int PLAY_TYPE_ENGINE = 2;
	/**
	 * Cancelled and cleared only in onDestroy in this class.
	 */
	static Timer sharedTimer;
	/**
	 * Period of every UpdateControlPanelUI schedule on controlTimer.
	 */
	public final static int CONTROL_REFRESH_MS = 500;//500 重画时间
	/**
	 * Seek cap in seconds that clampSeekPosition applies while headDlDone is false.
	 */
	public final static int MAX_SEEK_SECONDS = 420;
	public final static int LONG_DELAY_MS = 1500;
	public final static int STEP_5 = 5;
	public final static int STEP_6 = 6;
	public final static int STEP_MS_50 = 50;
	public final static int HALF_SECOND_MS = 500;
	public final static int VOLUME_HIDE_DELAY_MS = 1200;
	public final static int CONTROL_HIDE_DELAY_MS = 3000;
	public final static int SEEK_HIDE_DELAY_MS = 3000;
	public final static int ONE_SECOND_MS = 1000;
	public final static int SEEK_STEP_MS = 1000;
	public final static int ONE_MINUTE_MS = 60000;
	public static boolean globalFlag;
	/**
	 * Set from SetHeadDLInfo, where flag 0 means done, and forced true in onPlayPrepared. While it
	 * is false, seek targets are capped at MAX_SEEK_SECONDS.
	 */
	private static boolean headDlDone;
	/**
	 * Static and recreated in initState with the new activity as its listener, so it is bound to
	 * whichever activity last ran initState.
	 */
	static PlaybackStateMachine stateMachine;
	/**
	 * Pixel buffer handed to every drawFrame call from bitblt; this class only passes it through.
	 */
	public static int[] pixels;
	/**
	 * Current activity for the static methods. It is null before initState and after onDestroy,
	 * and SetTitle, DoMediaInfo, DoAudioInfo, DoNetworkSlow and DoPlayIsFinish expect it to be
	 * set.
	 */
	public static PlayVideo instance;
	/**
	 * When true, notifyPlayEnd leaves out its finish message 14. onNewIntent sets it, and so does
	 * onChange when auto-play will continue. It is cleared when buffering, buffer-done or state 4
	 * begins.
	 */
	static boolean skipStateUpdate;
	/**
	 * Set by backToHome and cleared in onPlayerReady.
	 */
	private static boolean returningHome;
	/**
	 * Gates SetDuration for playType 2 so that only the first report per play is forwarded.
	 * onPlayPrepared resets it.
	 */
	private static boolean durationSent;

	RelativeLayout controlPanel;
	private RelativeLayout bottomBar;
	SeekBar progressBar;
	SeekBar seekProgressBar;
	private RelativeLayout bottomBarContainer;
	TextView currentTimeText;
	TextView totalTimeText;
	private LinearLayout playButtonLayout;
	private ImageView playButton;
	ImageView rewindButton;
	ImageView forwardButton;
	private RelativeLayout historyContainer;
	private ImageView prevButton;
	private ListView historyList;
	private ImageView volumeButton;
	private PopupWindow volumePopup;
	private SeekBar volumeBar;
	private SeekBar volumeSeekBar;
	private ImageView muteButton;
	private VerticalSeekBar verticalVolumeBar;
	private RelativeLayout verticalVolumePanel;
	HighLightRelativeLayout highLightLayout;
	ImageView extraButton;
	private PopupWindow slowNetPopup;
	private TextView slowNetText;
	private ImageView slowNetCloseButton;
	private RelativeLayout topBar;
	TextView statusText;
	private TextView backLabel;
	ImageView backIcon;
	private TextView clockText;
	ImageView clockIcon;
	VideoSurfaceView videoView;
	AudioPlayView audioView;
	TextView seekTimeText;
	private RelativeLayout titleBar;
	TextView titleText;
	private LinearLayout rightPanel;
	TextView netTypeText;
	TextView sourceText;
	TextView resolutionText;
	LinearLayout menuPanel;
	RelativeLayout recentPanel;
	private TextView recentTitleText;
	TextView recentTimeText;
	/**
	 * System music-stream volume captured in onResume and put back by restoreVolume in onPause.
	 * applyVolume overwrites the stream level while this screen is in front.
	 */
	private int originalVolume;
	/**
	 * Container height given through setVideoTop. layoutVideo's portrait case needs it to be
	 * non-zero before it can centre the video.
	 */
	private int videoTop;
	/**
	 * Heights of the portrait top bar and control bar, which layoutVideo case 0 subtracts when
	 * centring the video between them.
	 */
	private int topBarHeight;
	private int controlBarHeight;
	RelativeLayout volumePercentLayout;
	TextView volumePercentText;
	private String seekTimeString;
	String defaultTimeText;
	boolean hardDecode;
	/**
	 * One of the PLAY_TYPE_* values. startPlayFromRecent sets 0, startPlayFromIntent sets 1 and
	 * playHttpStream sets 2.
	 */
	int playType;
	public boolean hardDecodeDefault;
	public TrackListAdapter historyAdapter;
	/**
	 * Fields of the '|'-separated string from native_getOnlineVideoUrl. Index 0 is used as the
	 * play URL and index 2 as the title, with any fields past index 2 joined back onto it.
	 */
	public String[] urlParts;
	private AudioManager audioManager;
	Timer pollTimer;
	private Animation fadeOutAnim;
	private Animation fadeInAnim;
	boolean seekPending;
	// 最大秒数
	int durationSeconds;
	int progressSeconds;
	/**
	 * Created in initState. Its fields are public for other code to read and write.
	 */
	public PlayInfo playInfo;
	/**
	 * True for files on the device. startPlayFromRecent begins each play with it true and clears
	 * it for online, rtsp and http sources.
	 */
	boolean isLocal;
	private boolean historyLocal;
	/**
	 * True while only the audio view is shown. startPlayback clears it, and onPause and onResume
	 * skip their timer and volume handling while it is set.
	 */
	boolean singleScreen;
	/**
	 * Set for urlt 2 http streams. It keeps the seek bar disabled after buffering and makes
	 * startPlayback report media mode 3.
	 */
	boolean isHttpStream;
	private int lastProgressIndex;
	int lastProgressValue;
	boolean promptShown;
	/**
	 * Set in onPause when a video in state 4 had its engine or native path suspended. onResume
	 * then resumes that path, and entering state 1 clears the flag.
	 */
	private boolean pausedByActivity;
	/**
	 * Landscape size choice. layoutVideo receives orientationMode + 1 in landscape, and getDevInfo
	 * maps the value to nMode.
	 */
	int orientationMode;
	boolean hideControlsPending;
	boolean controlsActive;
	/**
	 * Set when state 4 begins with the video view shown. onResume then redraws the last frame,
	 * unless onPause had suspended playback.
	 */
	private boolean redrawOnResume;
	private PhoneCallListener phoneListener;
	private Time clockTime;
	private GestureDetector gestureDetector;
	public int extraFlags;
	/**
	 * Daemon timer that runs UpdateControlPanelUI every CONTROL_REFRESH_MS. Every site that
	 * creates it cancels the previous one first, and onResume creates it only when it is null.
	 */
	private Timer controlTimer;
	private TelephonyManager telephonyManager;
	/**
	 * Audio output sink created in initState. The static pause, open, write_data, size, clean and
	 * close methods forward to it.
	 */
	private AudioPlayer videoSink;
	boolean landscape;
	int seekCount;
	Object seekLock;
	/**
	 * Guards player between startPlayback and the stop-and-release in onChange, so a stop cannot
	 * release the player while startPlayback is still using it.
	 */
	private Object playerLock;
	Timer networkTimer;
	private MediaInfo mediaInfo;
	private AudioInfo audioInfo;
	/**
	 * Whether the volume panel is open. onClick toggles it, and every layout switch or control
	 * hide resets it to false.
	 */
	boolean panelOpen = false;
	private boolean networkSlowShowing = false;
	Player player = null;
	/**
	 * Cached portrait top margin from layoutVideo case 0. The value 0 means not yet computed, and
	 * onPlayStopped resets it so the next play computes it again.
	 */
	private int videoTopOffset = 0;
	public ArrayList<PlayListItemInfo> historyItems = new ArrayList<>();
	/**
	 * Address actually played. onPlayStopped resets it to an empty string, and onChange stores the
	 * history played time under it.
	 */
	public String videoUrl = "";
	/**
	 * Source key before it resolves to videoUrl, such as a vid. startPlayback records online
	 * history under it.
	 */
	public String originalUrl = "";
	//跳转时间
	public int pendingSeek = 0;
	//是否继续播放
	public boolean resumeAfterPause = false;
	public int playTicks = 0;
	public int bufferPercent = 0;
	private boolean volumeMuted = false;
	/**
	 * Range is 0 to maxVolume * 3, and values above maxVolume are played as extra native gain by
	 * applyVolume. It is loaded from app.volume in initState and saved back in onPause.
	 */
	int volumeLevel = 10;
	/**
	 * Level remembered by the mute button, so a second press restores it.
	 */
	private int savedVolume = 0;
	/**
	 * Music-stream maximum from AudioManager, read in initState.
	 */
	int maxVolume = 0;
	/**
	 * Both start at -1, so the first updateClock call never counts as a minute change.
	 */
	private int lastHour = -1;
	private int lastMinute = -1;
	/**
	 * Full-screen choice from the launch intent or from a new intent's FullScreen extra. Defaults
	 * to true.
	 */
	private boolean fullScreenIntent = true;
	/**
	 * The kind* constants share numbers in pairs: 2, 3, 4 and 7 each appear twice.
	 * startPlayFromRecent sets sourceKind with plain numbers: 2 for recent, 3 for online profile,
	 * 4 for local or cache, 5 for rtsp and 8 for http, while urlt 2 http streams use 7.
	 */
	public final int kindUcs = 1;
	public final int kindDemand = 2;
	public final int kindLive = 3;
	public final int kindRtsp = 4;
	public final int kindUcs2 = 7;
	/**
	 * Origin code passed to native_startPlayMMF. See resolveSourceType for the launch-source
	 * table.
	 */
	private int sourceType = 0;
	public final int kindDemandHd = 2;
	public final int kindLiveHd = 3;
	public final int kindCache = 4;
	public final int kindTiming = 5;
	public final int kindUcs4 = 7;
	public final int kindHttp = 8;
	private int sourceKind = 0;
	/**
	 * endReason values sent to native_endPlayMMF and native_callStop: 1 after a successful
	 * prepare, 2 when the user ends play, 3 on retry and 4 after a player error. Any value other
	 * than 1 cancels auto-play in onChange.
	 */
	public final int endNormal = 1;
	public final int endByUser = 2;
	public final int endRetry = 3;
	public final int endByError = 4;
	int endReason = 0;
	/**
	 * Error code that accompanies endReason 4 for native_endPlayMMF. Reset to 0 on each prepare.
	 */
	private int endStatus = 0;
	/**
	 * Set by DoPlayIsFinish and cleared in onPlayPrepared.
	 */
	public boolean playFinished = false;
	public boolean busy = false;
	/**
	 * Set when the player fails in state 2 and cleared when onPlayerReady starts a new play.
	 * pausePlayback does nothing while it is set.
	 */
	public boolean netStalled = false;
	// UI输出
	RedrawHandler redrawHandler = new RedrawHandler(this);
	/**
	 * Set on prepare and on every seek, and cleared when buffering starts.
	 */
	boolean redrawPending = true;
	/**
	 * Intent that the next onPlayerReady will play. It is cleared when buffering or state 4
	 * begins, so it plays once, and onPlayStopped replaces it with an auto-play intent.
	 */
	public Intent playIntent = null;
	/**
	 * Latched by updateClock once the minute rolls over; updateClock never clears it.
	 */
	boolean minuteChanged = false;
	private final int progressUpdateIntervalMs = 3000;
	private boolean initPending = false;
	/**
	 * Set in startPlayback. onChange releases the player after stopping it only when this flag is
	 * set.
	 */
	private boolean releaseOnStop = false;
	/**
	 * While true, rewind and forward clicks are ignored. resumeSeekFromPause replays the deferred
	 * seek and clears it.
	 */
	boolean seekInProgress = false;
	boolean seekingBackward = false;
	/**
	 * Cleared while a call rings or is off the hook; buffering (64) goes on to play (4) only while set.
	 */
	boolean callIdle = true;
	/**
	 * From the media info: mode 1 is seekable, and mode 3 disables rewind and forward.
	 */
	boolean seekable = false;
	boolean seekButtonsDisabled = false;
	public ActionMenu menu = null;
	/**
	 * Seconds shown on the auto-play panel when the countdown starts. Message 34 is posted after
	 * ONE_SECOND_MS to advance it.
	 */
	int countdownSeconds = 3;
	/**
	 * Listener objects built once per activity, each holding this activity. Most are attached in
	 * initViews, initVolumePopup or initSlowNetPopup, while batteryReceiver is registered in
	 * onResume and unregistered in onPause.
	 */
	View.OnClickListener playPauseListener = new PlayPauseListener(this);
	SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBarChangeListener(this);
	View.OnClickListener seekClickListener = new SeekClickListener(this);
	View.OnClickListener backClickListener = new TopBarClickListener(this);
	View.OnClickListener highLightClickListener = new HighLightClickListener(this);
	SeekBar.OnSeekBarChangeListener volumeSeekListener = new VolumeSeekListener(this);
	VerticalSeekBarListener verticalVolumeListener = new VerticalVolumeListener(this);
	private View.OnClickListener slowNetCloseListener = new SlowNetCloseListener(this);
	private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

	/**
	 * Holder for download and prompt figures such as percentages, rate and skip limit. In this
	 * class it is only created, in initState.
	 */
	public static class PlayInfo {

		public int nDownloadPercent;
		public int nDownloadHeadPercent;
		public float fDownloadRate;
		public boolean bDownloadFinished;
		public boolean bIsHead;
		public int nMaxSkip;
		public int nPlayExpired;
		public int nPromptCode;

		final PlayVideo video;

		public PlayInfo(PlayVideo playVideo) {
			this.video = playVideo;
		}
	}

	/**
	 * Runs once when the class loads, so the native library is loaded before any native_* call.
	 * Later activities inherit the static fields as the previous activity left them.
	 */
	static
	{
		System.loadLibrary("PELib");
		instance = null;
		skipStateUpdate = false;
		returningHome = false;
		durationSent = false;
	}

	/**
	 * Handles state 2. It resets per-play flags and counters, sets the play-button image for the
	 * orientation and, for playType 1, restarts the control-panel timer from scratch.
	 */
	private void onPlayPrepared()
	{
		app.playExtra = "";
		// A play that reached this point counts as a normal end unless a later step overwrites
		// endReason.
		endReason = 1;
		endStatus = 0;
		headDlDone = true;
		playFinished = false;
		seekCount = 0;
		// Lets the next playType 2 duration report through SetDuration.
		durationSent = false;
		UcplayerApp.keepData = true;
		if(landscape)
		{
			playButton.setImageResource(2130837631);
		}
		else
		{
			playButton.setImageResource(2130837654);
		}

		if(playType == PLAY_TYPE_LOCAL)
		{
			if(controlTimer != null)
			{
				controlTimer.cancel();
				controlTimer = null;
			}
			controlTimer = new Timer(true);
			controlTimer.schedule(new UpdateControlPanelUI(this), 0, CONTROL_REFRESH_MS);
		}
		controlsActive = true;
		redrawPending = true;
		titleText.setVisibility(View.GONE);
		promptShown = false;
		redrawOnResume = false;
	}

	/**
	 * Handles state 32. It shows the source label, plus the network label for playType 1, consumes
	 * playIntent, picks the audio or video view and forces the controls visible while data loads.
	 */
	private void onPlayBuffering()
	{
		sourceText.setVisibility(View.VISIBLE);
		if(playType == 1)
		{
			netTypeText.setVisibility(View.VISIBLE);
		}
		playIntent = null;
		skipStateUpdate = false;
		if(singleScreen)
		{
			audioView.setVisibility(View.VISIBLE);
			menuPanel.setVisibility(View.GONE);
			videoView.setVisibility(View.GONE);
		}
		else
		{
			videoView.setVisibility(View.VISIBLE);
		}

		if(landscape)
		{
			playButton.setImageResource(2130837631);
		}
		else
		{
			playButton.setImageResource(2130837654);
		}
		// The play button stays disabled until state 64 re-enables it.
		playButton.setClickable(false);
		if(controlPanel.getVisibility() != View.VISIBLE)
		{
			setControlsVisible(true, true);
		}
		redrawPending = false;
	}

	/**
	 * Handles state 64 by re-enabling the play button. http streams (isHttpStream) keep the seek
	 * bar disabled.
	 */
	private void onPlayBufferDone()
	{
		playButton.setClickable(true);
		skipStateUpdate = false;
		if(!isHttpStream)
		{
			seekProgressBar.setEnabled(true);
		}
	}

	/**
	 * Handles state 4, the state in which onChange starts the player. It shows the playing
	 * controls, restarts the control timer for every type except 1 (onPlayPrepared already started
	 * it), arms the auto-hide and marks the frame for redraw on resume.
	 */
	private void onPlayPaused()
	{
		menuPanel.setVisibility(View.GONE);
		skipStateUpdate = false;
		if(playType != PLAY_TYPE_LOCAL)
		{
			if(controlTimer != null)
			{
				controlTimer.cancel();
				controlTimer = null;
			}
			controlTimer = new Timer(true);
			controlTimer.schedule(new UpdateControlPanelUI(this), 0, CONTROL_REFRESH_MS);
		}
		if(isLocal)
		{
			if(singleScreen)
			{
				audioView.setVisibility(View.VISIBLE);
				videoView.setVisibility(View.GONE);
			}
			else
			{
				videoView.setVisibility(View.VISIBLE);
			}
		}
		controlsActive = true;

		playIntent = null;
		if(singleScreen)
		{
			audioView.startIconAnimation();
		}
		else
		{
			redrawOnResume = true;
		}
		if(landscape)
		{
			playButton.setImageResource(2130837628);
		}
		else
		{
			playButton.setImageResource(2130837651);
		}
		playButton.setClickable(true);
		playButton.clearFocus();
		scheduleHideControls();
		titleText.setVisibility(View.GONE);
	}

	/**
	 * Handles state 16, which onChange treats as a pause. It swaps the play image, stops the
	 * audio-only animation and marks the controls inactive.
	 */
	private void onPlayResumed()
	{
		if(landscape)
		{
			playButton.setImageResource(2130837631);
		}
		else
		{
			playButton.setImageResource(2130837654);
		}
		if(singleScreen)
		{
			audioView.stopIconAnimation();
		}
		controlsActive = false;
	}

	/**
	 * Handles state 1. It clears every progress display and per-play field, optionally prepares
	 * the next auto-play item, then detaches the video view. Code that touches videoView after
	 * this must expect null.
	 */
	private final void onPlayStopped()
	{
		videoUrl = "";
		UcplayerApp.keepData = false;
		hardDecode = hardDecodeDefault;
		videoTopOffset = 0;
		playButton.setClickable(false);
		seekProgressBar.setEnabled(false);
		if(controlTimer != null)
		{
			controlTimer.cancel();
			controlTimer = null;
		}
		sourceText.setVisibility(View.GONE);
		netTypeText.setVisibility(View.GONE);

		statusText.setText(2131230721);
		seekProgressBar.setProgress(0);
		seekProgressBar.setSecondaryProgress(0);
		seekProgressBar.setMax(0);
		progressBar.setProgress(0);
		progressBar.setSecondaryProgress(0);
		progressBar.setMax(0);
		durationSeconds = 0;
		progressSeconds = 0;
		sourceText.setText("");
		netTypeText.setText("");
		currentTimeText.setText(Utils.formatDuration(0));
		totalTimeText.setText(Utils.formatDuration(0));
		titleText.setVisibility(View.GONE);
		promptShown = false;
		lastProgressIndex = -1;
		lastProgressValue = 0;
		if(singleScreen)
		{
			audioView.stopIconAnimation();
			audioView.setVisibility(View.GONE);
		}
		// 倒计时
		int nextIndex = app.currentIndex + 1;
		// Auto-play continues only when a mode is set and another category follows. Example:
		// currentIndex 2 of 4 gives nextIndex 3, which is in range.
		if (app.autoPlayMode != 0 && nextIndex < app.categories.length)
		{
			playIntent = new Intent();
			String videoName;
			// Mode 1 passes the next vid as a plain VideoURI in full screen. Other modes build
			// VidAndProfile as vid + '`' + quality index and fetch the title through
			// native_getOnlineVideoUrl.
			if (app.autoPlayMode == 1)
			{
				playIntent.putExtra("VideoURI", app.categories[nextIndex].vid);
				playIntent.putExtra("FullScreen", true);
				videoName = "";
			}
			else
			{
				int qualityIdx = EpisodeSelector.pickQualityIndex(app.categories[nextIndex].profiles, app.categoryIndex, this);
				String videoAndProfile = app.categories[nextIndex].vid + "`" + qualityIdx;
				playIntent.putExtra("VidAndProfile", videoAndProfile);
				String onlineUrl = app.native_getOnlineVideoUrl(1, videoAndProfile);
				if (onlineUrl != null && !onlineUrl.equals(""))
				{
					// Joins back any '|' inside the title: 'u|x|a|b' splits into four fields, and
					// field 2 becomes 'a|b'.
					urlParts = onlineUrl.split("\\|");
					if (urlParts.length > 3)
					{
						for (int i = 3; i < urlParts.length; i++)
						{
							urlParts[2] += "|" + urlParts[i];
						}
					}
					videoName = urlParts[2];
				}
				else
				{
					videoName = "";
				}
				// Mode 3 asks for the portrait layout; other modes ask for full screen.
				if (app.autoPlayMode == 3)
				{
					playIntent.putExtra("FullScreen", false);
				}
				else
				{
					playIntent.putExtra("FullScreen", true);
				}
			}
			// Makes applyIntentScreenMode honour the FullScreen extra when this intent plays.
			playIntent.putExtra("ShouldSelectScreen", true);
			recentPanel.setVisibility(View.VISIBLE);
			if (controlPanel.getVisibility() == View.VISIBLE)
			{
				toggleControls(false);
			}
			recentTitleText.setText(videoName);
			recentTimeText.setText(String.valueOf(countdownSeconds));

			// Message 34 drives the countdown one second at a time, starting from
			// countdownSeconds.
			Message updateCounter = redrawHandler.obtainMessage(34);
			redrawHandler.sendMessageDelayed(updateCounter, ONE_SECOND_MS);
		}

		// Runs last, after the panels above are prepared. From here on, the static drawing methods
		// skip their work.
		removeVideoView();
	}

	/**
	 * Forwards the duration in seconds to redrawHandler. For playType 2 only the first report
	 * after each prepare passes through durationSent. Any other type passes every time, and so
	 * does a call with no instance. With no instance the flag is still set, but nothing is sent.
	 */
	public static void SetDuration(int seconds)
	{
		if (!durationSent || instance == null || instance.playType != PLAY_TYPE_ENGINE)
		{
			durationSent = true;
			if(instance != null && instance.redrawHandler != null)
				instance.redrawHandler.setDuration(seconds);
		}
	}

	/**
	 * Needs a live instance. Posts the title through redrawHandler.sendLabel.
	 */
	public static void SetTitle(String title)
	{
		instance.redrawHandler.sendLabel(title);
	}

	public static void SetHeadDLInfo(int flag)
	{
		headDlDone = (flag == 0);
	}

	/**
	 * Fills the activity's single MediaInfo object and posts it, so a message still queued sees
	 * the values of the latest call. The labels built here give mode 1 local, 2 demand, 3 live and
	 * type 1 video, 2 audio.
	 */
	public static void DoMediaInfo(int playType, String playName, int mediaType)
	{
		new StringBuilder().append(" MediaInfo : mode=" + playType + "[1:local, 2:demand, 3:live]\n")
				.append(" MediaInfo : title=" + playName + "\n").append(" MediaInfo : type=" + mediaType + "[1:video, 2:audio]\n");
		MediaInfo mediaInfo = instance.mediaInfo;
		mediaInfo.mode = playType;
		mediaInfo.path = playName;
		mediaInfo.type = mediaType;
		instance.redrawHandler.sendMediaInfo(mediaInfo);
	}

	/**
	 * Same single-object pattern as DoMediaInfo, posted as message 16 with the AudioInfo as its
	 * object. The decoder name goes into the language field.
	 */
	public static void DoAudioInfo(String decoderName, int channels, int sampleRate, String codec)
	{
		AudioInfo audioInfo = instance.audioInfo;
		audioInfo.language = decoderName;
		audioInfo.channels = channels;
		audioInfo.sampleRate = sampleRate;
		audioInfo.codec = codec;
		Message update = instance.redrawHandler.obtainMessage(16, audioInfo);
		instance.redrawHandler.sendMessage(update);
	}

	/**
	 * Reports are dropped once the user has closed the slow-network prompt.
	 */
	public static void DoNetworkSlow()
	{
		if(app.slowNetPrompt)
		{
			Message warning = instance.redrawHandler.obtainMessage(25);
			instance.redrawHandler.sendMessage(warning);
		}
	}

	/**
	 * playFinished stops onChange from sending native_callStop again. status travels through
	 * endStatus to notifyPlayEnd.
	 */
	public static void DoPlayIsFinish(int status)
	{
		instance.playFinished = true;
		stateMachine.endStatus = status;
		Message message = instance.redrawHandler.obtainMessage(30);
		instance.redrawHandler.sendMessage(message);
	}

	/**
	 * Returns an empty string while no activity exists.
	 */
	public static String GetDevInfo()
	{
		return instance != null ? instance.getDevInfo() : "";
	}

	/**
	 * Forwards to the AudioPlayer sink. Does nothing when there is no activity or sink.
	 */
	public static void pause(boolean pauseFlag)
	{
		if(instance != null)
		{
			AudioPlayer sink = instance.videoSink;
			if(sink != null)
			{
				sink.pause(pauseFlag);
			}
		}
	}

	/**
	 * Configures the sink for the given format. Returns false when there is no activity or sink,
	 * and otherwise whatever configure returns.
	 */
	public static boolean open(int sampleRate, int channelCount, int bitsPerSample, double scale, int bufferSize)
	{
		boolean result = false;
		if(instance != null)
		{
			AudioPlayer sink = instance.videoSink;
			if(sink != null)
			{
				result = sink.configure(sampleRate, channelCount, bitsPerSample, scale, bufferSize);
			}
		}
		return result;
	}

	public static void DoDispPrompt(int type)
	{
	}

	public static UcplayerApp getApp() {
		return app;
	}

	/**
	 * Draws a frame into the surface view using the shared pixels buffer. It is skipped once
	 * removeVideoView has run.
	 */
	public static void bitblt(int x, int y, int width, int height, byte[] frameData, byte format, boolean scale) {
		if(instance != null && instance.videoView != null)
			instance.videoView.drawFrame(x, y, width, height, frameData, format, pixels, scale);
	}

	public static void clean() {
		if(instance != null && instance.videoSink != null)
			instance.videoSink.clean();
	}

	/**
	 * Clears the surface only for software decode, when hardDecode is false.
	 */
	public static void clearbmp() {
		if(instance != null && instance.videoView != null && !instance.hardDecode) {
			instance.videoView.clearSurface();
		}
	}

	public static void close() {
		if(instance != null && instance.videoSink != null)
			instance.videoSink.close();
	}

	public static void restart() {
	}

	/**
	 * Returns the sink's status value, or 0 when there is no sink.
	 */
	public static int size() {
		if(instance != null && instance.videoSink != null) {
			return instance.videoSink.getStatus();
		}
		return 0;
	}

	/**
	 * Hands the buffer slice to the sink. Returns false when there is no sink.
	 */
	public static boolean write_data(byte[] buffer, int offset, int length) {
		if((instance != null) && (instance.videoSink != null))
			return instance.videoSink.write(buffer, offset, length);
		return false;
	}

	/**
	 * Builds the portrait volume popup and configures the landscape vertical bar, all with range 0
	 * to maxVolume * 3. It runs after initViews because verticalVolumeBar comes from there, and
	 * after initState because maxVolume and volumeLevel are set there. The first bar only displays
	 * the level, while the second takes user input.
	 */
	private void initVolumePopup()
	{
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(2130903067, null);
		volumeBar = (SeekBar) layout.findViewById(2131493011);
		volumeBar.setMax(maxVolume * 3);
		volumeBar.setProgress(volumeLevel);
		volumeBar.setEnabled(false);
		volumeBar.setFocusable(false);
		volumeSeekBar = (SeekBar) layout.findViewById(2131493012);
		volumeSeekBar.setMax(maxVolume * 3);
		volumeSeekBar.setProgress(volumeLevel);
		volumeSeekBar.setOnSeekBarChangeListener(volumeSeekListener);
		muteButton = (ImageView) layout.findViewById(2131493009);
		muteButton.setOnClickListener(this);
		// Starts with the mute image when the saved level is 0.
		if (volumeLevel == 0)
		{
			muteButton.setImageResource(2130837739);
		}
		volumePopup = new PopupWindow(layout, (int) getResources().getDimension(2131165444),
				(int) getResources().getDimension(2131165445));
		verticalVolumeBar.setMax(maxVolume * 3);
		verticalVolumeBar.setProgress(volumeLevel);
		verticalVolumeBar.setVerticalSeekBarListener(verticalVolumeListener);
	}

	/**
	 * Inflates the slow-network popup once. showSlowNetPrompt and hideSlowNetPrompt reuse it.
	 */
	private void initSlowNetPopup()
	{
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(2130903066, null);
		slowNetText = (TextView) layout.findViewById(2131493007);
		slowNetCloseButton = (ImageView) layout.findViewById(2131493008);
		slowNetCloseButton.setOnClickListener(slowNetCloseListener);
		slowNetPopup = new PopupWindow(layout, (int) getResources().getDimension(2131165452),
				(int) getResources().getDimension(2131165453));
	}

	/**
	 * Centred (gravity 17) over the video container. Each call replaces the Timer that hides the
	 * prompt after 2000 ms.
	 */
	final void showSlowNetPrompt()
	{
		networkSlowShowing = true;
		slowNetPopup.showAtLocation((View) findViewById(2131492980), 17, 0, 0);
		setSlowNetText("网速慢，建议您暂停片刻再观看");
		// Cancelling first keeps a single hide timer, so repeated reports push the hide back by
		// another 2000 ms.
		if (networkTimer != null) networkTimer.cancel();
		networkTimer = new Timer(true);
		networkTimer.schedule(new NetworkSlowMsgGoneUI(this), 2000L);
	}

	final void hideSlowNetPrompt()
	{
		if (slowNetPopup != null)
		{
			networkSlowShowing = false;
			slowNetPopup.dismiss();
		}
	}

	/**
	 * Refreshes the clock text as HH:MM with zero padding. Example: hour 9 and minute 5 become
	 * '9:05', then '09:05'.
	 */
	final void updateClock()
	{
		clockTime.setToNow();
		// minuteChanged only rises here. Once set, it stays set until other code clears it.
		if (!minuteChanged)
		{
			if (lastMinute != clockTime.minute && lastMinute != -1)
			{
				minuteChanged = true;
			}
			else
			{
				minuteChanged = false;
			}
		}
		lastHour = clockTime.hour;
		lastMinute = clockTime.minute;
		String time;
		if (lastMinute < 10)
		{
			time = lastHour + ":0" + lastMinute;
		}
		else
		{
			time = lastHour + ":" + lastMinute;
		}
		String text = lastHour < 10 ? "0" + time : time;
		clockText.setText(text);
	}

	/**
	 * Shows or hides the bars and the highlight layer together. Showing re-arms the auto-hide, and
	 * hiding also closes the volume panel.
	 */
	final void setControlsVisible(boolean visible, boolean justOrientationChange)
	{
		if (visible)
		{
			controlPanel.setVisibility(View.VISIBLE);
			highLightLayout.setVisibility(View.VISIBLE);
			topBar.setVisibility(View.VISIBLE);
			titleBar.setVisibility(View.VISIBLE);
			scheduleHideControls();
		}
		else
		{
			controlPanel.setVisibility(View.GONE);
			highLightLayout.setVisibility(View.GONE);
			topBar.setVisibility(View.GONE);
			titleBar.setVisibility(View.GONE);
			resolutionText.setVisibility(View.GONE);
			panelOpen = false;
			hideVolumePanel();
		}
	}

	/**
	 * Lays every control out for portrait. Window flag 2048 forces non-full-screen within the 3072
	 * mask that covers both full-screen flags, and requested orientation 1 is portrait. The video
	 * is re-laid only when play is not stopped and not on playType 1, because layoutVideo asks the
	 * player for its size.
	 */
	final void switchToPortrait()
	{
		landscape = false;
		setRequestedOrientation(1);
		getWindow().setFlags(2048, 3072);
		topBar.setVisibility(View.VISIBLE);
		panelOpen = false;
		hideVolumePanel();
		topBar.setBackgroundResource(2130837794);
		RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
		topParams.height = (int) getResources().getDimension(2131165206);
		topParams.width = -1;
		topBar.setLayoutParams(topParams);
		backLabel.setVisibility(View.VISIBLE);
		backIcon.setVisibility(View.VISIBLE);
		clockText.setVisibility(View.GONE);
		clockIcon.setVisibility(View.GONE);
		statusText.setGravity(17);
		int state = stateMachine.getState();
		if (state != 1 && playType != 1)
		{
			layoutVideo(0);
		}
		controlPanel.setBackgroundResource(2130837627);
		RelativeLayout.LayoutParams panelParams = (RelativeLayout.LayoutParams) controlPanel.getLayoutParams();
		panelParams.height = (int) getResources().getDimension(2131165402);
		panelParams.leftMargin = 0;
		panelParams.rightMargin = 0;
		controlPanel.setLayoutParams(panelParams);
		highLightLayout.setVisibility(View.GONE);
		RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
		bottomParams.height = (int) getResources().getDimension(2131165414);
		bottomParams.width = -1;
		bottomParams.topMargin = 0;
		bottomBar.setLayoutParams(bottomParams);
		bottomBar.setPadding(0, 0, 0, 0);
		bottomBar.bringToFront();
		RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) bottomBarContainer.getLayoutParams();
		containerParams.height = (int) getResources().getDimension(2131165415);
		bottomBarContainer.setLayoutParams(containerParams);
		RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) playButtonLayout.getLayoutParams();
		buttonLayoutParams.height = (int) getResources().getDimension(2131165404);
		buttonLayoutParams.width = (int) getResources().getDimension(2131165405);
		buttonLayoutParams.addRule(15, -1);
		buttonLayoutParams.addRule(12, 0);
		playButtonLayout.setLayoutParams(buttonLayoutParams);
		// State 4 shows one image and every other state another. The landscape method does the
		// same with its own pair.
		if (state == 4)
		{
			playButton.setImageResource(2130837651);
		}
		else
		{
			playButton.setImageResource(2130837654);
		}
		LinearLayout.LayoutParams playParams = (LinearLayout.LayoutParams) playButton.getLayoutParams();
		playParams.height = (int) getResources().getDimension(2131165409);
		playParams.width = (int) getResources().getDimension(2131165408);
		playButton.setLayoutParams(playParams);
		forwardButton.setImageResource(2130837660);
		LinearLayout.LayoutParams forwardParams = (LinearLayout.LayoutParams) forwardButton.getLayoutParams();
		forwardParams.height = (int) getResources().getDimension(2131165407);
		forwardParams.width = (int) getResources().getDimension(2131165406);
		forwardButton.setLayoutParams(forwardParams);
		rewindButton.setImageResource(2130837664);
		LinearLayout.LayoutParams rewindParams = (LinearLayout.LayoutParams) rewindButton.getLayoutParams();
		rewindParams.height = (int) getResources().getDimension(2131165407);
		rewindParams.width = (int) getResources().getDimension(2131165406);
		rewindButton.setLayoutParams(rewindParams);
		RelativeLayout.LayoutParams historyParams = (RelativeLayout.LayoutParams) historyContainer.getLayoutParams();
		historyParams.topMargin = (int) getResources().getDimension(2131165413);
		historyContainer.setLayoutParams(historyParams);
		prevButton.setImageResource(2130837657);
		RelativeLayout.LayoutParams prevParams = (RelativeLayout.LayoutParams) prevButton.getLayoutParams();
		prevParams.height = (int) getResources().getDimension(2131165411);
		prevParams.width = (int) getResources().getDimension(2131165410);
		prevParams.leftMargin = (int) getResources().getDimension(2131165412);
		prevButton.setLayoutParams(prevParams);
		prevButton.setVisibility(View.VISIBLE);
		volumeButton.setImageResource(2130837668);
		RelativeLayout.LayoutParams volumeParams = (RelativeLayout.LayoutParams) volumeButton.getLayoutParams();
		volumeParams.height = (int) getResources().getDimension(2131165411);
		volumeParams.width = (int) getResources().getDimension(2131165410);
		volumeParams.rightMargin = (int) getResources().getDimension(2131165412);
		volumeButton.setLayoutParams(volumeParams);
		volumeButton.setPadding(0, 0, 0, 0);
		titleBar.setBackgroundColor(getResources().getColor(2130837872));
		titleText.setTextColor(-1);
		netTypeText.setTextColor(-1);
		sourceText.setTextColor(-1);
		resolutionText.setTextColor(-1);
		resolutionText.setVisibility(View.GONE);
		// The title bar sits above the control panel (rule 2, ABOVE) and the right panel below the
		// title text. The menu and auto-play panels are centred horizontally with a top margin.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
		params.addRule(2, 2131492989);
		titleBar.setLayoutParams(params);
		titleBar.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(-2, -2);
		params1.addRule(3, 2131492990);
		params1.addRule(11);
		rightPanel.setLayoutParams(params1);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-2, -2);
		params2.topMargin = (int) getResources().getDimension(2131165396);
		params2.addRule(14, -1);
		menuPanel.setLayoutParams(params2);
		recentPanel.setLayoutParams(params2);
		controlPanel.setVisibility(View.VISIBLE);
		if (volumeLevel == 0)
		{
			volumeButton.setImageResource(2130837671);
		}
	}

	/**
	 * Landscape counterpart of switchToPortrait. Window flag 1024 turns on full screen, the top
	 * bar hides, the clock shows, and the video uses layout orientationMode + 1. The method ends
	 * by toggling the controls.
	 */
	private void switchToLandscape()
	{
		landscape = true;
		setRequestedOrientation(0);
		getWindow().setFlags(1024, 3072);
		topBar.setVisibility(View.GONE);
		panelOpen = false;
		hideVolumePanel();
		topBar.setBackgroundResource(2130837795);
		RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
		topParams.height = (int) getResources().getDimension(2131165371);
		topParams.width = -1;
		topBar.setLayoutParams(topParams);
		backLabel.setVisibility(View.GONE);
		backIcon.setVisibility(View.GONE);
		clockText.setVisibility(View.VISIBLE);
		clockIcon.setVisibility(View.VISIBLE);
		// The second setGravity call replaces the first, leaving the text centred vertically.
		statusText.setGravity(3);
		statusText.setGravity(16);
		statusText.setPadding(10, 0, 10, 0);
		int state = stateMachine.getState();
		if (state != 1 && playType != 1)
		{
			layoutVideo(orientationMode + 1);
		}
		controlPanel.setBackgroundResource(2130837626);
		RelativeLayout.LayoutParams panelParams = (RelativeLayout.LayoutParams) controlPanel.getLayoutParams();
		panelParams.height = (int) getResources().getDimension(2131165418);
		controlPanel.setLayoutParams(panelParams);
		prevButton.setVisibility(View.GONE);
		highLightLayout.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
		bottomParams.height = (int) getResources().getDimension(2131165437);
		bottomParams.width = -1;
		bottomParams.topMargin = (int) getResources().getDimension(2131165438);
		bottomBar.setLayoutParams(bottomParams);
		bottomBar.setPadding((int) getResources().getDimension(2131165434), 0,
				(int) getResources().getDimension(2131165435), 0);
		RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) bottomBarContainer.getLayoutParams();
		containerParams.height = (int) getResources().getDimension(2131165439);
		bottomBarContainer.setLayoutParams(containerParams);
		RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) playButtonLayout.getLayoutParams();
		buttonLayoutParams.height = (int) getResources().getDimension(2131165423);
		buttonLayoutParams.width = (int) getResources().getDimension(2131165424);
		buttonLayoutParams.addRule(15, 0);
		buttonLayoutParams.addRule(12, -1);
		playButtonLayout.setLayoutParams(buttonLayoutParams);
		playButtonLayout.bringToFront();
		if (state == 4)
		{
			playButton.setImageResource(2130837628);
		}
		else
		{
			playButton.setImageResource(2130837631);
		}
		LinearLayout.LayoutParams playParams = (LinearLayout.LayoutParams) playButton.getLayoutParams();
		playParams.height = (int) getResources().getDimension(2131165428);
		playParams.width = (int) getResources().getDimension(2131165427);
		playButton.setLayoutParams(playParams);
		forwardButton.setImageResource(2130837637);
		LinearLayout.LayoutParams forwardParams = (LinearLayout.LayoutParams) forwardButton.getLayoutParams();
		forwardParams.height = (int) getResources().getDimension(2131165426);
		forwardParams.width = (int) getResources().getDimension(2131165425);
		forwardButton.setLayoutParams(forwardParams);
		rewindButton.setImageResource(2130837640);
		LinearLayout.LayoutParams rewindParams = (LinearLayout.LayoutParams) rewindButton.getLayoutParams();
		rewindParams.height = (int) getResources().getDimension(2131165426);
		rewindParams.width = (int) getResources().getDimension(2131165425);
		rewindButton.setLayoutParams(rewindParams);
		RelativeLayout.LayoutParams historyParams = (RelativeLayout.LayoutParams) historyContainer.getLayoutParams();
		historyParams.topMargin = (int) getResources().getDimension(2131165431);
		historyContainer.setLayoutParams(historyParams);
		volumeButton.setImageResource(2130837643);
		RelativeLayout.LayoutParams volumeParams = (RelativeLayout.LayoutParams) volumeButton.getLayoutParams();
		volumeParams.height = -2;
		volumeParams.width = -2;
		volumeParams.rightMargin = (int) getResources().getDimension(2131165432);
		volumeButton.setLayoutParams(volumeParams);
		volumeButton.setPadding((int) getResources().getDimension(2131165433), (int) getResources().getDimension(2131165433),
				(int) getResources().getDimension(2131165433), (int) getResources().getDimension(2131165433));
		titleBar.setBackgroundResource(2130837857);
		titleText.setTextColor(getResources().getColor(2130837858));
		netTypeText.setTextColor(getResources().getColor(2130837858));
		sourceText.setTextColor(getResources().getColor(2130837858));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
		params.addRule(3, 2131492914);
		titleBar.setLayoutParams(params);
		titleBar.setPadding((int) getResources().getDimension(2131165380), 0, 0, 0);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(-2, -2);
		params1.addRule(9);
		rightPanel.setLayoutParams(params1);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-2, -2);
		params2.addRule(13, -1);
		menuPanel.setLayoutParams(params2);
		recentPanel.setLayoutParams(params2);
		// In states 4 and 16 the panel is hidden here, so the toggleControls call at the end shows
		// it again and, in state 4, schedules its auto-hide. In other states the toggle flips
		// whatever visibility the panel had.
		if (getState() == 4 || getState() == 16)
		{
			controlPanel.setVisibility(View.GONE);
			highLightLayout.setVisibility(View.GONE);
		}
		if (volumeLevel == 0)
		{
			volumeButton.setImageResource(2130837646);
		}
		toggleControls(true);
	}

	private void setSlowNetText(String text)
	{
		slowNetText.setText(text);
	}

	/**
	 * Keeps the screen on (window flag 128) only while the backlight setting is on and a video,
	 * not the audio-only view, is in state 2, 4, 32 or 64. States 1 and 16 always clear the flag.
	 * Example: with backlight on and singleScreen false, state 4 sets the flag, but with
	 * singleScreen true it clears it. Other states leave the flag as it was.
	 */
	private void applyScreenFlags(int state)
	{
		// Reads the preference on every call, so a changed setting applies at the next state
		// change or resume.
		SharedPreferences sharedPreferences = getSharedPreferences("uc.ucplayer_preferences", 0);
		app.backlight = sharedPreferences.getBoolean("setting_bglight", true);
		if (app.backlight)
		{
			switch (state)
			{
				case 1:
				case 16:
					getWindow().clearFlags(128);
					break;
				case 2:
				case 4:
				case 32:
				case 64:
					if (singleScreen)
					{
						getWindow().clearFlags(128);
						break;
					}
					getWindow().setFlags(128, 128);
					break;
				default:
					break;
			}
		}
		else
		{
			switch (state)
			{
				case 1:
				case 2:
				case 4:
				case 16:
				case 32:
				case 64:
					getWindow().clearFlags(128);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Applies a deferred seek, converting seconds to milliseconds, then walks the state machine
	 * through 64 and 4 and starts the player. Unless onPause had suspended play, it then moves to
	 * 16, where onChange pauses the player.
	 */
	public void resumePlayback() {
		if(pendingSeek > 0) {
			player.seekTo(pendingSeek * 1000);
			pendingSeek = 0;
		}

		stateMachine.changeState(64);
		stateMachine.changeState(4);
		player.start();
		if(!pausedByActivity)
			stateMachine.changeState(16);
	}

	/**
	 * Moves to state 1, which onChange handles as the end of play. Does nothing while the network
	 * is stalled.
	 */
	public void pausePlayback() {
		if(!netStalled) {
			stateMachine.changeState(1);
		}
	}

	/**
	 * Builds the view tree. It reads the decoder choice, adds a new surface view to the video
	 * container, looks up every overlay and control, wires the listeners and leaves the playback
	 * controls disabled until a prepare. The control layout is inflated into controlPanel before
	 * its children are looked up inside it.
	 */
	public void initViews()
	{
		// decoderMode '1' selects hardware decode. The first value is kept in hardDecodeDefault so
		// onPlayStopped can restore it.
		hardDecode = app.decoderMode.equals("1");
		hardDecodeDefault = hardDecode;

		videoView = new VideoSurfaceView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
		params.addRule(14, -1);
		((RelativeLayout) findViewById(2131492980)).addView(videoView, params);

		// Surface mode 1 is used for hardware decode and 2 for software frames drawn through
		// bitblt.
		if (hardDecode)
		{
			videoView.setSurfaceMode(1);
		}
		else
		{
			videoView.setSurfaceMode(2);
		}
		audioView = ((AudioPlayView) findViewById(2131492981));
		controlPanel = ((RelativeLayout) findViewById(2131492989));
		extraButton = ((ImageView) findViewById(2131492996));
		highLightLayout = ((HighLightRelativeLayout) findViewById(2131492995));
		titleBar = ((RelativeLayout) findViewById(2131492988));
		rightPanel = ((LinearLayout) findViewById(2131492991));
		titleText = ((TextView) findViewById(2131492990));
		topBar = ((RelativeLayout) findViewById(2131492914));
		statusText = ((TextView) findViewById(2131492983));
		backIcon = ((ImageView) findViewById(2131492985));
		backLabel = ((TextView) findViewById(2131492982));
		clockText = ((TextView) findViewById(2131492987));
		clockIcon = ((ImageView) findViewById(2131492986));
		netTypeText = ((TextView) findViewById(2131492993));
		sourceText = ((TextView) findViewById(2131492992));
		resolutionText = ((TextView) findViewById(2131492994));
		menuPanel = ((LinearLayout) findViewById(2131492997));
		volumePercentLayout = ((RelativeLayout) findViewById(2131492999));
		volumePercentText = ((TextView) findViewById(2131493000));
		seekTimeText = ((TextView) findViewById(2131493001));
		defaultTimeText = Utils.formatDuration(0);
		recentPanel = ((RelativeLayout) findViewById(2131493002));
		recentTitleText = ((TextView) findViewById(2131493003));
		recentTimeText = ((TextView) findViewById(2131493004));
		verticalVolumeBar = (VerticalSeekBar) findViewById(2131493006);
		verticalVolumePanel = (RelativeLayout) findViewById(2131493005);

		// Raises the overlays above the surface view that was just added.
		bringOverlaysToFront();

		audioView.setVisibility(View.GONE);
		menuPanel.setVisibility(View.GONE);
		volumePercentLayout.setVisibility(View.GONE);
		seekTimeText.setVisibility(View.GONE);
		recentPanel.setVisibility(View.GONE);
		statusText.setText(2131230721);
		clockTime = new Time();
		// Message 35 is queued here at start and removed again in onDestroy.
		Message start = redrawHandler.obtainMessage(35);
		redrawHandler.sendMessage(start);
		LayoutInflater inflater = LayoutInflater.from(this);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-1, -1);
		controlPanel.addView(inflater.inflate(2130903051, null), params2);
		bottomBar = ((RelativeLayout) controlPanel.findViewById(2131492904));
		bottomBarContainer = ((RelativeLayout) controlPanel.findViewById(2131492907));
		playButtonLayout = ((LinearLayout) controlPanel.findViewById(2131492897));
		rewindButton = ((ImageView) controlPanel.findViewById(2131492898));
		forwardButton = ((ImageView) controlPanel.findViewById(2131492900));
		historyContainer = ((RelativeLayout) controlPanel.findViewById(2131492901));
		prevButton = ((ImageView) controlPanel.findViewById(2131492902));
		volumeButton = ((ImageView) controlPanel.findViewById(2131492903));
		playButton = ((ImageView) controlPanel.findViewById(2131492899));
		progressBar = ((SeekBar) controlPanel.findViewById(2131492905));
		seekProgressBar = ((SeekBar) controlPanel.findViewById(2131492906));
		currentTimeText = ((TextView) controlPanel.findViewById(2131492908));
		totalTimeText = ((TextView) controlPanel.findViewById(2131492909));

		topBarHeight = ((int) getResources().getDimension(2131165206));
		controlBarHeight = ((int) getResources().getDimension(2131165402));
		videoTop = 0;

		backLabel.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		volumeButton.setOnClickListener(this);
		rewindButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		highLightLayout.setOnClickListener(highLightClickListener);
		rewindButton.setOnLongClickListener(new RewindLongClickListener(this));
		rewindButton.setOnTouchListener(new RewindTouchListener(this));
		forwardButton.setOnLongClickListener(new ForwardLongClickListener(this));
		forwardButton.setOnTouchListener(new ForwardTouchListener(this));
		backIcon.setOnClickListener(backClickListener);
		playButton.setOnClickListener(playPauseListener);
		playButton.setClickable(false);
		progressBar.setEnabled(false);
		progressBar.setFocusable(false);
		progressBar.setMax(0);
		seekProgressBar.setEnabled(false);
		seekProgressBar.setMax(0);
		sourceText.setVisibility(View.GONE);
		netTypeText.setVisibility(View.GONE);
		titleText.setVisibility(View.GONE);
		promptShown = false;
		lastProgressIndex = -1;
		lastProgressValue = 0;
		seekPending = false;

		seekProgressBar.setOnSeekBarChangeListener(seekBarChangeListener);
		seekProgressBar.setOnClickListener(seekClickListener);
		controlPanel.setOnClickListener(new ControlPanelClickListener(this));
		// The activity is its own gesture listener, and double taps go to DoubleTapListener.
		gestureDetector = new GestureDetector(this);
		gestureDetector.setOnDoubleTapListener(new DoubleTapListener(this));
		app.native_SetVideoShow(true);
	}

	/**
	 * Replays a seek deferred by seekInProgress through the seek bar's click listener, then resets
	 * the tap counter.
	 */
	public void resumeSeekFromPause()
	{
		if (seekInProgress)
		{
			seekInProgress = false;
			seekClickListener.onClick(seekProgressBar);
			seekCount = 0;
		}
	}

	public void bringOverlaysToFront()
	{
		controlPanel.bringToFront();
		highLightLayout.bringToFront();
		seekTimeText.bringToFront();
		topBar.bringToFront();
		titleBar.bringToFront();
		menuPanel.bringToFront();
		recentPanel.bringToFront();
		volumePercentLayout.bringToFront();
		verticalVolumePanel.bringToFront();
	}

	/**
	 * Audio-only mode keeps its orientation, and only the volume panel closes.
	 */
	public void toggleOrientation()
	{
		hideVolumePanel();
		if (!singleScreen) {
			if (!landscape) {
				switchToLandscape();
			} else {
				switchToPortrait();
			}
		}
	}

	/**
	 * Builds a 'key:value;' string describing the screen and the panel. Example: landscape with
	 * orientationMode 1 gives 'nIsFullScreen:1;nMode:3;', while orientationMode 3 gives
	 * 'nIsFullScreen:0;nMode:0;'. nMayGetCanvasWidth is 1 when the panel and the screen are both
	 * wider than tall, or both taller than wide.
	 */
	public String getDevInfo()
	{
		String devInfo = new String();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int lScreenWidth = dm.widthPixels;
		int lScreenHeight = dm.heightPixels;

		// Needs videoView, so it must not run after removeVideoView.
		int lPanelWidth = videoView.getWidth();
		int lPanelHeight = videoView.getHeight();
		int isCanvasFull = 0;
		if (((lScreenWidth >= lScreenHeight) && (lPanelWidth >= lPanelHeight))
				|| ((lScreenWidth <= lScreenHeight) && (lPanelWidth <= lPanelHeight)))
		{
			isCanvasFull = 1;
		}
		if (landscape && orientationMode == 3)
		{
			devInfo += "nIsFullScreen:0;";
			devInfo += "nMode:0;";
		}
		else if (landscape)
		{
			devInfo += "nIsFullScreen:1;";
			if (orientationMode == 0)
				devInfo += "nMode:1;";
			else if (orientationMode == 1)
				devInfo += "nMode:3;";
			else
				devInfo += "nMode:2;";
		}
		else
		{
			devInfo += "nIsFullScreen:0;";
			devInfo += "nMode:1;";
		}
		devInfo += "nDevWidth:" + lScreenWidth + ";";
		devInfo += "nDevHeight:" + lScreenHeight + ";";
		if (landscape)
		{
			devInfo += "nPanelWidth:" + lPanelWidth + ";";
			devInfo += "nPanelHeight:" + lPanelHeight + ";";
		}
		else
		{
			devInfo += "nPanelWidth:" + lPanelWidth + ";";
			// The portrait height subtracts the control-bar dimension and adds the top-bar one.
			// getDimension returns a float, so this value prints with a decimal, such as '430.0'.
			devInfo += "nPanelHeight:"
					+ (lPanelHeight
					- getResources().getDimension(2131165402)
					+ getResources().getDimension(2131165206))
					+ ";";
		}
		devInfo += "nMayGetCanvasWidth:" + isCanvasFull + ";";
		return devInfo;
	}

	/**
	 * Detaches the surface and drops the reference, after which the static drawing methods do
	 * nothing. The gc call is only a request.
	 */
	public void removeVideoView()
	{
		((RelativeLayout) findViewById(2131492980)).removeView(videoView);
		videoView = null;
		System.gc();
	}

	/**
	 * Only state 4 in landscape hides the controls automatically. Removing the queued message 15
	 * first restarts the 3000 ms countdown on every call.
	 */
	public final void scheduleHideControls()
	{
		if ((getState() == 4) && landscape)
		{
			hideControlsPending = true;
			Message hideMsg = redrawHandler.obtainMessage(15);
			redrawHandler.removeMessages(15);
			redrawHandler.sendMessageDelayed(hideMsg, CONTROL_HIDE_DELAY_MS);
		}
	}

	/**
	 * Acts only for intents marked ShouldSelectScreen, and switches only when the wanted
	 * orientation differs from the current one.
	 */
	public void applyIntentScreenMode()
	{
		if ((playIntent != null) && (playIntent.getBooleanExtra("ShouldSelectScreen", false)))
		{
			fullScreenIntent = playIntent.getBooleanExtra("FullScreen", true);
			if ((fullScreenIntent) && (!landscape))
			{
				switchToLandscape();
			}
			else
			{
				if ((!fullScreenIntent) && (landscape))
				{
					switchToPortrait();
				}
			}
		}
	}

	/**
	 * Starts or resumes play. A fresh intent plays through startPlayFromRecent when hardDecode is
	 * set, posting 23 and 24 with arg 2 if that fails, and through startPlayFromIntent otherwise.
	 * While resumeAfterPause is still set, meaning onPause paused a playType 0 play and onResume
	 * did not restart it, the method rebuilds the player instead.
	 */
	public void onPlayerReady()
	{
		applyIntentScreenMode();
		returningHome = false;
		backLabel.setText(app.sourceLabel);
		if (!resumeAfterPause)
		{
			if (playIntent != null)
			{
				menuPanel.setVisibility(View.VISIBLE);
				if ((app.launchedByOther) || (app.launchedByShortcut))
				{
					backLabel.setText("首页");
					app.sourceLabel = "首页";
				}
				netStalled = false;
				if(hardDecode)
				{
					if (!startPlayFromRecent())
					{
						Message showNetErr = redrawHandler.obtainMessage(23);
						redrawHandler.sendMessage(showNetErr);
						Message message = redrawHandler.obtainMessage(24, 2, 0, null);
						redrawHandler.sendMessage(message);
					}
				}
				else
				{
					startPlayFromIntent();
				}
			}
		}
		else
		{
			resumeAfterPause = false;
			menuPanel.setVisibility(View.VISIBLE);
			preparePlayer();
		}
	}

	/**
	 * Rebuilds a MediaPlayerAdapter for the current videoUrl and prepares it with auto-start.
	 * State 32 is entered before preparing, so seekTo stores any seek in pendingSeek. Exceptions
	 * are only printed, and the new player stays in place.
	 */
	public void preparePlayer()
	{
		if(videoUrl != null)
		{
			player = new MediaPlayerAdapter(this, videoView);
			try
			{
				stateMachine.changeState(32);
				player.setDataSource(videoUrl);
				player.bindBufferingListener();
				player.setAutoStart(true);
				player.bindCompletionListener();
				player.bindErrorListener();
				player.prepareAsync();
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
			catch (IllegalStateException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only playType 0 is released here. The other paths end through onChange or the native calls.
	 */
	public void releasePlayer()
	{
		if(playType == PLAY_TYPE_PLAYER && player != null)
		{
			player.stop();
			player.release();
			player = null;
		}
	}

	/**
	 * Landscape uses the vertical panel inside the layout. Portrait shows the popup at the bottom
	 * centre (gravity 81) over the video container.
	 */
	public void showVolumePanel()
	{
		if(landscape)
		{
			volumeButton.setImageResource(2130837644);
			verticalVolumePanel.setVisibility(View.VISIBLE);
		}
		else
		{
			volumeButton.setImageResource(2130837669);
			volumePopup.showAtLocation((View) findViewById(2131492980), 81,
					(int) getResources().getDimension(2131165440),
					(int) getResources().getDimension(2131165441));
		}
	}

	/**
	 * Restores the closed-panel image, muted or not, for the orientation, then re-arms the
	 * controls' auto-hide.
	 */
	public void hideVolumePanel()
	{
		if (landscape)
		{
			verticalVolumePanel.setVisibility(View.GONE);
			if (volumeLevel == 0)
			{
				volumeButton.setImageResource(2130837646);
			}
			else
			{
				volumeButton.setImageResource(2130837647);
			}
		}
		else
		{
			if (volumePopup != null)
			{
				volumePopup.dismiss();
			}
			if (volumeLevel == 0)
			{
				volumeButton.setImageResource(2130837671);
			}
			else
			{
				volumeButton.setImageResource(2130837672);
			}
		}
		scheduleHideControls();
	}

	/**
	 * Returns 'width*height', such as '640*360', or an empty string while the width is not yet
	 * known.
	 */
	public String getResolutionText(Player player)
	{
		String resolutionStr = "";
		if (player.getVideoWidth() > 0)
		{
			resolutionStr = player.getVideoWidth() + "*" + player.getVideoHeight();
		}
		return resolutionStr;
	}

	/**
	 * Each play* entry moves to state 2 and starts a task object holding this activity and the
	 * arguments, then returns at once.
	 */
	public final void playLocalFile(String filePath, int sourceKind)
	{
		stateMachine.changeState(2);
		new PlayLocalFileTask(this, filePath, sourceKind).start();
	}

	public final void playWithCache(String url, int codecType, int codecParam, int cacheMode) {
		stateMachine.changeState(2);
		new PlayWithCacheTask(this, url, codecType, codecParam, cacheMode).start();
	}

	public final void playWithTiming(String url, int codecType, int codecParam, int cacheMode, int timeout) {
		stateMachine.changeState(2);
		new PlayWithTimingTask(this, url, codecType, codecParam, cacheMode, timeout).start();
	}

	public final void playWithProfile(String url, int codecType, int codecParam, String profile, int cacheMode, String resolution) {
		stateMachine.changeState(2);
		new PlayWithProfileTask(this, url, codecType, codecParam, profile, cacheMode, resolution).start();
	}

	public final void playRecent(String url, boolean resumePlayback) {
		stateMachine.changeState(2);
		new PlayRecentTask(this, url, resumePlayback).start();
	}

	public final void playFromBuffer(byte[] buffer, int cacheMode) {
		stateMachine.changeState(2);
		new PlayFromBufferTask(this, buffer, cacheMode).start();
	}

	public final void playFromUcs(String path, int cacheMode) {
		stateMachine.changeState(2);
		new PlayFromUcsTask(this, path, cacheMode).start();
	}

	@Override
	public void onConfigurationChanged(Configuration configuration)
	{
		super.onConfigurationChanged(configuration);
	}

	/**
	 * Exits at once when the application is not initialized. Otherwise it registers with the app,
	 * builds the menu and keeps the launch intent. initState runs before setContentView so that
	 * instance and stateMachine exist, and initViews runs before the popups. It then picks the
	 * first orientation from the intent.
	 */
	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		app = (UcplayerApp) getApplication();
		if (!app.isInitialized())
		{
			// On this path the flag is set and the activity closes, with nothing else initialized.
			UcplayerApp.initialized = true;
			finish();
		}
		else
		{
			app.addActivity(this);
			setPersistent(true);
			menu = new ActionMenu(this, 3);
			app.buildMenu(this, menu);
			playIntent = getIntent();
			initState();
			setContentView(2130903064);
			initViews();
			initVolumePopup();
			initSlowNetPopup();
			fullScreenIntent = true;
			// A VidAndProfile intent is portrait only for VideoType 1, and a RecentTitle intent
			// follows FullScreen with default false. A ucs buffer is read for a <type> tag, and
			// anything else starts in landscape.
			String vid = (String) playIntent.getCharSequenceExtra("VidAndProfile");
			String recentTitle = (String) playIntent.getCharSequenceExtra("RecentTitle");
			int videoType = playIntent.getIntExtra("VideoType", 0);
			if (vid != null)
			{
				if (videoType == 1)
				{
					fullScreenIntent = false;
					switchToPortrait();
				}
				else
				{
					switchToLandscape();
				}
			}
			else if (recentTitle != null)
			{
				fullScreenIntent = playIntent.getBooleanExtra("FullScreen", false);
				if (fullScreenIntent)
				{
					switchToLandscape();
				}
				else
				{
					switchToPortrait();
				}
			}
			else
			{
				byte[] ucsBuffer = playIntent.getByteArrayExtra("ucsbuffer");
				if (ucsBuffer != null)
				{
					String ucsXml = app.native_TransformUcs(ucsBuffer);
					// Example: '<x><type>1</type>' gives typeStart 3 and parses 1, so the layout
					// is portrait. When the tag is absent or starts the string, VideoType is used
					// instead.
					int typeStart = ucsXml.indexOf("<type>");
					int typeEnd = ucsXml.indexOf("</type>");
					if ((typeStart > 0 && typeEnd > typeStart
							? Integer.parseInt(ucsXml.substring(typeStart + "<type>".length(), typeEnd)) : videoType) == 1)
					{
						fullScreenIntent = false;
						switchToPortrait();
					}
					else
					{
						switchToLandscape();
					}
				}
				else
				{
					switchToLandscape();
				}
			}
		}
	}

	/**
	 * Tears down in this order: handler message 35, the slow-network prompt and its timers, the
	 * menu, the audio sink, the app registration, the remaining timers, call-state listening, and
	 * finally the static instance.
	 */
	@Override
	protected void onDestroy()
	{
		app.playExtra = "";
		redrawHandler.removeMessages(35);
		hideSlowNetPrompt();
		if (networkTimer != null) networkTimer.cancel();
		if (pollTimer != null) pollTimer.cancel();
		if (menu != null) {
			menu.dismiss();
		}
		super.onDestroy();
		if (videoSink != null)
			videoSink.close();
		app.removeActivity(this);
		if (sharedTimer != null)
		{
			sharedTimer.cancel();
			sharedTimer = null;
		}
		if (controlTimer != null)
		{
			controlTimer.cancel();
			controlTimer = null;
		}
		if (telephonyManager != null)
		{
			// listen with 0 stops the call-state callbacks registered in initState.
			telephonyManager.listen(phoneListener, 0);
			telephonyManager = null;
		}
		phoneListener = null;
		instance = null;
	}

	@Override
	public boolean onDown(MotionEvent paramMotionEvent)
	{
		return false;
	}

	@Override
	public boolean onFling(MotionEvent paramMotionEvent1,
						   MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
	{
		return false;
	}

	/**
	 * The menu key opens the action menu only in portrait. Back either stops play or, when play is
	 * already stopped, finishes the activity. For shortcut or external launches during play it
	 * asks for confirmation first. The volume keys step volumeLevel and flash the percentage.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			if (!landscape)
			{
				menu.refresh();
				return true;
			}
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// For shortcut or external launches the confirmation is skipped once play is in state
			// 0 or 1.
			if ((!app.launchedByShortcut && !app.launchedByOther) || getState() == 1 || getState() == 0)
			{
				endReason = 2;
				if (stateMachine.getState() == 1)
				{
					finish();
				}
				else
				{
					stateMachine.changeState(1);
				}
			}
			else
			{
				String msg = "是否结束播放?";
				new DialogBuilder(this).setTitle(msg)
						.setPositiveButton(2131230788, new ExitConfirmListener(this))
						.setNegativeButton(2131230789, new ExitCancelListener(this)).show();
			}
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
		{
			volumeUp();
			// Shown as a percent of the system maximum, so boosted levels exceed 100. Example:
			// maxVolume 15 and level 20 show '133%'.
			volumePercentText.setText(volumeLevel * 100 / maxVolume + "%");
			volumePercentLayout.setVisibility(View.VISIBLE);
			redrawHandler.removeMessages(28);
			Message fadeMsg = redrawHandler.obtainMessage(28);
			// Message 28, posted after VOLUME_HIDE_DELAY_MS, hides the percentage. Removing the
			// old message first restarts the delay.
			redrawHandler.sendMessageDelayed(fadeMsg, VOLUME_HIDE_DELAY_MS);
			return true;
		}
		else
		{
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
			{
				volumeDown();
				volumePercentText.setText(volumeLevel * 100 / maxVolume + "%");
				volumePercentLayout.setVisibility(View.VISIBLE);
				redrawHandler.removeMessages(28);
				Message fadeMsg = redrawHandler.obtainMessage(28);
				redrawHandler.sendMessageDelayed(fadeMsg, VOLUME_HIDE_DELAY_MS);
				return true;
			}
			// D-pad use counts as activity and restarts the auto-hide.
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP
					|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
			{
				scheduleHideControls();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Volume key releases are consumed so they do not reach the default key handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if((keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN))
		{
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onLongPress(MotionEvent paramMotionEvent)
	{
	}

	/**
	 * Stops the current play as a user end with skipStateUpdate set, so notifyPlayEnd leaves out
	 * message 14, then stores the new intent for the next start. Message 24 carries 1 when
	 * hardDecode is set and 2 otherwise, matching onPlayError and playRtsp.
	 */
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		skipStateUpdate = true;
		endReason = 2;
		stateMachine.changeState(1);
		this.resumeAfterPause = false;
		pendingSeek = 0;

		this.playIntent = intent;
		this.playIntent.putExtra("ShouldSelectScreen", true);
		if(this.hardDecode)
		{
			Message message = this.redrawHandler.obtainMessage(24, 1, 0, null);
			this.redrawHandler.sendMessage(message);
		}
		else
		{
			Message message = this.redrawHandler.obtainMessage(24, 2, 0, null);
			this.redrawHandler.sendMessage(message);
		}
	}

	/**
	 * Saves the volume, unregisters the battery receiver registered in onResume, stops the control
	 * timer and hands the music stream back. playType 0 records its position in seconds in
	 * pendingSeek and pauses. A video in state 4 suspends the engine or native path and sets
	 * pausedByActivity.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		app.volume = volumeLevel;
		app.saveSettings();
		unregisterReceiver(batteryReceiver);
		if ((!singleScreen) && (controlTimer != null))
		{
			controlTimer.cancel();
			controlTimer = null;
		}
		int state = getState();
		if (!singleScreen)
		{
			controlsActive = false;
			restoreVolume();
		}
		if (this.playType == PLAY_TYPE_PLAYER)
		{
			this.resumeAfterPause = true;
			try
			{
				// Example: a position of 65400 ms becomes pendingSeek 65.
				pendingSeek = player.getCurrentPosition() / 1000;
				player.pause();
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}
		}
		if ((!singleScreen) && (state == 4))
		{
			pausedByActivity = true;
			if(this.playType == PLAY_TYPE_ENGINE)
			{
				((EnginePlayer) this.player).suspend();
			}
			else if(this.playType == PLAY_TYPE_LOCAL)
			{
				app.native_callPause();
			}
		}
		else
		{
			pausedByActivity = false;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle bundle)
	{
		super.onRestoreInstanceState(bundle);
	}

	/**
	 * Re-applies the screen flags and the receiver and restarts the control timer. It captures the
	 * user's stream volume before applyVolume replaces it, restarts a playType 0 player and
	 * resumes a suspended engine or native play. Otherwise it redraws the last frame when one was
	 * kept.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		UcplayerApp.currentActivity = this;
		int state;

		// Same initialization check as in onCreate.
		if(!((UcplayerApp) getApplication()).isInitialized())
		{
			finish();
		}
		else
		{
			state = getState();
			applyScreenFlags(state);
			registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
			if((!singleScreen) && (controlTimer == null))
			{
				controlTimer = new Timer(true);
				controlTimer.schedule(new UpdateControlPanelUI(this), 0, CONTROL_REFRESH_MS);
			}
			if(!singleScreen)
			{
				originalVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				applyVolume(true);
				if(state != 16)
				{
					controlsActive = true;
				}
			}
			if(this.playType == PLAY_TYPE_PLAYER && player != null)
			{
				resumeAfterPause = false;
				player.start();
			}

			if(pausedByActivity)
			{
				if(this.playType == PLAY_TYPE_ENGINE)
				{
					((EnginePlayer) this.player).resume();
					player.start();
				}
				else if(this.playType == PLAY_TYPE_LOCAL)
				{
					new ResumeLocalTask(this).start();
				}
			}
			else if((state != 1) && redrawOnResume)
			{
				videoView.redrawLastFrame();
			}
		}
	}

	@Override
	public boolean onScroll(MotionEvent paramMotionEvent1,
							MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
	{
		return false;
	}

	@Override
	public void onShowPress(MotionEvent paramMotionEvent)
	{
	}

	@Override
	public boolean onSingleTapUp(MotionEvent paramMotionEvent)
	{
		return false;
	}

	/**
	 * Calls app.native_saveAllData each time the activity stops.
	 */
	@Override
	protected void onStop()
	{
		app.native_saveAllData();
		super.onStop();
	}

	/**
	 * Routes touches to the gesture detector built in initViews, and its result decides whether
	 * the touch is consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent)
	{
		return gestureDetector.onTouchEvent(paramMotionEvent);
	}

	/**
	 * Switches to hardware decode and posts 23, then 24 with arg 1. startPlayFromIntent uses it
	 * for rtsp URIs and for http URIs with urlt 0.
	 */
	public void playRtsp()
	{
		hardDecode = true;
		Message msg = redrawHandler.obtainMessage(23);
		redrawHandler.sendMessage(msg);
		msg = redrawHandler.obtainMessage(24, 1, 0, null);
		redrawHandler.sendMessage(msg);
	}

	/**
	 * UI side of each transition. It calls the handler for the new state, then updates the
	 * keep-screen-on flag for that state.
	 */
	@Override
	public void onStateChanged(int cmd) {
		switch (cmd) {
			case 1:
				onPlayStopped();
				break;
			case 2:
				onPlayPrepared();
				break;
			case 4:
				onPlayPaused();
				break;
			case 16:
				onPlayResumed();
				break;
			case 32:
				onPlayBuffering();
				break;
			case 64:
				onPlayBufferDone();
				break;
			default:
				break;
		}
		applyScreenFlags(cmd);
	}

	/**
	 * Maps launchSource for external launches: 0 to 4, 1 to 1, 2 to 7, 3 to 2, and anything else
	 * to 4. Launches from inside the app also get 4.
	 */
	public void resolveSourceType()
	{
		if(app.launchedByOther)
		{
			switch (app.launchSource)
			{
				case 0:
				{
					this.sourceType = 4;
					break;
				}
				case 1:
				{
					this.sourceType = 1;
					break;
				}
				case 2:
				{
					this.sourceType = 7;
					break;
				}
				case 3:
				{
					this.sourceType = 2;
					break;
				}
				default:
				{
					this.sourceType = 4;
				}
			}
		}
		else
		{
			this.sourceType = 4;
		}
	}

	public void setPlayStateRetry()
	{
		endReason = 3;
	}

	/**
	 * Raises volumeLevel by one, up to maxVolume * 3 (45 when the system maximum is 15), and
	 * applies it. Leaving 0 swaps the images back from the muted set.
	 */
	public void volumeUp() {
		if (volumeLevel == 0) {
			showMuteIcons();
		}
		if (volumeLevel < maxVolume * 3) {
			volumeLevel += 1;
		}
		applyVolume(true);
	}

	/**
	 * Posts message 32 with the time in arg1. Does nothing before the handler exists.
	 */
	public void sendSeekMessage(int timeValue)
	{
		if (redrawHandler != null)
		{
			Message message = redrawHandler.obtainMessage(32, timeValue, 0);
			this.redrawHandler.sendMessage(message);
		}
	}

	/**
	 * Lowers volumeLevel by one, not below 0. Reaching 0 sets the images used elsewhere for level
	 * 0.
	 */
	public void volumeDown() {
		if (volumeLevel > 0) {
			volumeLevel -= 1;
		}
		if (volumeLevel == 0) {
			hideMuteIcons();
		}
		applyVolume(true);
	}

	/**
	 * Sets the mute-button image used when sound is restored, and a volume-button image chosen by
	 * orientation and by whether the panel is open.
	 */
	public void showMuteIcons() {
		muteButton.setImageResource(2130837740);
		if (landscape) {
			if (panelOpen) {
				volumeButton.setImageResource(2130837644);
			} else {
				volumeButton.setImageResource(2130837647);
			}
		} else {
			if (panelOpen) {
				volumeButton.setImageResource(2130837669);
			} else {
				volumeButton.setImageResource(2130837672);
			}
		}
	}

	/**
	 * Sets the mute-button image shown at level 0, with the volume-button image again chosen by
	 * orientation and panel state.
	 */
	public void hideMuteIcons() {
		muteButton.setImageResource(2130837739);
		if (landscape) {
			if (panelOpen) {
				volumeButton.setImageResource(2130837645);
			} else {
				volumeButton.setImageResource(2130837646);
			}
		} else {
			if (panelOpen) {
				volumeButton.setImageResource(2130837670);
			} else {
				volumeButton.setImageResource(2130837671);
			}
		}
	}

	/**
	 * Puts back the stream level captured in onResume, without sound or vibration.
	 */
	public void restoreVolume() {
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume,
				AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
	}

	/**
	 * Per-activity setup before any view exists. It loads the settings and sets the static
	 * instance, which the animation loads go through. It also creates the sink, the info holders
	 * and a new state machine bound to this activity, reads the stream maximum and the saved
	 * volume, and starts listening for call state.
	 */
	public void initState() {
		app.loadSettings();
		instance = this;
		this.videoSink = new AudioPlayer();
		sessionCounter = 0;
		this.playInfo = new PlayInfo(this);
		stateMachine = new PlaybackStateMachine(this);
		this.pausedByActivity = false;
		this.orientationMode = 0;
		this.progressSeconds = 0;
		this.durationSeconds = 0;
		this.mediaInfo = new MediaInfo(this);
		this.audioInfo = new AudioInfo(this);
		this.fadeInAnim = AnimationUtils.loadAnimation(instance, 2130968576);
		this.fadeOutAnim = AnimationUtils.loadAnimation(instance, 2130968577);
		this.controlsActive = true;
		this.redrawOnResume = false;
		this.getApplicationContext();
		this.audioManager = ((AudioManager) this
				.getSystemService(AUDIO_SERVICE));
		this.maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		this.volumeLevel = app.volume;
		this.landscape = false;
		this.initPending = false;
		this.seekLock = new Object();
		this.playerLock = new Object();
		this.phoneListener = new PhoneCallListener(this);
		this.telephonyManager = ((TelephonyManager) this
				.getSystemService(TELEPHONY_SERVICE));
		// Registered here and removed in onDestroy.
		this.telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	/**
	 * Fixes the surface buffer at the full display size in pixels. startPlayback calls it for
	 * playType 0.
	 */
	public void setSurfaceSize()
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		videoView.getHolder().setFixedSize(dm.widthPixels, dm.heightPixels);
	}

	/**
	 * Runs under playerLock, shared with the stop in onChange, and returns at once when the player
	 * is already gone. It derives the title, records history for playType 0 and reports the start
	 * to native_startPlayMMF. It then posts the media info and duration, applies any pending seek,
	 * starts the player and lays out the video for the orientation.
	 */
	public void startPlayback()
	{
		synchronized (this.playerLock)
		{
			if (this.player == null) {
				return;
			}
			this.singleScreen = false;
			this.releaseOnStop = true;
			this.playTicks = 0;
			String title = "";
			// Local, rtsp and http sources use the file name without its extension:
			// '/sdcard/a/clip.mp4' gives 'clip'. With no '.' after the last '/', the title stays
			// empty and the fallback below applies.
			if ((this.isLocal) || (this.sourceKind == 5) || (this.sourceKind == 8))
			{
				int i1 = this.videoUrl.lastIndexOf("/") + 1;
				int i2 = this.videoUrl.lastIndexOf(".");
				if (i1 < i2)
				{
					title = this.videoUrl.substring(i1, i2);
				}
			}
			else
			{
				if (this.playType == 0)
				{
					this.isHttpStream = false;
					title = this.urlParts[2];
				}
				else
				{
					title = this.videoUrl.substring(this.videoUrl.lastIndexOf("/") + 1, this.videoUrl.length());
				}
			}
			if ((title == null) || (title.equals("")))
			{
				title = "示例播放器";
			}
			// History is written only for playType 0, and not for rtsp or http sources. Online
			// items are stored under originalUrl and local ones under videoUrl, with durations in
			// seconds.
			if ((this.playType == 0) && (this.sourceKind != 5) && (this.sourceKind != 8))
			{
				if (this.isLocal)
				{
					app.native_InsertPlayHisItem(title, this.videoUrl, "本地", this.player.getDuration() / 1000, true, true);
				}
				else
				{
					app.native_InsertPlayHisItem(title, this.originalUrl, "高清", this.player.getDuration() / 1000, true, true);
				}
			}
			String resolution = getResolutionText(this.player);
			String netAddress = UcplayerApp.GetNetConnection();
			// The leading digit of the connection string gives the network type, and its
			// backtick-separated field gives the name.
			int netType = parseNetworkType(netAddress);
			String networkName = parseNetworkName(netAddress);
			// A nextSourceType of SOURCE_SEARCH is used once and then cleared, unless this play's
			// sourceType is 1.
			if ((app.nextSourceType == SOURCE_SEARCH) &&
					(this.sourceType != 1))
			{
				this.sourceType = SOURCE_SEARCH;
				app.nextSourceType = 0;
			}
			app.native_startPlayMMF(this.videoUrl, title, app.definition, app.playExtra, resolution, networkName,
					this.player.getDuration() / 1000, this.sourceKind, this.sourceType, netType, this.isLocal);
			this.statusText.setText(title);
			if (this.isLocal)
			{
				DoMediaInfo(1, title, 1);
			}
			else if (this.isHttpStream)
			{
				DoMediaInfo(3, title, 1);
			}
			else
			{
				DoMediaInfo(2, title, 1);
			}
			// Duration is reported here for every type except 2.
			if(this.playType != PLAY_TYPE_ENGINE)
			{
				SetDuration(this.player.getDuration() / 1000);
			}
			if(this.playType == PLAY_TYPE_PLAYER)
			{
				setSurfaceSize();
			}

			// A seek saved in onPause or from history is applied before start, converting seconds
			// to milliseconds.
			if(pendingSeek > 0)
			{
				player.seekTo(pendingSeek * 1000);
				pendingSeek = 0;
			}
			player.start();
			if (this.landscape)
			{
				layoutVideo(this.orientationMode + 1);
			}
			else
			{
				layoutVideo(0);
			}
		}
	}

	/**
	 * Prepares a MediaPlayerAdapter for the intent and returns whether prepareAsync was reached
	 * without an exception. The result also becomes hardDecode. An empty or unresolved videoUrl
	 * returns false, and onPlayerReady answers that by posting messages 23 and 24.
	 */
	public boolean startPlayFromRecent()
	{
		stateMachine.changeState(1);
		this.playType = 0;
		boolean flag;
		this.isLocal = true;
		String Path = (String) this.playIntent.getCharSequenceExtra("VideoURI");
		String recentTitle = (String) this.playIntent.getCharSequenceExtra("RecentTitle");
		String vid = (String) this.playIntent.getCharSequenceExtra("VidAndProfile");
		Uri uri = this.playIntent.getData();
		int urlType = this.playIntent.getIntExtra("urlt", 0);
		// Branches are tried in order: VideoURI, RecentTitle, the data URI, then VidAndProfile
		// when app.definition equals '高清'. The first one present wins.
		if (Path != null)
		{
			this.sourceKind = 4;
			this.sourceType = 3;
			// A .ucs path sets no videoUrl here.
			if (!Path.toLowerCase().endsWith(".ucs"))
			{
				this.videoUrl = Path;
				this.backLabel.setText("本地");
				app.sourceLabel = "本地";
			}
		}
		else if (recentTitle != null)
		{
			this.sourceKind = 2;
			this.sourceType = 0;
			// GoOn defaults to true here, while startPlayFromIntent reads it with default false.
			boolean goon = this.playIntent.getBooleanExtra("GoOn", true);
			String originPlatform = (String) this.playIntent.getCharSequenceExtra("VideoSource");
			boolean tag = this.playIntent.getBooleanExtra("HardDecode", false);
			if (originPlatform.equals("本地"))
			{
				this.videoUrl = ((String) this.playIntent.getCharSequenceExtra("VideoPath"));
				this.historyLocal = true;
				if (goon)
				{
					pendingSeek = this.playIntent.getIntExtra("PlayedTime", 0);
				}
			}
			else if (tag)
			{
				this.historyLocal = true;
				this.isLocal = false;
				this.originalUrl = ((String) this.playIntent.getCharSequenceExtra("VideoPath"));
				String onlineUrl = app.native_getOnlineVideoUrl(1, this.originalUrl);
				if (onlineUrl != null && !onlineUrl.equals(""))
				{
					this.urlParts = onlineUrl.split("\\|");
					this.videoUrl = this.urlParts[0];
					if (this.urlParts.length > 3)
					{
						for (int i = 3; i < this.urlParts.length; i++)
						{
							this.urlParts[2] += "|" + this.urlParts[i];
						}
					}
					if (goon)
					{
						pendingSeek = this.playIntent.getIntExtra("PlayedTime", 0);
					}
				}
			}
		}
		else if (uri != null)
		{
			resolveSourceType();
			// rtsp URIs, and http URIs with urlt 0, play directly. Anything else is resolved to a
			// file path, and .ucs files are left without a videoUrl.
			if (uri.toString().toLowerCase().startsWith("rtsp:"))
			{
				this.sourceKind = 5;
				this.isLocal = false;
				this.videoUrl = uri.toString();
			}
			else if ((uri.toString().toLowerCase().startsWith("http:")) && (urlType == 0))
			{
				this.sourceKind = 8;
				this.isLocal = false;
				this.videoUrl = uri.toString();
			}
			else
			{
				this.sourceKind = 4;
				String path = null;
				if (uri.toString().toLowerCase().startsWith("content://media/"))
				{
					Cursor c = getContentResolver().query(uri, new String[]{ MediaStore.MediaColumns.DATA }, null, null, null);
					if ((c != null) && (c.getCount() > 0))
					{
						c.moveToFirst();
						path = c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA));
					}
					if (c != null)
					{
						c.close();
					}
				}
				else if (uri.toString().toLowerCase().startsWith("file:"))
				{
					path = uri.getPath();
				}
				if (path != null)
				{
					int pos = path.toLowerCase().lastIndexOf(".ucs");
					// Matches only when '.ucs' ends the path. Example: 'a.ucs' has length 5 and
					// the match at 1, and 5 - 4 equals 1.
					if (path.length() - 4 != pos)
					{
						this.videoUrl = path;
						this.backLabel.setText("本地");
					}
				}
			}
		}
		else if ((vid != null) && (app.definition.equals("高清")))
		{
			this.sourceKind = 3;
			this.sourceType = SOURCE_ONLINE;
			this.isLocal = false;
			this.originalUrl = vid;
			String onlineUrl = app.native_getOnlineVideoUrl(1, vid);
			if ((onlineUrl != null) && (!onlineUrl.equals("")))
			{
				this.urlParts = onlineUrl.split("\\|");
				this.videoUrl = this.urlParts[0];
				if (this.urlParts.length > 3)
				{
					for (int i = 3; i < this.urlParts.length; i++)
					{
						this.urlParts[2] += "|" + this.urlParts[i];
					}
				}
				// Only .mp4 and .3gp addresses are kept. Others clear videoUrl, so the method
				// returns false.
				if ((this.videoUrl != null) && (!this.videoUrl.toLowerCase().endsWith(".mp4")) && (!this.videoUrl.toLowerCase().endsWith(".3gp")))
				{
					this.videoUrl = "";
				}
			}
		}
		if ((this.videoUrl != null) && (!this.videoUrl.equals("")))
		{
			this.player = new MediaPlayerAdapter(this, this.videoView);
			try
			{
				stateMachine.changeState(2);
				this.rewindButton.setEnabled(false);
				this.forwardButton.setEnabled(false);
				this.player.setDataSource(this.videoUrl);
				this.player.bindBufferingListener();
				this.player.setAutoStart(false);
				this.player.bindCompletionListener();
				this.player.bindErrorListener();
				this.player.prepareAsync();
				flag = true;
			}
			catch (IllegalArgumentException e1)
			{
				e1.printStackTrace();
				flag = false;
			}
			catch (IllegalStateException e1)
			{
				e1.printStackTrace();
				flag = false;
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
				flag = false;
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
				flag = false;
			}
		}
		else
		{
			flag = false;
		}
		this.hardDecode = flag;
		return flag;
	}

	/**
	 * Plays an http stream through EnginePlayer as playType 2, entering state 2 with the seek
	 * buttons disabled. Errors are only printed.
	 */
	public void playHttpStream()
	{
		this.playType = 2;
		this.player = new EnginePlayer(this, this.videoView);
		try
		{
			stateMachine.changeState(2);
			this.rewindButton.setEnabled(false);
			this.forwardButton.setEnabled(false);
			this.player.setDataSource(this.videoUrl);
			this.player.bindBufferingListener();
			this.player.setAutoStart(false);
			this.player.bindCompletionListener();
			this.player.bindErrorListener();
			this.player.prepareAsync();
		}
		catch (IllegalArgumentException e1)
		{
			e1.printStackTrace();
		}
		catch (IllegalStateException e1)
		{
			e1.printStackTrace();
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}

	/**
	 * Sizes the surface view for the video. It polls for a known width up to ten times, 100 ms
	 * apart, blocking the calling thread for about a second at most, and leaves the layout
	 * untouched if none arrives. sizeType 0 is portrait, and landscape passes orientationMode + 1.
	 */
	public void layoutVideo(int sizeType)
	{
		int i = 0;
		// wait up to about a second for the video size to become known
		while (this.player.getVideoWidth() <= 0)
		{
			// i runs from 0 to 9 through the sleeps, and at 10 the loop stops.
			int j = i + 1;
			if (i >= 10) {
				break;
			}
			try
			{
				Thread.sleep(100L);
				i = j;
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
				i = j;
			}
		}
		if (this.player.getVideoWidth() > 0)
		{
			WindowManager wm = getWindowManager();
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.videoView.getLayoutParams();
			float scaleX, scaleY, scale;

			switch (sizeType)
			{
				// Portrait fits the screen width minus 2 px, keeps the aspect ratio and centres
				// the video between the bars. Example: width 480 and a 640x360 video give height
				// 270. With videoTop 800 and bars of 50 and 100, topMargin is (800-270-50-100)/2 +
				// 50 = 240, which is cached.
				case 0:
					lp.width = dm.widthPixels - 2;
					lp.height = ((int) ((float) dm.widthPixels * this.player.getVideoHeight() / this.player.getVideoWidth()));
					if (this.videoTopOffset == 0)
					{
						if (this.videoTop != 0)
						{
							lp.topMargin = ((int) ((this.videoTop - lp.height - this.topBarHeight - this.controlBarHeight) / 2.0F) + this.topBarHeight);
							this.videoTopOffset = lp.topMargin;
							// The clamp applies to the cached value, while this call keeps the
							// computed margin.
							if (this.videoTopOffset < 0)
							{
								this.videoTopOffset = 0;
							}
							break;
						}
						// Without a container height there is nothing to centre against, so the
						// layout is left as it is.
						return;
					}
					else
					{
						lp.topMargin = this.videoTopOffset;
					}
					break;
				// For playType 0 the video fits inside the screen, and the smaller scale wins.
				// Example: a 1280x720 screen and a 640x480 video give scales 2 and 1.5, so 960x720
				// at top 0. playType 2 fills the screen, and other types leave the layout
				// unchanged. The larger screen side is treated as the width.
				case 1:
					if (this.playType == PLAY_TYPE_PLAYER)
					{
						if (dm.widthPixels > dm.heightPixels)
						{
							scaleX = dm.widthPixels / (this.player.getVideoWidth() * 1.0F);
							scaleY = dm.heightPixels / (this.player.getVideoHeight() * 1.0F);
						}
						else
						{
							scaleX = dm.heightPixels / (this.player.getVideoWidth() * 1.0F);
							scaleY = dm.widthPixels / (this.player.getVideoHeight() * 1.0F);
						}
						if (scaleX > scaleY)
						{
							scale = scaleY;
						}
						else
						{
							scale = scaleX;
						}
						lp.width = ((int) (this.player.getVideoWidth() * scale));
						lp.height = ((int) (scale * this.player.getVideoHeight()));
						if (dm.widthPixels > dm.heightPixels)
						{
							lp.topMargin = ((dm.heightPixels - lp.height) / 2);
						}
						else
						{
							lp.topMargin = ((dm.widthPixels - lp.height) / 2);
						}
					}
					else if (this.playType == PLAY_TYPE_ENGINE)
					{
						if (dm.widthPixels > dm.heightPixels)
						{
							lp.width = dm.widthPixels;
							lp.height = dm.heightPixels;
						}
						else
						{
							lp.width = dm.heightPixels;
							lp.height = dm.widthPixels;
						}
						lp.topMargin = 0;
					}
					break;
				// Stretches to the full screen regardless of aspect ratio, 2 px narrower.
				case 2:
					if (dm.widthPixels > dm.heightPixels)
					{
						lp.width = dm.widthPixels;
						lp.height = dm.heightPixels;
					}
					else
					{
						lp.width = dm.heightPixels;
						lp.height = dm.widthPixels;
					}
					lp.width -= 2;
					lp.topMargin = 0;
					break;
				// Fills the screen and crops, so the larger scale wins. Example: 1280x720 and
				// 640x480 give scale 2 and 1278x960, with top and bottom margins of -120.
				case 3:
					if (dm.widthPixels > dm.heightPixels)
					{
						scaleX = dm.widthPixels / (this.player.getVideoWidth() * 1.0F);
						scaleY = dm.heightPixels / (this.player.getVideoHeight() * 1.0F);
					}
					else
					{
						scaleX = dm.heightPixels / (this.player.getVideoWidth() * 1.0F);
						scaleY = dm.widthPixels / (this.player.getVideoHeight() * 1.0F);
					}
					if (scaleX < scaleY)
					{
						scale = scaleY;
					}
					else
					{
						scale = scaleX;
					}
					lp.width = ((int) (this.player.getVideoWidth() * scale));
					lp.height = ((int) (scale * this.player.getVideoHeight()));
					lp.width -= 2;
					if (dm.widthPixels > dm.heightPixels)
					{
						lp.topMargin = ((dm.heightPixels - lp.height) / 2);
						lp.bottomMargin = ((dm.heightPixels - lp.height) / 2);
					}
					else
					{
						lp.topMargin = ((dm.widthPixels - lp.height) / 2);
						lp.bottomMargin = ((dm.widthPixels - lp.height) / 2);
					}
					break;
				// For playType 0 the video keeps its native size, centred vertically. For playType
				// 2 the box takes the screen's aspect ratio around the video. Example: a 1280x720
				// screen and a 640x360 video compare 2 with 2, which is not less, so height is 360
				// and width 1280*360/720 = 640.
				case 4:
					if (playType == PLAY_TYPE_PLAYER)
					{
						lp.width = this.player.getVideoWidth();
						lp.height = this.player.getVideoHeight();
						if (dm.widthPixels > dm.heightPixels)
						{
							lp.topMargin = ((int) ((dm.heightPixels - this.player.getVideoHeight()) / 2.0F));
						}
						else
						{
							lp.topMargin = ((int) ((dm.widthPixels - this.player.getVideoHeight()) / 2.0F));
						}
					}
					else if (this.playType == PLAY_TYPE_ENGINE)
					{
						int h = dm.heightPixels;
						int w = dm.widthPixels;
						if (h > w)
						{
							int cache = h;
							h = w;
							w = cache;
						}
						if (w / (this.player.getVideoWidth() * 1.0F) < h / (this.player.getVideoHeight() * 1.0F))
						{
							lp.width = this.player.getVideoWidth();
							lp.height = lp.width * h / w;
						}
						else
						{
							lp.height = this.player.getVideoHeight();
							lp.width = w * lp.height / h;
						}
						lp.topMargin = ((h - lp.height) / 2);
					}
					break;
				default:
					break;
			}
			this.videoView.setLayoutParams(lp);
		}
	}

	public void setBufferPercent(int percent)
	{
		this.bufferPercent = percent;
	}

	public PlaybackStateMachine getPlayStateObject()
	{
		return stateMachine;
	}

	/**
	 * A failure while in state 2 marks the net as stalled. A non-rtsp, non-http URL is retried on
	 * the other decode path; a network URL ends with endStatus 10000. Later errors record
	 * endByError with the error code and stop.
	 */
	public boolean onPlayError(int what)
	{
		if (stateMachine.getState() == 2)
		{
			netStalled = true;
			if (!videoUrl.toLowerCase().startsWith("rtsp:") && !videoUrl.toLowerCase().startsWith("http:"))
			{
				hardDecode = false;
				Message message = this.redrawHandler.obtainMessage(23);
				this.redrawHandler.sendMessage(message);
				Message message2 = this.redrawHandler.obtainMessage(24, 2, 0, null);
				this.redrawHandler.sendMessage(message2);
			}
			else
			{
				stateMachine.endStatus = 10000;
				stateMachine.changeState(1);
			}
		}
		else
		{
			endReason = 4;
			endStatus = what;
			stateMachine.changeState(1);
		}
		return false;
	}

	public boolean isSingleScreen()
	{
		return singleScreen;
	}

	/**
	 * Seeks to a time in seconds unless play is stopped. Asking for exactly durationSeconds ends
	 * play instead. Platform and engine players defer the seek in pendingSeek during state 32.
	 * playType 1 goes through native_SkipTo, capped by native_AllowToSkip for sources that are not
	 * local.
	 */
	public void seekTo(int seconds)
	{
		if (stateMachine.getState() != 1)
		{
			redrawPending = true;
			if (this.durationSeconds == seconds)
			{
				stateMachine.changeState(1);
			}
			else
			{
				if(playType != PLAY_TYPE_LOCAL)
				{
					if (stateMachine.getState() == 32)
					{
						pendingSeek = seconds;
					}
					else
					{
						player.seekTo(seconds * 1000);
					}
				}
				else
				{
					if(!this.isLocal)
					{
						// A negative allowance drops the seek, and otherwise the target is capped.
						// Example: allowance 300 turns a request for 420 into 300, and state 32 is
						// entered before the skip.
						int allow = app.native_AllowToSkip();
						if(allow >= 0)
						{
							if(seconds > allow)
							{
								seconds = allow;
							}
							stateMachine.changeState(32);
							app.native_SkipTo(seconds);
						}
						return;
					}
					app.native_SkipTo(seconds);
				}
			}
		}
	}

	/**
	 * Player side of each transition, given the old and new state. A move to 4 from 16 or 64
	 * starts or restarts play, and a move to 16 pauses. A move to 1 settles auto-play, reports the
	 * end, saves the played time, stops and releases the player and notifies the UI.
	 */
	@Override
	public void onChange(int statFrom, int statTo)
	{
		if(statTo == 4)
		{
			if(statFrom == 16 || statFrom == 64)
			{
				if(this.playType != PLAY_TYPE_LOCAL)
				{
					if(player != null)
					{
						player.start();
					}
				}
				else
				{
					new RestartLocalTask(this).start();
				}
			}
		}
		else if(statTo == 1)
		{
			// Any end other than normal cancels auto-play. A normal end keeps auto-play only while
			// another category follows, and then sets skipStateUpdate so notifyPlayEnd leaves out
			// message 14.
			if(endReason != 1)
			{
				app.autoPlayMode = 0;
			}
			else if(endReason == 1)
			{
				if((app.autoPlayMode == 0) || (app.currentIndex + 1 >= app.categories.length))
				{
					app.autoPlayMode = 0;
				}
				else
				{
					skipStateUpdate = true;
				}
			}
			if(playType != PLAY_TYPE_LOCAL)
			{
				if(player != null)
				{
					// A play stopped straight from state 2 never started, so no end report is
					// sent.
					if(statFrom != 2)
					{
						String resolution = getResolutionText(player);
						// playTicks counts the 500 ms control-panel ticks, so playTicks * 500 / 1000 is
						// the played seconds in integer arithmetic. Example: 9 gives 4.
						app.native_endPlayMMF(resolution, this.playTicks * 500 / 1000, endReason, endStatus);
					}
					// rtsp plays keep no history time. A position within 2 seconds of the end
					// counts as finished and stores 0: 119 of 120 seconds saves 0.
					if(sourceKind != 5)
					{
						int playedTime_param = player.getCurrentPosition() / 1000;
						if(Math.abs(playedTime_param - (player.getDuration() / 1000)) < 2)
						{
							playedTime_param = 0;
						}
						app.native_SetHisItemPlayedTime(this.videoUrl, playedTime_param);
					}
					synchronized (playerLock)
					{
						player.stop();
						// Only players that went through startPlayback are released; others are
						// only stopped.
						if(releaseOnStop)
						{
							player.release();
						}
						player = null;
						releaseOnStop = false;
					}
				}
				else if(sourceKind != 5 && sourceKind != 8)
				{
					app.native_SetHisItemPlayedTime(this.videoUrl, pendingSeek);
				}
			}
			else
			{
				// playType 1 stops through native_callStop unless DoPlayIsFinish already reported
				// the end.
				if(!playFinished)
				{
					app.native_callStop(endReason);
				}
			}

			// endStatus carries the status from DoPlayIsFinish or onPlayError, and is cleared
			// after each end.
			notifyPlayEnd(stateMachine.endStatus);
			stateMachine.endStatus = 0;

			pausedByActivity = false;
		}
		else if(statTo == 16)
		{
			// The platform or engine player pauses directly, while playType 1 pauses through
			// native_callPause.
			if(this.playType != PLAY_TYPE_LOCAL)
				player.pause();
			else
				app.native_callPause();
		}
	}

	/**
	 * Splits volumeLevel between the system stream and native extra gain. Example with maxVolume
	 * 15: level 10 sets the stream to 10 with extra 0, and level 20 sets the stream to 15 with
	 * extra 5 out of a span of 30. isApp false updates only the display bar and leaves the two
	 * input bars as they are.
	 */
	public void applyVolume(boolean isApp)
	{
		// levels above the system maximum are handled by the native extra gain
		if (volumeLevel <= maxVolume)
		{
			app.native_SetExtraVolume(0, maxVolume * 2);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		}
		else
		{
			app.native_SetExtraVolume(volumeLevel - maxVolume, maxVolume * 2);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		}
		volumeBar.setProgress(volumeLevel);
		if (isApp)
		{
			volumeSeekBar.setProgress(volumeLevel);
			verticalVolumeBar.setProgress(volumeLevel);
		}
	}

	/**
	 * Reads the name from the connection text. A string starting with '1' gives 'WIFI'. '2`abc`'
	 * gives the text between the first and last backtick, and '3`abc`x' gives the text between the
	 * first two backticks, 'abc'. Any other input gives an empty string.
	 */
	public String parseNetworkName(String info)
	{
		String name = "";
		int tmp;
		if (info.startsWith("1"))
		{
			name = "WIFI";
		}
		else if (info.startsWith("2"))
		{
			tmp = info.indexOf("`");
			name = info.substring(tmp + 1, info.lastIndexOf("`"));
		}
		else if (info.startsWith("3"))
		{
			tmp = info.indexOf("`");
			name = info.substring(tmp + 1, info.indexOf("`", tmp + 1));
		}
		return name;
	}

	/**
	 * The leading digit 1, 2 or 3 is the type, and anything else is 0.
	 */
	public int parseNetworkType(String info)
	{
		int type = 0;
		if (info.startsWith("1"))
		{
			type = 1;
		}
		else if (info.startsWith("2"))
		{
			type = 2;
		}
		else if (info.startsWith("3"))
		{
			type = 3;
		}
		return type;
	}

	/**
	 * Flips the controls' visibility through setControlsVisible.
	 */
	public final void toggleControls(boolean justOrientationChange)
	{
		if (controlPanel.getVisibility() == View.VISIBLE)
		{
			setControlsVisible(false, justOrientationChange);
		}
		else
		{
			setControlsVisible(true, justOrientationChange);
		}
	}

	public void setSeekPending(boolean seekPending)
	{
		this.seekPending = seekPending;
	}

	/**
	 * Reports 1, the state handled by onPlayStopped, before any state machine exists.
	 */
	public int getPlayState() {
		if(stateMachine != null)
			return stateMachine.getState();
		else
			return 1;
	}

	public void setVideoTop(int videoTop)
	{
		this.videoTop = videoTop;
	}

	/**
	 * Returns the cached video top margin from layoutVideo, not the value set through setVideoTop.
	 */
	public int getVideoTop()
	{
		return this.videoTopOffset;
	}

	public int getPlayType()
	{
		return this.playType;
	}

	public boolean isLandscape()
	{
		return this.landscape;
	}

	/**
	 * 1 while only the audio view shows (singleScreen), 0 while the video view shows.
	 */
	public int getScreenMode()
	{
		return this.singleScreen ? 1 : 0;
	}

	/**
	 * Posts message 33. Does nothing before the handler exists.
	 */
	public void sendUpdateMessage()
	{
		if (redrawHandler != null) {
			Message msg = redrawHandler.obtainMessage(33);
			redrawHandler.sendMessage(msg);
		}
	}

	public final int getState()
	{
		return stateMachine.getState();
	}

	/**
	 * Posts message 27 on every end. Unless skipStateUpdate is set, it also clears keepData and
	 * posts message 14 with the status boxed as its object. It goes through the static instance,
	 * so one must exist, and any failure is only printed.
	 */
	public void notifyPlayEnd(int status)
	{
		try
		{
			Message message = instance.redrawHandler.obtainMessage(27);
			instance.redrawHandler.sendMessage(message);
			if (!skipStateUpdate)
			{
				UcplayerApp.keepData = false;
				Message finishMsg = instance.redrawHandler.obtainMessage(14);
				finishMsg.obj = status;
				instance.redrawHandler.sendMessage(finishMsg);
			}
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}

	/**
	 * Dispatches clicks by view id. Rewind and forward step 5 seconds unless a seek is in
	 * progress, and the history button opens the list. The volume button toggles the panel, the
	 * back label returns home, and the mute button swaps the level with savedVolume.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case 2131492898:
				if (!seekInProgress) {
					seekByOffset(-5);
				}
				break;
			case 2131492900:
				if (!seekInProgress) {
					seekByOffset(5);
				}
				break;
			case 2131492902:
				showPlayHistory();
				break;
			case 2131492903:
				// Opening in landscape cancels the pending auto-hide. In portrait, message 29 is
				// posted after CONTROL_HIDE_DELAY_MS, replacing any earlier one.
				panelOpen = !panelOpen;
				if (panelOpen) {
					showVolumePanel();
					if (landscape) {
						hideControlsPending = false;
						if (volumeLevel == 0) {
							volumeButton.setImageResource(2130837645);
						}
					} else {
						Message fadeMsg = redrawHandler.obtainMessage(29);
						redrawHandler.removeMessages(29);
						redrawHandler.sendMessageDelayed(fadeMsg, CONTROL_HIDE_DELAY_MS);
						if (volumeLevel == 0) {
							volumeButton.setImageResource(2130837670);
						}
					}
				} else {
					hideVolumePanel();
					if (volumeLevel == 0) {
						if (landscape) {
							volumeButton.setImageResource(2130837646);
						} else {
							volumeButton.setImageResource(2130837671);
						}
					}
				}
				break;
			case 2131492982:
				backToHome();
				break;
			case 2131493009:
				// Muting stores the level in savedVolume and sets 0, and a second press restores
				// it. Only the bars' progress changes here.
				if (volumeLevel != 0) {
					savedVolume = volumeLevel;
					volumeLevel = 0;
					muteButton.setImageResource(2130837739);
					if (landscape) {
						volumeButton.setImageResource(2130837645);
					} else {
						volumeButton.setImageResource(2130837670);
					}
					volumeSeekBar.setProgress(0);
					verticalVolumeBar.setProgress(0);
				} else {
					volumeLevel = savedVolume;
					muteButton.setImageResource(2130837740);
					if (landscape) {
						volumeButton.setImageResource(2130837644);
					} else {
						volumeButton.setImageResource(2130837669);
					}
					volumeSeekBar.setProgress(volumeLevel);
					verticalVolumeBar.setProgress(volumeLevel);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Moves both seek bars by a signed step and posts message 19 with the target after
	 * HALF_SECOND_MS, counting each tap in seekCount. Example: progress 100 with +5 gives 105,
	 * while progress 292 with +5 on a 300-second video is capped to 290.
	 */
	private void seekByOffset(int seconds) {
		seekCount++;
		int position = clampSeekPosition(seekProgressBar.getProgress() + seconds);
		seekProgressBar.setProgress(position);
		progressBar.setProgress(position);
		hideControlsPending = false;
		setSeekTime(position);
		Message msg = redrawHandler.obtainMessage(19, Integer.valueOf(position));
		redrawHandler.sendMessageDelayed(msg, HALF_SECOND_MS);
	}

	/**
	 * Ends play as a user stop. For shortcut or external launches it also opens the main screen
	 * and clears those flags.
	 */
	private void backToHome()
	{
		endReason = 2;
		returningHome = true;
		stateMachine.changeState(1);
		if (app.launchedByOther || app.launchedByShortcut)
		{
			Intent intent = new Intent(this, UcplayerMain.class);
			startActivity(intent);
			app.launchedByOther = false;
			app.launchedByShortcut = false;
		}
		// The home screen is flagged for refresh unless the back label reads '最近', the label set
		// for recent-list plays.
		if (!this.backLabel.getText().toString().trim().equals("最近"))
		{
			app.refreshHome = true;
		}
	}

	/**
	 * Rebuilds the history list from app.native_QueryPlayHis each time and shows it in a dialog
	 * sized for the orientation. A null result shows an empty list.
	 */
	private void showPlayHistory()
	{
		this.historyItems.clear();
		PlayListItemData[] playListData = app.native_QueryPlayHis();
		RelativeLayout contentView = (RelativeLayout)
				LayoutInflater.from(this).inflate(2130903070, null);
		this.historyList = ((ListView) contentView.findViewById(2131492917));
		if (playListData != null)
		{
			for (int i = 0; i < playListData.length; i++)
			{
				PlayListItemInfo info = new PlayListItemInfo(
						playListData[i].mTitle, playListData[i].mTotalTime,
						playListData[i].mFile, playListData[i].mSrcType,
						playListData[i].mImagePath, playListData[i].mPlayedTime,
						playListData[i].mHardDecode, playListData[i].mFullScreen);
				this.historyItems.add(info);
			}
		}
		this.historyAdapter = new TrackListAdapter(this, this.historyItems);
		this.historyList.setAdapter(this.historyAdapter);
		int height;
		if (landscape)
		{
			height = (int) getResources().getDimension(2131165477);
		}
		else
		{
			height = (int) getResources().getDimension(2131165476);
		}
		CustomDialog dialog = new DialogBuilder(this)
				.setView(contentView).setLayoutSize((int) getResources().getDimension(2131165475), height)
				.setPositiveButton(2131230732, new HistoryPositiveListener(this))
				.create();
		WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
		attrs.x = 0;
		// Offsets the dialog by -20 on y from its default position.
		attrs.y = -20;
		dialog.onWindowAttributesChanged(attrs);
		dialog.setCanceledOnTouchOutside(true);
		this.historyList.setOnItemClickListener(new HistoryItemClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * Caps a seek target in seconds. Before the head download finishes, the cap is
	 * MAX_SEEK_SECONDS (420). Afterwards, targets stay 10 seconds before the end when the duration
	 * exceeds 10: 295 of 300 becomes 290, and with duration 8 nothing changes.
	 */
	final int clampSeekPosition(int timeValue)
	{
		if (!headDlDone)
		{
			if (timeValue > MAX_SEEK_SECONDS)
			{
				timeValue = MAX_SEEK_SECONDS;
			}
		}
		else if ((this.durationSeconds > 10) &&
				(timeValue > this.durationSeconds - 10))
		{
			timeValue = this.durationSeconds - 10;
		}
		return timeValue;
	}

	/**
	 * Shows the target time in both the current-time label and the floating seek label.
	 */
	final void setSeekTime(int timeValue)
	{
		this.seekTimeString = Utils.formatDuration(timeValue);
		this.currentTimeText.setText(seekTimeString);
		this.seekTimeText.setText(seekTimeString);
		this.seekTimeText.setVisibility(View.VISIBLE);
	}

	/**
	 * Starts play on playType 1 from the intent. Extras are checked in a fixed order, VideoURI,
	 * VidAndProfile, RecentTitle, ucsbuffer, ucs, then the data URI, and the first one present
	 * decides. .ucs files go to playWithCache and plain files to playLocalFile.
	 */
	private void startPlayFromIntent()
	{
		this.playType = PLAY_TYPE_LOCAL;
		String Path = (String) this.playIntent.getCharSequenceExtra("VideoURI");

		if (Path != null)
		{
			this.sourceType = 3;
			if (Path.toLowerCase().endsWith(".ucs"))
			{
				playWithCache(Path, 0, 0, this.sourceType);
			}
			else
			{
				playLocalFile(Path, this.sourceType);
			}
			this.backLabel.setText("本地");
			app.sourceLabel = "本地";
			return;
		}
		String vid = (String) this.playIntent.getCharSequenceExtra("VidAndProfile");
		if (vid != null)
		{
			this.sourceType = SOURCE_ONLINE;
			if (app.nextSourceType == SOURCE_SEARCH)
			{
				this.sourceType = SOURCE_SEARCH;
				app.nextSourceType = 0;
			}
			playWithProfile(vid, 0, 0, app.definition, this.sourceType, app.playExtra);
			this.backLabel.setText(app.sourceLabel);
			return;
		}
		String recentTitle = (String) this.playIntent.getCharSequenceExtra("RecentTitle");
		if (recentTitle != null)
		{
			this.sourceType = 0;
			playRecent((String) this.playIntent.getCharSequenceExtra("VideoPath"), this.playIntent.getBooleanExtra("GoOn", false));
			this.backLabel.setText("最近");
			app.sourceLabel = "最近";
			return;
		}
		byte[] ucsBuffer = this.playIntent.getByteArrayExtra("ucsbuffer");
		if (ucsBuffer != null)
		{
			resolveSourceType();
			playFromBuffer(ucsBuffer, this.sourceType);
			return;
		}
		String ucs = (String) this.playIntent.getCharSequenceExtra("ucs");
		if (ucs != null)
		{
			resolveSourceType();
			playFromUcs(ucs, 0);
			return;
		}

		Uri uri = this.playIntent.getData();
		int urlType = this.playIntent.getIntExtra("urlt", 0);
		if (uri != null)
		{
			resolveSourceType();
			// rtsp URIs, and http URIs with urlt 0, go to playRtsp instead. urlt 2 plays through
			// EnginePlayer as an http stream, and any other urlt is passed to playWithTiming as
			// its last argument.
			if (uri.toString().toLowerCase().startsWith("rtsp:"))
			{
				playRtsp();
				return;
			}
			Path = null;
			if (uri.toString().toLowerCase().startsWith("content://media/"))
			{
				Cursor cur = getContentResolver().query(uri,
						new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
				if ((cur != null) && (cur.getCount() > 0)) {
					cur.moveToFirst();
					Path = cur.getString(cur.getColumnIndex(MediaStore.MediaColumns.DATA));
				}
				if (cur != null) {
					cur.close();
				}
			}
			else if (uri.toString().toLowerCase().startsWith("file:"))
			{
				Path = uri.getPath();
			}
			else if (uri.toString().toLowerCase().startsWith("http:"))
			{
				if (urlType == 0)
				{
					playRtsp();
					return;
				}
				Path = uri.toString();
			}
			if (Path != null)
			{
				if (uri.toString().toLowerCase().startsWith("http:"))
				{
					if (urlType == 2)
					{
						this.videoUrl = uri.toString();
						this.isLocal = false;
						this.isHttpStream = true;
						this.sourceKind = kindUcs4;
						playHttpStream();
						return;
					}
					playWithTiming(Path, 0, 0, this.sourceType, urlType);
					return;
				}
				else
				{
					// Same suffix test as in startPlayFromRecent: 'a.ucs' matches at 1 and 5 - 4 =
					// 1, so it takes the cache path.
					int pos = Path.toLowerCase().lastIndexOf(".ucs");
					if (Path.length() - 4 == pos)
					{
						playWithCache(Path, 0, 0, this.sourceType);
						return;
					}
					playLocalFile(Path, this.sourceType);
					return;
				}
			}
		}
	}
}
