/*
 * Names six player commands. fromName maps an exact constant name to its value and throws
 * IllegalArgumentException for any other name.
 */
package uc.ucplayer.common;

public enum PlayerCommand {
	open,
	pause,
	playorder,
	playing,
	skip,
	stop;

	public static PlayerCommand fromName(String name) {
		return Enum.<PlayerCommand> valueOf(PlayerCommand.class, name);
	}

	public static PlayerCommand[] copyValues() {
		return PlayerCommand.values().clone();
	}
}
