package uc.ucplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
import uc.ucplayer.view.MyImageView;

/**
 * The player as the screens start it. Android's MediaPlayer cannot open the test's files, so each
 * play falls back to the app's own player; the host's part (creating the video surface, the media
 * framework's metadata) is played here.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest {

	UcplayerApp app;
	ActivityController<PlayVideo> player;

	@Before
	public void setUp() {
		Robolectric.buildActivity(UcplayerEntry.class).create();
		app = (UcplayerApp) RuntimeEnvironment.getApplication();
	}

	/** A video file of the given length that MediaPlayer refuses. */
	String videoFile(String name, int seconds) throws IOException {
		return mediaFile(name, seconds, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
	}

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

	PlayVideo start(Intent intent) {
		player = Robolectric.buildActivity(PlayVideo.class, intent).setup();
		return player.get();
	}

	/** The player screen goes, as it does when the app is left; its timers and listeners stop. */
	@After
	public void tearDown() {
		if (player != null && !player.get().isDestroyed()) {
			player.pause().stop().destroy();
		}
	}

	/** The host creates the video surface. */
	static void surface(PlayVideo video) {
		idle();
		MyImageView view = video.videoView;
		view.surfaceCreated(view.getHolder());
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 800, 480);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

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
		assertEquals("clip", video.statusText.getText().toString());
		assertEquals(Utils.formatDuration(90), video.totalTimeText.getText().toString());

		play(5);
		waitFor(() -> shows(video, 5));

		video.findViewById(R.id.play_btn).performClick();
		assertEquals(16, video.getState());
		play(10);
		Thread.sleep(600);
		idle();
		assertTrue(shows(video, 5));
		video.findViewById(R.id.play_btn).performClick();
		waitFor(() -> app.native_GetPlayState() == 1);
		play(3);
		waitFor(() -> shows(video, 8));

		tap(video);
		drag((SeekBar) video.findViewById(R.id.seek_progress_bar), 60);
		waitFor(() -> shows(video, 60));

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
		long now = SystemClock.uptimeMillis();
		video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
	}

	/** The user drags the seek bar's thumb to a second and lets go. */
	static void drag(SeekBar bar, int second) {
		int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
		float x = bar.getPaddingLeft() + width * (float) second / bar.getMax();
		float y = bar.getHeight() / 2f;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void historyListInThePlayerSwitchesToAnotherItem() throws Exception {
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
		shadowOf(list).performItemClick(1);
		surface(video);
		surface(video);
		waitFor(() -> video.getState() == 4 && video.statusText.getText().toString().equals("earlier"));
		waitFor(() -> shows(video, 30));
		PlayListItemData[] history = app.native_QueryPlayHis();
		assertEquals(earlier, history[0].mFile);
		assertEquals(4, history[1].mPlayedTime);
	}

	@Test
	public void ringingCallPausesAudioUntilTheCallEnds() throws Exception {
		String path = mediaFile("song.mp3", 200, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
		PlayVideo video = start(new Intent(app, PlayVideo.class).putExtra("VideoURI", path));
		surface(video);
		surface(video);
		waitFor(() -> video.getState() == 4);
		play(2);
		waitFor(() -> shows(video, 2));

		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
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
		PlayVideo video = start(new Intent(app, PlayVideo.class).putExtra("VidAndProfile", "v999`1"));
		surface(video);
		surface(video);
		waitFor(() -> video.titleText.getText().toString().trim().equals(app.getString(R.string.video_not_exist)));
		waitFor(video::isFinishing);
	}

	@Test
	public void onlineVideoResolvesThroughTheServerAndPlaysWithTheCatalogsTitleAndDuration() throws Exception {
		HttpServer server = serve();
		try {
			// the page of the catalog the list screen shows
			Thread list = new Thread(() -> app.native_GetBatchVideos(0, 11));
			list.start();
			list.join();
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

	@Test
	public void episodeEndCountsDownIntoTheNextEpisode() throws Exception {
		HttpServer server = serve();
		try {
			VideoDetail detail = Robolectric.buildActivity(VideoDetail.class, new Intent(app, VideoDetail.class)
					.putExtra("IsList", true).putExtra("PlayListId", "p501").putExtra("VideoName", "长安 往事")
					.putExtra("Profiles", "1|4").putExtra("ProfilesSize", "110M|250M").putExtra("VideoType", 0)
					.putExtra("Description", "").putExtra("VideoSource", "").putExtra("LatestVideo", "").putExtra("UrlsExt", ""))
					.setup().get();
			waitFor(() -> detail.headerView.findViewById(0) != null);
			detail.headerView.findViewById(0).performClick();
			PlayVideo video = start(shadowOf(detail).getNextStartedActivity());
			surface(video);
			surface(video);
			waitFor(() -> video.getState() == 4);
			assertEquals("1", video.statusText.getText().toString());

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

	HttpServer serve() throws IOException {
		HttpServer server = ContentServer.start(0, "stubs/server/catalog.txt");
		app.getSharedPreferences(UcplayerApp.PREFERENCES_NAME, 0).edit()
				.putString("setting_server_url", "http://localhost:" + server.getAddress().getPort() + "/").commit();
		return server;
	}
}
