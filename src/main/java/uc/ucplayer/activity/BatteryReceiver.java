/*
 * Sets PlayVideo's clock icon from battery broadcasts. The level is turned into a percentage, and
 * one of four drawables is picked by the band it falls in.
 */
package uc.ucplayer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

class BatteryReceiver extends BroadcastReceiver {
	final PlayVideo video;

	BatteryReceiver(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			String levelKey = "level";
			int level = intent.getIntExtra(levelKey, 0);
			// The percent is level * 100 / scale with integer division, so level 30 of scale 60
			// gives 50. Missing extras give level 0 and scale 100, hence 0 percent.
			int scaledLevel = level * 100;
			String scaleKey = "scale";
			int defaultScale = 100;
			int scale = intent.getIntExtra(scaleKey, defaultScale);
			int percent = scaledLevel / scale;
			// The bands run 0 to 10, up to 40, up to 70, then above. A negative percent fails the
			// first test and lands in the up-to-40 branch.
			if (percent >= 0 && percent <= 10) {
				int icon = 2130837685;
				Drawable drawable = video.getResources().getDrawable(icon);
				video.clockIcon.setImageDrawable(drawable);
			} else if (percent <= 40) {
				int icon = 2130837686;
				Drawable drawable = video.getResources().getDrawable(icon);
				video.clockIcon.setImageDrawable(drawable);
			} else if (percent <= 70) {
				int icon = 2130837687;
				Drawable drawable = video.getResources().getDrawable(icon);
				video.clockIcon.setImageDrawable(drawable);
			} else {
				int icon = 2130837684;
				Drawable drawable = video.getResources().getDrawable(icon);
				video.clockIcon.setImageDrawable(drawable);
			}
		}
	}
}
