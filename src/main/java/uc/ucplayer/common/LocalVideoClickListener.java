package uc.ucplayer.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import uc.ucplayer.R;
import uc.ucplayer.activity.LocalVideo;

/**
 * Toggles the tapped entry's scan selection. The path is the current directory joined with the row
 * title, so "/sdcard" and "a.mp4" give "/sdcard/a.mp4". The directory is then reloaded. The clicked
 * view's parent must be a LinearLayout holding the title.
 */
class LocalVideoClickListener implements android.view.View.OnClickListener {
    final FileListAdapter owner;

    LocalVideoClickListener(FileListAdapter fileListAdapter) {
        owner = fileListAdapter;
    }

    @Override
    public void onClick(View view) {
		LinearLayout linearLayout = (LinearLayout) view.getParent();
		TextView textView = (TextView) linearLayout.findViewById(R.id.title);
		LocalVideo.getInstance().exitAfterScan = true;
		LocalVideo.getInstance().playlistStore.updatePath(
				owner.currentDir.getPath() + "/" + textView.getText().toString());
		LocalVideo.getInstance().setCurrentPath(owner.currentDir.getPath());// 将选中的视频所在路径置为当前用户所选路径;
		owner.setDirectory(owner.currentDir);
    }
}
