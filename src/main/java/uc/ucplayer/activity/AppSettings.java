/*
 * Settings screen built from the app_settings preference resource. onCreate finishes at once when
 * the application reports it is not initialized, after setting UcplayerApp.initialized to true.
 * applyDefaults writes fixed values into the listed preferences by position and then rebinds the
 * list so they show. The back key reloads the application's settings before the screen closes.
 * checkPreferenceChange turns down two keys while UcplayerApp.keepData is set.
 */
package uc.ucplayer.activity;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.widget.ListAdapter;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.common.DialogBuilder;
import uc.ucplayer.preference.SliderPreference;
import uc.ucplayer.preference.ValueOnSummaryListPreference;

public class AppSettings extends PreferenceActivity {
    /**
     * Static, so the back-key handler reaches the application object that onCreate stored.
     */
    public static UcplayerApp app;

    public void applyDefaults() {
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        ListAdapter preferenceList = preferenceScreen.getRootAdapter();
        // Defaults go by position in the root adapter, not by key, so reordering entries in
        // app_settings changes which preference gets which value.
        for ( int i = 0; i < preferenceList.getCount(); ++i ) {
            Object item = preferenceList.getItem( i );
            if ( item instanceof ValueOnSummaryListPreference ) {
                ValueOnSummaryListPreference listPref = (ValueOnSummaryListPreference) item;
                if ( i == 1 ) listPref.setValue( "1" );
                if ( i == 2 ) listPref.setValue( "1" );
                if ( i == 3 ) listPref.setValue( "1" );
            }
            if ( item instanceof SliderPreference ) {
                if ( i == 4 ) ((SliderPreference) item).setSliderValue( 1000 );
                if ( i == 5 ) ((SliderPreference) item).setSliderValue( 300 );
            }
            // Every checkbox in the list is checked, whatever its position.
            if ( item instanceof CheckBoxPreference ) {
                ((CheckBoxPreference) item).setChecked( true );
            }
        }
        // Rebinding redraws the list view, so the values just written appear on screen.
        preferenceScreen.bind( getListView() );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        addPreferencesFromResource( R.xml.app_settings );
        getListView().setSelector( R.drawable.listrow_bg_pref );
        app = (UcplayerApp) getApplication();
        
        // When not initialized, the flag is set and the activity closes before the user sees it.
        if ( !app.isInitialized() ) {
            UcplayerApp.initialized = true;
            this.finish();
        } else {
            setPersistent( true );
        }
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // The settings are reloaded before finish(), and the key still goes on to the superclass
        // handler.
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            app.loadSettings();
            this.finish();
        }
        return super.onKeyDown( keyCode, event );
    }

    /**
     * Returns false and shows an error dialog for setting_draw_quick or setting_decoder_mode while
     * keepData is true; any other key returns true.
     */
    public boolean checkPreferenceChange( String key ) {
        boolean canChange = true;
        if ( key.equals( "setting_draw_quick" ) && UcplayerApp.keepData ) {
            new DialogBuilder( this ).setTitle( R.string.error_change_preference_use_float ).setNegativeButton( R.string.ok, null )
                    .show();
            canChange = false;
        } else if ( key.equals( "setting_decoder_mode" ) && UcplayerApp.keepData ) {
            new DialogBuilder( this ).setTitle( R.string.error_change_preference_app ).setNegativeButton( R.string.ok, null )
                    .show();
            canChange = false;
        }
        return canChange;
    }
}
