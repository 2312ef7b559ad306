/*
 * Creates a MediaEntry for a local video from its thumbnail path, title, duration, path and
 * modified time.
 */
package uc.ucplayer.common;

import android.content.Context;

public class LocalVideoItem extends MediaEntry {
	public LocalVideoItem(Context context,
					  String thumbnailPath,
					  String title,
					  int duration,
					  String path,
					  String modifiedTime,
					  String localVid) {
		super(context, thumbnailPath, title, duration, path, modifiedTime);
	}
}
