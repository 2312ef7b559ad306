package uc.ucplayer.activity.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import contentserver.ContentServer;
import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.UcplayerEntry;
import uc.ucplayer.UcplayerMain;

/**
 * Software update against the content server stand-in, whose catalog names a version and a
 * package: from the helper list (menu "update") and by itself at start.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftwareUpdateTest {

	HttpServer server;
	byte[] pack = new byte[3 * 1024];
	UcplayerMain home;
	UcplayerApp app;

	/** Starts the stand-in offering version and points the app at it. */
	private void serve(String version) throws Exception {
		Path folder = Files.createTempDirectory("update");
		Arrays.fill(pack, (byte) 'p');
		Files.write(folder.resolve("ucplayer.apk"), pack);
		Files.write(folder.resolve("catalog.txt"), ("version;" + version + ";ucplayer.apk\n").getBytes("UTF-8"));
		server = ContentServer.start(0, folder.resolve("catalog.txt").toString());
		RuntimeEnvironment.getApplication().getSharedPreferences(UcplayerApp.PREFERENCES_NAME, 0).edit()
				.putString("setting_server_url", "http://localhost:" + server.getAddress().getPort() + "/").commit();
	}

	/** Starts the stand-in offering version, points the app at it and starts the app. */
	private void start(String version) throws Exception {
		serve(version);
		UcplayerEntry entry = Robolectric.buildActivity(UcplayerEntry.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		home = Robolectric.buildActivity(UcplayerMain.class, shadowOf(entry).getNextStartedActivity()).setup().get();
		app = (UcplayerApp) home.getApplication();
	}

	@After
	public void stopServer() {
		if (server != null) server.stop(0);
	}

	/** Runs the main looper until the condition holds (the core answers from its own threads). */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static boolean latestDialogSays(int title) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() && ((TextView) dialog.findViewById(R.id.dialog_title)).getText()
				.toString().equals(RuntimeEnvironment.getApplication().getString(title));
	}

	/** Menu "update" → the helper list → its update item. */
	private HelperMainAct checkFromTheHelperList() {
		app.onMenuItemClick(home.actionMenu.findItem(3));
		HelperMainAct helper = Robolectric.buildActivity(HelperMainAct.class, shadowOf(home).getNextStartedActivity()).setup().get();
		((ListView) helper.findViewById(R.id.MenuList)).performItemClick(null, 2, 0);
		return helper;
	}

	@Test
	public void noUpdateWhenTheServerHasThisVersion() throws Exception {
		start("3.2.0.9");
		checkFromTheHelperList();
		await(() -> latestDialogSays(R.string.bs_sw_noupdate_title));
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		start("3.2.0.10");
		HelperMainAct helper = checkFromTheHelperList();
		await(() -> latestDialogSays(R.string.bs_sw_hasupdate_title));
		ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		HelperUpDateDownloadAct download = Robolectric.buildActivity(HelperUpDateDownloadAct.class,
				shadowOf(helper).getNextStartedActivity()).setup().get();
		TextView progress = download.findViewById(R.id.downloaded);
		await(() -> progress.getText().toString().equals("3k/3k"));
		await(() -> helper.isFinishing());

		Intent install = shadowOf(helper).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(new File(app.native_GetPackPath())), install.getData());
		assertArrayEquals(pack, Files.readAllBytes(new File(app.native_GetPackPath()).toPath()));
	}

	/** The offer's OK opens the download screen over the helper list. */
	private static ActivityController<HelperUpDateDownloadAct> acceptOffer(HelperMainAct helper) throws InterruptedException {
		await(() -> latestDialogSays(R.string.bs_sw_hasupdate_title));
		ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return Robolectric.buildActivity(HelperUpDateDownloadAct.class, shadowOf(helper).getNextStartedActivity()).setup();
	}

	@Test
	public void aFailedDownloadClosesItsScreenAndTheListSaysSo() throws Exception {
		start("3.2.0.10");
		HelperMainAct helper = checkFromTheHelperList();
		await(() -> latestDialogSays(R.string.bs_sw_hasupdate_title));
		server.stop(0); // the server goes before the package comes
		HelperUpDateDownloadAct download = acceptOffer(helper).get();
		await(() -> download.isFinishing());
		await(() -> latestDialogSays(R.string.bs_sw_update_failed));
	}

	/** The screen of a finished download is closed; a later update still shows its progress. */
	@Test
	public void aSecondUpdateShowsItsProgress() throws Exception {
		start("3.2.0.10");
		ActivityController<HelperUpDateDownloadAct> first = acceptOffer(checkFromTheHelperList());
		await(() -> first.get().isFinishing());
		first.pause().stop().destroy();

		TextView progress = acceptOffer(checkFromTheHelperList()).get().findViewById(R.id.downloaded);
		await(() -> progress.getText().toString().equals("3k/3k"));
	}

	@Test
	public void atStartANewerVersionIsOfferedByItself() throws Exception {
		start("4.0");
		await(() -> latestDialogSays(R.string.updateReminder));
	}

	/** After the process was killed the home screen comes back first; the answer can come before it shows. */
	@Test
	public void afterARestartTheAnswerWaitsForTheHomeScreen() throws Exception {
		serve("4.0");
		UcplayerApp.currentActivity = null; // a new process
		ActivityController<UcplayerMain> restarted = Robolectric.buildActivity(UcplayerMain.class).create();
		app = (UcplayerApp) restarted.get().getApplication();
		await(() -> app.hasPendingRsp);
		restarted.start().resume();
		await(() -> latestDialogSays(R.string.updateReminder));
	}

	/** A new process that Android brings back at a helper screen: each closes itself. */
	@Test
	public void afterARestartTheHelperScreensCloseThemselves() {
		UcplayerApp.currentActivity = null; // a new process
		for (Class<? extends Activity> screen : Arrays.asList(HelperMainAct.class, HelperAboutAct.class,
				HelperUsageAct.class, HelperUpDateDownloadAct.class)) {
			assertTrue(screen.getSimpleName(), Robolectric.buildActivity(screen).setup().get().isFinishing());
		}
	}
}
