package uc.ucplayer.common;

import android.content.Context;

public class MediaItem3 extends MediaEntry {
	/**
	 * The last argument is accepted but neither passed on nor stored.
	 */
	public MediaItem3(Context context,
					  String firstText,
					  String secondText,
					  int number,
					  String thirdText,
					  String fourthText,
					  String ignoredText) {
		super(context, firstText, secondText, number, thirdText, fourthText);
	}
}
