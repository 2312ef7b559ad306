/*
 * Common contract over EnginePlayer and MediaPlayerAdapter, so the playback screen can drive
 * either back end. Positions and seeks are in milliseconds, and only prepare and setDataSource
 * declare IOException.
 */
package uc.ucplayer.player;

import java.io.IOException;

public interface Player {
    public void bindBufferingListener();
    public void bindCompletionListener();
    public void bindErrorListener();
    public void setAutoStart( boolean autoStart );
    public int getCurrentPosition();
    public int getDuration();
    public int getVideoHeight();
    public int getVideoWidth();
    public void pause();
    public void prepare() throws IOException;
    public void prepareAsync();
    public void release();
    public void seekTo( int msec );
    public void setDataSource( String path ) throws IOException;
    public void start();
    public void stop();
}
