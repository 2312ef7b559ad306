/*
 * Software video output: Render locks a Canvas from the given SurfaceHolder, native Write fills
 * it, then the frame is posted.
 */
package com.huawei.PELib;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class PECanvasVideoRenderer 
{
    private SurfaceHolder mHolder;
    
    public PECanvasVideoRenderer(SurfaceHolder holder)
    {
        mHolder = holder;
    }
    
    public void Render()
    {
        synchronized (this)
        {
            Canvas canvas = mHolder.lockCanvas();
            // Null means no drawable surface, so the frame is skipped and nothing is posted.
            if (canvas != null)
            {
                Write(canvas);
                
                mHolder.unlockCanvasAndPost(canvas);
            }
        }
    }
    
    private native void Write(Canvas canvas);
}
