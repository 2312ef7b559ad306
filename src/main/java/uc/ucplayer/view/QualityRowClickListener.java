/*
 * List-mode quality row listener: it resets the previously selected row's icon to h5, sets the
 * clicked row's icon to h6, and parses the clicked icon's tag into selectedQuality.
 */
package uc.ucplayer.view;

import android.view.View;
import android.widget.ImageView;

import uc.ucplayer.R;

class QualityRowClickListener implements View.OnClickListener {

	final EpisodeSelector episodeView;
	
	QualityRowClickListener(EpisodeSelector episodeSelector) {
		episodeView = episodeSelector;
	}

	@Override
	public void onClick(View v) {
		// quality rows use ids from 1000, their icons ids from 1010
		View previousRow = episodeView.episodeContainer
				.findViewById(episodeView.selectedId);
		ImageView icon = (ImageView) previousRow.findViewById(episodeView.selectedId
				- EpisodeSelector.QUALITY_ROW_ID_BASE + EpisodeSelector.QUALITY_ICON_ID_BASE);
		icon.setImageResource(R.drawable.h5);
		episodeView.selectedId = v.getId();
		icon = (ImageView) v.findViewById(episodeView.selectedId
				- EpisodeSelector.QUALITY_ROW_ID_BASE + EpisodeSelector.QUALITY_ICON_ID_BASE);
		icon.setImageResource(R.drawable.h6);

		try {
			episodeView.selectedQuality = Integer.parseInt((String) icon
					.getTag());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
