/*
 * Pauses and resumes native playback around phone calls while the player's singleScreen flag is
 * set: an idle call state sets callIdle and asks native code to go on, while ringing and off-hook
 * clear it and ask native code to pause. Unless singleScreen is set, callIdle stays as it was.
 */
package uc.ucplayer.activity;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneCallListener extends PhoneStateListener {

        final PlayVideo video;
        /**
         * Holds the activity whose flags and play state each callback reads.
         */
        public PhoneCallListener(PlayVideo video) {
                super();
                this.video = video;
        }




        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
                
                // Only online streams react. callIdle gates the 64-to-4 transition in
                // updatePlayInfo.
                if(video.singleScreen){
                        switch (state) {
                        case TelephonyManager.CALL_STATE_IDLE:
                                video.callIdle = true;
                                // Native pause and resume happen only in state 4. Ringing and
                                // off-hook both pause.
                                if(video.getPlayState() == 4) PlayVideo.app.native_callGoOn();
                                break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                                video.callIdle = false;
                                if(video.getPlayState() == 4)PlayVideo.app.native_callPause();
                                break;
                        case TelephonyManager.CALL_STATE_RINGING:
                                video.callIdle = false;
                                if(video.getPlayState() == 4)PlayVideo.app.native_callPause();
                                break;

                        }
                }
                // The base handler runs for every state, whether or not singleScreen is set.
                super.onCallStateChanged(state, incomingNumber);
        }

}
