/*
 * Passes PowerEngine buffering events to the PlayVideo activity held as the EnginePlayer's
 * context. On begin it sets the duration as the engine value divided by 1000, so 90500 becomes 90.
 * On complete it clears the pending seek and reports 100 percent, and updates pass the percent
 * through unchanged.
 */
package uc.ucplayer.player;

import com.huawei.PELib.OnBufferingUpdateListener;
import com.huawei.PELib.PowerEngine;

import uc.ucplayer.activity.PlayVideo;

class EngineBufferingListener implements OnBufferingUpdateListener {
    final EnginePlayer enginePlayer;
    EngineBufferingListener( EnginePlayer _enginePlayer ) {
        this.enginePlayer = _enginePlayer;
    }
    @Override
    public void onBufferingBegin( PowerEngine engine ) {
        ((PlayVideo)this.enginePlayer.mContext).SetDuration( this.enginePlayer.engine.getDuration() / 1000 );
    }

    @Override
    public void onBufferingComplete( PowerEngine engine ) {
        ((PlayVideo)this.enginePlayer.mContext).setSeekPending( false );
        ((PlayVideo)this.enginePlayer.mContext).setBufferPercent(100);
    }

    @Override
    public void onBufferingUpdate( PowerEngine engine, int percent ) {
        ((PlayVideo)this.enginePlayer.mContext).setBufferPercent( percent );
    }
}
