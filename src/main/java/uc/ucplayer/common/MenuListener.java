package uc.ucplayer.common;

/**
 * Receives menu events: a clicked item, and the menu about to open. Implementations must handle
 * both callbacks.
 */
public interface MenuListener {
	public void onMenuItemClick(ViewState item);
	public void onMenuOpen(ActionMenu menu);
}
