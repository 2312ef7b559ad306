/*
 * Video output settings: colour space, position, size, dither, contrast, brightness, render type,
 * and overlay format and vendor as ints, plus the Android Surface to draw on. PEParams owns one,
 * duplicates it through the copy constructor and compares it with equals to detect changes.
 * Setters store values unchecked, so valid ranges are whatever the consumer of these ints accepts.
 */
package com.huawei.PELib;

import android.view.Surface;

public class PEVideoConfig 
{
    private int colorSpace;
    private int xOffset;
    private int yOffset;
    private int width;
    private int height;
    private int hasDither;
    private int contrast;
    private int brightness;
    private int renderType;
    /**
     * May stay null: the no-argument constructor leaves it null, and nothing in this class
     * requires one.
     */
    private Surface surface;
    private int overlayFormat;
    private int overlayDriverVendor;
    
    public int getColorSpace() 
    {
        return colorSpace;
    }
    public void setColorSpace(int colorSpace) 
    {
        this.colorSpace = colorSpace;
    }
    public int getXOffset() 
    {
        return xOffset;
    }
    public void setXOffset(int offset) 
    {
        xOffset = offset;
    }
    public int getYOffset() 
    {
        return yOffset;
    }
    public void setYOffset(int offset) 
    {
        yOffset = offset;
    }
    public int getWidth() 
    {
        return width;
    }
    public void setWidth(int width) 
    {
        this.width = width;
    }
    public int getHeight() 
    {
        return height;
    }
    public void setHeight(int height) 
    {
        this.height = height;
    }
    public int getHasDither() 
    {
        return hasDither;
    }
    public void setHasDither(int hasDither) 
    {
        this.hasDither = hasDither;
    }
    public int getContrast() 
    {
        return contrast;
    }
    public void setContrast(int contrast) 
    {
        this.contrast = contrast;
    }
    public int getBrightness() 
    {
        return brightness;
    }
    public void setBrightness(int brightness) 
    {
        this.brightness = brightness;
    }
    public int getRenderType() 
    {
        return renderType;
    }
    public void setRenderType(int renderType) 
    {
        this.renderType = renderType;
    }
    public Surface getSurface() 
    {
        return surface;
    }
    public void setSurface(Surface surface) 
    {
        this.surface = surface;
    }
    public int getOverlayFormat() 
    {
        return overlayFormat;
    }
    public void setOverlayFormat(int overlayFormat) 
    {
        this.overlayFormat = overlayFormat;
    }
    public int getOverlayDriverVendor() 
    {
        return overlayDriverVendor;
    }
    public void setOverlayDriverVendor(int overlayDriverVendor) 
    {
        this.overlayDriverVendor = overlayDriverVendor;
    }
    
    /**
     * Every int starts at 0 and surface at null; overlayDriverVendor gets Java's default 0 without
     * an explicit assignment.
     */
    public PEVideoConfig()
    {
        colorSpace = 0;
        xOffset = 0;
        yOffset = 0;
        width = 0;
        height = 0;
        hasDither = 0;
        contrast = 0;
        brightness = 0;
        renderType = 0;
        surface = null;
        overlayFormat = 0;
    }
    
    /**
     * Copies all twelve fields one by one; the Surface is shared by reference, not duplicated, so
     * both configs refer to the same object. A null argument throws NullPointerException.
     */
    public PEVideoConfig(PEVideoConfig config)
    {
        this.colorSpace = config.colorSpace;
        this.xOffset = config.xOffset;
        this.yOffset = config.yOffset;
        this.width = config.width;
        this.height = config.height;
        this.hasDither = config.hasDither;
        this.contrast = config.contrast;
        this.brightness = config.brightness;
        this.renderType = config.renderType;
        this.surface = config.surface;
        this.overlayFormat = config.overlayFormat;
        this.overlayDriverVendor = config.overlayDriverVendor;
    }
    
    /**
     * Compares all twelve values field by field; the Surface is compared by reference, so configs
     * holding different Surface objects never match, while a copy made by the copy constructor
     * compares equal. Because this overloads rather than overrides Object.equals, collections
     * calling equals(Object) still compare by identity.
     */
    public boolean equals(PEVideoConfig config)
    {
        // For example, a width of 640 against 320 makes this condition true and returns false,
        // even when every other field matches.
        if (this.colorSpace != config.colorSpace || 
            this.xOffset != config.xOffset ||
            this.yOffset != config.yOffset ||
            this.width != config.width ||
            this.height != config.height ||
            this.hasDither != config.hasDither ||
            this.contrast != config.contrast ||
            this.brightness != config.brightness ||
            this.renderType != config.renderType ||
            this.surface != config.surface ||
            this.overlayFormat != config.overlayFormat ||
            this.overlayDriverVendor != config.overlayDriverVendor)
        {
            return false;
        }
        return true;
    }
}
