package uc.ucplayer.common;

/**
 * Tracks the player state through a fixed table of allowed transitions, under the instance lock.
 */
public class PlaybackStateMachine {
    public static final int STATE_NONE = 0;
    public static final int STATE_STOPPED = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSED = 16;
    public static final int STATE_BUFFERING = 32;
    public static final int STATE_BUFFERED = 64;
    public static final int STATE_MASK = 119;
    public int endStatus = 0;
    
    /**
     * The machine starts STOPPED. From there, only PREPARING passes the table below.
     */
    private int currentState = STATE_STOPPED;
    private PlayStateListener listener;

    public PlaybackStateMachine(PlayStateListener stateListener) {
        this.listener = stateListener;
    }

    public synchronized void changeState(int state) {
        // Clears unknown bits. For example, 132 & 119 = 4 (PLAYING), and 8 & 119 = 0, which is
        // ignored as NONE.
        state &= STATE_MASK;

        // Ignore transitions that are not allowed from the current state
        switch (state) {
            case STATE_NONE:
                return;
            case STATE_STOPPED:
                // A repeated STOPPED is dropped, but a repeated PREPARING passes and notifies again.
                if (currentState == STATE_STOPPED) {
                    return;
                }
                break;
            case STATE_PREPARING:
                if (currentState != STATE_STOPPED && currentState != STATE_PREPARING) {
                    return;
                }
                break;
            case STATE_PLAYING:
                if (currentState != STATE_PAUSED && currentState != STATE_PREPARING && currentState != STATE_BUFFERED) {
                    return;
                }
                break;
            case STATE_PAUSED:
                if (currentState != STATE_PLAYING) {
                    return;
                }
                break;
            case STATE_BUFFERING:
                if (currentState != STATE_PREPARING && currentState != STATE_PLAYING && 
                    currentState != STATE_PAUSED && currentState != STATE_BUFFERED) {
                    return;
                }
                break;
            case STATE_BUFFERED:
                if (currentState != STATE_BUFFERING) {
                    return;
                }
                break;
            default:
                break;
        }

        // onChange runs before the update, so getState still returns the old state there.
        // onStateChanged runs after the update.
        if (listener != null) {
            listener.onChange(currentState, state);
        }

        currentState = state;

        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public synchronized void requestState(int requestedState, int allowedMask) {
        requestedState &= STATE_MASK;
        allowedMask &= STATE_MASK;
        
        // The request is passed on only if it shares a bit with allowedMask. For example, PLAYING
        // with PLAYING|PREPARING gives 4 & 6 = 4. The transition table still applies after that.
        if (requestedState != STATE_NONE && (allowedMask & requestedState) != STATE_NONE) {
            changeState(requestedState);
        }
    }

    public final int getState() {
        return currentState;
    }
}
