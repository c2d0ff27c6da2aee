/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * the media device's init parameters.
 */
package com.zenrimex.rtc;

public class JRTCMediaDeviceInitParam {
    /**
     * The stand-in captures no camera, so the camera API it would use is not chosen here.
     */
    public void setUseCamera2(boolean useCamera2) {
    }
}
