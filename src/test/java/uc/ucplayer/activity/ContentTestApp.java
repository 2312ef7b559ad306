/*
 * Builds a running app against a content server that serves a catalog the caller supplies. The
 * constructor writes the catalog and a copy of blank.png into a temp folder, starts the server on
 * a free port and points the app's server setting at it. It then launches the entry screen and
 * runs one second of looper time so that home starts. The static helpers are shared by the
 * content-screen tests: one fetches a catalog page on a worker thread, one builds the screen an
 * activity started, one polls the looper and one reads list titles. The caller must call stop to
 * close the server.
 */
package uc.ucplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import uc.ucplayer.UcplayerApp;
import uc.ucplayer.UcplayerEntry;
import uc.ucplayer.UcplayerMain;
import uc.ucplayer.common.MediaEntry;

/**
 * The app started at its launcher activity, its server setting pointing at the content server
 * stand-in, which serves a catalog that the test writes (pictures: blank.png).
 */
class ContentTestApp {

	/**
	 * Two comedies with two standard profiles, action films over two pages of four (more than a
	 * screen shows) and a series of three episodes.
	 */
	static final String CATALOG = String.join("\n",
			"pagesize;4",
			"cata;1;0;0;http://localhost/movie;电影",
			"cata;11;1;0;http://localhost/movie/action;动作",
			"cata;12;1;0;http://localhost/movie/comedy;喜剧",
			"cata;2;0;0;http://localhost/series;剧集",
			"cata;21;2;1;http://localhost/series/hot;热播",
			"video;v6;12;1300000000;5000;0;0|2;http://localhost:8080/media/v6_0.mp4|http://localhost:8080/media/v6_2.mp4;150M|260M;影院;blank.png;开心 一家;一家人的日常。",
			"video;v7;12;1300000000;5000;0;0|2;http://localhost:8080/media/v7_0.mp4|http://localhost:8080/media/v7_2.mp4;150M|260M;影院;blank.png;功夫 喜剧;一部喜剧。",
			"video;v1;11;1300000000;5400;0;1|4;http://localhost:8080/media/v1_1.mp4|http://localhost:8080/media/v1_4.mp4;210M|480M;影院;blank.png;功夫 第1部;功夫系列的第一部。",
			"video;v2;11;1300000000;5400;0;1|4;http://localhost:8080/media/v2_1.mp4|http://localhost:8080/media/v2_4.mp4;210M|480M;影院;blank.png;侠客 第1部;侠客系列的第一部。",
			"video;v3;11;1300000000;5400;0;1|4;http://localhost:8080/media/v3_1.mp4|http://localhost:8080/media/v3_4.mp4;210M|480M;影院;blank.png;英雄 第1部;英雄系列的第一部。",
			"video;v4;11;1300000000;5400;0;1|4;http://localhost:8080/media/v4_1.mp4|http://localhost:8080/media/v4_4.mp4;210M|480M;影院;blank.png;追击 第1部;追击系列的第一部。",
			"video;v5;11;1300000000;5400;0;1|4;http://localhost:8080/media/v5_1.mp4|http://localhost:8080/media/v5_4.mp4;210M|480M;影院;blank.png;功夫 第2部;功夫系列的第二部。",
			"playlist;p8;21;1300000000;0;剧集频道;blank.png;长安 往事;古城里的故事。",
			"episode;p8;e1;2700;1|4;http://localhost:8080/media/e1_1.mp4|http://localhost:8080/media/e1_4.mp4;110M|250M;1",
			"episode;p8;e2;2700;1|4;http://localhost:8080/media/e2_1.mp4|http://localhost:8080/media/e2_4.mp4;110M|250M;2",
			"episode;p8;e3;2700;1|4;http://localhost:8080/media/e3_1.mp4|http://localhost:8080/media/e3_4.mp4;110M|250M;3",
			"keywords;电影;功夫|侠客",
			"keywords;剧集;长安");

	/**
	 * Final and set once in the constructor; the server stays open until stop is called.
	 */
	final HttpServer server;
	final UcplayerApp app;
	final UcplayerMain home;

	ContentTestApp(String catalog) throws IOException {
		Path folder = Files.createTempDirectory("content");
		// The relative path resolves against the working directory, so the tests need
		// stubs/server/blank.png under it; every picture in CATALOG names this file.
		Files.copy(Paths.get("stubs/server/blank.png"), folder.resolve("blank.png"));
		Files.write(folder.resolve("catalog.txt"), catalog.getBytes("UTF-8"));
		server = ContentServer.start(0, folder.resolve("catalog.txt").toString());
		app = (UcplayerApp) RuntimeEnvironment.getApplication();
		// Set before the entry screen is built, so the launch already reaches this server.
		setServer(app, "http://localhost:" + server.getAddress().getPort() + "/");
		UcplayerEntry entry = Robolectric.buildActivity(UcplayerEntry.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		home = Robolectric.buildActivity(UcplayerMain.class, shadowOf(entry).getNextStartedActivity()).setup().get();
	}

	static void setServer(UcplayerApp app, String url) {
		// commit writes the preference synchronously, so it is in place before the next step reads
		// it.
		app.getSharedPreferences(UcplayerApp.PREFERENCES_NAME, 0).edit().putString("setting_server_url", url).commit();
	}

	/** The catalog page that the list screen asks for; the core learns of its videos. */
	static void learnList(UcplayerApp app) throws InterruptedException {
		// Runs the core call on a separate thread and joins it, so the core has received the page
		// before this method returns; 11 is the action category's id in CATALOG.
		Thread list = new Thread(() -> app.native_GetBatchVideos(0, 11));
		list.start();
		list.join();
	}

	/** The screen that a tap on from started. */
	static <T extends Activity> T opened(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails early with a readable message when the tap started some other screen, before
		// building it.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Runs the main looper until the server's replies have made condition true. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 25 ms, about five seconds; each round idles the main looper so
		// that replies posted from other threads are handled.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The titles of a result list's rows. */
	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Only rows backed by a MediaEntry count; any other row object in the list is skipped.
			if (list.getItemAtPosition(i) instanceof MediaEntry)
				titles.add(((MediaEntry) list.getItemAtPosition(i)).getTitle());
		}
		return titles;
	}

	void stop() {
		// A delay of 0 closes the server at once, without waiting for open exchanges.
		server.stop(0);
	}
}
