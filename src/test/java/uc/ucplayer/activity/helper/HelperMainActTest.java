/*
 * Exercises the helper list that the menu opens, and the screens and intents it leads to. Setup
 * seeds the traffic counters in preferences, starts UcplayerEntry, idles one second so it starts
 * the main screen, then builds UcplayerMain from that intent and HelperMainAct from the menu.
 * tapItem clicks a list position and idles the main looper so dialogs and posted work settle.
 * Handed-off intents are read from the started-activity queue of the activity that sent them. The
 * traffic test runs a ContentServer of its own on a free port.
 */
package uc.ucplayer.activity.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowToast;

import contentserver.ContentServer;
import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.UcplayerEntry;
import uc.ucplayer.UcplayerMain;
import uc.ucplayer.activity.aaa;

/**
 * The helper list (menu "update"): the traffic dialog, the about screen, usage contacts, SMS and
 * feedback; and the raw-resource check screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperMainActTest {

	UcplayerApp app;
	HelperMainAct helper;

	@Before
	public void openHelperList() {
		// The stored day and month match today, so the seeded counters count as the current day's
		// and month's; Calendar.MONTH counts from 0, hence the +1.
		Calendar now = Calendar.getInstance();
		RuntimeEnvironment.getApplication().getSharedPreferences(UcplayerApp.PREFERENCES_NAME, 0).edit()
				.putInt("setting_today", now.get(Calendar.DAY_OF_MONTH)).putInt("setting_month", now.get(Calendar.MONTH) + 1)
				.putInt("setting_today_flux", 0).putInt("setting_month_flux", 1024).putInt("setting_total_flux", 4096).commit();
		UcplayerEntry entry = Robolectric.buildActivity(UcplayerEntry.class).setup().get();
		// One second of simulated time lets the entry screen start the main screen, which the next
		// line picks up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		UcplayerMain home = Robolectric.buildActivity(UcplayerMain.class, shadowOf(entry).getNextStartedActivity()).setup().get();
		app = (UcplayerApp) home.getApplication();
		// Menu item 3 opens the helper list.
		app.onMenuItemClick(home.actionMenu.findItem(3));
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
		// One megabyte, that is 1024 KB, of zero bytes to be downloaded as the picture.
		Files.write(folder.resolve("big.png"), new byte[1024 * 1024]);
		Files.write(folder.resolve("catalog.txt"),
				"video;v1;1;0;60;0;1;http://localhost:8080/media/v1.mp4;1M;s;big.png;t;d\n".getBytes("UTF-8"));
		// Port 0 lets the system pick a free port, which is read back into the server URL.
		HttpServer server = ContentServer.start(0, folder.resolve("catalog.txt").toString());
		try {
			app.putStringPref("setting_server_url", "http://localhost:" + server.getAddress().getPort() + "/");
			// Fetching v1's picture adds its 1024 KB to the counters: today 0+1024 gives 1 MB,
			// month 1024+1024 gives 2 MB, and total 4096+1024 gives 5 MB.
			app.native_GetDownPic("v1", "");
		} finally {
			// Stopped in finally, so a failed fetch does not leave the port held.
			server.stop(0);
		}

		tapItem(1);
		Dialog traffic = ShadowDialog.getLatestDialog();
		assertEquals("1 MB", text(traffic, R.id.mytdTrafficValue));
		assertEquals("2 MB", text(traffic, R.id.mymTrafficValue));
		assertEquals("5 MB", text(traffic, R.id.mytTrafficValue));

		// The negative button opens a confirmation dialog; its positive button clears the
		// counters, and the first dialog's views are then read again.
		traffic.findViewById(R.id.negative_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0 MB", text(traffic, R.id.mytdTrafficValue));
		assertEquals("0 MB", text(traffic, R.id.mytTrafficValue));
		// The default of -1 tells a missing key apart from a cleared one.
		assertEquals(0, app.getSharedPreferences(UcplayerApp.PREFERENCES_NAME, 0).getInt("setting_total_flux", -1));
	}

	@Test
	public void theAboutScreenShowsTheVersion() {
		tapItem(5);
		HelperAboutAct about = Robolectric.buildActivity(HelperAboutAct.class, shadowOf(helper).getNextStartedActivity()).setup().get();
		String shown = ((TextView) about.findViewById(R.id.about)).getText().toString();
		// Only the start of the text is pinned: the version label, the version, a newline, then
		// the next line's opening characters.
		assertTrue(shown, shown.startsWith(about.getString(R.string.bs_about_ver) + "3.2.0.9\n<pf"));
	}

	private static void assertIntent(String action, String data, Intent intent) {
		assertEquals(action, intent.getAction());
		assertEquals(Uri.parse(data), intent.getData());
	}

	@Test
	public void usageContactsSmsAndFeedbackHandOffToThePhonesApps() {
		// Item 0 opens the usage screen, whose phone, web and e-mail buttons each start an intent
		// for the phone's own apps.
		tapItem(0);
		HelperUsageAct usage = Robolectric.buildActivity(HelperUsageAct.class, shadowOf(helper).getNextStartedActivity()).setup().get();
		usage.findViewById(R.id.phone).performClick();
		assertIntent(Intent.ACTION_DIAL, "tel:4008000000", shadowOf(usage).getNextStartedActivity());
		usage.findViewById(R.id.web).performClick();
		assertIntent(Intent.ACTION_VIEW, "http://localhost:8080/", shadowOf(usage).getNextStartedActivity());
		usage.findViewById(R.id.email).performClick();
		assertIntent(Intent.ACTION_SENDTO, "mailto:support@example.com", shadowOf(usage).getNextStartedActivity());

		// Item 3 composes an SMS with no recipient and the body from bs_sms_content.
		tapItem(3);
		Intent sms = shadowOf(helper).getNextStartedActivity();
		assertIntent(Intent.ACTION_SENDTO, "smsto:", sms);
		assertEquals(helper.getString(R.string.bs_sms_content), sms.getStringExtra("sms_body"));

		// With a package of this name installed, item 4 sends it a load-URL intent carrying the
		// feedback URL with the version appended.
		PackageInfo browser = new PackageInfo();
		browser.packageName = "com.uc.browser";
		shadowOf(helper.getPackageManager()).installPackage(browser);
		tapItem(4);
		Intent feedback = shadowOf(helper).getNextStartedActivity();
		assertEquals("com.uc.browser.intent.action.LOADURL", feedback.getAction());
		assertEquals(app.feedbackUrl + "&rver=3.2.0.9", feedback.getStringExtra("UC_LOADURL"));
	}

	@Test
	public void theCheckScreenStartedByItsClassToastsTheSizeOfRawTest() {
		// The check screen is built from an explicit intent, outside the helper list.
		Robolectric.buildActivity(aaa.class, new Intent(app, aaa.class)).setup();
		String shown = ShadowToast.getTextOfLatestToast();
		// Only the fixed prefix and the bytesum part are checked; the rest of the text is not
		// pinned.
		assertTrue(shown, shown.startsWith("check data finished fd ") && shown.contains(" bytesum 444buffer "));
	}
}
