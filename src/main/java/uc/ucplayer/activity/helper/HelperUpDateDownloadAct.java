/*
 * Downloads an update package with a progress screen, then opens the installer. onCreate reads the
 * "updateString" extra: "ucweb" runs a check first, whose listener starts the download on result
 * 1; any other value starts the native update and startDownload at once. startDownload binds the
 * views and starts a thread that polls the native layer, first for the file size and then for
 * bytes downloaded. The thread posts MSG_DONE and MSG_PROGRESS to progressHandler, which updates
 * the views on the main thread. The fields totalSizeKb, downloadedKb, cancelled and downloading
 * are shared by that thread, the handler, the listener, the button and the back key.
 */
package uc.ucplayer.activity.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.common.DialogBuilder;

public class HelperUpDateDownloadAct extends Activity
{

    /**
     * progressHandler acts only on MSG_DONE and MSG_PROGRESS, and the thread sends only those two.
     */
    protected static final int MSG_CHECKING = 0x108;
    protected static final int MSG_PROGRESS = 0x109;
    protected static final int MSG_STATE = 0x10A;
    protected static final int MSG_DONE = 0x10B;
    
	public static UcplayerApp app = null;
	UcplayerApp.UpdateInfo updateInfo;
	TextView downloadedText;
	TextView statusText;
	ProgressBar progressBar;
	private Button actionButton;
	/**
	 * Unlike the menu's listener, every dialog here closes the screen on OK. Check result 1 starts
	 * the native update and the download directly, without asking.
	 */
	private HelperMainAct.UpdateEventListener updateListener = new HelperMainAct.UpdateEventListener()
	{
		@Override
		public void onUpdateEvent(int nEventId, int nEventResult)
		{
			if (nEventId == HelperMainAct.EVENT_UPDATE_CHECK)
			{				
				switch (nEventResult)
				{
					case 0: // no update
						new DialogBuilder(HelperUpDateDownloadAct.this)
								.setTitle(R.string.bs_sw_noupdate_title)
								.setNegativeButton(2131230790, 
										new DialogInterface.OnClickListener() 
			       		{
			       			public void onClick(DialogInterface dialog, int which) 
			       			{
			       				dialog.dismiss();
			       				finish();
			       			}
		       	        }
							)
								.show();
						break;
					case 1: // update available
						app.native_StartSoftwareUpdate();
						startDownload();
						break;
					case 2: // check error
						new DialogBuilder(HelperUpDateDownloadAct.this)
								.setTitle(R.string.bs_sw_error_title)
								.setPositiveButton(R.string.bs_confirm_ok, 
										new DialogInterface.OnClickListener() 
			       		{
			       			public void onClick(DialogInterface dialog, int which) 
			       			{
			       				dialog.dismiss();
			       				finish();
			       			}
		       	        }
						)						
								.show();
						
						break;
				}
			}
			
			if (nEventId == HelperMainAct.EVENT_UPDATE_DOWNLOAD)
			{
				switch (nEventResult)
				{
					// downloading is cleared before installing, so the button and back key then
					// close the screen instead of asking to cancel.
					case 3: // download completed
						downloading = false;
						installDownloadedApk();
						break;
					case 4: // download failed
						downloading = false;
						new DialogBuilder(HelperUpDateDownloadAct.this)
							.setTitle(R.string.bs_sw_update_failed)					       		
				       		.setPositiveButton(R.string.bs_confirm_ok, 
				       				new DialogInterface.OnClickListener() 
			       			{
			       			public void onClick(DialogInterface dialog, int which) 
		       				{
		       					dialog.dismiss();
		       					finish();
		       				}
	       	        }
					)
				       		.show();
						break;
				}
			}
		}
	};
	
    /**
     * Needs the layout set in onCreate, because it looks up its views here. It resets downloadedKb
     * before the thread starts reading it.
     */
    final void startDownload()
    {
    	updateInfo = app.new UpdateInfo();
    	downloadedText = (TextView) findViewById(R.id.downloaded);
        statusText = (TextView) findViewById(R.id.status);
        actionButton = (Button) findViewById(R.id.action_button);
        actionButton.setOnClickListener(buttonClickListener);
        progressBar = (ProgressBar) findViewById(R.id.download_progress);
        progressBar.setIndeterminate(false);        
        downloadedKb=0;
        
        statusText.setText(R.string.bs_sw_downloading);
        progressBar.setVisibility(ProgressBar.VISIBLE);
        progressBar.setProgress( 0 );
        downloading = true;
        
    	downloadThread = new Thread(new Runnable()
		{
    		public void run()
    		{
    			// waiting for download begin, or its failure (the core's answer 4)
    			while(true)
    			{
                    // The thread polls every 10 ms until the size is positive, cancelled is set,
                    // or pendingUpdateCode is 4. A size of 2,097,152 bytes gives 2048 KB, but any
                    // size under 1024 bytes gives 0 and keeps it polling.
                    totalSizeKb = app.native_GetUpdateFileSize() / 1024;
    				if(totalSizeKb <=0 && true != cancelled && app.pendingUpdateCode != 4)
    				{
    					try 
    			        {
    	                	Thread.sleep(10);
    	                } catch (Exception e) 
    	                {
    	                	e.printStackTrace();
    	                }
    				}
    				else
    				{
    					break;
    				}
    			}

				// MSG_DONE is posted once, however the size loop ended.
				Message msg = new Message();
				msg.what = MSG_DONE;
				progressHandler.sendMessage(msg);
    			
    			// waiting for downloading complete, or its failure
				while( downloadedKb < totalSizeKb )
				{
					try 
					{
						if( true != cancelled && app.pendingUpdateCode != 4 )
					    {
						    Thread.sleep(1000);						
	
				            // Update the progress meter
				            app.native_GetUpdateDownloadInfo(updateInfo);
				            downloadedKb = updateInfo.nSizeDownloaded / 1024;
	
				            msg = new Message();
				            msg.what = MSG_PROGRESS;
				            progressHandler.sendMessage(msg);
					   }
					   else
					   {
						   break;
					   }
	                } 
					catch (Exception e) 
	                {
	                	e.printStackTrace();
	                }
				}

				// After polling ends, the screen closes unless it was opened with "ucweb".
				if (! updateString.equals( "ucweb" ))
				{
					finish();
				}
    		}
		});
    	downloadThread.start();
    }
    
    /**
     * OK stops the native update and sets cancelled, so both polling loops exit, then closes the
     * screen. The other button leaves the download running.
     */
    final void confirmCancel()
    {
		new DialogBuilder(HelperUpDateDownloadAct.this)
			.setTitle(R.string.bs_cancel_download)
			.setPositiveButton(R.string.bs_confirm_ok, 
				new DialogInterface.OnClickListener() 
	       			{
	       				public void onClick(DialogInterface dialog, int which) 
	       				{
	       					app.native_CancelSoftwareUpdate();
	       					cancelled = true;
							finish();
	       				}
	       			}
	       	        )
			.setNegativeButton(R.string.bs_confirm_cancel, 
				new DialogInterface.OnClickListener() 
			{
					public void onClick(DialogInterface dialog, int which) 
					{
						// keep downloading
					}
			}
	       	        )
			.show();    
    }
    
    
    
    /**
     * Updates the labels, closes the screen and opens the native pack path as an APK. Any
     * exception shows a failure toast instead.
     */
    final void installDownloadedApk()
    {
		try 
		{
			statusText.setText(R.string.bs_sw_downloaded);
			actionButton.setText(R.string.bs_sw_install);
			
			finish();
			String packPath = app.native_GetPackPath();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(packPath)), "application/vnd.android.package-archive");
			startActivity(intent);
		} 
		catch (Exception e)
		{
			Toast.makeText(getApplicationContext(), R.string.bs_sw_update_failed, Toast.LENGTH_LONG).show();
		}
    }
    
    
    public int statusCode = 0;
    int totalSizeKb = 0;
    int downloadedKb = 0;
    /**
     * volatile because the polling thread reads it while the main thread sets it. totalSizeKb and
     * downloadedKb are also written by that thread and read by progressHandler.
     */
    volatile boolean cancelled = false;
    boolean downloading = false;
    Thread downloadThread;
    
    String updateString = "";
    
    private View.OnClickListener buttonClickListener = new View.OnClickListener() 
    {
    	public void onClick(View v) 
    	{
			if (downloading)
			{
				confirmCancel();
			}
			else
			{
				finish();
			}
    	}
    };
    
    /**
     * MSG_PROGRESS sets the bar's maximum to totalSizeKb before setting progress. For example, 512
     * of 2048 KB shows a quarter-full bar and the text "512k/2048k".
     */
    Handler progressHandler = new Handler()
    {
        public void handleMessage(Message msg) 
        {
   			switch( msg.what )
   			{
   				case MSG_DONE:
   					statusText.setText(2131230814);
					break;
   				case MSG_PROGRESS:
   					progressBar.setMax(totalSizeKb);
   			        if( ! Thread.currentThread().isInterrupted() ) 
   			        {
   			        	progressBar.setProgress(downloadedKb);
   			        	String strDownloadProgress = downloadedKb + "k" + "/" + totalSizeKb + "k";
   			            downloadedText.setText(strDownloadProgress);
   			        }
   					break;
   			}
   			super.handleMessage(msg);
        }        	 
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
		requestWindowFeature( Window.FEATURE_NO_TITLE );

        setContentView(R.layout.update_download_progress);
        
        Bundle extras = getIntent().getExtras();
        app = (UcplayerApp) getApplication();
		if (!app.isInitialized())
		{
			UcplayerApp.initialized = true;
			finish();
			return;
		}		
		this.setPersistent(true);

        if (extras != null)
        {
        	updateString = extras.getString("updateString");        	
        }
        // Missing extras leave updateString empty, which picks the direct download.
        if( updateString.equals( "ucweb" ) )
        {
        	// first check software update then start to download
            if( app != null )
            {
        		app.checkSoftwareUpdate(false, updateListener);        		
    		}
        }
        else
        {
        	// start to download directly
            if( app != null )
            {
        		app.native_StartSoftwareUpdate();
            	startDownload();
    		}
        }
    }

	@Override
	protected void onDestroy()
    {
		// Sets cancelled before interrupting the thread, so a poll woken from sleep leaves its
		// loop instead of polling on.
		cancelled = true;
		downloading = true;
		if (downloadThread != null)
			downloadThread.interrupt();
		
		super.onDestroy();
	}  
	
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {    	
    	boolean ret;
    	
    	// The back key asks to confirm only while downloading. Checking a repeat count of 0 stops
    	// a held key from opening several dialogs.
    	if (downloading && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
    	{
    		confirmCancel();
    		ret = true;
    	}
    	else
    	{
    		ret = super.onKeyDown(keyCode, event);
    	}
        return ret;		
    }  
    
    protected void onResume()
	{
		if (!((UcplayerApp)getApplication()).isInitialized())
		{
			super.onResume();
	    	finish();
	    	return;
		}
		else
			UcplayerApp.currentActivity = this;
		super.onResume();
	}		
}
