package uc.ucplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import contentserver.ContentServer;
import uc.ucplayer.activity.AppSettings;
import uc.ucplayer.activity.RecentPlay;

/**
 * The start from the launcher: splash, then the home screen with the content server's slogan and
 * "new" mark; the action menu's Settings and Exit; a start with no server. Run with
 * -Ducplayer.server=<address>, the launch goes to that server and prints what the home shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	static final String SLOGAN = "海量视频随时随地观看";
	static final long NOW = System.currentTimeMillis() / 1000;

	HttpServer server;
	UcplayerEntry entry;
	UcplayerMain home;
	UcplayerApp app;

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(UcplayerApp.PREFERENCES_NAME, 0);
	}

	/** Starts the stand-in on these catalog lines and points the app at it. */
	void serve(String catalog) throws Exception {
		Path file = Files.createTempDirectory("launch").resolve("catalog.txt");
		Files.write(file, catalog.getBytes("UTF-8"));
		server = ContentServer.start(0, file.toString());
		prefs().edit().putString("setting_server_url", "http://localhost:" + server.getAddress().getPort() + "/").commit();
	}

	static String video(long time) {
		return "video;v1;11;" + time + ";60;0;1;http://localhost:8080/media/v1.mp4;1M;s;blank.png;t;d\n";
	}

	@After
	public void stop() {
		if (server != null) server.stop(0);
		ShadowView.setUseRealViewAnimations(false);
	}

	/** Starts the app as the launcher does; after its splash second the entry opens the home screen. */
	void launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), UcplayerEntry.class);
		entry = Robolectric.buildActivity(UcplayerEntry.class, launcher).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(entry.isFinishing());
		Intent next = shadowOf(entry).getNextStartedActivity();
		assertEquals(UcplayerMain.class.getName(), next.getComponent().getClassName());
		home = Robolectric.buildActivity(UcplayerMain.class, next).setup().get();
		app = (UcplayerApp) home.getApplication();
	}

	/** Runs the main looper until the condition holds (the core answers from its own threads). */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	boolean newMarkShown() {
		return home.findViewById(R.id.new_mark).getVisibility() == View.VISIBLE;
	}

	/** Presses Menu on a screen and taps the cell with this title in the menu that opens. */
	static void menu(Activity screen, int title) {
		// The menu is a window of its own; Robolectric's stand-in animation fails on such a view.
		ShadowView.setUseRealViewAnimations(true);
		screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		shadowOf(Looper.getMainLooper()).idle();
		WindowManager windows = (WindowManager) screen.getSystemService(Context.WINDOW_SERVICE);
		for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
			GridView grid = window.findViewById(R.id.gridview);
			if (grid == null || window.getContext() != screen || window.getVisibility() != View.VISIBLE) continue;
			for (int i = 0; i < grid.getChildCount(); i++) {
				View cell = grid.getChildAt(i);
				if (((TextView) cell.findViewById(R.id.menu_item_text)).getText().equals(screen.getString(title))) {
					cell.performClick();
					return;
				}
			}
		}
		throw new AssertionError("no menu cell " + screen.getString(title));
	}

	@Test
	public void launchShowsServerSloganAndNewMark() throws Exception {
		String address = System.getProperty("ucplayer.server");
		if (address == null) serve("slogan;" + SLOGAN + "\n" + video(NOW - 60)); // newer than the first check (0)
		else prefs().edit().putString("setting_server_url", address).commit();
		launch();
		await(() -> !home.sloganLines.isEmpty() && app.startTime > 0);
		System.out.println("Home screen: slogan lines " + home.sloganLines + ", showing \"" + home.sloganView.getText()
				+ "\"; new mark " + (newMarkShown() ? "shown" : "hidden"));
		assertEquals(prefs().getString("setting_slogan", ""), String.join("", home.sloganLines));
		if (address == null) {
			assertEquals(Collections.singletonList(SLOGAN), home.sloganLines);
			assertEquals(SLOGAN, home.sloganView.getText().toString());
			assertTrue(newMarkShown());
		}
	}

	@Test
	public void noNewMarkWhenServerCountsNone() throws Exception {
		prefs().edit().putInt("UpdateRegisterTime", (int) NOW).commit();
		serve("slogan;" + SLOGAN + "\n" + video(NOW - 3600));
		launch();
		await(() -> app.startTime > 0);
		assertFalse(newMarkShown());
	}

	@Test
	public void menuSettingsOpensAppSettings() {
		launch();
		menu(home, R.string.settings);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AppSettings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void menuExitFinishesScreensAndSaves() throws Exception {
		UcplayerApp.keepData = false; // as in a new process: no play of an earlier test is kept
		serve("slogan;" + SLOGAN.repeat(40) + "\n"); // over a kilobyte of traffic
		launch();
		await(() -> !home.sloganLines.isEmpty());
		home.findViewById(R.id.upbutton).performClick();
		RecentPlay recent = Robolectric.buildActivity(RecentPlay.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals(0, prefs().getInt("setting_total_flux", 0));
		menu(recent, R.string.exit);
		// Exit ends the process: Robolectric records Process.killProcess, System.exit is refused here.
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission permission) {}
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try {
			assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle());
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(recent.isFinishing());
		assertTrue(home.isFinishing());
		assertTrue(prefs().getInt("setting_total_flux", 0) >= 1);
		assertTrue(new File(app.dataDir, PlayHistory.FILE_NAME).exists());
		assertFalse(app.native_hasInit());
	}

	@Test
	public void noServerKeepsStoredSlogan() throws Exception {
		serve("");
		server.stop(0); // nothing listens at the address any more
		prefs().edit().putString("setting_slogan", "旧的口号").commit();
		launch();
		assertEquals("旧的口号", ((TextView) entry.findViewById(R.id.slogan)).getText().toString());
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("旧的口号", app.slogan);
		assertEquals("旧的口号", prefs().getString("setting_slogan", ""));
		assertTrue(home.sloganLines.isEmpty());
	}
}
