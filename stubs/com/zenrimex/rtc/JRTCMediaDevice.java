/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * the media device. It keeps the device state the kit reads back (camera, audio, route, video
 * file, captures) and reports each change on the main looper. It captures, renders, plays and
 * records nothing: a canvas holds a plain view, and media levels are 0.
 */
package com.zenrimex.rtc;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JRTCMediaDevice {
    /**
     * Audio routes: 0 receiver, 1 speaker, 2 headset, 3 Bluetooth.
     */
    private static final int ROUTE_RECEIVER = 0;
    private static final int ROUTE_SPEAKER = 1;
    private static final int ROUTE_BLUETOOTH = 3;

    private static JRTCMediaDevice sInstance;

    public JRTCMediaDeviceCamera defaultCamera;
    public JRTCMediaDeviceAudioParam audioParam;

    private final JRTCClient mClient;
    private final JRTCMediaDeviceCallback mCallback;
    private final List<JRTCMediaDeviceCamera> mCameras = Arrays.asList(
            new JRTCMediaDeviceCamera("0", 0), new JRTCMediaDeviceCamera("1", 1));
    private JRTCMediaDeviceCamera mCurrentCamera = mCameras.get(0);
    private final Set<String> mCaptureRecords = new HashSet<>();
    private boolean mCameraOpen;
    private boolean mAudioInput;
    private boolean mAudioOutput;
    private boolean mAudioRecord;
    private boolean mVideoFileOpen;
    private boolean mScreenCapture;
    private boolean mRinging;
    private int mAudioTest = -1;
    private int mRoute = ROUTE_SPEAKER;
    private int mVideoAngle;

    private JRTCMediaDevice(JRTCClient client, JRTCMediaDeviceCallback callback) {
        mClient = client;
        mCallback = callback;
    }

    public static JRTCMediaDevice create(JRTCClient client, JRTCMediaDeviceCallback callback, JRTCMediaDeviceInitParam param) {
        sInstance = new JRTCMediaDevice(client, callback);
        return sInstance;
    }

    public static void destroy() {
        sInstance = null;
    }

    public boolean isCameraOpen() {
        return mCameraOpen;
    }

    public boolean startCamera() {
        if (defaultCamera != null && !mCameraOpen) {
            mCurrentCamera = defaultCamera;
        }
        return setCamera(true, mCurrentCamera);
    }

    public boolean stopCamera() {
        return setCamera(false, mCurrentCamera);
    }

    private boolean setCamera(boolean open, JRTCMediaDeviceCamera camera) {
        if (!mCameras.contains(camera)) {
            return false;
        }
        if (mCameraOpen != open || mCurrentCamera != camera) {
            mCameraOpen = open;
            mCurrentCamera = camera;
            mClient.post(mCallback::onCameraUpdate);
        }
        return true;
    }

    public List<JRTCMediaDeviceCamera> getCameras() {
        return mCameras;
    }

    public JRTCMediaDeviceCamera getCurrentCamera() {
        return mCurrentCamera;
    }

    /**
     * The type of the camera at the index: 0 front, 1 back; -1 for no camera there.
     */
    public int getCameraType(int index) {
        return index >= 0 && index < mCameras.size() ? mCameras.get(index).type : -1;
    }

    /**
     * Switches between the front and the back camera while the camera is open.
     */
    public boolean switchCamera() {
        return mCameraOpen && setCamera(true, mCameras.get(1 - mCurrentCamera.type));
    }

    public boolean switchCamera(JRTCMediaDeviceCamera camera) {
        return mCameraOpen && setCamera(true, camera);
    }

    public boolean switchCameraBetweenFrontAndBack() {
        return switchCamera();
    }

    /**
     * Picks the camera that the next start opens.
     */
    public void specifyCamera(JRTCMediaDeviceCamera camera) {
        if (!mCameraOpen && mCameras.contains(camera)) {
            mCurrentCamera = camera;
        }
    }

    /**
     * Capture angle, mirroring, capture settings and watermarks shape frames the stand-in does not
     * capture.
     */
    public void specifyCameraAngle(int angle) {
    }

    public void setFrontCameraRenderMirror(boolean mirror) {
    }

    public void setCameraProperty(int width, int height, int fps) {
    }

    public void setScreenCaptureProperty(int width, int height, int fps) {
    }

    public void setCameraWatermarkList(JRTCMediaDeviceCamera camera, List<JRTCRecordWatermark> list) {
    }

    public JRTCMediaDeviceVideoCanvas startCameraVideo(int mode) {
        return startCameraVideo(mode, false);
    }

    public JRTCMediaDeviceVideoCanvas startCameraVideo(int mode, boolean mirror) {
        return startVideo(mCurrentCamera.id, mode, mirror);
    }

    public JRTCMediaDeviceVideoCanvas startVideo(String streamId, int mode) {
        return startVideo(streamId, mode, false);
    }

    /**
     * Starts rendering the stream into a new canvas, whose view a host adds to its layout.
     */
    public JRTCMediaDeviceVideoCanvas startVideo(String streamId, int mode, boolean mirror) {
        JRTCMediaDeviceVideoCanvas canvas = new JRTCMediaDeviceVideoCanvas(new View(mClient.getContext()));
        mClient.post(() -> mCallback.onRenderStart(canvas, 0));
        return canvas;
    }

    /**
     * Stops rendering: the canvas's view leaves the layout it was shown in.
     */
    public void stopVideo(JRTCMediaDeviceVideoCanvas canvas) {
        View view = canvas.getVideoView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public boolean isAudioInputStart() {
        return mAudioInput;
    }

    public boolean isAudioOutputStart() {
        return mAudioOutput;
    }

    public boolean startAudio() {
        mAudioInput = mAudioOutput = true;
        return true;
    }

    public boolean stopAudio() {
        mAudioInput = mAudioOutput = false;
        return true;
    }

    public boolean startAudioInput() {
        mAudioInput = true;
        return true;
    }

    public boolean stopAudioInput() {
        mAudioInput = false;
        return true;
    }

    public boolean startAudioOutput() {
        mAudioOutput = true;
        return true;
    }

    public boolean stopAudioOutput() {
        mAudioOutput = false;
        return true;
    }

    public boolean isSpeakerOn() {
        return mRoute == ROUTE_SPEAKER;
    }

    public int getAudioRouteType() {
        return mRoute;
    }

    public void enableSpeaker(boolean speakerOn) {
        changeAudioOutput(speakerOn ? ROUTE_SPEAKER : ROUTE_RECEIVER);
    }

    /**
     * Moves the audio to a route; Bluetooth only while a Bluetooth audio device is connected.
     */
    public boolean changeAudioOutput(int route) {
        if (route < ROUTE_RECEIVER || route > ROUTE_BLUETOOTH
                || route == ROUTE_BLUETOOTH && getBluetoothName().isEmpty()) {
            return false;
        }
        if (route != mRoute) {
            mRoute = route;
            mClient.post(() -> mCallback.onAudioRouteTypeChanged(route));
        }
        return true;
    }

    /**
     * The name of the connected Bluetooth audio (headset) device, as Android's Bluetooth API
     * reports it; empty when none is connected.
     */
    public String getBluetoothName() {
        BluetoothManager manager = (BluetoothManager) mClient.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || adapter.getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_CONNECTED) {
            return "";
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (device.getName() != null) {
                return device.getName();
            }
        }
        return "";
    }

    public boolean isVideoFileOpen() {
        return mVideoFileOpen;
    }

    public String getVideoFileId() {
        return mVideoFileOpen ? "videoFile" : "";
    }

    public boolean startVideoFile() {
        mVideoFileOpen = true;
        return true;
    }

    /**
     * A frame of the video file input; nothing encodes it here.
     */
    public void setVideoFileFrame(byte[] data, int width, int height, int angle, int format, int size, boolean mirror) {
    }

    public boolean stopVideoFile() {
        boolean wasOpen = mVideoFileOpen;
        mVideoFileOpen = false;
        return wasOpen;
    }

    public void setVideoAngle(int angle) {
        mVideoAngle = angle;
    }

    public int getVideoAngle() {
        return mVideoAngle;
    }

    public boolean startVideoCaptureRecord(String path, String streamId, int type, int interval, int width, int height) {
        return mCaptureRecords.add(path);
    }

    public boolean stopVideoCaptureRecord(String path) {
        if (!mCaptureRecords.remove(path)) {
            return false;
        }
        mClient.post(() -> mCallback.onVideoCaptureRecordEnd(path, 0));
        return true;
    }

    public boolean startAudioRecord(String path, int type, int interval) {
        if (mAudioRecord) {
            return false;
        }
        mAudioRecord = true;
        return true;
    }

    public boolean stopAudioRecord() {
        boolean wasRecording = mAudioRecord;
        mAudioRecord = false;
        return wasRecording;
    }

    public String getScreenCaptureId() {
        return mScreenCapture ? "screenCapture" : "";
    }

    public boolean enableScreenCapture(boolean enable) {
        mScreenCapture = enable;
        return true;
    }

    /**
     * Nothing is rendered, so there is no frame to snapshot.
     */
    public boolean snapshotWithStreamId(String streamId, String filePath) {
        return false;
    }

    /**
     * Frame callbacks, screen capture frames and audio processing act on media the stand-in does
     * not capture.
     */
    public void setAudioInputFrameCallback(AudioInputFrameCallback callback) {
    }

    public void setVideoCaptureFrameCallback(VideoFrameCallback callback) {
    }

    public void setScreenCaptureData(Bitmap bitmap) {
    }

    public void resetScreenCaptureData() {
    }

    public void setAec(boolean enable) {
    }

    public void setAgc(boolean enable) {
    }

    public boolean startAudioTest(int type, String path) {
        if (mAudioTest != -1) {
            return false;
        }
        mAudioTest = type;
        return true;
    }

    public boolean stopAudioTest(int type) {
        if (mAudioTest != type) {
            return false;
        }
        mAudioTest = -1;
        return true;
    }

    public int getMicLevel() {
        return 0;
    }

    public int getSpkLevel() {
        return 0;
    }

    public int getAnrNoiseLevel() {
        return 0;
    }

    public int getAnrNoiseRatio() {
        return 0;
    }

    public boolean startRing(String path, boolean loop) {
        mRinging = true;
        return true;
    }

    public boolean stopRing() {
        if (!mRinging) {
            return false;
        }
        mRinging = false;
        mClient.post(mCallback::onRingPlayFinish);
        return true;
    }

    public static class JRTCMediaDeviceCamera {
        final String id;
        final int type;

        JRTCMediaDeviceCamera(String id, int type) {
            this.id = id;
            this.type = type;
        }
    }

    public static class JRTCMediaDeviceAudioParam {
    }

    public interface AudioInputFrameCallback {
    }

    public interface VideoFrameCallback {
    }
}
