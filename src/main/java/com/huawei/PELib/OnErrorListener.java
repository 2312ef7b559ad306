package com.huawei.PELib;

public interface OnErrorListener 
{
    /**
     * Receives the engine, one of PowerEngine's PE_ERROR_ codes as what, and extra.
     */
    boolean onError(PowerEngine pe, int what, int extra);
}
