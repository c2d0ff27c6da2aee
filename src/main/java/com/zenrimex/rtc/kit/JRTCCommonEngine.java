/*
 * Wraps one JRTCClient and one JRTCMediaDevice behind a single engine object. The constructor
 * creates both and registers this engine as the callback of each and of the JRTCSystemPhone
 * instance. Most API methods then forward to the client or the media device, and return a fixed
 * default once destroy has nulled them. Events arriving on the callback methods are passed on, in
 * registration order, to every registered T callback; audio-route changes also reach the
 * inner-engine callbacks. Views attach through bind, which hands this engine to the view, and the
 * room, screen-share, messaging and remote-record methods here return fixed values without
 * consulting the client.
 */
package com.zenrimex.rtc.kit;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.zenrimex.rtc.JRTCClient;
import com.zenrimex.rtc.JRTCClientCallback;
import com.zenrimex.rtc.JRTCClientLoginParam;
import com.zenrimex.rtc.JRTCCompleteFileUploadParam;
import com.zenrimex.rtc.JRTCMediaDevice;
import com.zenrimex.rtc.JRTCMediaDeviceCallback;
import com.zenrimex.rtc.JRTCMediaDeviceInitParam;
import com.zenrimex.rtc.JRTCMediaDeviceVideoCanvas;
import com.zenrimex.rtc.JRTCRecordLocalParam;
import com.zenrimex.rtc.JRTCRecordRemoteParam;
import com.zenrimex.rtc.JRTCRecordWatermark;
import com.zenrimex.rtc.JRTCRequestFileUploadParam;
import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.JRTCSDKEvent;
import com.zenrimex.rtc.JRTCSystemPhone;
import com.zenrimex.rtc.JRTCSystemPhoneCallback;
import com.zenrimex.rtc.JRTCUploadFileInfo;
import com.zenrimex.rtc.kit.model.JRTCConfigCore;
import com.zenrimex.rtc.kit.view.IJRTCView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Generic over the callback type T, so the same dispatch code delivers events to whichever
 * IJRTCCommonEngineCallback subtype the caller registers. The class implements the client, media
 * device and system phone callback interfaces itself, which makes it the receiver of their events
 * and the point that fans them out.
 */
public class JRTCCommonEngine<T extends IJRTCCommonEngineCallback> implements IJRTCCommonEngine<T>, JRTCClientCallback, JRTCMediaDeviceCallback, JRTCSystemPhoneCallback {
    /**
     * Set in the constructor and nulled by destroy. Every client-backed method checks it for null,
     * so after destroy those methods return their fallback ("" , 0, -1, false or null) instead of
     * calling into a released client.
     */
    JRTCClient mClient;
    /**
     * Set in the constructor and nulled by destroy. Every device-backed method null-checks it and
     * falls back to a default, the same way the client-backed methods do.
     */
    JRTCMediaDevice mMediaDevice;

    /**
     * Public event listeners, notified in insertion order. It is assigned once in the constructor
     * and only cleared, never nulled, by destroy, so the dispatch loops can use it without a null
     * check.
     */
    protected List<T> mCallbacks;

    /**
     * Holds the instance this engine registered with. destroy removes the registration through a
     * fresh getInstance call with the client's context rather than through this field.
     */
    JRTCSystemPhone mSystemPhoneManager;

    /**
     * Inner-engine listeners. In this class only onAudioRouteTypeChanged notifies them.
     */
    protected List<IJRTCCommonInnerEngineCallback> mCommonExEngineCallbackList;

    /**
     * Package-private, so engines are built from inside this package. A null context throws at
     * once. A null config leaves the media device init param at its defaults. A null callback
     * leaves the listener list empty until addCallBack is called.
     */
    JRTCCommonEngine(Context context, T callback, JRTCEngineConfig config) {
        if (context == null) {
            throw new RuntimeException("JRTCCommonEngine context cannot be null!");
        }
        // The client is created first and receives this engine as its callback, because the media
        // device is then created from it.
        mClient = JRTCClient.create(context, this, config);
        JRTCMediaDeviceInitParam jrtcMediaDeviceInitParam = new JRTCMediaDeviceInitParam();
        // The camera2 choice is the only config value copied into the device init param; without a
        // config, setUseCamera2 is never called.
        if (config != null) {
            jrtcMediaDeviceInitParam.setUseCamera2(config.mUseCamera2);
        }
        mMediaDevice = JRTCMediaDevice.create(mClient, this, jrtcMediaDeviceInitParam);
        // This registration pairs with removeCallback in destroy, which looks the instance up
        // again from the client's context.
        mSystemPhoneManager = JRTCSystemPhone.getInstance(context);
        mSystemPhoneManager.addCallback(this);
        mCallbacks = new ArrayList<>();
        if (callback != null) {
            mCallbacks.add(callback);
        }
        mCommonExEngineCallbackList = new ArrayList<>();
        // The shared config singleton is initialized with the same context on every engine
        // construction, after the client and media device exist.
        JRTCConfigCore.getInstance().configInitialize(context);
    }

    public JRTCClient getClient() {
        return mClient;
    }

    public JRTCMediaDevice getMediaDevice() {
        return mMediaDevice;
    }

    @Override
    public void bind(IJRTCView<JRTCCommonEngine<T>, T> view) {
        if (view != null) {
            view.bind(this);
        }
    }

    @Override
    public void bind(IJRTCView<JRTCCommonEngine<T>, T> view, String streamId) {
        if (view != null) {
            view.bind(this, streamId);
        }
    }

    @Override
    public void bind(List<IJRTCView<JRTCCommonEngine<T>, T>> viewList) {
        if (viewList != null) {
            for (IJRTCView<JRTCCommonEngine<T>, T> view : viewList) {
                view.bind(this);
            }
        }
    }

    @Override
    public void bind(List<IJRTCView<JRTCCommonEngine<T>, T>> viewList, String streamId) {
        if (viewList != null) {
            for (IJRTCView<JRTCCommonEngine<T>, T> view : viewList) {
                view.bind(this, streamId);
            }
        }
    }

    @Override
    public void unBind(IJRTCView<JRTCCommonEngine<T>, T> view) {
        if (view != null) {
            view.unBind();
        }
    }

    @Override
    public void unBind(List<IJRTCView<JRTCCommonEngine<T>, T>> viewList) {
        if (viewList != null) {
            for (IJRTCView<? extends JRTCCommonEngine<T>, T> view : viewList) {
                view.unBind();
            }
        }
    }

    @Override
    public void addCallBack(T callback) {
        if (mCallbacks != null) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void removeCallBack(T callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    @Override
    public void addCommonInnerEngineCallback(IJRTCCommonInnerEngineCallback callback) {
        if(mCommonExEngineCallbackList != null){
            mCommonExEngineCallbackList.add(callback);
        }
    }

    @Override
    public void removeCommonInnerEngineCallback(IJRTCCommonInnerEngineCallback callback) {
        if(mCommonExEngineCallbackList != null){
            mCommonExEngineCallbackList.remove(callback);
        }
    }

    @Override
    public List<JRTCRoomParticipant> getParticipants() {
        return null;
    }

    @Override
    public boolean sendMessage(String content, String type, String params) {
        return false;
    }

    @Override
    public boolean enableScreenShare(boolean enable) {
        return false;
    }

    @Override
    public boolean isSuspendScreenShare() {
        return false;
    }

    @Override
    public boolean enableUploadAudioStream(boolean enableUploadAudioStream) {
        return false;
    }

    @Override
    public boolean enableUploadVideoStream(boolean enableUploadVideoStream) {
        return false;
    }

    @Override
    public String getShareUserId() {
        // Fixed null; no share user is tracked in this class.
        return null;
    }

    @Override
    public boolean isLocalRecording() {
        return false;
    }

    @Override
    public boolean enableLocalRecord(boolean enableRecord, JRTCRecordLocalParam recordParam) {
        return false;
    }

    @Override
    public int getRemoteRecordState() {
        return 0;
    }

    @Override
    public boolean enableRemoteRecord(boolean enable, JRTCRecordRemoteParam recordParam) {
        return false;
    }

    @Override
    public boolean setSubScreenShare(boolean enable) {
        return false;
    }

    @Override
    public boolean isSubScreenShare() {
        return false;
    }

    @Override
    public void destroy() {
        JRTCSystemPhone.getInstance(mClient.getContext()).removeCallback(this);
        JRTCClient.destroy();
        JRTCMediaDevice.destroy();
        if (mCallbacks != null) {
            // Clearing the list, rather than nulling it, keeps the dispatch loops valid; any event
            // that still arrives simply reaches nobody.
            mCallbacks.clear();
        }
        mClient = null;
        mMediaDevice = null;
    }

    @Override
    public void setForeground(boolean foreground) {
        // Ignored once destroyed; otherwise the foreground flag goes straight to the client.
        if (mClient != null) {
            mClient.setForeground(foreground);
        }
    }

    @Override
    public String getUserId() {
        // Returns "" rather than null once the engine is destroyed.
        return mClient != null ? mClient.getUserId() : "";
    }

    @Override
    public int getState() {
        // Falls back to 0 when there is no client.
        return mClient != null ? mClient.getState() : 0;
    }

    @Override
    public String getDisplayName() {
        return mClient != null ? mClient.getDisplayName() : "";
    }

    @Override
    public void setDisplayName(String displayName) {
        if (mClient != null) {
            mClient.setDisplayName(displayName);
        }
    }

    @Override
    public String getServer() {
        return mClient != null ? mClient.getServer() : "";
    }

    @Override
    public void setServer(String displayName) {
        if (mClient != null) {
            mClient.setServer(displayName);
        }
    }

    @Override
    public String getAppKey() {
        return mClient != null ? mClient.getAppKey() : "";
    }

    @Override
    public void setAppKey(String displayName) {
        if (mClient != null) {
            mClient.setAppKey(displayName);
        }
    }

    @Override
    public String getAppName() {
        return mClient != null ? mClient.getAppName() : "";
    }

    @Override
    public void setAppName(String displayName) {
        if (mClient != null) {
            mClient.setAppName(displayName);
        }
    }

    @Override
    public boolean login(String user, String token) {
        // The && short-circuits, so mClient.login is never called after destroy, and false then
        // means "destroyed" as well as "rejected". The same holds for the other login overload and
        // for logout.
        return mClient != null && mClient.login(user, token);
    }

    @Override
    public boolean login(String user, String token, JRTCClientLoginParam param) {
        return mClient != null && mClient.login(user, token, param);
    }

    @Override
    public boolean logout() {
        return mClient != null && mClient.logout();
    }

    @Override
    public Context getContext() {
        return mClient != null ? mClient.getContext() : null;
    }

    @Override
    public int sendOnlineMessage(String user, String message) {
        // -1 marks a destroyed engine; any other value comes straight from the client.
        return mClient != null ? mClient.sendOnlineMessage(user, message) : -1;
    }

    @Override
    public JRTCClient.JRTCP2PSession createP2PSession() {
        // null after destroy; otherwise a new session comes from the client.
        return mClient != null ? mClient.createP2PSession() : null;
    }

    @Override
    public void getUploadUrl(String fileId) {
        // No value is returned, and once destroyed the request is dropped without notice.
        if (mClient != null) {
            mClient.getUploadUrl(fileId);
        }
    }

    @Override
    public boolean isCameraOpen() {
        return mMediaDevice != null && mMediaDevice.isCameraOpen();
    }

    @Override
    public boolean isSpeakerOn() {
        return mMediaDevice != null && mMediaDevice.isSpeakerOn();
    }

    @Override
    public JRTCMediaDevice.JRTCMediaDeviceCamera getCurrentCamera() {
        return mMediaDevice != null ? mMediaDevice.getCurrentCamera() : null;
    }

    @Override
    public List<JRTCMediaDevice.JRTCMediaDeviceCamera> getCameras() {
        // Returns null, not an empty list, after destroy.
        return mMediaDevice != null ? mMediaDevice.getCameras() : null;
    }

    @Override
    public void setDefaultCamera(JRTCMediaDevice.JRTCMediaDeviceCamera camera) {
        if (mMediaDevice != null) {
            // Assigns the media device's public field directly instead of calling a method, so
            // when the new camera takes effect depends on when the device reads defaultCamera.
            mMediaDevice.defaultCamera = camera;
        }
    }

    @Override
    public JRTCMediaDeviceVideoCanvas startCameraVideo(int mode) {
        // Returns the canvas created by the media device, or null after destroy; the mode value is
        // passed through uninterpreted.
        return mMediaDevice != null ? mMediaDevice.startCameraVideo(mode) : null;
    }

    @Override
    public JRTCMediaDeviceVideoCanvas startCameraVideo(int mode, boolean mirror) {
        return mMediaDevice != null ? mMediaDevice.startCameraVideo(mode, mirror) : null;
    }

    @Override
    public JRTCMediaDeviceVideoCanvas startVideo(String streamId, int mode) {
        // Same as the camera variants, but for the stream named by streamId.
        return mMediaDevice != null ? mMediaDevice.startVideo(streamId, mode) : null;
    }

    @Override
    public JRTCMediaDeviceVideoCanvas startVideo(String streamId, int mode, boolean mirror) {
        return mMediaDevice != null ? mMediaDevice.startVideo(streamId, mode, mirror) : null;
    }

    @Override
    public void stopVideo(JRTCMediaDeviceVideoCanvas canvas) {
        // A canvas from before destroy cannot be stopped through this engine afterwards, because
        // the call is skipped.
        if (mMediaDevice != null) {
            mMediaDevice.stopVideo(canvas);
        }
    }

    @Override
    public void setAudioParam(JRTCMediaDevice.JRTCMediaDeviceAudioParam param) {
        if (mMediaDevice != null) {
            // Like setDefaultCamera, this writes the device's public field directly rather than
            // calling a setter.
            mMediaDevice.audioParam = param;
        }
    }

    @Override
    public boolean isAudioInputStart() {
        return mMediaDevice != null && mMediaDevice.isAudioInputStart();
    }

    @Override
    public boolean isAudioOutputStart() {
        return mMediaDevice != null && mMediaDevice.isAudioOutputStart();
    }

    @Override
    public boolean startAudio() {
        // Each audio and camera start/stop below returns false both when the device refuses and
        // when the engine is destroyed.
        return mMediaDevice != null && mMediaDevice.startAudio();
    }

    @Override
    public boolean stopAudio() {
        return mMediaDevice != null && mMediaDevice.stopAudio();
    }

    @Override
    public boolean startAudioInput() {
        return mMediaDevice != null && mMediaDevice.startAudioInput();
    }

    @Override
    public boolean stopAudioInput() {
        return mMediaDevice != null && mMediaDevice.stopAudioInput();
    }

    @Override
    public boolean startAudioOutput() {
        return mMediaDevice != null && mMediaDevice.startAudioOutput();
    }

    @Override
    public boolean stopAudioOutput() {
        return mMediaDevice != null && mMediaDevice.stopAudioOutput();
    }

    @Override
    public boolean startCamera() {
        return mMediaDevice != null && mMediaDevice.startCamera();
    }

    @Override
    public boolean stopCamera() {
        return mMediaDevice != null && mMediaDevice.stopCamera();
    }

    @Override
    public boolean switchCamera() {
        return mMediaDevice != null && mMediaDevice.switchCamera();
    }

    @Override
    public boolean switchCamera(JRTCMediaDevice.JRTCMediaDeviceCamera camera) {
        return mMediaDevice != null && mMediaDevice.switchCamera(camera);
    }

    @Override
    public boolean switchCameraBetweenFrontAndBack() {
        return mMediaDevice != null && mMediaDevice.switchCameraBetweenFrontAndBack();
    }

    @Override
    public void specifyCamera(JRTCMediaDevice.JRTCMediaDeviceCamera camera) {
        if (mMediaDevice != null) {
            mMediaDevice.specifyCamera(camera);
        }
    }

    @Override
    public void specifyCameraAngle(int degree) {
        if (mMediaDevice != null) {
            mMediaDevice.specifyCameraAngle(degree);
        }
    }

    @Override
    public void setFrontCameraRenderMirror(boolean mirror) {
        if (mMediaDevice != null) {
            mMediaDevice.setFrontCameraRenderMirror(mirror);
        }
    }

    @Override
    public void setCameraProperty(int width, int height, int fps) {
        if (mMediaDevice != null) {
            // Width, height and fps are forwarded unchanged; no range checks are made here.
            mMediaDevice.setCameraProperty(width, height, fps);
        }
    }

    @Override
    public void setCameraWatermarkList(@NonNull JRTCMediaDevice.JRTCMediaDeviceCamera camera, @NonNull List<JRTCRecordWatermark> nsMediaRecordWatermark) {
        if (mMediaDevice != null) {
            mMediaDevice.setCameraWatermarkList(camera, nsMediaRecordWatermark);
        }

    }

    @Override
    public void setScreenCaptureProperty(int width, int height, int fps) {
        if (mMediaDevice != null) {
            mMediaDevice.setScreenCaptureProperty(width, height, fps);
        }
    }

    @Override
    public int getCameraType(int index) {
        // 0 is the fallback after destroy; the index is not range-checked here.
        return mMediaDevice != null ? mMediaDevice.getCameraType(index) : 0;
    }

    @Override
    public void enableSpeaker(boolean enable) {
        if (mMediaDevice != null) {
            mMediaDevice.enableSpeaker(enable);
        }
    }

    @Override
    public boolean isVideoFileOpen() {
        return mMediaDevice != null && mMediaDevice.isVideoFileOpen();
    }

    @Override
    public String getVideoFileId() {
        // "" after destroy.
        return mMediaDevice != null ? mMediaDevice.getVideoFileId() : "";
    }

    @Override
    public boolean startVideoFile() {
        return mMediaDevice != null && mMediaDevice.startVideoFile();
    }

    @Override
    public void setVideoFileFrame(byte[] bytes, int width, int height, int angle, int format, int size, boolean mirror) {
        if (mMediaDevice != null) {
            // The frame buffer and all of its layout values are forwarded untouched; the media
            // device decides how width, height, angle, format, size and mirror describe the bytes.
            mMediaDevice.setVideoFileFrame(bytes, width, height, angle, format, size, mirror);
        }
    }

    @Override
    public boolean stopVideoFile() {
        return mMediaDevice != null && mMediaDevice.stopVideoFile();
    }

    @Override
    public int getAudioRouteType() {
        // -1 marks a missing media device, unlike getCameraType and the level getters, which fall
        // back to 0.
        return mMediaDevice != null ? mMediaDevice.getAudioRouteType() : -1;
    }

    @Override
    public void setVideoAngle(int angle) {
        if (mMediaDevice != null) {
            mMediaDevice.setVideoAngle(angle);
        }
    }

    @Override
    public int getVideoAngle() {
        // Also -1 after destroy, while setVideoAngle then does nothing.
        return mMediaDevice != null ? mMediaDevice.getVideoAngle() : -1;
    }

    @Override
    public boolean startVideoCaptureRecord(String fileStr, String streamId, int videoType, int intervalTime, int width, int height) {
        // All six parameters are forwarded unchanged; the file path, stream id, type, interval and
        // size are interpreted entirely by the media device.
        return mMediaDevice != null && mMediaDevice.startVideoCaptureRecord(fileStr, streamId, videoType, intervalTime, width, height);
    }

    @Override
    public boolean stopVideoCaptureRecord(String fileStr) {
        // Stops by file path, so it must be given the same fileStr that started the recording.
        return mMediaDevice != null && mMediaDevice.stopVideoCaptureRecord(fileStr);
    }

    @Override
    public boolean startAudioRecord(String fileStr, int audioType, int intervalTime) {
        return mMediaDevice != null && mMediaDevice.startAudioRecord(fileStr, audioType, intervalTime);
    }

    @Override
    public boolean stopAudioRecord() {
        return mMediaDevice != null && mMediaDevice.stopAudioRecord();
    }

    @Override
    public String getScreenCaptureId() {
        // "" after destroy.
        return mMediaDevice != null ? mMediaDevice.getScreenCaptureId() : "";
    }

    @Override
    public boolean enableScreenCapture(boolean enable) {
        return mMediaDevice != null && mMediaDevice.enableScreenCapture(enable);
    }

    @Override
    public boolean snapshotWithStreamId(String streamId, final String filePath) {
        // Returns false after destroy, or whatever the device reports on whether the snapshot
        // request was accepted.
        return mMediaDevice != null && mMediaDevice.snapshotWithStreamId(streamId, filePath);
    }

    @Override
    public void setAudioInputFrameCallback(JRTCMediaDevice.AudioInputFrameCallback callback) {
        if (mMediaDevice != null) {
            // Replaces the device's audio input frame callback; the engine keeps no copy of it.
            mMediaDevice.setAudioInputFrameCallback(callback);
        }
    }

    @Override
    public void setVideoCaptureFrameCallback(JRTCMediaDevice.VideoFrameCallback callback) {
        if (mMediaDevice != null) {
            mMediaDevice.setVideoCaptureFrameCallback(callback);
        }
    }

    @Override
    public void setScreenCaptureData(Bitmap bitmap) {
        if (mMediaDevice != null) {
            // The bitmap is handed straight to the media device; resetScreenCaptureData clears it
            // through the same device.
            mMediaDevice.setScreenCaptureData(bitmap);
        }
    }

    @Override
    public void resetScreenCaptureData() {
        if (mMediaDevice != null) {
            mMediaDevice.resetScreenCaptureData();
        }
    }

    @Override
    public boolean startAudioTest(int audioType, String playType) {
        // Written as an if, but equivalent to the && form used above: false when destroyed.
        if (mMediaDevice != null) {
            return mMediaDevice.startAudioTest(audioType, playType);
        }
        return false;
    }

    @Override
    public boolean stopAudioTest(int audioType) {
        if (mMediaDevice != null) {
            return mMediaDevice.stopAudioTest(audioType);
        }
        return false;
    }

    @Override
    public int getMicLevel() {
        // 0 when destroyed. The other level and noise getters below use the same fallback, so 0
        // cannot be told apart from a real zero reading.
        if (mMediaDevice != null) {
            return mMediaDevice.getMicLevel();
        }
        return 0;
    }

    @Override
    public int getSpkLevel() {
        if (mMediaDevice != null) {
            return mMediaDevice.getSpkLevel();
        }
        return 0;
    }

    @Override
    public int getAnrNoiseLevel() {
        if (mMediaDevice != null) {
            return mMediaDevice.getAnrNoiseLevel();
        }
        return 0;
    }

    @Override
    public int getAnrNoiseRatio() {
        if (mMediaDevice != null) {
            return mMediaDevice.getAnrNoiseRatio();
        }
        return 0;
    }

    @Override
    public boolean startRing(String ringPath, boolean isLocalRing) {
        if (mMediaDevice != null) {
            // Forwards the ring path and whether it is local; false after destroy.
            return mMediaDevice.startRing(ringPath, isLocalRing);
        }
        return false;
    }

    @Override
    public boolean stopRing() {
        if (mMediaDevice != null) {
            return mMediaDevice.stopRing();
        }
        return false;
    }

    @Override
    public void setAec(boolean enable) {
        if (mMediaDevice != null) {
            mMediaDevice.setAec(enable);
        }
    }

    @Override
    public void setAgc(boolean enable) {
        if (mMediaDevice != null) {
            mMediaDevice.setAgc(enable);
        }
    }

    @Override
    public int requestFileUploadInfo(String sessionId, JRTCRequestFileUploadParam param) {
        // -1 after destroy; otherwise the return value comes from the client. The two upload
        // methods below behave the same way.
        return mClient != null ? mClient.requestFileUploadInfo(sessionId, param) : -1;
    }

    @Override
    public int completeFileUpload(String sessionId, JRTCCompleteFileUploadParam param) {
        return mClient != null ? mClient.completeFileUpload(sessionId, param) : -1;
    }

    @Override
    public int getUploadFileInfo(String sessionId, Map<String, Object> param) {
        return mClient != null ? mClient.getUploadFileInfo(sessionId, param) : -1;
    }

    /**
     * Iterates over a copy, so a callback can add or remove listeners, itself included, while
     * being notified without triggering a ConcurrentModificationException.
     */
    public void onLogin(boolean result, int code) {
        List<T> temp = new ArrayList<>(mCallbacks);
        for (T callback : temp) {
            callback.onLogin(result, code);
        }
    }

    public void onLogout(int code) {
        // Iterates the registered list directly and notifies listeners in registration order. The
        // remaining event methods below use the same loop.
        for (T callback : mCallbacks) {
            callback.onLogout(code);
        }
    }

    public void onClientStateChanged(int newState, int oldState) {
        // Both states are passed through unchanged, so listeners can compare newState with
        // oldState themselves.
        for (T callback : mCallbacks) {
            callback.onClientStateChanged(newState, oldState);
        }
    }


    public void onOnlineMessageSendResult(boolean successful, int sessionId) {
        for (T callback : mCallbacks) {
            callback.onOnlineMessageSendResult(successful, sessionId);
        }
    }

    public void onOnlineMessageReceived(String userId, String text) {
        for (T callback : mCallbacks) {
            callback.onOnlineMessageReceived(userId, text);
        }
    }

    public void onSDKEvent(JRTCSDKEvent event) {
        for (T callback : mCallbacks) {
            callback.onSDKEvent(event);
        }
    }

    /**
     * The session object and the success flag are passed through as received.
     */
    public void onP2PSessionCreate(JRTCClient.JRTCP2PSession session, boolean sucessful) {
        for (T callback : mCallbacks) {
            callback.onP2PSessionCreate(session, sucessful);
        }
    }

    public void onP2PSessionConnect(JRTCClient.JRTCP2PSession session, boolean sucessful) {
        for (T callback : mCallbacks) {
            callback.onP2PSessionConnect(session, sucessful);
        }
    }

    public void onP2PSessionClose(JRTCClient.JRTCP2PSession session) {
        for (T callback : mCallbacks) {
            callback.onP2PSessionClose(session);
        }
    }

    public void onP2PMessageReceived(JRTCClient.JRTCP2PSession session, String userId) {
        for (T callback : mCallbacks) {
            callback.onP2PMessageReceived(session, userId);
        }
    }


    public void onGetUploadUrlResponse(boolean bSucess, String token, String result, String imageUrl, long duration) {
        for (T callback : mCallbacks) {
            callback.onGetUploadUrlResponse(bSucess, token, result, imageUrl, duration);
        }
    }

    public void onRequestFileUploadInfoResponse(int operatorId, boolean bSuccess, String token, String fileId, long resId, String resUrl,
                                                long expire, int code, String message, String peerUserId, String sessionId) {
        for (T callback : mCallbacks) {
            callback.onRequestFileUploadInfoResponse(operatorId, bSuccess, token, fileId, resId, resUrl, expire, code, message, peerUserId, sessionId);
        }
    }


    public void onCompleteFileUploadResponse(int operatorId, boolean bSuccess, String token, String fileId, String peerUserId, String message) {
        for (T callback : mCallbacks) {
            callback.onCompleteFileUploadResponse(operatorId, bSuccess, token, fileId, peerUserId, message);
        }
    }

    public void onGetUploadFileInfoResponse(int operatorId, boolean bSuccess, List<JRTCUploadFileInfo> infoList, String peerUserId, String message) {
        for (T callback : mCallbacks) {
            callback.onGetUploadFileInfoResponse(operatorId, bSuccess, infoList, peerUserId, message);
        }
    }


    /**
     * Reaches the T callbacks only, as do all events in this class except audio-route changes.
     */
    public void onFileUploadPlatformNotify(boolean bSuccess, String message, JRTCUploadFileInfo info) {
        for (T callback : mCallbacks) {
            callback.onFileUploadPlatformNotify(bSuccess, message, info);
        }
    }

    public void onAudioError(String text) {
        for (T callback : mCallbacks) {
            callback.onAudioError(text);
        }
    }


    public void onCameraUpdate() {
        for (T callback : mCallbacks) {
            callback.onCameraUpdate();
        }
    }

    /**
     * This is the only event also forwarded to inner-engine listeners. Public callbacks are
     * notified first, so inner listeners hear the change after them.
     */
    public void onAudioRouteTypeChanged(int value) {
        for (T callback : mCallbacks) {
            callback.onAudioRouteTypeChanged(value);
        }
        // Iterates the inner list directly, like the public loop above.
        for (IJRTCCommonInnerEngineCallback callback : mCommonExEngineCallbackList) {
            callback.onAudioRouteTypeChanged(value);
        }
    }

    public void onVideoCaptureDidStart(String keyStr, double time) {
        for (T callback : mCallbacks) {
            callback.onVideoCaptureDidStart(keyStr, time);
        }
    }

    /**
     * The render events each pass the canvas and time unchanged; this class does not look up which
     * stream the canvas belongs to.
     */
    public void onRenderReceived(JRTCMediaDeviceVideoCanvas canvas, double time) {
        for (T callback : mCallbacks) {
            callback.onRenderReceived(canvas, time);
        }
    }


    public void onRenderResized(JRTCMediaDeviceVideoCanvas canvas, double time) {
        for (T callback : mCallbacks) {
            callback.onRenderResized(canvas, time);
        }
    }

    public void onRenderStart(JRTCMediaDeviceVideoCanvas canvas, double time) {
        for (T callback : mCallbacks) {
            callback.onRenderStart(canvas, time);
        }
    }

    public void onScreenSharePermissionResult(boolean permission) {
        for (T callback : mCallbacks) {
            callback.onScreenSharePermissionResult(permission);
        }
    }

    public void onSnapshotComplete(String filePath, int width, int height) {
        for (T callback : mCallbacks) {
            callback.onSnapshotComplete(filePath, width, height);
        }
    }


    public void onVideoError(String warning) {
        for (T callback : mCallbacks) {
            callback.onVideoError(warning);
        }
    }

    /**
     * This overload carries a numeric code; listeners receive whichever form the source raised,
     * and a single error is not converted into the other form.
     */
    public void onVideoError(int code, String message) {
        for (T callback : mCallbacks) {
            callback.onVideoError(code, message);
        }
    }

    public void onMemoryAvailable(double available) {
        for (T callback : mCallbacks) {
            callback.onMemoryAvailable(available);
        }
    }

    public void onRingPlayFinish() {
        for (T callback : mCallbacks) {
            callback.onRingPlayFinish();
        }
    }


    public void onFileAudioInputDidFinish() {
        for (T callback : mCallbacks) {
            callback.onFileAudioInputDidFinish();
        }
    }

    /**
     * Passed through unchanged; the engine keeps no state of its own for these events.
     */
    @Override
    public void onTessarEvent(int state, String streamId) {
        for (T callback : mCallbacks) {
            callback.onTessarEvent(state, streamId);
        }
    }

    /**
     * Recording events pass through unchanged. The engine keeps no recording state, so
     * isLocalRecording still returns false.
     */
    @Override
    public void onVideoCaptureRecordEnd(String streamId, long duration) {
        for (T callback : mCallbacks) {
            callback.onVideoCaptureRecordEnd(streamId, duration);
        }
    }

    @Override
    public void onVideoCaptureRecordFileSlice(String streamId, boolean isUpload) {
        for (T callback : mCallbacks) {
            callback.onVideoCaptureRecordFileSlice(streamId, isUpload);
        }
    }

    @Override
    public void onVideoCaptureRecordError(String error) {
        for (T callback : mCallbacks) {
            callback.onVideoCaptureRecordError(error);
        }
    }

    /**
     * Reaches only the T callbacks; inner-engine listeners are not notified of phone state.
     */
    public void onSystemPhoneStateChanged(int newState, int oldState) {
        for (T callback : mCallbacks) {
            callback.onSystemPhoneStateChanged(newState, oldState);
        }
    }
}
