/*
 * Exercises the home screen's "more" button against a content server on a free local port. Setup
 * writes a package file and a catalog into a temp folder, serves them, stores the server address
 * in the app's preferences and then launches. It advances the main looper one second so the entry
 * screen starts home, and builds home from that intent. Each test taps the button and inspects
 * either the intent that home started or the dialog it opened. In the download case the test polls
 * until the download screen finishes by itself.
 */
package uc.ucplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import contentserver.ContentServer;
import uc.ucplayer.activity.helper.HelperUpDateDownloadAct;

/**
 * The home screen's "more" button: the browser app's LOADURL intent with the portal page when the
 * browser is installed; without it, the offer to download the browser, whose package comes from
 * the content server stand-in and goes to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserHandOffTest {

	HttpServer server;
	UcplayerMain home;

	@Before
	public void startApp() throws Exception {
		Path folder = Files.createTempDirectory("browser");
		// 2048 zero bytes; the download test checks this exact length to show that the whole file
		// arrived.
		Files.write(folder.resolve("browser.apk"), new byte[2048]);
		// The second catalog row names browser.apk, the file name the download test expects for
		// the saved package.
		Files.write(folder.resolve("catalog.txt"), "version;1.0;ucplayer.apk\nbrowser;8.0;browser.apk\n".getBytes("UTF-8"));
		// Port 0 lets the system choose a free port, read back through getAddress for the URL
		// below.
		server = ContentServer.start(0, folder.resolve("catalog.txt").toString());
		// Stored before the entry activity is built, so the launch that follows already has this
		// server's address.
		RuntimeEnvironment.getApplication().getSharedPreferences(UcplayerApp.PREFERENCES_NAME, 0).edit()
				.putString("setting_server_url", "http://localhost:" + server.getAddress().getPort() + "/").commit();
		UcplayerEntry entry = Robolectric.buildActivity(UcplayerEntry.class).setup().get();
		// One second of looper time runs the entry screen's delayed start of home; without it
		// getNextStartedActivity would return null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		home = Robolectric.buildActivity(UcplayerMain.class, shadowOf(entry).getNextStartedActivity()).setup().get();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Polls at most 200 times 25 ms, about five seconds, idling the main looper each round so that
	 * work posted from background threads runs; it fails with an assertion if the condition never
	 * holds.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private void tapMore() {
		home.findViewById(R.id.morebutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void withTheBrowserInstalledMoreOpensThePortalInIt() {
		// Registering a PackageInfo with only its package name set is enough for the package
		// manager to report the browser as installed.
		PackageInfo browser = new PackageInfo();
		browser.packageName = "com.uc.browser";
		shadowOf(home.getPackageManager()).installPackage(browser);
		tapMore();

		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals("com.uc.browser.intent.action.LOADURL", intent.getAction());
		assertEquals("ext:lp:lp_ucl", intent.getStringExtra("UC_LOADURL"));
		assertEquals("ucplayer", intent.getStringExtra("pd"));
	}

	@Test
	public void withoutTheBrowserMoreOffersToDownloadItAndInstallsIt() throws Exception {
		// No package is registered here, so the tap opens the offer dialog instead of starting the
		// browser.
		tapMore();
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals(home.getString(R.string.installation_tip), ((TextView) offer.findViewById(R.id.dialog_title)).getText().toString());
		offer.findViewById(R.id.positive_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The download screen fetches the package on its own threads, so the test waits for it to
		// finish before reading the install intent.
		HelperUpDateDownloadAct download = Robolectric.buildActivity(HelperUpDateDownloadAct.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		await(() -> download.isFinishing());
		UcplayerApp app = (UcplayerApp) home.getApplication();
		Intent install = shadowOf(download).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install intent's data is the file URI of the path the app reports, and that file
		// carries the served name and length.
		assertEquals(Uri.fromFile(new File(app.native_GetPackPath())), install.getData());
		assertEquals("browser.apk", new File(app.native_GetPackPath()).getName());
		assertEquals(2048, new File(app.native_GetPackPath()).length());
	}
}
