/*
 * Grid-mode quality button listener that starts PlayVideo with a "videoKey`index" extra and the
 * selector's video type. With one valid index the button's offset from 1000 selects indexArray[0].
 * With two, offset 0 asks pickQualityIndex for the first index fitting the mode and offset 1 for
 * the last index not above 3.
 */
package uc.ucplayer.view;

import android.content.Intent;
import android.view.View;

import uc.ucplayer.activity.PlayVideo;

class QualityPlayClickListener implements View.OnClickListener {

	final EpisodeSelector episodeView;
	
	QualityPlayClickListener(EpisodeSelector selector) {
		episodeView = selector;
	}

	@Override
	public void onClick(View v) {
		// quality buttons use ids from 1000
		String value = episodeView.videoKey + "`";
		if(episodeView.validCount == 1)
			value = value + episodeView.indexArray[(v.getId() - EpisodeSelector.QUALITY_ROW_ID_BASE)];
		else
			value = value + EpisodeSelector
					.pickQualityIndex(episodeView.rawIndexes, v.getId()
							- EpisodeSelector.QUALITY_ROW_ID_BASE, episodeView.mContext);
		Intent i = new Intent(episodeView.mContext, PlayVideo.class);
		i.putExtra("VidAndProfile", value);
		i.putExtra("VideoType", episodeView.videoType);
		episodeView.mContext.startActivity(i);
	}
}
