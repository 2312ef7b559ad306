/*
 * Stand-in for the decoder and frame output of the app's own player (the core's playType 1 path,
 * uc.ucplayer.PlayerCore). It decodes nothing: it plays a clock of the media's length (for a file,
 * what Android's MediaMetadataRetriever reports; for an online video, the catalog's duration),
 * draws a blank frame through PlayVideo.bitblt, keeps PlayInfo current, obeys pause, go on, skip
 * and stop, and at the end reports DoPlayIsFinish(0). The clock is SystemClock.uptimeMillis; it
 * waits where the media at hand ends (the core fetches an http stream). Its sound, a quiet tone
 * at the core's extra gain, goes to the app's sink (PlayVideo.open, write_data, pause, clean,
 * close) in 100 ms blocks; sound-only media reports DoAudioInfo.
 */
package renderer;

import android.media.MediaMetadataRetriever;
import android.os.SystemClock;

import java.util.Arrays;

import uc.ucplayer.activity.PlayVideo;

public class Renderer {

	private static final int TICK_MS = 40;
	/** The media's sound: 16-bit stereo at 44.1 kHz, in blocks of 100 ms. */
	private static final int RATE = 44100;
	private static final int CHANNELS = 2;
	private static final int BLOCK_MS = 100;
	private static final int BLOCK_BYTES = RATE * CHANNELS * 2 * BLOCK_MS / 1000;

	/** Counts the plays; a play loop whose number is no longer current ends without a report. */
	private int session = 0;
	/** The player screen a play belongs to; it ends without a report when that screen is gone. */
	private PlayVideo owner = null;
	private boolean open = false;
	private boolean playing = false;
	private int durationMs = 0;
	/** How far the media is at hand. */
	private int loadedMs = 0;
	private volatile float gain = 1;
	/** The position when the clock last started, stopped or skipped. */
	private int baseMs = 0;
	private long startedAt = 0;

	/* Set from the UI thread, which may hold the surface's lock: no lock of this object. */
	private volatile boolean attached = false;
	private volatile boolean show = true;
	private volatile int frameWidth = 0;
	private volatile int frameHeight = 0;
	private boolean frameReady = false;

	/**
	 * The length in ms that the media framework reports for a file, -1 when it cannot read it.
	 */
	public static int fileDuration( String path ){
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource( path );
			String duration = retriever.extractMetadata( MediaMetadataRetriever.METADATA_KEY_DURATION );
			return duration == null ? -1 : Integer.parseInt( duration );
		} catch ( RuntimeException e ){
			return -1;
		} finally {
			try {
				retriever.release();
			} catch ( Exception e ){
			}
		}
	}

	/**
	 * True for a file with sound and no picture.
	 */
	public static boolean audioOnly( String path ){
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource( path );
			return "yes".equals( retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) )
					&& !"yes".equals( retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO) );
		} catch ( RuntimeException e ){
			return false;
		} finally {
			try {
				retriever.release();
			} catch ( Exception e ){
			}
		}
	}

	/**
	 * Starts a play of durationMs from startMs with loadedMs at hand, ending any earlier one
	 * without a report; returns its number for play().
	 */
	public synchronized int start( int durationMs, int startMs, int loadedMs ){
		session++;
		owner = PlayVideo.instance;
		this.durationMs = durationMs;
		this.loadedMs = loadedMs;
		baseMs = Math.max( 0, Math.min(startMs, durationMs) );
		startedAt = SystemClock.uptimeMillis();
		playing = true;
		open = true;
		frameReady = false;
		return session;
	}

	/**
	 * Runs the play on the calling thread until it ends or is stopped. At its end, atEnd runs and
	 * DoPlayIsFinish(0) is reported. Nothing is reported once the player screen is gone or replaced.
	 */
	public void play( int number, boolean soundOnly, Runnable atEnd ){
		PlayVideo.open( RATE, CHANNELS, 16, 1, 25 );
		PlayVideo.pause( false );
		if ( soundOnly && PlayVideo.instance == owner )
			PlayVideo.DoAudioInfo( "PCM", CHANNELS, RATE, "PCM" );
		int shown = -1;
		int heard = -1;
		while ( true ){
			boolean draw = false;
			boolean sound = false;
			int position;
			synchronized ( this ){
				if ( number != session || !open )
					return;
				if ( PlayVideo.instance != owner ){
					open = false;
					return;
				}
				position = position();
				if ( position >= durationMs ){
					open = false;
					playing = false;
					baseMs = durationMs;
					PlayVideo.close();
					atEnd.run();
					PlayVideo.DoPlayIsFinish( 0 );
					return;
				}
				if ( position / 1000 != shown ){
					shown = position / 1000;
					draw = renderFrame();
				}
				if ( playing && position / BLOCK_MS != heard ){
					heard = position / BLOCK_MS;
					sound = true;
				}
			}
			if ( draw )
				blit();
			if ( sound )
				PlayVideo.write_data( tone(), BLOCK_BYTES, position );
			try {
				Thread.sleep( TICK_MS );
			} catch ( InterruptedException e ){
				return;
			}
		}
	}

	public synchronized void pause(){
		if ( open && playing ){
			baseMs = position();
			playing = false;
			PlayVideo.pause( true );
		}
	}

	public synchronized void goOn(){
		if ( open && !playing ){
			startedAt = SystemClock.uptimeMillis();
			playing = true;
			PlayVideo.pause( false );
		}
	}

	public void seek( int ms ){
		boolean draw;
		synchronized ( this ){
			if ( !open )
				return;
			baseMs = Math.max( 0, Math.min(ms, durationMs) );
			startedAt = SystemClock.uptimeMillis();
			draw = renderFrame();
			PlayVideo.clean();
		}
		if ( draw )
			blit();
	}

	/**
	 * Ends the play without a report; returns where it was in ms, or -1 when none was playing.
	 */
	public synchronized int stop(){
		if ( !open )
			return -1;
		int position = position();
		open = false;
		playing = false;
		baseMs = position;
		PlayVideo.close();
		return position;
	}

	public synchronized boolean isOpen(){
		return open;
	}

	public synchronized boolean isPlaying(){
		return open && playing;
	}

	/**
	 * Past what is at hand, the clock waits.
	 */
	public synchronized int position(){
		int position = baseMs;
		if ( open && playing ){
			position += (int) ( SystemClock.uptimeMillis() - startedAt );
			if ( position > loadedMs ){
				baseMs = position = Math.max( baseMs, loadedMs );
				startedAt = SystemClock.uptimeMillis();
			}
		}
		return Math.min( position, durationMs );
	}

	/** The play waits for more of the media. */
	public synchronized boolean waiting(){
		return open && playing && position() >= loadedMs && loadedMs < durationMs;
	}

	/** More of the media is at hand; the clock goes on from where it waited. */
	public synchronized void setLoaded( int ms ){
		position();
		loadedMs = ms;
	}

	/** The sound's gain. */
	public void setGain( float gain ){
		this.gain = gain;
	}

	public synchronized int duration(){
		return durationMs;
	}

	/**
	 * The clock's part; the download's is the core's.
	 */
	public synchronized void fillPlayInfo( PlayVideo.PlayInfo info ){
		info.nPlayExpired = position() / 1000;
		info.nMaxSkip = durationMs / 1000;
	}

	/**
	 * Redraws the last frame; false when there is none.
	 */
	public boolean drawLastFrame(){
		synchronized ( this ){
			if ( !frameReady )
				return false;
		}
		if ( attached && show )
			blit();
		return true;
	}

	/** Frames go out only while a surface is attached. */
	public void attach( boolean attached ){
		this.attached = attached;
	}

	public void setShow( boolean show ){
		this.show = show;
	}

	/** The panel the frames fill. */
	public void setFrameSize( int width, int height ){
		frameWidth = width;
		frameHeight = height;
	}

	/**
	 * Makes the blank frame in PlayVideo.pixels; true when it may go out.
	 */
	private synchronized boolean renderFrame(){
		int[] pixels = PlayVideo.pixels;
		if ( pixels == null )
			return false;
		Arrays.fill( pixels, 0, Math.min(pixels.length, frameWidth * frameHeight), 0xFF000000 );
		frameReady = true;
		return attached && show;
	}

	/**
	 * A block of a quiet 440 Hz tone (a whole number of its waves) at the gain, little-endian.
	 */
	private byte[] tone(){
		byte[] block = new byte[BLOCK_BYTES];
		for ( int i = 0; i < block.length; i += 2 ){
			int sample = (int) ( 1000 * gain * Math.sin(2 * Math.PI * 440 * (i / 2 / CHANNELS) / RATE) );
			block[i] = (byte) sample;
			block[i + 1] = (byte) ( sample >> 8 );
		}
		return block;
	}

	/**
	 * The frame fills the panel, as far as the pixel buffer reaches.
	 */
	private void blit(){
		int[] pixels = PlayVideo.pixels;
		int width = frameWidth;
		if ( pixels == null || width <= 0 )
			return;
		int height = Math.min( frameHeight, pixels.length / width );
		PlayVideo.bitblt( 0, 0, width, height, null, (byte) 0, true );
	}
}
