/*
 * Runs the helper menu: six list entries, chosen by position, open a usage screen, a traffic
 * dialog, an update check, an SMS composer, a feedback page in the browser, or the about screen.
 * In the update path, onItemClick builds a checking dialog and passes updateListener to
 * app.checkSoftwareUpdate. The listener dismisses that dialog when the check result arrives, then
 * reports no update or an error, or offers to open HelperUpDateDownloadAct. Download results
 * reaching the listener go to installUpdate. The static app reference and the updateDialog field
 * are shared between onItemClick and the listener, so onCreate must have run first.
 */
package uc.ucplayer.activity.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.common.CustomDialog;
import uc.ucplayer.common.DialogBuilder;

public class HelperMainAct extends Activity
	implements AdapterView.OnItemClickListener
{
	
    /**
     * These positions must match the order of the strings given to the adapter in onCreate,
     * because onItemClick switches on the raw list position.
     */
    private static final int ITEM_USAGE 		  = 0;
    private static final int ITEM_TRAFFIC 		  = 1;
    private static final int ITEM_UPDATE 		  = 2;
    private static final int ITEM_SMS 			  = 3;
    private static final int ITEM_FEEDBACK 		  = 4;
    private static final int ITEM_ABOUT			  = 5;  
    
    private ListView menuList = null;
    /**
     * Set in onCreate and read by installUpdate, the traffic dialog and the listener.
     */
    static UcplayerApp app = null;
        
    public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
	}    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	    app = (UcplayerApp)getApplication();
	    if (!app.isInitialized())
	    {
			UcplayerApp.initialized = true;
	    	finish();
	    	return;
	    }	    
	    setContentView(R.layout.main);
		this.setPersistent(true);
		this.menuList = (ListView)findViewById(R.id.MenuList);
		this.menuList.setOnItemClickListener(this);
		
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
        		android.R.layout.simple_expandable_list_item_1,
                new String[] { getString(R.string.bs_item_usage),
        					   getString(R.string.bs_item_traffic),
        					   getString(R.string.bs_item_update),
        					   getString(R.string.bs_item_sms),
        					   getString(R.string.bs_item_feedback),
        					   getString(R.string.bs_item_about) });		    	
		this.menuList.setAdapter(adapter);
		this.menuList.setSelector(R.drawable.list_highlighted);
		
	}

	/**
	 * Renames pfid_ini and bid_ini to their "1" names only when they exist, and deletes the
	 * _ReInstall.txt files. It then closes this screen and sends the native pack path to the
	 * system as an APK to view. dataDir is concatenated directly with each name, so it has to end
	 * with a separator.
	 */
	final void installUpdate()
	{
		// rename the pfid/bid ini files
		File pfidIni = new File(app.dataDir+"pfid_ini");
		File pfidIni1 = new File(app.dataDir+"pfid_ini1");
		if(pfidIni.exists())
			pfidIni.renameTo(pfidIni1);
		File bidIni = new File(app.dataDir+"bid_ini");
		File bidIni1 = new File(app.dataDir+"bid_ini1");
		if(bidIni.exists())
			bidIni.renameTo(bidIni1);
		
		// delete *_ReInstall.txt files
		File pfidReIni = new File(app.dataDir+"pfid_ini_ReInstall.txt");
		pfidReIni.delete();
		File bidReIni = new File(app.dataDir+"bid_ini_ReInstall.txt");
		bidReIni.delete();
		
		
		finish();
		String packPath = app.native_GetPackPath();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(packPath)), "application/vnd.android.package-archive");
		startActivity(intent);
	}
	
    /**
     * These values are passed as nEventId to UpdateEventListener. Results 0 to 2 follow a check
     * and 3 and 4 follow a download, both here and in HelperUpDateDownloadAct.
     */
    public static final int EVENT_UPDATE_CHECK = 1;
    public static final int EVENT_UPDATE_DOWNLOAD = 2;

    // Receives the event id (EVENT_UPDATE_CHECK or EVENT_UPDATE_DOWNLOAD) and its result
    public interface UpdateEventListener 
    {
    	public void onUpdateEvent(int nEventId, int nEventResult);
    }
	
	/**
	 * On a check result the pending checking dialog is dismissed and cleared first. Then 0 shows a
	 * no-update notice, 1 asks whether to open the download screen, and 2 shows an error; any
	 * other value shows nothing. Download result 3 installs, and 4 shows a failure dialog whose OK
	 * also closes this screen.
	 */
	private UpdateEventListener updateListener = new UpdateEventListener() 
	{
		@Override
		public void onUpdateEvent(int nEventId, int nEventResult)
		{
			if (nEventId == EVENT_UPDATE_CHECK)
			{				
				if (updateDialog != null)
				{
					updateDialog.dismiss();
					updateDialog = null;
				}				
				switch (nEventResult)
				{
					case 0: // no update
						new DialogBuilder(HelperMainAct.this)
								.setTitle(R.string.bs_sw_noupdate_title)
								.setNegativeButton(2131230790, null)
								.show();
						break;
					case 1: // update available
						new DialogBuilder(HelperMainAct.this)
								.setTitle(R.string.bs_sw_hasupdate_title)
					       		.setPositiveButton(R.string.bs_confirm_ok, new DialogInterface.OnClickListener() 
				       			{
					       			public void onClick(DialogInterface dialog, int which) 
					       			{
					            	    dialog.dismiss();
										Intent intent = new Intent(HelperMainAct.this, HelperUpDateDownloadAct.class);
										HelperMainAct.this.startActivity(intent);

					       			}
				       	        })
				       		    .setNegativeButton(R.string.bs_confirm_cancel, new DialogInterface.OnClickListener() 
				       			{
				       		   		public void onClick(DialogInterface dialog, int which) 
				       		   		{
				       		   			dialog.dismiss();
				       		   		}
				            	})
					       		.show();
						break;
					case 2: // check error
						new DialogBuilder(HelperMainAct.this)
								.setTitle(R.string.bs_sw_error_title)
								.setPositiveButton(2131230790, null)
								.show();
						
						break;
				}
			}
			
			if (nEventId == EVENT_UPDATE_DOWNLOAD)
			{
				switch (nEventResult)
				{
					case 3: // download completed
						installUpdate();
						break;
					case 4: // download failed
						new DialogBuilder(HelperMainAct.this)
							.setTitle(R.string.bs_sw_update_failed)					       		
				       		.setPositiveButton(R.string.bs_confirm_ok, new DialogInterface.OnClickListener() 
			       			{
			       			public void onClick(DialogInterface dialog, int which) 
		       			{
		       				dialog.dismiss();
		       				finish();
		       			}
	       	        })
				       		.show();						
						break;						
				}
			}
		}
	};
	
	/**
	 * Holds the checking dialog from onItemClick until the listener or the dialog's own cancel
	 * button dismisses it and resets it to null.
	 */
	CustomDialog updateDialog;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		switch (position)
		{
			case ITEM_USAGE:
				{
					this.startActivity(new Intent(this, HelperUsageAct.class));
				}
				break;
			case ITEM_TRAFFIC:
				{
					LayoutInflater inflater = 
						(LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// The inflated view is kept final so the nested clear-confirmation handler can
					// reset its three labels after the dialog is already showing.
					final View dialogView = inflater.inflate(R.layout.traffic, 
						(ViewGroup)findViewById(R.id.MyTraffic));
										
					
					new DialogBuilder(this)
					       	.setView(dialogView)
					       	.setTitle(R.string.bs_item_traffic)
					       	.setNegativeButton(R.string.bs_clear, new DialogInterface.OnClickListener() 
				       		{
				       			public void onClick(DialogInterface dialog, int which) 
				       			{
				       				new DialogBuilder(HelperMainAct.this)
							       	.setTitle(R.string.bs_clear_traffic)
							       	.setPositiveButton(R.string.bs_confirm_ok, new DialogInterface.OnClickListener() 
						       		{
						       			// Confirming the clear sets all three labels to "0 MB",
						       			// zeroes the three stored counters and saves them, so the
						       			// next opening counts from zero plus the latest native
						       			// value.
						       			public void onClick(DialogInterface dialog, int which) 
						       			{
						       				((TextView)dialogView.findViewById(R.id.mytdTrafficValue)).setText("0 MB");
							       			((TextView)dialogView.findViewById(R.id.mymTrafficValue)).setText("0 MB");
							       			((TextView)dialogView.findViewById(R.id.mytTrafficValue)).setText("0 MB");
							       			app.setTodayFlux( 0 );
							       			app.setMonthFlux( 0 );
							       			app.setTotalFlux( 0 );
							       			app.saveSettings();
						       			}
					       		})
					       		.setNegativeButton(R.string.bs_confirm_cancel, null)
					       		.show();
				       			}
				       		})					       	
				       		.setPositiveButton(2131230790, null)
					       	.show();
					
					// Each opening adds the native flow value to the today, month and total
					// counters and saves them back. Values are treated as kilobytes: 1536 becomes
					// "1.5 MB", and 2048 becomes "2 MB" because "#.##" drops trailing zeros.
					int flux = app.native_GetNetworkFlow() ;
					
					DecimalFormat df = new DecimalFormat( "#.##" );
					
					TextView t = (TextView)dialogView.findViewById(R.id.mytdTrafficValue);
					int todayFlux = app.getTodayFlux() + flux;
					t.setText(df.format( todayFlux / 1024.0 ) + " MB");
					app.setTodayFlux( todayFlux );
					
					t = (TextView)dialogView.findViewById(R.id.mymTrafficValue);
					int monthFlux = app.getMonthFlux() + flux;
					t.setText(df.format( monthFlux / 1024.0 ) + " MB");
					app.setMonthFlux( monthFlux );
					
					t = (TextView)dialogView.findViewById(R.id.mytTrafficValue);
					int totalFlux = app.getTotalFlux() + flux;
					t.setText(df.format( totalFlux / 1024.0 ) + " MB");
					app.setTotalFlux( totalFlux );
					app.saveSettings();
				}
				break;
			case ITEM_UPDATE:
				// The dialog is only created here and is shown only if checkSoftwareUpdate returns
				// true. Its cancel button stops the native update and nulls updateDialog, so the
				// listener then skips dismissing it.
				updateDialog = new DialogBuilder(this)
						.setTitle(R.string.bs_sw_check)
						.setNegativeButton(2131230791, new DialogInterface.OnClickListener() 
			       		{
			       			public void onClick(DialogInterface dialog, int which) 
			       			{
			       				app.native_CancelSoftwareUpdate();
			       				dialog.dismiss();
			       				updateDialog = null;
			       			}
		       	        })
		       	        .create();
				if (app.checkSoftwareUpdate(true, updateListener))
		       	{
		       		updateDialog.show();
				}
				break;
			case ITEM_SMS:
				{
					// An empty smsto: address opens the composer with no recipient and the body
					// prefilled from a resource.
					Uri smsToUri = Uri.parse("smsto:");   
					Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);   
					intent.putExtra("sms_body", getString(R.string.bs_sms_content));   
					startActivity(intent);   					
				}
				break;
			case ITEM_FEEDBACK:
				{
					// rver is empty when no version is known, so the URL ends with "&rver=".
					String rver = "";
					rver = (app.versionInfo.ver != null) ? app.versionInfo.ver : "";
					app.openInBrowser(app.feedbackUrl + "&rver=" + rver, 
		        			UcplayerApp.LOAD_TARGET_URL, true);							
				}
				break;
			case ITEM_ABOUT:
				startActivity(new Intent(this, HelperAboutAct.class));
				break;
		}	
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
