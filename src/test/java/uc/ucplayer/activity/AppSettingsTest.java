/*
 * Opens the settings screen from the home screen's menu and drives it through its list rows and
 * dialogs. Setup launches the app and lets one second of looper time pass so that home starts. It
 * then calls the app's menu handler with item 2 and builds AppSettings from the intent that home
 * started. Tests tap rows by position, press dialog buttons, and press Back before reading values
 * from the app object. The static keepData flag is reset after each test so a session marked alive
 * does not carry into the next one.
 */
package uc.ucplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.UcplayerEntry;
import uc.ucplayer.UcplayerMain;

/**
 * The settings screen, opened from the home screen's menu: what is changed there reaches the app
 * when Back closes it, restore-defaults (after its confirmation) writes the defaults, and the
 * decoder cannot be changed while a play session is alive.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

	// Rows of R.xml.app_settings in the screen's list (row 0 is the category).
	static final int DECODER = 1, BUFFER = 4, BGLIGHT = 6, RESTORE = 10;

	/**
	 * Home and the app come from the launch in setup; settings is replaced in the restore test by
	 * a fresh screen.
	 */
	UcplayerMain home;
	UcplayerApp app;
	AppSettings settings;

	@Before
	public void openSettings() {
		UcplayerEntry entry = Robolectric.buildActivity(UcplayerEntry.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		home = Robolectric.buildActivity(UcplayerMain.class, shadowOf(entry).getNextStartedActivity()).setup().get();
		app = (UcplayerApp) home.getApplication();
		app.onMenuItemClick(home.actionMenu.findItem(2)); // menu → Settings
		settings = Robolectric.buildActivity(AppSettings.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	@After
	public void endSession() {
		// keepData is static, so without this reset the refusal test would leave later tests with
		// a play session marked alive.
		UcplayerApp.keepData = false;
	}

	private void tapRow(int row) {
		ListView list = settings.getListView();
		// Clicks by list position with no row view; the positions are the constants declared
		// above, counted from the category row at 0.
		list.performItemClick(null, row, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void press(Dialog dialog, int button) {
		dialog.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void back() {
		settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Depth-first search through the dialog's views; returns the first SeekBar found, or null when
	 * the tree has none.
	 */
	private static SeekBar findSeekBar(View view) {
		if (view instanceof SeekBar) return (SeekBar) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				SeekBar found = findSeekBar(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	@Test
	public void aChangedSettingIsReadBackByTheAppAfterBack() {
		tapRow(BUFFER);
		Dialog slider = ShadowDialog.getLatestDialog();
		// The slider is offset by 100 from the stored value: progress 1900 becomes a buffer size
		// of 2000, as the assertion below expects.
		findSeekBar(slider.getWindow().getDecorView()).setProgress(2000 - 100);
		press(slider, R.id.positive_button);
		// Tapping the checkbox row flips the backlight setting; with the default true it becomes
		// false.
		tapRow(BGLIGHT);
		// The app's fields are checked only after Back, because the screen hands its values over
		// when it closes.
		back();

		assertTrue(settings.isFinishing());
		assertEquals(2000, app.bufferSize);
		assertFalse(app.backlight);
	}

	@Test
	public void restoreDefaultsPutsTheDefaultsBack() {
		// Non-default values are written straight into the preferences, then a new screen is built
		// so that it shows them before restore runs.
		app.getSharedPreferences(UcplayerApp.PREFERENCES_NAME, 0).edit().putInt("setting_buffer_size", 2000)
				.putInt("setting_block_size", 600).putString("setting_decoder_mode", "0").putBoolean("setting_bglight", false).commit();
		settings = Robolectric.buildActivity(AppSettings.class).setup().get();

		tapRow(RESTORE);
		press(ShadowDialog.getLatestDialog(), R.id.positive_button);
		back();

		// The defaults written back: buffer 1000, block 300, decoder mode "1", backlight on.
		assertEquals(1000, app.bufferSize);
		assertEquals(300, app.blockSize);
		assertEquals("1", app.decoderMode);
		assertTrue(app.backlight);
	}

	@Test
	public void theDecoderCannotBeChangedWhileAPlaySessionIsAlive() {
		// Marking a play session as alive makes the decoder row open a refusal dialog instead of
		// its choices, so the mode stays at "1".
		UcplayerApp.keepData = true;
		tapRow(DECODER);
		Dialog refusal = ShadowDialog.getLatestDialog();
		assertEquals(settings.getString(R.string.error_change_preference_app),
				((android.widget.TextView) refusal.findViewById(R.id.dialog_title)).getText().toString());
		back();
		assertEquals("1", app.decoderMode);
	}
}
