package uc.ucplayer;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the app hands its core when it starts (screen, phone, client ids, folders) and the
 * player settings it sets afterwards. The core counts as initialised from data_init to
 * data_uninit.
 */
public class CoreState {

	public boolean initialized = false;

	public int    screenWidth;
	public int    screenHeight;
	public String model;
	public String subscriberId;
	public String deviceId;
	public int    sdkVersion;
	public String pfid;
	public String bid;
	public String dataDir;
	public String sdcardDir;

	public boolean autoFetchPic;
	public int     blockSize;
	public int     bufferSize;
	public int     drawMode;

	public synchronized void init( int width, int height, String model, String subscriberId, String deviceId,
			int sdkVersion, String pfid, String bid, String dataDir, String sdcardDir ){
		this.screenWidth = width;
		this.screenHeight = height;
		this.model = model;
		this.subscriberId = subscriberId;
		this.deviceId = deviceId;
		this.sdkVersion = sdkVersion;
		this.pfid = pfid;
		this.bid = bid;
		this.dataDir = dataDir;
		this.sdcardDir = sdcardDir;
		this.initialized = true;
	}

	public synchronized void uninit(){
		this.initialized = false;
	}

	/**
	 * The version is the package's version name; pfid and bid are the client ids given at init.
	 */
	public synchronized void fillVersionInfo( UcplayerApp.UcVersionInfo info, Context context ){
		try {
			info.ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		info.pfid = this.pfid;
		info.bseq = this.bid;
	}
}
