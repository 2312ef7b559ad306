/*
 * Starts the launcher activity, runs one second of looper time and builds the home screen from the
 * intent the launcher started. Each test seeds history through the app's native calls, opens
 * RecentPlay and reads the rows straight from the list adapter. The tests cover the time and name
 * sort tabs and deleting and clearing through the long-press dialogs. They also check that history
 * survives a save, uninit and init, and that an online entry replays through PlayVideo against a
 * local catalog server.
 */
package uc.ucplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.UcplayerEntry;
import uc.ucplayer.UcplayerMain;

/**
 * The recent-play screen, opened from the home screen's "recent" button after the app started at
 * its launcher activity, on history written through the calls the player makes when a local file
 * starts (insert) and stops (played time).
 */
@RunWith(RobolectricTestRunner.class)
public class RecentPlayTest {

	UcplayerMain home;
	UcplayerApp app;

	@Before
	public void startApp() {
		UcplayerEntry entry = Robolectric.buildActivity(UcplayerEntry.class).setup().get();
		// One second of looper time passes so the launcher has started its next activity before
		// that intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		home = Robolectric.buildActivity(UcplayerMain.class, shadowOf(entry).getNextStartedActivity()).setup().get();
		app = (UcplayerApp) home.getApplication();
	}

	/** As PlayVideo records a local file: inserted when it starts, its position set when it stops. */
	private void play(String title, int duration, int playedTime) {
		// The file path is built from the title under /sdcard/Movies, and the played time is set
		// on that same path.
		app.native_InsertPlayHisItem(title, "/sdcard/Movies/" + title + ".mp4", "本地", duration, true, true);
		app.native_SetHisItemPlayedTime("/sdcard/Movies/" + title + ".mp4", playedTime);
	}

	private ActivityController<RecentPlay> openRecent() {
		home.findViewById(R.id.upbutton).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// Builds the RecentPlay the home screen asked for, then drains posted work so its rows are
		// in place before they are read.
		ActivityController<RecentPlay> controller = Robolectric.buildActivity(RecentPlay.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** Each row as "title position". */
	private static List<String> rows(RecentPlay screen) {
		ListView list = screen.findViewById(R.id.list_list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row view is built from the adapter directly, so every entry is read whether or
			// not it is on screen; the played time shows as hh:mm:ss.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.appdetail_app_name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.paly_time)).getText());
		}
		return rows;
	}

	private static void tap(RecentPlay screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Long-presses the row, picks the option and confirms it. */
	private static void longPress(RecentPlay screen, int row, int option) {
		ListView list = screen.findViewById(R.id.list_list);
		// The listener is called directly with a null view. The options are the last child of the
		// dialog's inner layout, and the option index is passed as the position: 0 deletes the row
		// and 1 clears the list.
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, 0);
		LinearLayout options = ShadowDialog.getLatestDialog().findViewById(R.id.inner_layout);
		((ListView) options.getChildAt(options.getChildCount() - 1)).performItemClick(null, option, 0);
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.positive_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsThePlaysOldestFirstTheTimeTabFlipsThemAndATapResumesOne() {
		play("b", 600, 65);
		play("c", 600, 0);
		play("a", 600, 125);
		RecentPlay screen = openRecent().get();
		// The default order is insertion order, b c a; 65 s and 125 s show as 00:01:05 and
		// 00:02:05.
		assertEquals(Arrays.asList("b 00:01:05", "c 00:00:00", "a 00:02:05"), rows(screen));
		// The time tab reverses the order to newest first and toasts last_play_down.
		tap(screen, R.id.list_sort_by_time);
		assertEquals(screen.getString(R.string.last_play_down), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("a 00:02:05", "c 00:00:00", "b 00:01:05"), rows(screen));

		ListView list = screen.findViewById(R.id.list_list);
		// After the flip, position 2 is b, so the intent carries b's path, source and 65 s played
		// time.
		list.performItemClick(null, 2, 0);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(PlayVideo.class.getName(), intent.getComponent().getClassName());
		assertEquals("/sdcard/Movies/b.mp4", intent.getStringExtra("VideoPath"));
		assertEquals("本地", intent.getStringExtra("VideoSource"));
		assertEquals(65, intent.getIntExtra("PlayedTime", -1));
	}

	@Test
	public void theNameTabSortsByTitleFlipsOnASecondTapAndKeepsItsOrderOnReturn() {
		play("b", 600, 0);
		play("c", 600, 0);
		play("a", 600, 0);
		ActivityController<RecentPlay> controller = openRecent();
		RecentPlay screen = controller.get();
		tap(screen, R.id.list_sort_by_name);
		assertEquals(Arrays.asList("a 00:00:00", "b 00:00:00", "c 00:00:00"), rows(screen));
		tap(screen, R.id.list_sort_by_name);
		assertEquals(Arrays.asList("c 00:00:00", "b 00:00:00", "a 00:00:00"), rows(screen));

		// The descending name order survives going through stop and restart.
		controller.pause().stop().restart().start().resume();
		assertEquals(Arrays.asList("c 00:00:00", "b 00:00:00", "a 00:00:00"), rows(screen));
	}

	@Test
	public void deleteRemovesOneAndClearEmptiesTheListUntilTheNextPlay() {
		play("b", 600, 0);
		play("a", 600, 0);
		ActivityController<RecentPlay> controller = openRecent();
		RecentPlay screen = controller.get();
		longPress(screen, 0, 0);
		assertEquals(Arrays.asList("a 00:00:00"), rows(screen));

		longPress(screen, 0, 1);
		assertEquals(0, rows(screen).size());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.nomore_list).getVisibility());
		// With no rows left, the name tab only toasts af_empty_toast.
		tap(screen, R.id.list_sort_by_name);
		assertEquals(screen.getString(R.string.af_empty_toast), ShadowToast.getTextOfLatestToast());

		// A play recorded while the screen is stopped shows on restart and hides the empty view.
		controller.pause().stop();
		play("c", 600, 30);
		controller.restart().start().resume();
		assertEquals(Arrays.asList("c 00:00:30"), rows(screen));
		assertEquals(View.GONE, screen.findViewById(R.id.nomore_list).getVisibility());
	}

	@Test
	public void theHistoryOutlivesASaveAndANewStart() {
		play("b", 600, 65);
		play("a", 600, 125);
		// Saving, uninitialising and initialising again must reload the history with its order and
		// played times.
		app.native_saveAllData();
		app.native_data_uninit();
		app.initPlayerNative(home);
		assertEquals(Arrays.asList("b 00:01:05", "a 00:02:05"), rows(openRecent().get()));
	}

	@Test
	public void anOnlineVideoPlaysFromTheListAfterASaveAndANewStart() throws Exception {
		ContentTestApp content = new ContentTestApp(ContentTestApp.CATALOG);
		ActivityController<PlayVideo> player = null;
		try {
			// a catalog page told of the video; the player recorded it as it started
			ContentTestApp.learnList(app);
			// The online entry stores the vid and profile where a local entry stores its file
			// path.
			app.native_InsertPlayHisItem("功夫 第1部", "v1`1", "在线", 5400, false, true);
			app.native_saveAllData();
			app.native_data_uninit();
			app.initPlayerNative(home);

			RecentPlay screen = openRecent().get();
			((ListView) screen.findViewById(R.id.list_list)).performItemClick(null, 0, 0);
			player = Robolectric.buildActivity(PlayVideo.class, shadowOf(screen).getNextStartedActivity()).setup();
			PlayVideo video = player.get();
			PlayVideoTest.surface(video);
			PlayVideoTest.surface(video);
			PlayVideoTest.waitFor(() -> video.getState() == 4);
			assertEquals("功夫 第1部", video.statusText.getText().toString());
			// Back and an idle leave the player before finally destroys it and stops the server.
			video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			PlayVideoTest.idle();
		} finally {
			if (player != null)
				player.pause().stop().destroy();
			content.stop();
		}
	}
}
