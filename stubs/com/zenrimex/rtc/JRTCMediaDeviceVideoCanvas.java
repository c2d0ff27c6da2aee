/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * where a stream is rendered. The stand-in renders nothing: the canvas holds a plain view.
 */
package com.zenrimex.rtc;

import android.view.View;

public class JRTCMediaDeviceVideoCanvas {
    private final View mVideoView;

    JRTCMediaDeviceVideoCanvas(View videoView) {
        mVideoView = videoView;
    }

    public View getVideoView() {
        return mVideoView;
    }
}
