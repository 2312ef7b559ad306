package uc.ucplayer;

import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import renderer.Renderer;
import uc.ucplayer.activity.PlayVideo;
import uc.ucplayer.common.PlayListItemData;
import uc.ucplayer.common.PromptMessages;

/**
 * The core's own player (PlayVideo's playType 1). An open runs on the caller's worker thread: it
 * finds what to play, adds it to the play history, reports DoMediaInfo, SetTitle and SetDuration,
 * then hands the play to the renderer, which reports the frames and the end on that thread. A
 * video that cannot be played ends with DoPlayIsFinish and its prompt code. Stopping stores the
 * played time in the history; a play that ran to its end stores 0. No callback follows a stop.
 * An http stream is fetched on a thread of its own while it plays, and the play goes only as far
 * as its bytes reach (the bytes spread evenly over the duration); a stream that cannot be
 * fetched cannot be played.
 */
public class PlayerCore {

	/** Prompt codes of PromptMessages. */
	static final int PROMPT_CANNOT_PLAY = 3;
	static final int PROMPT_NOT_EXIST = 9;

	/** DoMediaInfo modes and types. */
	static final int MODE_LOCAL = 1;
	static final int MODE_DEMAND = 2;
	static final int TYPE_VIDEO = 1;
	static final int TYPE_AUDIO = 2;

	static final String LOCAL_LABEL = "本地";
	static final String ONLINE_LABEL = "在线";

	private final UcplayerApp app;
	private final Renderer renderer = new Renderer();
	/** History key of the current play. */
	private String key = null;
	private String devInfo = "";
	/** The http stream of the current play (null for a file), its length and the bytes in. */
	private volatile HttpURLConnection stream = null;
	private volatile long streamLength = 1, streamIn = 1;
	/** KB/s since the stream started. */
	private volatile float streamRate = 0;

	public PlayerCore( UcplayerApp app ){
		this.app = app;
	}

	public void openLocalFile( String path ){
		openFile( path, title(path), path, 0 );
	}

	/**
	 * A .ucs file describes a video in GBK-encoded tags: <title>, <url> (a local file, an http
	 * link or a vid`q key) and <type> (1 is portrait; PlayVideo reads it). The history keeps the
	 * .ucs file.
	 */
	public void openUcsFile( String path ){
		openUcs( path, 0 );
	}

	/** The .ucs named by a path or a file: URI. */
	public void openUcsUrl( String ucs ){
		openUcs( Uri.parse(ucs).getPath(), 0 );
	}

	/** A .ucs handed over in memory; the history keeps what it names. */
	public void openUcsBuffer( byte[] ucs ){
		String text = transformUcs( ucs );
		String url = tag( text, "url" );
		openTarget( url, tag(text, "title"), url, 0 );
	}

	/**
	 * Progressive http play; the media framework tells the length.
	 */
	public void openHttpUrl( String url ){
		openHttp( url, title(url), url, 0 );
	}

	public static String transformUcs( byte[] gbk ){
		return new String( gbk, Charset.forName("GBK") );
	}

	/**
	 * vidQ is "vid`profile"; the stream comes from what the content core has learned of the video.
	 */
	public void openVid( String vidQ, String definition ){
		openVideo( vidQ, null, vidQ, 0, definition );
	}

	/**
	 * Reopens a history item the way it was first played; with goOn, from its played time.
	 */
	public boolean startPlayHisItem( String key, boolean goOn ){
		PlayListItemData item = app.playHistory.find( key );
		if ( item == null ){
			fail( PROMPT_NOT_EXIST );
			return false;
		}
		int startMs = goOn ? item.mPlayedTime * 1000 : 0;
		if ( key.toLowerCase().endsWith(".ucs") ){
			openUcs( key, startMs );
		}
		else if ( key.indexOf('`') > 0 ){
			openVideo( key, null, key, startMs, item.mSrcType );
		}
		else if ( key.startsWith("http:") ){
			openHttp( key, item.mTitle, key, startMs );
		}
		else {
			openFile( key, item.mTitle, key, startMs );
		}
		return true;
	}

	public void pause(){
		renderer.pause();
	}

	public void goOn(){
		renderer.goOn();
	}

	/**
	 * Within 2 s of the end the played time is stored as 0, so the item starts over.
	 */
	public void stop( int endReason ){
		String stopped;
		synchronized ( this ){
			stopped = key;
			key = null;
			stream = null;
		}
		int position = renderer.stop();
		if ( position < 0 || stopped == null )
			return;
		int seconds = position / 1000;
		if ( renderer.duration() / 1000 - seconds < 2 )
			seconds = 0;
		app.playHistory.setPlayedTime( stopped, seconds );
	}

	public int skipTo( int seconds ){
		renderer.seek( seconds * 1000 );
		return 0;
	}

	/**
	 * The whole video is at hand: the furthest second is its end; -1 when nothing plays.
	 */
	public int allowToSkip(){
		return renderer.isOpen() ? renderer.duration() / 1000 : -1;
	}

	/**
	 * 0 nothing open, 1 playing, 2 paused, 3 waiting for the stream.
	 */
	public int getPlayState(){
		if ( !renderer.isOpen() )
			return 0;
		if ( renderer.waiting() )
			return 3;
		return renderer.isPlaying() ? 1 : 2;
	}

	/**
	 * The download's part: how much of the stream is in, how fast it comes, and "buffer empty"
	 * while the play waits for it.
	 */
	public void getPlayInfo( PlayVideo.PlayInfo info ){
		renderer.fillPlayInfo( info );
		info.nDownloadPercent = (int) ( 100 * streamIn / streamLength );
		info.fDownloadRate = streamRate;
		info.bDownloadFinished = streamIn >= streamLength;
		info.nPromptCode = renderer.waiting() ? PromptMessages.PROMPT_CODE_10000 : 0;
	}

	/** Above the system's maximum, extra of range adds up to twice the sound: gain 1 to 3. */
	public void setExtraVolume( int extra, int range ){
		renderer.setGain( 1 + 2f * extra / range );
	}

	public boolean drawLastVideoFrame(){
		return renderer.drawLastFrame();
	}

	public void setVideoShow( boolean show ){
		renderer.setShow( show );
	}

	/**
	 * "key:value;" pairs; frames fill the panel (nPanelWidth × nPanelHeight).
	 */
	public void setDevInfo( String info ){
		devInfo = info;
		renderer.setFrameSize( (int) devValue(info, "nPanelWidth"), (int) devValue(info, "nPanelHeight") );
	}

	public void initSurface( Surface surface ){
		renderer.attach( surface != null && surface.isValid() );
	}

	public void uninitSurface(){
		renderer.attach( false );
	}

	/**
	 * Start-of-play statistics for the content server, as a form.
	 */
	public void startPlayMMF( String url, String title, String definition, String extra, String resolution,
			String netName, int durSec, int srcKind, int srcType, int netType, boolean isLocal ){
		app.content.sendPlayStat( "playstart", "url=" + encode(url) + "&title=" + encode(title)
				+ "&def=" + encode(definition) + "&extra=" + encode(extra) + "&res=" + encode(resolution)
				+ "&net=" + encode(netName) + "&dur=" + durSec + "&kind=" + srcKind + "&src=" + srcType
				+ "&nettype=" + netType + "&local=" + (isLocal ? 1 : 0) );
	}

	/**
	 * End-of-play statistics for the content server, as a form.
	 */
	public void endPlayMMF( String resolution, int playedSec, int endReason, int endStatus ){
		app.content.sendPlayStat( "playend", "res=" + encode(resolution) + "&played=" + playedSec
				+ "&reason=" + endReason + "&status=" + endStatus );
	}

	private void openUcs( String path, int startMs ){
		String ucs;
		try {
			ucs = readUcs( path );
		} catch ( IOException e ){
			fail( PROMPT_NOT_EXIST );
			return;
		}
		String title = tag( ucs, "title" );
		openTarget( tag(ucs, "url"), title.length() == 0 ? title(path) : title, path, startMs );
	}

	/** What a .ucs names: a vid`q key, an http link or a file. */
	private void openTarget( String url, String title, String key, int startMs ){
		if ( title.length() == 0 )
			title = title( url );
		if ( url.indexOf('`') > 0 )
			openVideo( url, title, key, startMs, ONLINE_LABEL );
		else if ( url.startsWith("http:") )
			openHttp( url, title, key, startMs );
		else
			openFile( url, title, key, startMs );
	}

	private void openHttp( String url, String title, String key, int startMs ){
		int durationMs = Renderer.fileDuration( url );
		if ( durationMs < 0 ){
			fail( PROMPT_CANNOT_PLAY );
			return;
		}
		play( url, title, key, ONLINE_LABEL, devInfo.contains("nIsFullScreen:1"), MODE_DEMAND, TYPE_VIDEO, durationMs, startMs );
	}

	private void openFile( String path, String title, String key, int startMs ){
		if ( !new File(path).isFile() ){
			fail( PROMPT_NOT_EXIST );
			return;
		}
		int durationMs = Renderer.fileDuration( path );
		if ( durationMs < 0 ){
			fail( PROMPT_CANNOT_PLAY );
			return;
		}
		int type = Renderer.audioOnly( path ) ? TYPE_AUDIO : TYPE_VIDEO;
		play( null, title, key, LOCAL_LABEL, true, MODE_LOCAL, type, durationMs, startMs );
	}

	/**
	 * An online video plays on demand; its history label is the definition it was chosen under.
	 */
	private void openVideo( String vidQ, String title, String key, int startMs, String definition ){
		String answer = app.native_getOnlineVideoUrl( 1, vidQ );
		if ( answer == null || answer.length() == 0 ){
			fail( PROMPT_NOT_EXIST );
			return;
		}
		String[] parts = answer.split( "\\|", 3 );
		if ( title == null )
			title = parts[2];
		int durationMs = Integer.parseInt( parts[1] ) * 1000;
		String label = definition == null || definition.length() == 0 ? ONLINE_LABEL : definition;
		play( parts[0], title, key, label, devInfo.contains("nIsFullScreen:1"), MODE_DEMAND, TYPE_VIDEO, durationMs, startMs );
	}

	/** url: the http stream to fetch, null for a file. */
	private void play( String url, String title, final String key, String label, boolean fullScreen, int mode, int type,
			final int durationMs, int startMs ){
		final HttpURLConnection connection;
		try {
			connection = url == null ? null : (HttpURLConnection) new URL( url ).openConnection();
			if ( connection != null && connection.getResponseCode() != HttpURLConnection.HTTP_OK )
				throw new IOException( url + ": " + connection.getResponseCode() );
		} catch ( IOException e ){
			fail( PROMPT_CANNOT_PLAY );
			return;
		}
		int number;
		synchronized ( this ){
			if ( PlayVideo.instance == null )
				return;
			app.native_InsertPlayHisItem( title, key, label, durationMs / 1000, false, fullScreen );
			this.key = key;
			stream = connection;
			streamLength = connection == null ? 1 : Math.max( 1, connection.getContentLengthLong() );
			streamIn = connection == null ? 1 : 0;
			streamRate = 0;
			number = renderer.start( durationMs, startMs, connection == null ? durationMs : 0 );
			PlayVideo.DoMediaInfo( mode, title, type );
			PlayVideo.SetTitle( title );
			PlayVideo.SetDuration( durationMs / 1000 );
		}
		if ( connection != null ){
			PlayVideo.SetHeadDLInfo( 1 );
			new Thread(){
				public void run(){
					fetch( connection, durationMs );
				}
			}.start();
		}
		renderer.play( number, type == TYPE_AUDIO, new Runnable() {
			public void run(){
				synchronized ( PlayerCore.this ){
					if ( key.equals(PlayerCore.this.key) )
						PlayerCore.this.key = null;
				}
				app.playHistory.setPlayedTime( key, 0 );
			}
		} );
	}

	/**
	 * Reads the stream while it is the current play's. The first bytes are its head; when the play
	 * has caught up with the bytes, the network is slow.
	 */
	private void fetch( HttpURLConnection connection, int durationMs ){
		long started = System.nanoTime();
		byte[] buffer = new byte[8192];
		boolean slow = false;
		try {
			InputStream in = connection.getInputStream();
			int n;
			while ( (n = in.read(buffer)) >= 0 && connection == stream ){
				boolean waiting = streamIn > 0 && renderer.waiting();
				if ( waiting && !slow && PlayVideo.instance != null )
					PlayVideo.DoNetworkSlow();
				slow = waiting;
				if ( streamIn == 0 )
					PlayVideo.SetHeadDLInfo( 0 );
				streamIn += n;
				streamRate = streamIn / 1.024f / Math.max( 1, (System.nanoTime() - started) / 1000000 );
				app.content.received( n );
				renderer.setLoaded( (int) Math.min(durationMs, durationMs * streamIn / streamLength) );
			}
		} catch ( IOException e ){
			Log.w( "ucplayer", e.toString() );
		} finally {
			connection.disconnect();
		}
	}

	private synchronized void fail( int promptCode ){
		if ( PlayVideo.instance != null )
			PlayVideo.DoPlayIsFinish( promptCode );
	}

	/** The file name without its extension. */
	static String title( String path ){
		String name = path.substring( path.lastIndexOf('/') + 1 );
		int dot = name.lastIndexOf( '.' );
		return dot > 0 ? name.substring(0, dot) : name;
	}

	static String encode( String value ){
		try {
			return URLEncoder.encode( value == null ? "" : value, "UTF-8" );
		} catch ( UnsupportedEncodingException e ){
			return "";
		}
	}

	static String readUcs( String path ) throws IOException {
		File file = new File( path );
		byte[] data = new byte[(int) file.length()];
		FileInputStream in = new FileInputStream( file );
		try {
			int n = 0;
			while ( n < data.length ){
				int read = in.read( data, n, data.length - n );
				if ( read < 0 ) break;
				n += read;
			}
		} finally {
			in.close();
		}
		return transformUcs( data );
	}

	/** The text of <name>…</name>, trimmed; "" when absent. */
	static String tag( String text, String name ){
		int start = text.indexOf( "<" + name + ">" );
		int end = text.indexOf( "</" + name + ">" );
		if ( start < 0 || end < start )
			return "";
		return text.substring( start + name.length() + 2, end ).trim();
	}

	static float devValue( String info, String name ){
		int start = info.indexOf( name + ":" );
		if ( start < 0 )
			return 0;
		int end = info.indexOf( ';', start );
		try {
			return Float.parseFloat( info.substring(start + name.length() + 1, end < 0 ? info.length() : end) );
		} catch ( NumberFormatException e ){
			return 0;
		}
	}
}
