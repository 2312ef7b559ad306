/*
 * Sends the error's what code to PlayVideo.sendSeekMessage and ignores extra. It always returns
 * true.
 */
package uc.ucplayer.player;

import com.huawei.PELib.OnErrorListener;
import com.huawei.PELib.PowerEngine;

import uc.ucplayer.activity.PlayVideo;

class EngineErrorListener implements OnErrorListener {
	final EnginePlayer enginePlayer;
	EngineErrorListener( EnginePlayer _enginePlayer ) {
		this.enginePlayer = _enginePlayer;
	}
	
    @Override
    public boolean onError( PowerEngine engine, int what, int extra ) {
    	((PlayVideo)this.enginePlayer.mContext).sendSeekMessage(what);
        return true;
    }
}
