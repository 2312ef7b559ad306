/*
 * Runs once per sub-catalog selection on its own thread. Unless getExtExecState is already set, it
 * requests the first batch of videos for the current tab's catalog and the selected sub-catalog
 * id. It then sets the flag, even when the request was skipped because another activity was
 * current.
 */
package uc.ucplayer.activity;

import uc.ucplayer.UcplayerApp;

public class ExeLaterThread implements Runnable {
	final OnlineVideo activity;

	public ExeLaterThread(OnlineVideo owner) {
		activity = owner;
	}

	@Override
	public void run() {
		try {
			if (!activity.getExtExecState) {
				if (UcplayerApp.currentActivity.getClass() == OnlineVideo.class) {
					activity.currentCatalog = activity.catalogIds[activity.currentTab];
					OnlineVideo.app.native_GetBatchVideos(activity.currentCatalog, activity.currentCatalogId);
				}
				activity.getExtExecState = true;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
