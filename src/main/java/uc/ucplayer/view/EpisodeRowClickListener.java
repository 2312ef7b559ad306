package uc.ucplayer.view;

import android.view.View;
import android.widget.ImageView;

import uc.ucplayer.R;

class EpisodeRowClickListener implements View.OnClickListener {

	final EpisodeSelector episodeView;
	
	EpisodeRowClickListener(EpisodeSelector episodeSelector) {
		episodeView = episodeSelector;
	}

	@Override
	public void onClick(View v) {
		// quality rows use ids from 1000, their icons ids from 1010
		View pbtn = episodeView.episodeContainer
				.findViewById(episodeView.selectedId);
		// Unmarks the previously selected row's icon, marks the clicked one and reads
		// selectedQuality from its tag. selectedId must name an existing row.
		ImageView hb = (ImageView) pbtn.findViewById(episodeView.selectedId - 1000 + 1010);
		hb.setImageResource(R.drawable.h5);
		episodeView.selectedId = v.getId();
		hb = (ImageView) v.findViewById(episodeView.selectedId
				- 1000 + 1010);
		hb.setImageResource(R.drawable.h6);

		try {
			episodeView.selectedQuality = Integer.parseInt((String) hb
					.getTag());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
