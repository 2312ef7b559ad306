/*
 * Shows an about screen whose text is a resource prefix, then the version, pfid and bseq values
 * filled in by the app's native version call, then a description resource. Both onCreate and
 * onResume close the screen when the application object reports that it is not initialized.
 */
package uc.ucplayer.activity.helper;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;

public class HelperAboutAct extends Activity
{	

	private static UcplayerApp app = null;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);	
	    setContentView(R.layout.about);	    
	    app = (UcplayerApp)getApplication();
	    // When not initialized, the static initialized flag is set before closing, and no version
	    // text is built.
	    if (!app.isInitialized())
	    {
			UcplayerApp.initialized = true;
	    	finish();
	    	return;
	    }		    
	    this.setPersistent(true);

	    String aboutInfo = getString(R.string.bs_about_ver);
	    if (app != null)
	    {
		    app.native_GetVersionInfo(app.versionInfo);	    	
		    // Null fields become empty strings, so a missing pfid yields "<pf>" on its own line
		    // rather than "<pfnull>".
		    String ver = app.versionInfo.ver == null ? "" : app.versionInfo.ver;
		    String pfid = app.versionInfo.pfid == null ? "" : app.versionInfo.pfid;
		    String bid = app.versionInfo.bseq == null ? "" : app.versionInfo.bseq;
		    aboutInfo = aboutInfo + ver + "\n";
		    aboutInfo = aboutInfo + "<pf"+ pfid +">" + "\n";
		    aboutInfo = aboutInfo + "<"+ bid +">" + "\n";
		    aboutInfo = aboutInfo + getString(R.string.bs_about_desc);
	    }
	    TextView desc = (TextView) findViewById(R.id.about);
	    desc.setText(aboutInfo);
	}
	
	
	protected void onResume()
	{
	    if (!((UcplayerApp)getApplication()).isInitialized())
	    {
	    	super.onResume();
	    	finish();
	    	return;
	    }		    
	    super.onResume();
	}		

}
