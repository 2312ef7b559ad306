/*
 * Implements Player by delegating to an android MediaPlayer, which is created along with the
 * adapter and drawn on the surface's holder. Most methods pass straight through. setAutoStart
 * installs a prepared listener, so the choice between starting and resuming is made when
 * preparation finishes. The listeners report back to the PlayVideo context.
 */
package uc.ucplayer.player;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

import uc.ucplayer.view.VideoSurfaceView;

public class MediaPlayerAdapter implements Player {
    MediaPlayer mediaPlayer = new MediaPlayer();
    Context mContext;
    VideoSurfaceView surface;

    public MediaPlayerAdapter( Context context, VideoSurfaceView surface ) {
        this.mContext = context;
        this.surface = surface;
        // The display is attached once here, so the surface passed in cannot be null.
        this.mediaPlayer.setDisplay( this.surface.getHolder() );
    }
    
    @Override
    public void bindBufferingListener() {
        this.mediaPlayer.setOnBufferingUpdateListener( new MediaPlayerBufferingListener( this ) );
    }

    @Override
    public void bindCompletionListener() {
        this.mediaPlayer.setOnCompletionListener( new MediaPlayerCompletionListener( this ) );
    }

    @Override
    public void bindErrorListener() {
        this.mediaPlayer.setOnErrorListener( new MediaPlayerErrorListener( this ) );
    }

    @Override
    public void setAutoStart( boolean autoStart ) {
        // Must be called before prepare or prepareAsync, so the listener is in place when
        // preparation completes.
        this.mediaPlayer.setOnPreparedListener( new MediaPlayerPreparedListener( this, autoStart ) );
    }

    @Override
    public int getCurrentPosition() {
        return this.mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return this.mediaPlayer.getDuration();
    }

    @Override
    public int getVideoHeight() {
        return this.mediaPlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return this.mediaPlayer.getVideoWidth();
    }

    @Override
    public void pause() {
        this.mediaPlayer.pause();
    }

    @Override
    public void prepare() throws IOException {
        this.mediaPlayer.prepare();
    }

    @Override
    public void prepareAsync() {
        this.mediaPlayer.prepareAsync();
    }

    @Override
    public void release() {
        this.mediaPlayer.release();
    }

    @Override
    public void seekTo( int msec ) {
        this.mediaPlayer.seekTo( msec );
    }

    @Override
    public void setDataSource( String path ) throws IOException {
        this.mediaPlayer.setDataSource( path );
    }

    @Override
    public void start() {
        this.mediaPlayer.start();
    }

    @Override
    public void stop() {
        this.mediaPlayer.stop();
    }
}
