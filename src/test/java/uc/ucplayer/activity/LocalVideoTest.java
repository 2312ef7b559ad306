/*
 * Tests the local-video screen on small files written into the external storage directory before
 * the screen opens. Setup launches the app and runs one second of looper time so that home starts.
 * openLocal clicks home's local button and builds LocalVideo from the intent it started. The tests
 * read titles from the list adapter and drive the sort button, the folder view and the delete
 * dialog. One test saves the core's data, uninitialises it and initialises it again, to check that
 * a deletion survives.
 */
package uc.ucplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import uc.ucplayer.common.LocalVideoItem;

/**
 * The local-video screen, opened from the home screen's "local" button after the app started at
 * its launcher activity, on video files written into the app's external storage.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoTest {

	File storage;
	UcplayerMain home;

	@Before
	public void startApp() {
		// Files must exist here before openLocal, because the list is read when the screen is
		// built.
		storage = Environment.getExternalStorageDirectory();
		UcplayerEntry entry = Robolectric.buildActivity(UcplayerEntry.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		home = Robolectric.buildActivity(UcplayerMain.class, shadowOf(entry).getNextStartedActivity()).setup().get();
	}

	/**
	 * Writes a 16-byte file, creating its folders, and sets its modification time; returns the
	 * absolute path a play intent should carry.
	 */
	private String write(String path, long modifiedSeconds) throws IOException {
		File file = new File(storage, path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[16]);
		out.close();
		// setLastModified takes milliseconds: 1000 seconds becomes 1,000,000 ms.
		file.setLastModified(modifiedSeconds * 1000);
		return file.getPath();
	}

	private LocalVideo openLocal() {
		home.findViewById(R.id.localbutton).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		LocalVideo screen = Robolectric.buildActivity(LocalVideo.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static List<String> titles(LocalVideo screen) {
		ListView list = screen.findViewById(R.id.local_list);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			titles.add(((LocalVideoItem) list.getAdapter().getItem(i)).getTitle());
		return titles;
	}

	private static void tap(LocalVideo screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsTheVideosOfAFolderInTheChosenOrder() throws IOException {
		// b is older than a, and notes.txt is newest but is not a video; the titles come back
		// without extensions.
		write("Movies/b.mp4", 1000);
		write("Movies/a.avi", 2000);
		write("Movies/notes.txt", 3000);
		LocalVideo screen = openLocal();
		// The first listing puts b (1000 s) before a (2000 s); the first tap of the name sort
		// gives a, b and a second tap reverses it.
		assertEquals(Arrays.asList("b", "a"), titles(screen));
		tap(screen, R.id.local_sort_name);
		assertEquals(Arrays.asList("a", "b"), titles(screen));
		tap(screen, R.id.local_sort_name);
		assertEquals(Arrays.asList("b", "a"), titles(screen));
	}

	@Test
	public void aFolderTakenOutOfTheScanDropsItsVideos() throws IOException {
		write("Movies/a.mp4", 1000);
		write("Other/c.mp4", 2000);
		LocalVideo screen = openLocal();
		assertEquals(Arrays.asList("a", "c"), titles(screen));

		// The folder button switches to the folder tree; tapping Other's selection icon takes it
		// out of the scan, and the second tap on the button returns to the list.
		tap(screen, R.id.local_folder);
		tapFolder(screen, "Other", true);
		tap(screen, R.id.local_folder);
		assertEquals(Arrays.asList("a"), titles(screen));
	}

	/** Taps the folder row named name: its selection icon, or else the row itself. */
	private static void tapFolder(LocalVideo screen, String name, boolean icon) {
		// Searches only the row views currently laid out, matching each row's title text against
		// the name.
		ListView folders = screen.findViewById(R.id.local_folder_list);
		for (int i = 0; i < folders.getChildCount(); i++) {
			View row = folders.getChildAt(i);
			if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(name)) {
				if (icon)
					row.findViewById(R.id.selection_icon).performClick();
				else
					folders.performItemClick(row, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no folder row " + name);
	}

	@Test
	public void aPartlyChosenFolderTakenOutLeavesItsOnlyParentOut() throws IOException {
		write("Movies/a.mp4", 1000);
		write("Other/Sub/c.mp4", 2000);
		write("Other/Sub/d.mp4", 3000);
		LocalVideo screen = openLocal();
		tap(screen, R.id.local_folder);
		// Rows are tapped to walk into Other and then Sub; deselecting c leaves Sub partly chosen.
		// Back then returns to Other's level, where Sub's icon takes the whole folder out. With
		// its only child out, Other is out too, so d goes as well and only a is left.
		tapFolder(screen, "Other", false);
		tapFolder(screen, "Sub", false);
		tapFolder(screen, "c.mp4", true);
		tap(screen, R.id.local_back);
		tapFolder(screen, "Sub", true);
		tap(screen, R.id.local_folder);
		assertEquals(Arrays.asList("a"), titles(screen));
	}

	@Test
	public void aDeletedVideoStaysDeletedAfterTheListIsSavedAndReloaded() throws IOException {
		write("Movies/a.mp4", 1000);
		write("Movies/b.mp4", 2000);
		LocalVideo screen = openLocal();
		ListView list = screen.findViewById(R.id.local_list);
		// A long click on the first row (a, the older file) opens the options dialog, whose last
		// child in inner_layout is the option list; its row 0 leads to the delete confirmation.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		LinearLayout options = ShadowDialog.getLatestDialog().findViewById(R.id.inner_layout);
		((ListView) options.getChildAt(options.getChildCount() - 1)).performItemClick(null, 0, 0);
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.positive_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("b"), titles(screen));

		UcplayerApp app = (UcplayerApp) screen.getApplication();
		// Saving, uninitialising and initialising again with home reproduces a restart of the
		// core; the reopened list must still lack a.
		app.native_saveAllData();
		app.native_data_uninit();
		app.initPlayerNative(home);
		assertEquals(Arrays.asList("b"), titles(openLocal()));
	}

	@Test
	public void tappingARowPlaysItsFile() throws IOException {
		String path = write("Movies/a.mp4", 1000);
		LocalVideo screen = openLocal();
		ListView list = screen.findViewById(R.id.local_list);
		// The play intent's VideoURI extra is the same absolute path that write returned.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent play = shadowOf(screen).getNextStartedActivity();
		assertEquals(PlayVideo.class.getName(), play.getComponent().getClassName());
		assertEquals(path, play.getStringExtra("VideoURI"));
	}

	@Test
	public void anEmptyFolderShowsAnEmptyList() {
		// The folder holds no files, so the list has no rows and the empty-state view is shown.
		new File(storage, "Empty").mkdirs();
		LocalVideo screen = openLocal();
		assertEquals(0, titles(screen).size());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.local_empty).getVisibility());
	}
}
