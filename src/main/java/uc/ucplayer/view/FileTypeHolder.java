/*
 * Caches one row's views for FileTypeAdapter and listens to the row's checkbox. A click switches
 * the label between the two linkLabels entries to match the new checked state.
 */
package uc.ucplayer.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

class FileTypeHolder implements View.OnClickListener {
	TextView extensionText;
	TextView typeText;
	TextView linkText;
	CheckBox linkCheck;
	
	final FileTypeAdapter owner;
	
	FileTypeHolder(FileTypeAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onClick(View v) {
		if (v == linkCheck) {
			if (linkCheck.isChecked()) {
				linkText.setText(FileTypeAdapter.linkLabels[0]);
			}
			else {
				linkText.setText(FileTypeAdapter.linkLabels[1]);
			}
		}
	}
	
}
