/*
 * Implements Player on top of PowerEngine. setDataSource must be called first, because it creates
 * the engine that every other engine call uses, including the bind methods. prepare and
 * prepareAsync never touch the engine. They call back into PlayVideo, which starts or resumes
 * playback depending on autoStart. A seek requested before the engine is started or paused is
 * stored and handed to start().
 */
package uc.ucplayer.player;

import android.app.Activity;
import android.content.Context;

import com.huawei.PELib.PowerEngine;

import uc.ucplayer.UcplayerApp;
import uc.ucplayer.activity.PlayVideo;
import uc.ucplayer.view.VideoSurfaceView;

public class EnginePlayer implements Player {
    String libsPath;
    byte apn;
    int bufferTime;
    String ifName;
    PowerEngine engine;
    Context mContext;
    VideoSurfaceView surface;
    boolean autoStart;
    int pendingSeek;
    
    public EnginePlayer( Context context, VideoSurfaceView surface ) {
        this.mContext = context;
        // Native library directory is the application's dataDir followed by "libs".
        this.libsPath = ((UcplayerApp)((Activity)this.mContext).getApplication()).dataDir + "libs";
        this.apn = 0;
        // Buffer time, APN and interface name are only used as arguments to PowerEngine.create.
        this.bufferTime = 3000;
        this.ifName = "pdp0";
        this.surface = surface;
        // -1 marks that no seek is stored, and start() passes it on as it is.
        this.pendingSeek = -1;
        this.autoStart = false;
    }
    
    @Override
    public void bindBufferingListener() {
        this.engine.setOnBufferingUpdateListener( new EngineBufferingListener( this ) );
    }
    
    @Override
    public void bindCompletionListener() {
        this.engine.setOnCompletionListener( new EngineCompletionListener( this ) );
    }

    @Override
    public void bindErrorListener() {
        this.engine.setOnErrorListener( new EngineErrorListener( this ) );
    }

    @Override
    public void setAutoStart( boolean autoStart ) {
        this.autoStart = autoStart;
    }

    @Override
    public int getCurrentPosition() {
        return this.engine.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return this.engine.getDuration();
    }

    @Override
    public int getVideoHeight() {
        return this.engine.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return this.engine.getVideoWidth();
    }

    @Override
    public void pause() {
        this.engine.pause();
    }

    @Override
    public void prepare() {
        // Both prepare variants act at once here, while MediaPlayerAdapter waits for its prepared
        // callback.
        if ( !this.autoStart ) {
            ((PlayVideo)this.mContext).startPlayback();
        } else {
            ((PlayVideo)this.mContext).resumePlayback();
        }
    }

    @Override
    public void prepareAsync() {
        if ( !this.autoStart ) {
            ((PlayVideo)this.mContext).startPlayback();
        } else {
            ((PlayVideo)this.mContext).resumePlayback();
        }
    }

    @Override
    public void release() {
        this.engine.release();
    }
    
    public void resume() {
        this.engine.resume();
    }

    @Override
    public void seekTo( int msec ) {
        // Seek only while the engine is started or paused; otherwise remember the position for start()
        if ( this.engine.getStatus() == PowerEngine.Status_Started || this.engine.getStatus() == PowerEngine.Status_Paused ) {
            this.engine.seekTo( msec );
        } else {
            this.pendingSeek = msec;
        }
    }

    @Override
    public void setDataSource( String path ) {
        String localPath = path;
        if ( localPath.startsWith( "/" ) ) {
            localPath = "file://" + localPath;
        }
        // Each call replaces the engine field, so listeners have to be bound after this call to
        // reach the new engine.
        this.engine = PowerEngine.create( localPath, this.libsPath, this.apn, this.bufferTime, this.ifName, this.surface, null );
        this.engine.setRenderParam( "CANVAS", null, "RGBX" );
    }

    @Override
    public void start() {
        this.engine.start( this.pendingSeek );
    }

    @Override
    public void stop() {
        this.engine.stop();
    }

    public void suspend() {
        this.engine.suspend();
    }
}
