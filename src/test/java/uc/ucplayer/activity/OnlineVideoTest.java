/*
 * Drives the online catalog screen from the home screen's online button against a catalog server
 * started for each test. The tests check tab labels, paging, markup removal, recovery from a
 * failed request and the play-version dialog. Catalog pages arrive from other threads, so each
 * test opens the screen through openOnline and polls with await until the list holds the expected
 * titles before it acts.
 */
package uc.ucplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static uc.ucplayer.activity.ContentTestApp.await;
import static uc.ucplayer.activity.ContentTestApp.opened;
import static uc.ucplayer.activity.ContentTestApp.titles;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.common.OnlineVideoItem;

/**
 * The online catalog opened from the home screen, against the content server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineVideoTest {

	ContentTestApp content;

	@Before
	public void startApp() throws Exception {
		// the playlist's title carries markup
		content = new ContentTestApp(ContentTestApp.CATALOG.replace("长安 往事", "<b>长安</b> 往事"));
	}

	@After
	public void stopServer() {
		content.stop();
	}

	/**
	 * Clicks the home screen's online button and returns the OnlineVideo activity that opened
	 * resolves from the home screen.
	 */
	OnlineVideo openOnline() {
		content.home.findViewById(R.id.onlinebutton).performClick();
		return opened(content.home, OnlineVideo.class);
	}

	/**
	 * Reads a TextView's text by id, which lets the tab labels be read by plain numeric ids as
	 * well as resource ids.
	 */
	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheTopCategoriesAndPagesTheFirstSubCategoryWithThumbnails() throws Exception {
		OnlineVideo online = openOnline();
		await(() -> titles(online.lvVideoList).size() == 4);
		// tab labels have ids 40.., inline sub-tabs 61..
		View screen = online.getWindow().getDecorView();
		assertEquals(Arrays.asList("电影", "剧集"), Arrays.asList(text(screen, 40), text(screen, 41)));
		// The third inline sub-tab exists but carries an empty label.
		assertEquals(Arrays.asList("动作", "喜剧", ""), Arrays.asList(text(screen, 61), text(screen, 62), text(screen, 63)));
		assertEquals(Arrays.asList("功夫 第1部", "侠客 第1部", "英雄 第1部", "追击 第1部"), titles(online.lvVideoList));

		// The row's icon must show this item's own thumbnail bitmap and not the app's logo bitmap.
		OnlineVideoItem first = (OnlineVideoItem) online.lvVideoList.getItemAtPosition(0);
		await(() -> first.isLoaded());
		shadowOf(Looper.getMainLooper()).idle();
		ImageView icon = online.lvVideoList.getChildAt(0).findViewById(R.id.appdetail_app_icon);
		assertSame(first.getThumbnail(), ((BitmapDrawable) icon.getDrawable()).getBitmap());
		assertNotSame(UcplayerApp.logoBitmap, first.getThumbnail());

		// Selecting the last row loads the next page, which appends one title, so the list grows
		// from four to five.
		online.lvVideoList.setSelection(online.lvVideoList.getCount() - 1);
		await(() -> titles(online.lvVideoList).size() == 5);
		assertEquals("功夫 第2部", titles(online.lvVideoList).get(4));
	}

	@Test
	public void aPlaylistCategoryShowsItsTitlesWithoutMarkup() throws Exception {
		OnlineVideo online = openOnline();
		await(() -> titles(online.lvVideoList).size() == 4);
		// The view with id 1 switches to the playlist category, whose single title must show
		// without the tags added in startApp.
		online.findViewById(1).performClick();
		await(() -> titles(online.lvVideoList).size() == 1);
		assertEquals(Arrays.asList("长安 往事"), titles(online.lvVideoList));
	}

	@Test
	public void aLatePageOfASubCategoryLeftKeepsTheShownListAndItsPaging() throws Exception {
		OnlineVideo online = openOnline();
		await(() -> titles(online.lvVideoList).size() == 4);
		// Switching to the second sub-category (two titles) and back to the first (four) leaves
		// the screen on the first sub-category before the late page comes in.
		online.findViewById(62).performClick();
		await(() -> titles(online.lvVideoList).size() == 2);
		online.findViewById(61).performClick();
		await(() -> titles(online.lvVideoList).size() == 4);
		// the comedies' first page arrives only now
		Thread late = new Thread(() -> content.app.native_GetBatchVideos(0, 12));
		late.start();
		late.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("功夫 第1部", "侠客 第1部", "英雄 第1部", "追击 第1部"), titles(online.lvVideoList));

		// Paging must still work after the late result, so the next page again appends a fifth
		// title.
		online.lvVideoList.setSelection(online.lvVideoList.getCount() - 1);
		await(() -> titles(online.lvVideoList).size() == 5);
	}

	@Test
	public void aFailedRequestShowsTheFailedViewAndRefreshReloads() throws Exception {
		// Keeps the configured server address so it can be restored after the failure.
		String server = content.app.getSharedPreferences(UcplayerApp.PREFERENCES_NAME, 0).getString("setting_server_url", "");
		// Nothing normally listens on port 1 of localhost, so the first catalog request fails and
		// the empty layout shows the load-failed text.
		ContentTestApp.setServer(content.app, "http://localhost:1/");
		OnlineVideo online = openOnline();
		await(() -> online.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals(online.getString(R.string.page_state_load_failed), online.emptyView.getText().toString());

		ContentTestApp.setServer(content.app, server);
		// Refresh repeats the request against the restored server, and the empty layout must then
		// be gone.
		online.findViewById(R.id.btnRefresh).performClick();
		await(() -> titles(online.lvVideoList).size() == 4);
		assertEquals(View.GONE, online.emptyLayout.getVisibility());
	}

	@Test
	public void thePlayButtonOfARowAsksForTheVersionAndPlaysTheChoice() throws Exception {
		OnlineVideo online = openOnline();
		await(() -> titles(online.lvVideoList).size() == 4);
		online.findViewById(62).performClick();
		// Waits for the exact titles rather than only the count, so the row clicked next belongs
		// to the second sub-category.
		await(() -> titles(online.lvVideoList).equals(Arrays.asList("开心 一家", "功夫 喜剧")));
		// Runs posted work so the list's child views exist before the first row is clicked.
		shadowOf(Looper.getMainLooper()).idle();

		online.lvVideoList.getChildAt(0).findViewById(R.id.item_root_layout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("请选择播放版本", text(dialog.getWindow().getDecorView(), R.id.dialog_title));
		// Picks the first version, ticks remember and confirms; the last assertions check that
		// this stored "0" in playVersion and cleared askPlayVersion.
		dialog.findViewById(R.id.video_version1).performClick();
		dialog.findViewById(R.id.remember_version).performClick();
		dialog.findViewById(R.id.positive_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// version 0 plays the first standard profile of "0|2"
		Intent play = shadowOf(online).getNextStartedActivity();
		assertEquals(PlayVideo.class.getName(), play.getComponent().getClassName());
		assertEquals("v6`0", play.getStringExtra("VidAndProfile"));
		assertEquals("0", content.app.playVersion);
		assertFalse(content.app.askPlayVersion);
	}
}
