/*
 * Background thread started by the list's scroll listener to fetch the next page. It stores the
 * selected sub-catalog id in currentExtra and asks native_GetVideosExt for pageRequest + 1,
 * incrementing pageRequest in place.
 */
package uc.ucplayer.activity;

class UpdateThread extends Thread {
	final OnlineVideo activity;

	UpdateThread(OnlineVideo owner) {
		super();
		activity = owner;
	}

	@Override
	public void run() {
		super.run();
		int[] ia = { 0 };
		activity.currentExtra = activity.subCatalogIds[activity.currentSubTab];
		ia[0] = activity.currentExtra;
		OnlineVideo.app.native_GetVideosExt(ia, 1, activity.subCatalogIds[activity.currentSubTab], ++activity.pageRequest);
	}
}
