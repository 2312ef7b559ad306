package uc.ucplayer;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import uc.ucplayer.common.BaseListMessage;
import uc.ucplayer.common.CommandMessage;
import uc.ucplayer.common.DeviceInfo;
import uc.ucplayer.common.IdUrlMessage;

/**
 * The core's software update. The check asks the content server (through ContentClient) whether
 * it has a newer package than this version of the app ("update", DeviceInfo VER = this version)
 * or, for the browser, any package ("browserupdate", VER empty); the reply IdUrlMessage has ID 1
 * and the package's URL when there is one, ID 0 when not. The download fetches that URL into
 * ucplayerDir on the sdcard, where the package installer can read it. Both run on threads of their
 * own and report through UcplayerApp.DoUpdateRsp: 0 no update, 1 update available, 2 check
 * failed, 3 downloaded, 4 download failed. A check or download that a later check or cancel
 * has overtaken reports nothing.
 */
public class SoftwareUpdate {

	private final UcplayerApp app;
	private volatile int generation = 0;
	private volatile String packageUrl = null;
	private volatile String packPath = "";
	private volatile int fileSize = 0;
	private volatile int downloaded = 0;
	private volatile long startTime = 0;
	private volatile HttpURLConnection connection = null;

	public SoftwareUpdate( UcplayerApp app ){
		this.app = app;
	}

	/**
	 * Starts the check for this app (self) or for the browser and returns at once.
	 */
	public synchronized boolean check( final boolean self ){
		final int gen = ++generation;
		new Thread(){
			public void run(){
				int result = 2;
				try {
					UcplayerApp.UcVersionInfo version = app.new UcVersionInfo();
					app.native_GetVersionInfo( version );
					String cmd = self ? "update" : "browserupdate";
					DeviceInfo device = DeviceInfo.newBuilder().setVER( self ? PlayHistory.text(version.ver) : "" )
							.setPFID( PlayHistory.text(version.pfid) ).setBID( PlayHistory.text(version.bseq) ).build();
					IdUrlMessage reply = IdUrlMessage.parseFrom( app.content.post( cmd, BaseListMessage.newBuilder()
							.addBASE( CommandMessage.newBuilder().setCMD(cmd).setSTATMSG(device) ).build() ) );
					result = 0;
					if ( reply.getID() == 1 ){
						packageUrl = reply.getURL();
						packPath = new File( app.ucplayerDir, packageUrl.substring(packageUrl.lastIndexOf('/') + 1) ).getPath();
						result = 1;
					}
				} catch ( IOException e ){
					Log.w( "ucplayer", e.toString() );
				}
				if ( gen == generation ) UcplayerApp.DoUpdateRsp( result );
			}
		}.start();
		return true;
	}

	/**
	 * Starts downloading the package the last check found; false when it found none.
	 */
	public synchronized boolean start(){
		final String url = packageUrl;
		if ( url == null ) return false;
		final int gen = generation;
		final File file = new File( packPath );
		fileSize = 0;
		downloaded = 0;
		startTime = System.currentTimeMillis();
		new Thread(){
			public void run(){
				try {
					HttpURLConnection c = (HttpURLConnection) new URL( url ).openConnection();
					connection = c;
					if ( gen != generation ) return;
					c.setConnectTimeout( 10000 );
					c.setReadTimeout( 30000 );
					if ( c.getResponseCode() != HttpURLConnection.HTTP_OK ) throw new IOException( "package download failed: " + c.getResponseCode() );
					fileSize = c.getContentLength();
					file.getParentFile().mkdirs();
					InputStream in = c.getInputStream();
					OutputStream out = new FileOutputStream( file );
					try {
						byte[] buffer = new byte[8192];
						int n;
						while ( (n = in.read(buffer)) > 0 ){
							out.write( buffer, 0, n );
							downloaded += n;
						}
					} finally {
						out.close();
						in.close();
						c.disconnect();
					}
					if ( gen == generation ) UcplayerApp.DoUpdateRsp( 3 );
				} catch ( IOException e ){
					Log.w( "ucplayer", e.toString() );
					file.delete();
					if ( gen == generation ) UcplayerApp.DoUpdateRsp( 4 );
				}
			}
		}.start();
		return true;
	}

	/**
	 * Drops the check or download under way; neither reports afterwards.
	 */
	public synchronized void cancel(){
		generation++;
		HttpURLConnection c = connection;
		if ( c != null ) c.disconnect();
	}

	/** The package's size in bytes, 0 until the download has begun. */
	public int getFileSize(){
		return fileSize;
	}

	public void getDownloadInfo( UcplayerApp.UpdateInfo info ){
		info.nSizeDownloaded = downloaded;
		info.nDownloadRate = (int) (downloaded * 1000L / Math.max( 1, System.currentTimeMillis() - startTime ));
	}

	public String getPackPath(){
		return packPath;
	}
}
