/*
 * Installed by setAutoStart. Once preparation finishes, it calls startPlayback when autoStart is
 * false and resumePlayback when it is true, the same choice EnginePlayer.prepare makes right away.
 */
package uc.ucplayer.player;

import android.media.MediaPlayer;

import uc.ucplayer.activity.PlayVideo;

class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerAdapter owner;
    final boolean autoStart;
    
    MediaPlayerPreparedListener(MediaPlayerAdapter _owner, boolean _autoStart) {
        this.owner = _owner;
        this.autoStart = _autoStart;
    }
    
    @Override
    public void onPrepared(MediaPlayer mp) {
        if ( !this.autoStart ) {
            ((PlayVideo)this.owner.mContext).startPlayback();
        } else {
            ((PlayVideo)this.owner.mContext).resumePlayback();
        }
    }

}
