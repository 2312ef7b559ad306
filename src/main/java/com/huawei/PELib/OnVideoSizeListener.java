/*
 * Callback receiving a PowerEngine with a video width and height as ints.
 */
package com.huawei.PELib;

public interface OnVideoSizeListener 
{
    void onVideoSize(PowerEngine pe, int width, int height);
}
