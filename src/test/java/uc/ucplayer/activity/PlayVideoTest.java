/*
 * Starts PlayVideo with the intents the other screens use and drives it through Robolectric. Each
 * start needs surface called twice, once for the refused MediaPlayer attempt and once more for the
 * app's own player, before the tests see state 4. Media files are registered with a duration and a
 * has-video or has-audio key in ShadowMediaMetadataRetriever and with an IOException in
 * ShadowMediaPlayer. play moves the main looper's clock forward, while waitFor polls real time for
 * changes made on other threads. Online cases start a ContentServer on a catalog file and point
 * the app at it.
 */
package uc.ucplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.graphics.PixelFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.UcplayerEntry;
import uc.ucplayer.common.PlayListItemData;
import uc.ucplayer.common.Utils;
import uc.ucplayer.view.VideoSurfaceView;

/**
 * The player as the screens start it. Android's MediaPlayer cannot open the test's files, so each
 * play falls back to the app's own player; the host's part (creating the video surface, the media
 * framework's metadata) is played here.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest {

	/**
	 * The application shared by the activities, used for the native history and play-state calls.
	 */
	UcplayerApp app;
	/**
	 * The last controller that start built; it stays null in tests that never call start, and
	 * tearDown finishes it.
	 */
	ActivityController<PlayVideo> player;

	@Before
	public void setUp() {
		// Creating the launcher activity runs its start-up before the application is cast and
		// used.
		Robolectric.buildActivity(UcplayerEntry.class).create();
		app = (UcplayerApp) RuntimeEnvironment.getApplication();
	}

	/** A video file of the given length that MediaPlayer refuses. */
	String videoFile(String name, int seconds) throws IOException {
		return mediaFile(name, seconds, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
	}

	/**
	 * Writes a 1 KiB file, registers its duration in milliseconds (90 s gives "90000") and the
	 * given has-key as "yes", and makes ShadowMediaPlayer throw on that path so the app's own
	 * player takes over.
	 */
	String mediaFile(String name, int seconds, int hasKey) throws IOException {
		File file = new File(app.getFilesDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[1024]);
		out.close();
		ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + seconds * 1000);
		ShadowMediaMetadataRetriever.addMetadata(file.getPath(), hasKey, "yes");
		ShadowMediaPlayer.addException(DataSource.toDataSource(file.getPath()), new IOException("unsupported"));
		return file.getPath();
	}

	/**
	 * setup runs the activity through create, start, resume and visible, and the controller is
	 * kept so tearDown or the test can end it.
	 */
	PlayVideo start(Intent intent) {
		player = Robolectric.buildActivity(PlayVideo.class, intent).setup();
		return player.get();
	}

	/** The player screen goes, as it does when the app is left; its timers and listeners stop. */
	@After
	public void tearDown() {
		// Some tests destroy the activity themselves, so it is only torn down here when it is
		// still alive.
		if (player != null && !player.get().isDestroyed()) {
			player.pause().stop().destroy();
		}
	}

	/** The host creates the video surface. */
	static void surface(PlayVideo video) {
		// Idles first so the activity's queued work has run, then sends the two callbacks a real
		// holder would send, for an 800 x 480 RGBA surface.
		idle();
		VideoSurfaceView view = video.videoView;
		view.surfaceCreated(view.getHolder());
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 800, 480);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Tries up to 1000 times, 10 ms apart, draining the main looper each time, so it waits about
	 * 10 s at most; the final assert makes a timeout fail the test.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Moves the main looper's clock forward by the given seconds and runs whatever comes due in
	 * that span.
	 */
	static void play(long seconds) {
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	@Test
	public void localFilePlaysPausesSeeksAndIsRememberedOnBack() throws Exception {
		String path = videoFile("clip.mp4", 90);
		PlayVideo video = start(new Intent(app, PlayVideo.class).putExtra("VideoURI", path));
		surface(video);
		// MediaPlayer refused the file: a new surface for the app's own player
		surface(video);
		waitFor(() -> video.getState() == 4);
		// The status shows the file name without its extension, and the total time comes from the
		// registered 90 s.
		assertEquals("clip", video.statusText.getText().toString());
		assertEquals(Utils.formatDuration(90), video.totalTimeText.getText().toString());

		play(5);
		waitFor(() -> shows(video, 5));

		// The pause button sets state 16 at once; after ten looper seconds and some real time the
		// shown position has stayed at 5.
		video.findViewById(R.id.play_btn).performClick();
		assertEquals(16, video.getState());
		play(10);
		Thread.sleep(600);
		idle();
		assertTrue(shows(video, 5));
		// Resuming is not immediate, so the test waits for native play state 1 before time moves
		// on; 3 more seconds give 5 + 3 = 8.
		video.findViewById(R.id.play_btn).performClick();
		waitFor(() -> app.native_GetPlayState() == 1);
		play(3);
		waitFor(() -> shows(video, 8));

		// The controls have hidden themselves, so a tap brings the seek bar back before it is
		// dragged to 60.
		tap(video);
		drag((SeekBar) video.findViewById(R.id.seek_progress_bar), 60);
		waitFor(() -> shows(video, 60));

		// Back ends the play, and the newest history entry holds this path with the last position,
		// 60.
		video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		PlayListItemData item = app.native_QueryPlayHis()[0];
		assertEquals(path, item.mFile);
		assertEquals(60, item.mPlayedTime);
	}

	static boolean shows(PlayVideo video, int seconds) {
		return video.currentTimeText.getText().toString().equals(Utils.formatDuration(seconds));
	}

	/** A single tap on the picture shows the controls that hid themselves. */
	static void tap(PlayVideo video) {
		// A down and an up 50 ms apart at one spot, then 400 ms of looper time pass before the
		// caller goes on.
		long now = SystemClock.uptimeMillis();
		video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
	}

	/** The user drags the seek bar's thumb to a second and lets go. */
	static void drag(SeekBar bar, int second) {
		// Maps the second onto the track inside the padding as x = left padding + width * second /
		// max; with a max of 90, second 60 puts the thumb two thirds along.
		int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
		float x = bar.getPaddingLeft() + width * (float) second / bar.getMax();
		float y = bar.getHeight() / 2f;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void historyListInThePlayerSwitchesToAnotherItem() throws Exception {
		// An older history entry saved at 30 s, which the current play then pushes to second place
		// in the list.
		String earlier = videoFile("earlier.mp4", 120);
		app.native_InsertPlayHisItem("earlier", earlier, "本地", 120, true, true);
		app.native_SetHisItemPlayedTime(earlier, 30);
		String path = videoFile("now.mp4", 60);
		PlayVideo video = start(new Intent(app, PlayVideo.class).putExtra("VideoURI", path));
		surface(video);
		surface(video);
		waitFor(() -> video.getState() == 4);
		play(4);

		video.findViewById(R.id.history_btn).performClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.history_list);
		// Row 1 is the earlier file because the current one is at the top; switching to it repeats
		// the surface pair and resumes at the saved 30 s.
		shadowOf(list).performItemClick(1);
		surface(video);
		surface(video);
		waitFor(() -> video.getState() == 4 && video.statusText.getText().toString().equals("earlier"));
		waitFor(() -> shows(video, 30));
		// After the switch the earlier file leads the history, and the file left behind keeps the
		// 4 s it had played.
		PlayListItemData[] history = app.native_QueryPlayHis();
		assertEquals(earlier, history[0].mFile);
		assertEquals(4, history[1].mPlayedTime);
	}

	@Test
	public void ringingCallPausesAudioUntilTheCallEnds() throws Exception {
		// An audio-only file, registered with the has-audio key instead of has-video.
		String path = mediaFile("song.mp3", 200, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
		PlayVideo video = start(new Intent(app, PlayVideo.class).putExtra("VideoURI", path));
		surface(video);
		surface(video);
		waitFor(() -> video.getState() == 4);
		play(2);
		waitFor(() -> shows(video, 2));

		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// A ringing call holds the position at 2 through ten looper seconds; after the call goes
		// idle, 3 more seconds give 5.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		play(10);
		Thread.sleep(600);
		idle();
		assertTrue(shows(video, 2));
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		play(3);
		waitFor(() -> shows(video, 5));
	}

	@Test
	public void unknownVideoEndsInItsPromptAndCloses() throws Exception {
		// A vid and profile with no catalog entry: the title shows the not-exist prompt and the
		// activity finishes.
		PlayVideo video = start(new Intent(app, PlayVideo.class).putExtra("VidAndProfile", "v999`1"));
		surface(video);
		surface(video);
		waitFor(() -> video.titleText.getText().toString().trim().equals(app.getString(R.string.video_not_exist)));
		waitFor(video::isFinishing);
	}

	@Test
	public void onlineVideoResolvesThroughTheServerAndPlaysWithTheCatalogsTitleAndDuration() throws Exception {
		// The server has to stay up for the whole play, and finally stops it even when an
		// assertion fails.
		HttpServer server = serve();
		try {
			// Loads a catalog page before the play starts; the status then shows the catalog's
			// title and a total time of 5400 s.
			ContentTestApp.learnList(app);
			PlayVideo video = start(new Intent(app, PlayVideo.class).putExtra("VidAndProfile", "v101`1"));
			surface(video);
			surface(video);
			waitFor(() -> video.getState() == 4);
			assertEquals("功夫 第1部", video.statusText.getText().toString());
			assertEquals(Utils.formatDuration(5400), video.totalTimeText.getText().toString());
			play(5);
			waitFor(() -> shows(video, 5));
		} finally {
			server.stop(0);
		}
	}

	/** With -Ducplayer.server=<address>, the play goes to that server (its data file setting a slow rate). */
	@Test
	public void slowServerRaisesTheSlowNetworkPopupWhilePlaying() throws Exception {
		// Without the property, a local server runs with the extra catalog line "rate;1000".
		String address = System.getProperty("ucplayer.server");
		HttpServer server = address == null ? serve("rate;1000") : null;
		// Uncaught exceptions from any thread are collected in thrown instead of ending that
		// thread, and finally restores the previous handler.
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> thrown = new ArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
		try {
			if (address != null)
				ContentTestApp.setServer(app, address);
			ContentTestApp.learnList(app);
			PlayVideo video = start(new Intent(app, PlayVideo.class).putExtra("VidAndProfile", "v101`1"));
			surface(video);
			surface(video);
			waitFor(() -> app.native_GetPlayState() == 1);
			play(30);
			waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
			TextView text = (TextView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.slow_net_text);
			assertEquals("网速慢，建议您暂停片刻再观看", text.getText().toString());
			// the user leaves the player at once; its popup's timer would have run by now
			video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// The activity is torn down here rather than in tearDown, so the 2.5 s of real time
			// that follows happens after it is gone.
			player.pause().stop().destroy();
			Thread.sleep(2500);
			idle();
			// Comparing with an empty list puts any caught throwable into the failure message.
			assertEquals(new ArrayList<Throwable>(), thrown);
			// the video plays again, and the user closes the popup when it shows
			PlayVideo again = start(new Intent(app, PlayVideo.class).putExtra("VidAndProfile", "v101`1"));
			surface(again);
			surface(again);
			waitFor(() -> app.native_GetPlayState() == 1);
			play(30);
			waitFor(() -> shadowOf(app).getLatestPopupWindow().isShowing());
			shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.slow_net_close).performClick();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
			if (server != null)
				server.stop(0);
		}
	}

	@Test
	public void stoppedServerEndsAnOnlinePlayWithTheFailurePrompt() throws Exception {
		// The catalog page is loaded while the server is up and the server is then stopped, so
		// resolving the play fails and the failure prompt is shown.
		HttpServer server = serve();
		ContentTestApp.learnList(app);
		server.stop(0);
		PlayVideo video = start(new Intent(app, PlayVideo.class).putExtra("VidAndProfile", "v101`1"));
		surface(video);
		surface(video);
		waitFor(() -> video.titleText.getText().toString().trim().equals(app.getString(R.string.cannot_play_the_video)));
		waitFor(video::isFinishing);
	}

	@Test
	public void episodeEndCountsDownIntoTheNextEpisode() throws Exception {
		HttpServer server = serve();
		try {
			// Opens the detail screen of playlist p501 with the extras this test supplies.
			VideoDetail detail = Robolectric.buildActivity(VideoDetail.class, new Intent(app, VideoDetail.class)
					.putExtra("IsList", true).putExtra("PlayListId", "p501").putExtra("VideoName", "长安 往事")
					.putExtra("Profiles", "1|4").putExtra("ProfilesSize", "110M|250M").putExtra("VideoType", 0)
					.putExtra("Description", "").putExtra("VideoSource", "").putExtra("LatestVideo", "").putExtra("UrlsExt", ""))
					.setup().get();
			// The episode buttons appear only after loading, so the test waits for the view with
			// id 0 before clicking it.
			waitFor(() -> detail.headerView.findViewById(0) != null);
			detail.headerView.findViewById(0).performClick();
			// The intent the detail screen started is passed straight to PlayVideo.
			PlayVideo video = start(shadowOf(detail).getNextStartedActivity());
			surface(video);
			surface(video);
			waitFor(() -> video.getState() == 4);
			assertEquals("1", video.statusText.getText().toString());

			// After 2700 looper seconds the recent panel is visible and names episode "2"; 4 more
			// seconds start that episode, which needs its own surface pair and shows a total of
			// 2710 s.
			play(2700);
			waitFor(() -> video.recentPanel.getVisibility() == View.VISIBLE);
			assertEquals("2", ((TextView) video.findViewById(R.id.recent_title_text)).getText().toString());
			play(4);
			surface(video);
			surface(video);
			waitFor(() -> video.getState() == 4 && video.statusText.getText().toString().equals("2"));
			assertEquals(Utils.formatDuration(2710), video.totalTimeText.getText().toString());
		} finally {
			server.stop(0);
		}
	}

	/** A local file that plays in the app's own player. */
	PlayVideo playing(String path) throws InterruptedException {
		// Repeats the start, the surface pair and the wait for state 4 that most local tests
		// share.
		PlayVideo video = start(new Intent(app, PlayVideo.class).putExtra("VideoURI", path));
		surface(video);
		surface(video);
		waitFor(() -> video.getState() == 4);
		return video;
	}

	/** Two quick taps on the picture. */
	static void doubleTap(PlayVideo video) {
		// Two down-up pairs 150 ms apart at one spot, then only the looper work already due is
		// run.
		long now = SystemClock.uptimeMillis();
		for (int at : new int[] { 0, 150 }) {
			video.dispatchTouchEvent(MotionEvent.obtain(now + at, now + at, MotionEvent.ACTION_DOWN, 100, 100, 0));
			video.dispatchTouchEvent(MotionEvent.obtain(now + at, now + at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		}
		idle();
	}

	@Test
	public void volumeKeysGoUpTo300PercentAndThePortraitPanelMutes() throws Exception {
		PlayVideo video = playing(videoFile("loud.mp4", 60));
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Sends 3 * max + 2 presses: the stream stops at its maximum, the percent text stops at
		// 300%, and the two spare presses show that the cap holds.
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		for (int i = 0; i < 3 * max + 2; i++) {
			video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
			video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		}
		assertEquals("300%", video.volumePercentText.getText().toString());
		assertEquals(View.VISIBLE, video.volumePercentLayout.getVisibility());
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Two seconds later the percent overlay has hidden itself.
		play(2);
		assertEquals(View.GONE, video.volumePercentLayout.getVisibility());

		// landscape: the volume button opens the vertical panel
		tap(video);
		video.findViewById(R.id.volume_btn).performClick();
		assertEquals(View.VISIBLE, video.findViewById(R.id.vertical_volume_panel).getVisibility());
		// a double tap turns the screen; in portrait the button opens the popup with its mute
		doubleTap(video);
		assertFalse(video.isLandscape());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
		assertEquals(View.GONE, video.findViewById(R.id.vertical_volume_panel).getVisibility());
		video.findViewById(R.id.volume_btn).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View mute = popup.getContentView().findViewById(R.id.mute_btn);
		mute.performClick();
		// Mute drops the stream to 0, and a second press brings back the previous maximum.
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		mute.performClick();
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void landscapeShowsClockAndBatteryHidesControlsAndCyclesTheFourAspectModes() throws Exception {
		PlayVideo video = playing(videoFile("wide.mp4", 60));
		TextView clock = (TextView) video.findViewById(R.id.clock_text);
		assertEquals(View.VISIBLE, clock.getVisibility());
		assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d"));
		// A sticky battery broadcast of level 30 out of 100 makes the clock icon use battery_40.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 100));
		idle();
		assertEquals(R.drawable.battery_40, shadowOf(video.clockIcon.getDrawable()).getCreatedFromResId());

		tap(video);
		assertEquals(View.VISIBLE, video.controlPanel.getVisibility());
		// Controls shown by a tap hide after 3 s of looper time.
		play(3);
		assertEquals(View.GONE, video.controlPanel.getVisibility());

		tap(video);
		TextView label = (TextView) video.findViewById(R.id.resolution_text);
		// Each click on the aspect layout moves to the next mode in the order 1, 2, 3 and back to
		// 0, and shows that mode's label; the label hides again 3 s later.
		for (int mode : new int[] { R.string.aspect_mode1, R.string.aspect_mode2, R.string.aspect_mode3, R.string.aspect_mode0 }) {
			video.highLightLayout.performClick();
			assertEquals(app.getString(mode), label.getText().toString());
			assertEquals(View.VISIBLE, label.getVisibility());
		}
		play(3);
		assertEquals(View.GONE, label.getVisibility());
	}

	@Test
	public void leavingThePlayerPausesItAndRewindForwardTapsAndHoldingMoveThePosition() throws Exception {
		PlayVideo video = playing(videoFile("walk.mp4", 120));
		play(3);
		waitFor(() -> shows(video, 3));
		// Pausing the activity pauses playback (native state 2), and ten looper seconds pass
		// without the position moving; after resume reaches state 1, 2 more seconds give 3 + 2 =
		// 5.
		player.pause();
		assertEquals(2, app.native_GetPlayState());
		play(10);
		player.resume();
		waitFor(() -> app.native_GetPlayState() == 1);
		play(2);
		waitFor(() -> shows(video, 5));

		tap(video);
		// Two forward taps and 3 s of play reach 17, and one rewind plus 1 s lands on 12.
		video.forwardButton.performClick();
		video.forwardButton.performClick();
		play(3);
		waitFor(() -> shows(video, 17));
		video.rewindButton.performClick();
		play(1);
		waitFor(() -> shows(video, 12));
		// holding forward scrubs 6 s every 50 ms until the finger lifts
		video.forwardButton.performLongClick();
		// 500 ms of looper time while the button is held allows at least five 6 s steps, hence the
		// lower bound 12 + 6 * 5; playback then goes on from the seek bar's progress.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		video.forwardButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		int scrubbed = video.seekProgressBar.getProgress();
		assertTrue(scrubbed >= 12 + 6 * 5);
		play(1);
		waitFor(() -> shows(video, scrubbed + 1));
	}

	/** The stand-in on the project's catalog and these lines. */
	HttpServer serve(String... lines) throws IOException {
		// Reads the catalog file relative to the working directory and appends the extra lines. It
		// writes the result to a temporary file and starts the server on port 0 so that a free
		// port is picked, then points the app at that port.
		List<String> catalog = new ArrayList<>(Files.readAllLines(Paths.get("stubs/server/catalog.txt")));
		catalog.addAll(Arrays.asList(lines));
		HttpServer server = ContentServer.start(0, Files.write(Files.createTempFile("catalog", ".txt"), catalog).toString());
		ContentTestApp.setServer(app, "http://localhost:" + server.getAddress().getPort() + "/");
		return server;
	}
}
