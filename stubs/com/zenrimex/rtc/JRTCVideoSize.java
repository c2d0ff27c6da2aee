/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * a video resolution.
 */
package com.zenrimex.rtc;

public class JRTCVideoSize {
    final int width;
    final int height;

    JRTCVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
