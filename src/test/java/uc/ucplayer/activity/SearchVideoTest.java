/*
 * Drives the search screen under Robolectric. Setup builds a ContentTestApp whose catalog gains
 * two extra hot keywords, clicks the home screen's search control, checks that the started intent
 * names SearchVideo, and builds that activity from the intent. Each test types into the search
 * field and presses the search button through searchFor, then waits with ContentTestApp.await or
 * reads toasts, because results arrive off the main thread. After each test the content server is
 * stopped.
 */
package uc.ucplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uc.ucplayer.activity.ContentTestApp.await;
import static uc.ucplayer.activity.ContentTestApp.titles;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import uc.ucplayer.R;

/**
 * The search screen opened from the home screen: the hot-keyword categories, then a search typed
 * into it, within the shown category.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchVideoTest {

	/**
	 * Made afresh for each test in openSearch and stopped in stopServer, so no server outlives a
	 * test.
	 */
	ContentTestApp content;
	/**
	 * The controller is kept so a test can drive the lifecycle itself, as the rotation test does
	 * with pause, stop and destroy.
	 */
	ActivityController<SearchVideo> screen;
	SearchVideo search;

	@Before
	public void openSearch() throws Exception {
		// more hot words than the three shown, so they rotate
		content = new ContentTestApp(ContentTestApp.CATALOG.replace("keywords;电影;功夫|侠客", "keywords;电影;功夫|侠客|英雄|追击"));
		// The click only records the intent in the shadow; Robolectric does not run the new
		// activity, so the next lines fetch and build it by hand.
		content.home.findViewById(R.id.search).performClick();
		Intent intent = shadowOf(content.home).getNextStartedActivity();
		assertEquals(SearchVideo.class.getName(), intent.getComponent().getClassName());
		// setup() runs create, start and resume, so the screen is showing before the wait below.
		screen = Robolectric.buildActivity(SearchVideo.class, intent).setup();
		search = screen.get();
		// Tests act only after the first category has loaded into the keyword view.
		await(() -> search.currentKeywordView.getText().toString().equals("电影"));
	}

	@After
	public void stopServer() {
		content.stop();
	}

	void searchFor(String text) {
		// searchInput is reached through the class, not through this screen instance.
		SearchVideo.searchInput.setText(text);
		search.findViewById(R.id.search_button_rect).performClick();
	}

	@Test
	public void aWordListsTheMatchingTitlesOnly() throws Exception {
		searchFor("功夫");
		// The wait ends at the first row, and the equals below then pins all three titles and
		// their order.
		await(() -> titles(search.resultList).size() > 0);
		assertEquals(Arrays.asList("功夫 喜剧", "功夫 第1部", "功夫 第2部"), titles(search.resultList));
		// the field emptied, scrolling makes rows with nothing to highlight
		SearchVideo.searchInput.setText("");
		// A null convertView makes the adapter build a fresh row while the field is empty; the
		// title must still come out unchanged.
		View row = search.resultList.getAdapter().getView(0, null, search.resultList);
		assertEquals("功夫 喜剧", ((TextView) row.findViewById(R.id.appdetail_app_name)).getText().toString());
	}

	@Test
	public void anEmptyKeywordToastsAndAsksNothing() throws Exception {
		searchFor("");
		// The toast is checked straight after the click, with no wait.
		assertEquals("请输入需要搜索的内容.", ShadowToast.getTextOfLatestToast());
		// an empty keyword would match every title
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(search.resultList.getAdapter());
	}

	@Test
	public void closingTheScreenOtherwiseThanByBackStopsTheHotWordRotation() throws Exception {
		// Idling runs the posted start-up work, so the rotation task is queued by the time of the
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(search.uiHandler.hasCallbacks(search.rotateKeywordTask));
		screen.pause().stop().destroy();
		// Four seconds of simulated time would run any delayed post due by then; a task that
		// reposted itself would leave a callback behind.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(search.uiHandler.hasCallbacks(search.rotateKeywordTask));
	}

	@Test
	public void aWordWithoutMatchToastsNoResult() throws Exception {
		searchFor("没有");
		// Only the latest toast is read, so the wait ends when the no-result message is the most
		// recent one.
		await(() -> "没有搜索到相关的视频.".equals(ShadowToast.getTextOfLatestToast()));
	}
}
