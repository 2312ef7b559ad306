/*
 * The launcher screen routes each launch either to the video player or to the main screen.
 * onCreate binds to the application object and initializes the app and its native player when
 * needed, showing a splash layout with the slogan on first run. handleLaunchIntent then looks at
 * the intent's extras and data, starts PlayVideo through one of the open methods, and records in
 * the app how the launch happened. On first run this routing waits one second in LaunchRouter, and
 * onDestroy cancels it if the screen closes first.
 */
package uc.ucplayer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import uc.ucplayer.activity.PlayVideo;
import uc.ucplayer.view.MarqueeTipLayout;

public class UcplayerEntry extends Activity
{
  /**
   * Assigned in onCreate; every open method and handleLaunchIntent dereference it, so they need
   * onCreate to have run first.
   */
  public static UcplayerApp app;
  public static UcplayerEntry currentEntry;
  MarqueeTipLayout rootView;
  /**
   * Milliseconds the splash stays up before routing; used only on first run.
   */
  private final int splashDelay;
  private TextView sloganView;
  private Handler splashHandler;

  public UcplayerEntry()
  {
    this.rootView = null;
    this.splashDelay = 1000;
  }

  /* The telephony service is looked up, but the launch is always allowed. */
  private boolean isPhoneReady()
  {
    TelephonyManager telephonyManager = (TelephonyManager)getSystemService("phone");
    return true;
  }

  /**
   * Returns false when nothing was opened, so the caller shows the main screen. With a "cmd"
   * extra, launchedByOther is set and launchSource is 1, or 2 for pd "ucmobile" and 3 for pd "ucdl". Without
   * "cmd", a ucs payload sets launchSource to -1 and a data URI sets launchedByShortcut.
   */
  final boolean handleLaunchIntent() {
    // A "cmd" value other than the three handled ones returns false but leaves launchedByOther
    // set. For example, cmd "OPENUCS" with pd "ucdl" sets launchSource to 3; if no ucs payload is
    // found it returns false and the main screen opens.
    String strCmd = getIntent().getStringExtra("cmd");
    if (strCmd != null)
    {
      this.app.launchedByOther = true;
      this.app.launchSource = 1;
      String strPd = getIntent().getStringExtra("pd");
      if (strPd != null)
      {
        if (strPd.equals("ucmobile"))
          this.app.launchSource = 2;
        else if (strPd.equals("ucdl"))
          this.app.launchSource = 3;
      }
      if (strCmd.equals("OPENUCS"))
      {
        if (openUcsFromIntent())
          return true;
      }
      else
      {
        if (strCmd.equals("OPENLOCALMEDIA"))
        {
          if (openUriExtra())
            return true;
        }
        else
        {
          if (strCmd.equals("OPENURL"))
          {
            if (openHttpOrRtspUri())
              return true;
          }
        }
      }

    }
    else
    {
      // The ucs payload is tried before the data URI, so an intent carrying both opens the ucs
      // payload.
      if (openUcsFromIntent())
      {
        this.app.launchedByOther = true;
        this.app.launchSource = -1;

        return true;
      }
      if (openDataUri())
      {
        this.app.launchedByShortcut = true;
        return true;
      }
    }
    return false;
  }

  public boolean openUcsFromIntent()
  {
    boolean bOpenUcsSuccess = false;
    // The raw byte buffer takes precedence over a "ucs" path string.
    byte[] ucsbuffer = getIntent().getByteArrayExtra("ucsbuffer");
    if (ucsbuffer != null) {
      Intent intent = new Intent(this, PlayVideo.class);
      intent.putExtra("ucsbuffer", ucsbuffer);
      startActivity(intent);
      // This screen finishes only once the native player is initialized; otherwise it stays under
      // PlayVideo.
      if (this.app.native_hasInit())
        finish();
      bOpenUcsSuccess = true;
    } else {
      CharSequence ucsPath = getIntent().getCharSequenceExtra("ucs");
      if (ucsPath != null) {
        Intent intent = new Intent(this, PlayVideo.class);
        intent.putExtra("ucs", (String)ucsPath);
        startActivity(intent);
        if (this.app.native_hasInit())
          finish();
        bOpenUcsSuccess = true;
      }
    }return bOpenUcsSuccess;
  }

  public boolean openDataUri()
  {
    boolean bOpenDataSuccess = false;
    Uri fileUri = getIntent().getData();
    if (fileUri != null) {
      Intent intent = new Intent(this, PlayVideo.class);
      // Data and MIME type are passed on unchanged from the launching intent.
      intent.setDataAndType(fileUri, getIntent().getType());
      startActivity(intent);
      if (this.app.native_hasInit())
        finish();
      bOpenDataSuccess = true;
    }
    return bOpenDataSuccess;
  }

  public boolean openUriExtra()
  {
    boolean bOpenUriSuccess = false;
    // Unlike openDataUri, the URI comes from the "uri" extra, not the intent data.
    Uri fileUri = (Uri)getIntent().getExtras().get("uri");
    if (fileUri != null) {
      Intent intent = new Intent(this, PlayVideo.class);
      intent.setDataAndType(fileUri, getIntent().getType());
      startActivity(intent);
      if (this.app.native_hasInit())
        finish();
      bOpenUriSuccess = true;
    }
    return bOpenUriSuccess;
  }

  public boolean openHttpOrRtspUri()
  {
    Uri link = (Uri)getIntent().getExtras().get("uri");
    if (link != null)
    {
      // Only http and rtsp schemes are opened, compared case-insensitively; https or a file scheme
      // returns false.
      if ("http".equalsIgnoreCase(link.getScheme())) {
        // Bundle.getInt gives 0 when "urlt" is absent; it is passed on only for http links.
        int urlt = getIntent().getExtras().getInt("urlt");
        Intent intent = new Intent(this, PlayVideo.class);
        intent.setDataAndType(link, getIntent().getType());
        intent.putExtra("urlt", urlt);
        startActivity(intent);
        if (this.app.native_hasInit())
          finish();
        return true;
      }if ("rtsp".equalsIgnoreCase(link.getScheme())) {
        Intent intent = new Intent(this, PlayVideo.class);
        intent.setDataAndType(link, getIntent().getType());
        startActivity(intent);
        if (this.app.native_hasInit())
          finish();
        return true;
      }
    }return false;
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    if (isPhoneReady())
    {
      // Static references are set before init so code that reaches the current activity through
      // them finds this one.
      this.currentEntry = this;
      UcplayerApp.currentActivity = this;
      this.app = ((UcplayerApp)getApplication());
      this.rootView = new MarqueeTipLayout(this);
      // firstRun records whether init happened here, which later picks delayed routing over
      // immediate routing.
      if (!this.app.isInitialized())
      {
        setContentView(this.rootView);
        this.app.firstRun = true;
        this.app.init();
      }
      else {
        this.app.firstRun = false;
      }
      this.sloganView = ((TextView)this.rootView.findViewById(R.id.slogan));
        /* 判断是否设置了slogan */
      if( this.app.slogan.equals("") )
          this.sloganView.setText(getResources().getString(R.string.nodelay_boot_img));
      else
          this.sloganView.setText(this.app.slogan);
      // The native player is started on every entry that finds it uninitialized, not only on first
      // run.
      if (!this.app.native_hasInit()) {
        this.app.initPlayerNative(this);
      }
      if (this.app.firstRun)
      {
        this.splashHandler = new Handler();
        // Delaying routing by splashDelay keeps the splash and slogan visible before PlayVideo or
        // the main screen replaces them.
        this.splashHandler.postDelayed(new LaunchRouter(this), this.splashDelay);
      }
      else
      {
        if (!handleLaunchIntent())
        {
          Intent intent = new Intent(this, UcplayerMain.class);
          startActivity(intent);
          finish();
        }
      }
    }
  }

  protected void onDestroy()
  {
    // A splash left before its delay routes nowhere.
    if (this.splashHandler != null)
      this.splashHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  /**
   * Runs on the main thread through splashHandler and applies the same routing as the
   * non-first-run branch of onCreate.
   */
  static class LaunchRouter implements Runnable
  {
    final UcplayerEntry entry;

    LaunchRouter(UcplayerEntry entry) { this.entry = entry; }

    public void run()
    {
      if (!this.entry.handleLaunchIntent())
      {
        Intent intent = new Intent(this.entry, UcplayerMain.class);
        this.entry.startActivity(intent);
        this.entry.finish();
      }
    }
  }
}
