package uc.ucplayer.player;

import com.huawei.PELib.OnCompletionListener;
import com.huawei.PELib.PowerEngine;

import uc.ucplayer.activity.PlayVideo;

/**
 * The engine's end of playback goes to sendUpdateMessage. The MediaPlayer path pauses instead.
 */
class EngineCompletionListener implements OnCompletionListener {
    final EnginePlayer enginePlayer;
    EngineCompletionListener( EnginePlayer _enginePlayer ) {
        this.enginePlayer = _enginePlayer;
    }
    
    @Override
    public void onCompletion( PowerEngine engine ) {
        ((PlayVideo)this.enginePlayer.mContext).sendUpdateMessage();
    }
}
