/*
 * Draws a bitmap decoded in ARGB_8888 from XML attributes, scaled into a box of imageWidth by
 * imageHeight at the view's top-left. With a pressed image set, touch down shows the pressed
 * bitmap and touch up the normal one. The bitmaps are recycled when the view leaves its window.
 */
package uc.ucplayer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import uc.ucplayer.R;

public class HighQualityImageView extends View
{
  public Paint paint = null;
  public Bitmap currentBitmap = null;
  public Bitmap normalBitmap = null;
  public Bitmap pressedBitmap = null;
  public boolean hasPressedState = false;
  public float imageWidth = 0.0F;
  public float imageHeight = 0.0F;

  public HighQualityImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.paint = new Paint();
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.HighQualityImageView);
    // Giving a pressed image is what enables the touch swap.
    int pressedId = localTypedArray.getResourceId(R.styleable.HighQualityImageView_pressedImage, 0);
    int normalId = localTypedArray.getResourceId(R.styleable.HighQualityImageView_normalImage, 0);
    // Without a pressed image only the normal image is decoded and touch does nothing; with one,
    // both images are decoded and the normal one shows first.
    if (pressedId == 0)
    {
      if (normalId != 0)
        this.currentBitmap = BitmapFactory.decodeResource(getResources(), normalId, localOptions);
    }
    else
    {
      this.hasPressedState = true;
      this.normalBitmap = BitmapFactory.decodeResource(getResources(), normalId, localOptions);
      this.pressedBitmap = BitmapFactory.decodeResource(getResources(), pressedId, localOptions);
      this.currentBitmap = this.normalBitmap;
    }
    this.imageWidth = localTypedArray.getDimension(R.styleable.HighQualityImageView_imageWidth, 0.0F);
    this.imageHeight = localTypedArray.getDimension(R.styleable.HighQualityImageView_imageHeight, 0.0F);
    // A missing or zero dimension falls back to the bitmap's own size, so a bitmap must have been
    // decoded whenever either dimension attribute is absent.
    if (this.imageWidth == 0.0F)
      this.imageWidth = this.currentBitmap.getWidth();
    if (this.imageHeight == 0.0F)
      this.imageHeight = this.currentBitmap.getHeight();
    localTypedArray.recycle();
  }

  /**
   * In pressed mode currentBitmap is the same object as one of the other two, so that bitmap is
   * reached twice; every field ends null.
   */
  public void recycleBitmaps()
  {
    if (this.currentBitmap != null)
    {
      this.currentBitmap.recycle();
      this.currentBitmap = null;
    }
    if (this.normalBitmap != null)
    {
      this.normalBitmap.recycle();
      this.normalBitmap = null;
    }
    if (this.pressedBitmap != null)
    {
      this.pressedBitmap.recycle();
      this.pressedBitmap = null;
    }
  }

  /**
   * After this the fields are null and onDraw draws nothing until new bitmaps are assigned to the
   * public fields.
   */
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    recycleBitmaps();
  }

  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    if (this.currentBitmap != null)
    {
      // The whole bitmap is scaled into this box; for example a 48x48 bitmap with imageWidth 96
      // and imageHeight 96 is drawn at double size.
      RectF localRectF = new RectF(0.0F, 0.0F, this.imageWidth, this.imageHeight);
      paramCanvas.drawBitmap(this.currentBitmap, null, localRectF, new Paint());
    }
  }

  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    if (this.hasPressedState)
    {
      // Only down and up swap bitmaps; other actions such as move keep the current one, and every
      // event in pressed mode triggers a redraw.
      if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
        this.currentBitmap = this.pressedBitmap;
      else if (MotionEvent.ACTION_UP == paramMotionEvent.getAction())
        this.currentBitmap = this.normalBitmap;
      invalidate();
    }
    return super.onTouchEvent(paramMotionEvent);
  }
}
