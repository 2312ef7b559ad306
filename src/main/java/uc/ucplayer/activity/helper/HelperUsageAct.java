/*
 * Shows a contact screen from the settings_usage layout and wires its phone, web and email text
 * views to one shared UsageClickListener, which reads the views back through these package-private
 * fields. onCreate and onResume both close the screen when the application object reports it is
 * not initialized; otherwise onCreate finds the views and sets them up. The static app reference
 * stored by onCreate is what onResume checks before it decides to relaunch UcplayerMain.
 */
package uc.ucplayer.activity.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.UcplayerMain;

public class HelperUsageAct extends Activity {
	TextView phoneView;
	TextView webView;
	TextView emailView;
    /**
     * Static, so it is shared by every instance of this screen and outlives any single one;
     * onResume treats null as the signal to return to UcplayerMain.
     */
    private static UcplayerApp app;
	/**
	 * Built by the field initializer, so it exists before onCreate registers it; it holds this
	 * activity so a click can be matched against the three view fields.
	 */
	View.OnClickListener clickListener = new UsageClickListener(this);
    
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.settings_usage);
        
        app = (UcplayerApp) this.getApplication(); 
        // Views are looked up and listeners set only on the initialized branch; on the other
        // branch the three view fields stay null.
        if(!app.isInitialized())
        {
        	UcplayerApp.initialized = true;
        	this.finish();
        }
        else
        {
         	this.setPersistent(true);

            phoneView = (TextView)findViewById(R.id.phone);        
            webView = (TextView)findViewById(R.id.web);
            emailView = (TextView)findViewById(R.id.email);
            

            phoneView.setOnClickListener(clickListener);
            webView.setOnClickListener(clickListener);
            emailView.setOnClickListener(clickListener);
            
            // Focusable text views can take focus from key or trackball navigation, not only from
            // touch.
            phoneView.setFocusable(true);
            webView.setFocusable(true);
            emailView.setFocusable(true);

        }
    }
	
	@Override
	protected void onResume() 
	{
		// An uninitialized app resumes this screen and closes it.
		if(!((UcplayerApp)this.getApplication()).isInitialized())
        {
        	super.onResume();
        	this.finish();
        }
        else
        {
	        super.onResume();
	        
	        // Reached only when the app is initialized; a null static reference closes this screen
	        // and opens UcplayerMain instead.
	        if(app == null)
	        {
	        	this.finish();
	        	this.startActivity(new Intent(this, UcplayerMain.class));
	        }
        }
    }
}
