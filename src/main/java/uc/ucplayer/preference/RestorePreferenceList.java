/*
 * Draws a list preference row that opens a yes/no confirmation dialog instead of the list.
 * Choosing yes makes the hosting AppSettings activity apply its defaults, and choosing no only
 * closes the dialog. No path in this class changes the stored list value or assigns the dialog and
 * dialogBuilder fields.
 */
package uc.ucplayer.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import uc.ucplayer.R;
import uc.ucplayer.activity.AppSettings;
import uc.ucplayer.common.DialogBuilder;

public class RestorePreferenceList extends ListPreference {
  protected Dialog dialog;
  protected DialogBuilder dialogBuilder;
  
  public RestorePreferenceList(Context paramContext) {
    this(paramContext, null);
  }
  
  public RestorePreferenceList(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
  }
  
  /**
   * Empty hook: this class builds its dialog entirely in showDialog.
   */
  protected void configureDialog(DialogBuilder paramDialogBuilder) {}
  
  /**
   * Makes the summary visible; once an entry is selected, its text becomes two spaces instead of
   * the entry, and with no entry the text from super.onBindView stays.
   */
  protected void onBindView(View paramView) {
    super.onBindView(paramView);
    TextView localTextView = (TextView)paramView.findViewById(android.R.id.summary);
    if (localTextView != null) {
      String str = (String)getEntry();
      localTextView.setVisibility(View.VISIBLE);
      if (str != null)
        localTextView.setText("  ");
    }
  }
  
  protected void onDialogClosed(boolean paramBoolean) {
    super.onDialogClosed(paramBoolean);
  }
  
  /**
   * Overrides the list dialog with a confirmation built by DialogBuilder; paramBundle is ignored,
   * so no saved dialog state is restored.
   */
  protected void showDialog(Bundle paramBundle) {
    Context localContext = getContext();
    new DialogBuilder(localContext).setTitle(R.string.restore_defaults_title).setPositiveButton(R.string.yes, new ConfirmClickListener(this))
        .setNegativeButton(R.string.no, new CancelClickListener(this)).show();
  }

  static class CancelClickListener implements DialogInterface.OnClickListener {
    final RestorePreferenceList preference;

    CancelClickListener(RestorePreferenceList list) {
      preference = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {}
  }

  /**
   * Its onClick casts the preference's context to AppSettings, so the preference must live inside
   * that activity or the cast throws.
   */
  static class ConfirmClickListener implements DialogInterface.OnClickListener {
    final RestorePreferenceList preference;

    ConfirmClickListener(RestorePreferenceList list) {
      preference = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
      ((AppSettings) preference.getContext()).applyDefaults();
    }
  }
}
