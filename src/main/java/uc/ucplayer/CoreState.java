package uc.ucplayer;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the core keeps of what the app hands it when it starts: the client ids and the data
 * folder. The core counts as initialised from data_init to data_uninit.
 */
public class CoreState {

	public boolean initialized = false;

	public String pfid;
	public String bid;
	public String dataDir;

	public synchronized void init( String pfid, String bid, String dataDir ){
		this.pfid = pfid;
		this.bid = bid;
		this.dataDir = dataDir;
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
