/*
 * OpenGL ES video output driven by GLSurfaceView on its GL thread: on surface creation one texture
 * name is generated and handed to native Create, size changes reach native ChangeFormat, and each
 * drawn frame calls native Write.
 */
package com.huawei.PELib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PEGLVideoRenderer implements GLSurfaceView.Renderer 
{

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) 
    {
        int[] textureID = new int[1];
        gl.glGenTextures(1, textureID, 0);
        Create(textureID[0]);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) 
    {
        ChangeFormat(width, height);

    }

    @Override
    public void onDrawFrame(GL10 gl) 
    {
        Write();
    }
    
    private native void Create(int textureID);
    private native void ChangeFormat(int width, int height);
    private native void Write();
}
