package uc.ucplayer.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The online catalog, the search, the detail and the recent-play screen started before the
 * launcher's screen has initialised the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensBeforeInitTest {

	@Test
	public void eachScreenClosesItself() {
		assertTrue(Robolectric.buildActivity(OnlineVideo.class).setup().get().isFinishing());
		assertTrue(Robolectric.buildActivity(SearchVideo.class).setup().get().isFinishing());
		assertTrue(Robolectric.buildActivity(VideoDetail.class).setup().get().isFinishing());
		assertTrue(Robolectric.buildActivity(RecentPlay.class).setup().get().isFinishing());
	}
}
