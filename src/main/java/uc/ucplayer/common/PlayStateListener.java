package uc.ucplayer.common;

/**
 * Play state callbacks of PlaybackStateMachine; onChange carries the state left and the state
 * entered, onStateChanged the state entered.
 */
public interface PlayStateListener {

	public void onChange(int fromState, int toState);

	public void onStateChanged(int state);

}
