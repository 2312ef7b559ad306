/*
 * Provides a list preference whose summary shows the selected entry after two spaces, and whose
 * choice dialog opens only when AppSettings allows a change for this key. showDialog builds the
 * dialog through DialogBuilder, and configureDialog fills it with single-choice items preselected
 * from the stored value. A tap stores the tapped index in selectedIndex and closes the dialog, and
 * onDialogClosed then writes the matching entry value if the change listener accepts it.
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

import uc.ucplayer.activity.AppSettings;
import uc.ucplayer.common.DialogBuilder;

public class ValueOnSummaryListPreference extends ListPreference {
  private CharSequence summaryText;
  protected Dialog dialog;
  protected DialogBuilder dialogBuilder;
  /**
   * Position in the entries arrays; reset from the stored value each time the dialog is
   * configured, so it is -1 when that value is not among the entry values.
   */
  int selectedIndex;

  public ValueOnSummaryListPreference(Context paramContext)
  {
    this(paramContext, null);
  }

  public ValueOnSummaryListPreference(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  private int findCurrentIndex() {
    return findIndexOfValue(getValue());
  }

  /**
   * Entries and entry values must both be set and line up by index, since a tapped row index is
   * later used to read the entry values array.
   */
  protected void configureDialog(DialogBuilder paramDialogBuilder) {
    CharSequence[] arrayOfCharSequence1 = getEntries();
    CharSequence[] arrayOfCharSequence2 = getEntryValues();
    if ((arrayOfCharSequence1 == null) || (arrayOfCharSequence2 == null)) {
      throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
    }
    this.selectedIndex = findCurrentIndex();
    paramDialogBuilder.setSingleChoiceItems(arrayOfCharSequence1, this.selectedIndex, new ItemClickListener(this));
  }

  /**
   * Keeps the summary visible and, when an entry is selected, shows it after two leading spaces;
   * with no entry the summary text is left as super.onBindView set it.
   */
  protected void onBindView(View paramView)
  {
    super.onBindView(paramView);
    TextView localTextView = (TextView)paramView.findViewById(android.R.id.summary);
    if (localTextView != null)
    {
      String str = (String)getEntry();
      localTextView.setVisibility(View.VISIBLE);
      if (str != null) {
        localTextView.setText("  " + str);
      }
    }
  }

  /**
   * paramBoolean is not consulted: whenever selectedIndex is 0 or more, that entry value is
   * offered to callChangeListener and stored only on true. A close without a tap leaves
   * selectedIndex at the index found at open, so the current value is written again. Example:
   * entry values {"a","b"}, tap on row 1 gives "b".
   */
  protected void onDialogClosed(boolean paramBoolean) {
    super.onDialogClosed(paramBoolean);
    CharSequence[] arrayOfCharSequence = getEntryValues();
    if ((this.selectedIndex >= 0) && (arrayOfCharSequence != null)) {
      String str = arrayOfCharSequence[this.selectedIndex].toString();
      if (callChangeListener(str)) {
        setValue(str);
      }
    }
    setSummary(getEntry());
    notifyChanged();
  }

  /**
   * Returns without showing anything when checkPreferenceChange refuses. Registering this
   * preference as dismiss listener is what leads to onDialogClosed once the dialog goes away.
   */
  protected void showDialog(Bundle savedInstanceState) {
    Context localContext = getContext();
    if (((AppSettings)localContext).checkPreferenceChange(getKey()) == false)
      return;
    this.dialogBuilder = new DialogBuilder(localContext);
    View localView = onCreateDialogView();
    if (localView != null) {
      onBindDialogView(localView);
      this.dialogBuilder.setView(localView);
    }
    configureDialog(this.dialogBuilder);
    this.dialog = this.dialogBuilder.create();
    if (savedInstanceState != null) {
      this.dialog.onRestoreInstanceState(savedInstanceState);
    }
    this.dialog.setOnDismissListener(this);
    this.dialog.show();
  }

  static class ItemClickListener implements DialogInterface.OnClickListener {
    final ValueOnSummaryListPreference preference;

    ItemClickListener(ValueOnSummaryListPreference owner) {
      preference = owner;
    }

    /**
     * Picking an item commits at once: the close is reported as positive.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
      preference.selectedIndex = which;
      preference.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
      dialog.dismiss();
    }
  }
}
