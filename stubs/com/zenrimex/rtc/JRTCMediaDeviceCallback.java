/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * the media device's events.
 */
package com.zenrimex.rtc;

public interface JRTCMediaDeviceCallback {
    void onAudioRouteTypeChanged(int routeType);

    void onCameraUpdate();

    void onRenderStart(JRTCMediaDeviceVideoCanvas canvas, double stateReason);

    void onRingPlayFinish();

    void onTessarEvent(int state, String streamId);

    void onVideoCaptureRecordEnd(String path, long duration);

    void onVideoCaptureRecordFileSlice(String path, boolean isUpload);

    void onVideoCaptureRecordError(String error);
}
