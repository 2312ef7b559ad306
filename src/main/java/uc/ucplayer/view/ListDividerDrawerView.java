/*
 * Draws one horizontal black line across the full canvas width at dividerY, only while
 * dividerVisible is true. The setters only store values and do not request a redraw, so changes
 * appear on the next draw.
 */
package uc.ucplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ListDividerDrawerView extends View
{
  int dividerY = 0;
  float strokeWidth = 1.0F;
  boolean dividerVisible = false;
  Paint dividerPaint = new Paint();

  public ListDividerDrawerView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.dividerPaint.setColor(Color.BLACK);
    this.dividerPaint.setStrokeWidth(this.strokeWidth);
  }

  public void setDividerVisible(boolean paramBoolean) {
    this.dividerVisible = paramBoolean;
  }

  public void setDividerY(int paramInt) {
    this.dividerY = paramInt;
  }

  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    // Nothing is drawn while hidden, which is the default; for example dividerY 40 and stroke 2
    // draw a 2-pixel line at y = 40.
    if (this.dividerVisible)
      paramCanvas.drawLine(0.0F, this.dividerY, paramCanvas.getWidth(), this.dividerY, this.dividerPaint);
  }

  public void setStrokeWidth(float paramFloat)
  {
    this.strokeWidth = paramFloat;
    this.dividerPaint.setStrokeWidth(this.strokeWidth);
  }
}
