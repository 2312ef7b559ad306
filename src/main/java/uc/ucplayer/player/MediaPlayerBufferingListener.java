package uc.ucplayer.player;

import android.media.MediaPlayer;

import uc.ucplayer.activity.PlayVideo;

/**
 * The buffering percent, 0 to 100, goes to setBufferPercent, just as in the engine listener.
 */
class MediaPlayerBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final MediaPlayerAdapter owner;
    
    MediaPlayerBufferingListener(MediaPlayerAdapter _owner) {
        this.owner = _owner;
    }
    
    @Override
    public void onBufferingUpdate( MediaPlayer mp, int percent ) {
        ((PlayVideo)this.owner.mContext).setBufferPercent( percent );
    }
}
