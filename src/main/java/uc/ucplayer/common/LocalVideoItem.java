package uc.ucplayer.common;

import android.content.Context;

public class LocalVideoItem extends MediaEntry {
	/**
	 * The last argument is accepted but neither passed on nor stored.
	 */
	public LocalVideoItem(Context context,
					  String firstText,
					  String secondText,
					  int number,
					  String thirdText,
					  String fourthText,
					  String ignoredText) {
		super(context, firstText, secondText, number, thirdText, fourthText);
	}
}
