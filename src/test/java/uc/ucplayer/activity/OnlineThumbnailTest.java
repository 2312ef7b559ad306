/*
 * Opens the online catalog from the home screen, waits for the first page of four rows and for the
 * first row's thumbnail to finish loading. It then checks that the thumbnail bitmap is still not
 * recycled once the main looper has run everything queued. The row picture here matches the row's
 * own size.
 */
package uc.ucplayer.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static uc.ucplayer.activity.ContentTestApp.await;
import static uc.ucplayer.activity.ContentTestApp.opened;
import static uc.ucplayer.activity.ContentTestApp.titles;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uc.ucplayer.R;
import uc.ucplayer.common.OnlineVideoItem;

/**
 * The thumbnails of the online catalog's rows, fetched from the content server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineThumbnailTest {

	ContentTestApp content;

	@Before
	public void startApp() throws Exception {
		// Each test gets a fresh app and catalog server, and stopServer shuts the server down
		// afterwards.
		content = new ContentTestApp(ContentTestApp.CATALOG);
	}

	@After
	public void stopServer() {
		content.stop();
	}

	@Test
	public void aPictureOfTheRowPicturesOwnSizeStaysUsable() throws Exception {
		// blank.png is 96 x 72, the size of a row's picture
		content.home.findViewById(R.id.onlinebutton).performClick();
		OnlineVideo online = opened(content.home, OnlineVideo.class);
		await(() -> titles(online.lvVideoList).size() == 4);
		OnlineVideoItem first = (OnlineVideoItem) online.lvVideoList.getItemAtPosition(0);
		await(() -> first.isLoaded());
		// Drains the main looper so work posted while the thumbnail loaded has run before the
		// bitmap is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(first.getThumbnail().isRecycled());
	}
}
