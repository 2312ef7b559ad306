/*
 * When playback ends, tells PlayVideo to pause, while the engine path calls sendUpdateMessage. The
 * context must be a PlayVideo.
 */
package uc.ucplayer.player;

import android.media.MediaPlayer;

import uc.ucplayer.activity.PlayVideo;

class MediaPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaPlayerAdapter owner;
    
    MediaPlayerCompletionListener( MediaPlayerAdapter _owner ) {
        this.owner = _owner;
    }
    
    @Override
    public void onCompletion( MediaPlayer mp ) {
        ((PlayVideo)this.owner.mContext).pausePlayback();
    }
}
