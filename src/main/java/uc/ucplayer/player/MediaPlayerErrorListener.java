/*
 * Hands the error's what code to PlayVideo.onPlayError and returns its result. Under MediaPlayer's
 * contract, false also fires the completion listener.
 */
package uc.ucplayer.player;

import android.media.MediaPlayer;

import uc.ucplayer.activity.PlayVideo;

class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
    final MediaPlayerAdapter owner;

    MediaPlayerErrorListener(MediaPlayerAdapter _owner) {
        this.owner = _owner;
    }
    @Override
    public boolean onError( MediaPlayer mp, int what, int extra ) {
        return ((PlayVideo)this.owner.mContext).onPlayError(what);
    }

}
