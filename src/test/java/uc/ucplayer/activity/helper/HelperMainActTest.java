package uc.ucplayer.activity.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import contentserver.ContentServer;
import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.UcplayerEntry;
import uc.ucplayer.UcplayerMain;

/**
 * The helper list (menu "update"): the traffic dialog and the about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperMainActTest {

	UcplayerApp app;
	HelperMainAct helper;

	@Before
	public void openHelperList() {
		Calendar now = Calendar.getInstance();
		RuntimeEnvironment.getApplication().getSharedPreferences(UcplayerApp.PREFERENCES_NAME, 0).edit()
				.putInt("setting_today", now.get(Calendar.DAY_OF_MONTH)).putInt("setting_month", now.get(Calendar.MONTH) + 1)
				.putInt("setting_today_flux", 0).putInt("setting_month_flux", 1024).putInt("setting_total_flux", 4096).commit();
		UcplayerEntry entry = Robolectric.buildActivity(UcplayerEntry.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		UcplayerMain home = Robolectric.buildActivity(UcplayerMain.class, shadowOf(entry).getNextStartedActivity()).setup().get();
		app = (UcplayerApp) home.getApplication();
		app.onPlayEvent(home.loadingDialog.findItem(3));
		helper = Robolectric.buildActivity(HelperMainAct.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	private void tapItem(int position) {
		((ListView) helper.findViewById(R.id.MenuList)).performItemClick(null, position, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void theTrafficDialogAddsTheReceivedKilobytesAndClearZeroesThem() throws Exception {
		// 1 MB received: a picture of that size fetched from the content server.
		Path folder = Files.createTempDirectory("traffic");
		Files.write(folder.resolve("big.png"), new byte[1024 * 1024]);
		Files.write(folder.resolve("catalog.txt"),
				"video;v1;1;0;60;0;1;http://localhost/v1.mp4;1M;s;big.png;t;d\n".getBytes("UTF-8"));
		HttpServer server = ContentServer.start(0, folder.resolve("catalog.txt").toString());
		try {
			app.putStringPref("setting_server_url", "http://localhost:" + server.getAddress().getPort() + "/");
			app.native_GetDownPic("v1", "");
		} finally {
			server.stop(0);
		}

		tapItem(1);
		Dialog traffic = ShadowDialog.getLatestDialog();
		assertEquals("1 MB", text(traffic, R.id.mytdTrafficValue));
		assertEquals("2 MB", text(traffic, R.id.mymTrafficValue));
		assertEquals("5 MB", text(traffic, R.id.mytTrafficValue));

		traffic.findViewById(R.id.negative_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0 MB", text(traffic, R.id.mytdTrafficValue));
		assertEquals("0 MB", text(traffic, R.id.mytTrafficValue));
		assertEquals(0, app.getSharedPreferences(UcplayerApp.PREFERENCES_NAME, 0).getInt("setting_total_flux", -1));
	}

	@Test
	public void theAboutScreenShowsTheVersion() {
		tapItem(5);
		HelperAboutAct about = Robolectric.buildActivity(HelperAboutAct.class, shadowOf(helper).getNextStartedActivity()).setup().get();
		String shown = ((TextView) about.findViewById(R.id.about)).getText().toString();
		assertTrue(shown, shown.startsWith(about.getString(R.string.bs_about_ver) + "3.2.0.9\n<pf"));
	}
}
