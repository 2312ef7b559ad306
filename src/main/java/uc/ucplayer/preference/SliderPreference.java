package uc.ucplayer.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import uc.ucplayer.R;
import uc.ucplayer.activity.AppSettings;
import uc.ucplayer.common.DialogBuilder;

/**
 * Int preference picked on a slider shown through DialogBuilder, with the value as its summary.
 * The range is android:min to android:max of its XML.
 */
public class SliderPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
  private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  protected Dialog dialog;
  protected DialogBuilder dialogBuilder;
  private SeekBar seekBar;
  private int minValue;
  private int maxValue;
  private int sliderValue;

  public SliderPreference(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    minValue = paramAttributeSet.getAttributeIntValue(ANDROID_NS, "min", 0);
    maxValue = paramAttributeSet.getAttributeIntValue(ANDROID_NS, "max", 100);
  }

  protected Object onGetDefaultValue(TypedArray paramTypedArray, int paramInt) {
    return paramTypedArray.getInt(paramInt, 0);
  }

  protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
    if (restoreValue) {
      sliderValue = getPersistedInt(sliderValue);
    } else {
      setSliderValue((Integer) defaultValue);
    }
  }

  public void setSliderValue(int value) {
    sliderValue = value;
    persistInt(value);
    notifyChanged();
  }

  protected void onBindView(View paramView)
  {
    super.onBindView(paramView);
    TextView localTextView = (TextView)paramView.findViewById(android.R.id.summary);
    if (localTextView != null) {
      localTextView.setVisibility(View.VISIBLE);
      // Two leading spaces, like the list preferences beside this one.
      localTextView.setText("  " + sliderValue);
    }
  }

  /**
   * Only OK stores the slider's value, and only if the change listener accepts it.
   */
  protected void onDialogClosed(boolean paramBoolean) {
    super.onDialogClosed(paramBoolean);
    int value = minValue + seekBar.getProgress();
    if (paramBoolean && callChangeListener(value)) {
      setSliderValue(value);
    }
  }

  /**
   * Nothing opens when AppSettings refuses changes to this key.
   */
  protected void showDialog(Bundle savedInstanceState) {
    Context localContext = getContext();
    if (((AppSettings)localContext).checkPreferenceChange(getKey()) == false)
      return;
    // A close by Back or outside counts as cancel, as in DialogPreference's own showDialog.
    onClick(null, DialogInterface.BUTTON_NEGATIVE);
    seekBar = new SeekBar(localContext);
    seekBar.setMax(maxValue - minValue);
    seekBar.setProgress(sliderValue - minValue);
    seekBar.setOnSeekBarChangeListener(this);
    this.dialogBuilder = new DialogBuilder(localContext).setTitle(getTitle() + "  " + sliderValue).setView(seekBar)
        .setPositiveButton(R.string.ok, this).setNegativeButton(R.string.cancel, this);
    this.dialog = this.dialogBuilder.create();
    // Dismissal reaches onDialogClosed through the inherited dismiss listener.
    this.dialog.setOnDismissListener(this);
    this.dialog.show();
  }

  /**
   * The dialog title follows the slider, so the value can be seen while it moves.
   */
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean) {
    ((TextView)this.dialog.findViewById(R.id.dialog_title)).setText(getTitle() + "  " + (minValue + paramInt));
  }

  public void onStartTrackingTouch(SeekBar paramSeekBar) {}

  public void onStopTrackingTouch(SeekBar paramSeekBar) {}
}
