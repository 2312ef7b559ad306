package uc.ucplayer.common;

/**
 * Receives player events. Implementations must handle both callbacks.
 */
public interface PlayerListener {
	public void onPlayEvent(ViewState event);
	public void onBufferEvent(ActionMenu event);
}
