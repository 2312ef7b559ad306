/*
 * Shows video on a SurfaceView and links the surface's life to the player. surfaceCreated hands
 * the new Surface to the player, tells PlayVideo the player is ready, and runs a redraw left
 * pending by redrawLastFrame; surfaceDestroyed releases the player and unbinds the surface.
 * drawFrame, clearSurface and redrawLastFrame check the holder's surface inside
 * synchronized(this), the same lock the create and destroy callbacks take when swapping
 * surfaceHolder.
 */
package uc.ucplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import uc.ucplayer.activity.PlayVideo;
import uc.ucplayer.common.PlaybackStateMachine;

public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback
{
  public static final int MODE_PUSH_BUFFER = 1;
  public static final int MODE_NORMAL = 2;
  /**
   * Static, so it is shared by all instances; it holds the canvas only between lockCanvas and
   * unlockCanvasAndPost.
   */
  private static Canvas canvas;
  private int surfaceMode = MODE_NORMAL;
  public SurfaceHolder surfaceHolder = getHolder();
  public Surface surface;
  public int frameWidth;
  public int frameHeight;
  public Paint paint;
  public long lastTimestamp;
  public long frameCount;
  public Object lock;
  /**
   * Set when a redraw is asked for while no valid surface exists; cleared and acted on in
   * surfaceCreated.
   */
  private boolean pendingRedraw;

  public void native_init_surface()
  {
    PlayVideo.getApp().player.initSurface(this.surface);
  }

  public void native_uninit_surface()
  {
    PlayVideo.getApp().player.uninitSurface();
  }

  public VideoSurfaceView(Context paramContext)
  {
    this(paramContext, null);
  }

  public VideoSurfaceView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);

    this.surfaceHolder.addCallback(this);
    setWillNotDraw(false);
    this.paint = new Paint();

    this.pendingRedraw = false;
  }

  /**
   * Drawing is skipped while the holder is null or its surface is invalid; paramBoolean first
   * fills the surface black.
   */
  public void drawFrame(int paramInt1, int paramInt2, int paramInt3, int paramInt4, byte[] paramArrayOfByte, byte paramByte, int[] paramArrayOfInt, boolean paramBoolean)
  {
    synchronized (this)
    {
      if ((this.surfaceHolder != null) && (true == this.surfaceHolder.getSurface().isValid()))
      {
        canvas = this.surfaceHolder.lockCanvas();
        if (true == paramBoolean)
          canvas.drawColor(Color.BLACK);
        // The int pixel array is drawn at (paramInt1, paramInt2) with width paramInt3, which is
        // also the row stride, and height paramInt4; for example 320 by 240 reads 76800 ints row
        // by row, without alpha.
        canvas.drawBitmap(paramArrayOfInt, 0, paramInt3, paramInt1, paramInt2, paramInt3, paramInt4, false, this.paint);
        this.surfaceHolder.unlockCanvasAndPost(canvas);
      }
      return;
    }
  }

  /**
   * Only MODE_PUSH_BUFFER and MODE_NORMAL change the holder type; any other value is ignored and
   * getSurfaceMode keeps reporting the previous mode.
   */
  public void setSurfaceMode(int paramInt)
  {
    switch (paramInt)
    {
    default:
      return;
    case MODE_PUSH_BUFFER:
      getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
      this.surfaceMode = MODE_PUSH_BUFFER;
      return;
    case MODE_NORMAL:
      getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
      this.surfaceMode = MODE_NORMAL;
      return;
    }
  }

  /**
   * Fills the surface black; a null canvas from lockCanvas is skipped, so nothing is posted.
   */
  public void clearSurface()
  {
    synchronized (this) {
      if ((this.surfaceHolder != null) && (true == this.surfaceHolder.getSurface().isValid()) && (getHolder() != null))
      {
        canvas = getHolder().lockCanvas();
        if (canvas != null)
        {
          canvas.drawColor(Color.BLACK);
          this.surfaceHolder.unlockCanvasAndPost(canvas);
        }
      }
    }
    return;
  }

  /**
   * Validity is checked under the lock, but the native draw runs after the lock is released.
   */
  public void redrawLastFrame() {
    boolean surfaceValid;
    synchronized (this) {
      if ((this.surfaceHolder != null) && (this.surfaceHolder.getSurface() != null) && (this.surfaceHolder.getSurface().isValid()))
      {
        surfaceValid = true;
      } else {
        surfaceValid = false;
        // Redraw once the surface has been created again
        this.pendingRedraw = true;
      }
    }
    if (surfaceValid == true)
      PlayVideo.getApp().native_drawLastVideoFrame();
  }

  public int getSurfaceMode() {
    return this.surfaceMode;
  }

  /**
   * Video output is turned off around the base class's size handling and turned back on
   * afterwards.
   */
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    PlayVideo.getApp().native_SetVideoShow(false);
    super.onSizeChanged(w, h, oldw, oldh);
    PlayVideo.getApp().native_SetVideoShow(true);
    // The surface is repainted only when video status is 1 and the player is not stopped.
    if ((PlayVideo.instance == null) || (PlayVideo.instance.getPlayType() != 1) || (PlayVideo.instance.getPlayState() == PlaybackStateMachine.STATE_STOPPED))
      return;

    int playState = PlayVideo.instance.getPlayState();
    // Stopped and preparing, or single-screen mode, get a black surface. Paused, buffering and
    // buffered keep the last frame if it can be redrawn, else go black. Other states are left as
    // they are.
    if ((PlayVideo.instance.isSingleScreen()) || (playState == PlaybackStateMachine.STATE_STOPPED) || (playState == PlaybackStateMachine.STATE_PREPARING))
      clearSurface();

    else if (((playState == PlaybackStateMachine.STATE_BUFFERING) || (playState == PlaybackStateMachine.STATE_PAUSED) || (playState == PlaybackStateMachine.STATE_BUFFERED)) && (PlayVideo.getApp().native_drawLastVideoFrame() == false))
      clearSurface();
  }

  /**
   * Each format or size change sends the current device info to the native side, but only while a
   * PlayVideo instance exists.
   */
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
    if (PlayVideo.instance != null)
      PlayVideo.getApp().native_SetDevInfo(PlayVideo.instance.getDevInfo());

  }

  /**
   * Stores the new holder and its Surface before native_init_surface, because that call passes the
   * surface field to the player.
   */
  public void surfaceCreated(SurfaceHolder holder) {
    if (holder != getHolder());
    if (holder != this.surfaceHolder);

    boolean redraw;
    synchronized (this) {
      this.surfaceHolder = holder;
      this.surfaceHolder.addCallback(this);
      this.surface = this.surfaceHolder.getSurface();
      native_init_surface();
      if (PlayVideo.instance != null) 
        PlayVideo.instance.onPlayerReady(); 
      // The pending flag is read and cleared under the lock, but the redraw itself happens after
      // the lock is released.
      if (this.pendingRedraw == true) {
        this.pendingRedraw = false;
        redraw = true;
      }
      else {
        redraw = false; 
      }
    }
    if(redraw == true) 
      PlayVideo.getApp().native_drawLastVideoFrame(); 
  }

  /**
   * The player is released first, then the holder is set to null under the lock, so draw calls
   * that run afterwards find no holder and skip drawing.
   */
  public void surfaceDestroyed(SurfaceHolder holder) {
    if (PlayVideo.instance != null)
      PlayVideo.instance.releasePlayer();
    if (holder != getHolder());
    if (holder != this.surfaceHolder);
    synchronized (this) {
      this.surfaceHolder = null;
      native_uninit_surface();
      return ;
    }
  }
}
