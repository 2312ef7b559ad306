/*
 * Makes a linear layout share drawable state with its children: whenever the layout or any child
 * changes state, such as pressed, that state array is copied onto every child's background, so the
 * whole row highlights together.
 */
package uc.ucplayer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class HighLightLinearLayout extends LinearLayout
{
  public HighLightLinearLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  protected void applyStateToChildren(int[] paramArrayOfInt)
  {
    int i = 0;
    int j = getChildCount();
    while (i < j)
    {
      Drawable localDrawable = getChildAt(i).getBackground();
      if (localDrawable != null)
        localDrawable.setState(paramArrayOfInt);
      i += 1;
    }
  }
  
  /**
   * A state change in one child is copied onto the backgrounds of all children before the base
   * class handles the change.
   */
  public void childDrawableStateChanged(View paramView)
  {
    applyStateToChildren(paramView.getDrawableState());
    super.childDrawableStateChanged(paramView);
  }
  
  protected void drawableStateChanged()
  {
    applyStateToChildren(getDrawableState());
    super.drawableStateChanged();
  }
}
