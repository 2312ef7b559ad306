/*
 * Opens the online catalog from the home screen and checks what a tapped row opens in VideoDetail.
 * Setup clicks the online button and fetches the started OnlineVideo through
 * ContentTestApp.opened, then waits for the four catalog rows. tapRow clicks a row and builds the
 * VideoDetail that the click started. text reads a TextView from the detail's header. The related
 * list and episode views fill in from background answers, so the tests wait on them before
 * asserting.
 */
package uc.ucplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uc.ucplayer.activity.ContentTestApp.await;
import static uc.ucplayer.activity.ContentTestApp.opened;
import static uc.ucplayer.activity.ContentTestApp.titles;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uc.ucplayer.R;

/**
 * A row of the online catalog opens its detail: a video with its related videos, a playlist with
 * its episodes.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

	ContentTestApp content;
	OnlineVideo online;

	@Before
	public void openOnline() throws Exception {
		content = new ContentTestApp(ContentTestApp.CATALOG);
		content.home.findViewById(R.id.onlinebutton).performClick();
		online = opened(content.home, OnlineVideo.class);
		// The default catalog yields exactly four rows; later taps use child positions, so the
		// rows must exist first.
		await(() -> titles(online.lvVideoList).size() == 4);
	}

	@After
	public void stopServer() {
		content.stop();
	}

	VideoDetail tapRow(int position) {
		// The child view, its position, and the position again as the row id are passed, as a real
		// tap would supply them.
		online.lvVideoList.performItemClick(online.lvVideoList.getChildAt(position), position, position);
		return opened(online, VideoDetail.class);
	}

	static String text(VideoDetail detail, int id) {
		return ((TextView) detail.headerView.findViewById(id)).getText().toString();
	}

	@Test
	public void aVideoRowShowsTheVideoAndItsRelatedVideos() throws Exception {
		VideoDetail detail = tapRow(0);
		assertEquals("功夫 第1部", text(detail, R.id.title));
		assertEquals("功夫系列的第一部。", text(detail, R.id.durationText));

		// a shared word or the same category, the video itself left out, one page of four
		ListView related = detail.findViewById(R.id.list);
		// The wait ends at the first row; the equals below then pins the whole page.
		await(() -> titles(related).size() > 0);
		assertEquals(Arrays.asList("功夫 喜剧", "侠客 第1部", "英雄 第1部", "追击 第1部"), titles(related));
		assertEquals(detail.getString(R.string.related_videos), text(detail, R.id.tip));
	}

	@Test
	public void aPlaylistRowShowsItsEpisodes() throws Exception {
		// The view with id 1 switches the list to playlists; the wait below shows the switch has
		// happened when the single playlist row appears.
		online.findViewById(1).performClick();
		await(() -> titles(online.lvVideoList).equals(Arrays.asList("长安 往事")));
		VideoDetail detail = tapRow(0);
		// Episode views carry ids from 0 upward, so the one with id 2 exists only once all three
		// have been added.
		await(() -> detail.headerView.findViewById(2) != null);
		// The header view with id 6000 holds the episode count.
		assertEquals("共3集", text(detail, 6000));
		assertEquals(Arrays.asList("1集", "2集", "3集"), Arrays.asList(text(detail, 0), text(detail, 1), text(detail, 2)));

		// The view with id 1 is the second episode, labelled "2集"; the extra of the activity it
		// starts is compared verbatim.
		detail.headerView.findViewById(1).performClick();
		Intent play = shadowOf(detail).getNextStartedActivity();
		assertEquals("e2`1", play.getStringExtra("VidAndProfile"));
	}
}
