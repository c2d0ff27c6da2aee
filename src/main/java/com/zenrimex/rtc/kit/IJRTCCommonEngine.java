/*
 * Declares the engine operations shared by the agent, guest and room engines. These cover
 * lifecycle, login and logout, server and app identity settings, online and peer-to-peer
 * messaging, file upload, and control of cameras, audio, video files, capture recording, screen
 * capture, ringing and audio tests. The type parameter T, bounded by IJRTCCommonEngineCallback, is
 * passed on to IJRTCommonExEngine. IJRTCAgentEngine, IJRTCGuestEngine and IJRTCRoomEngine each
 * bind it to their own callback interface. Many methods here have event counterparts in
 * IJRTCCommonEngineCallback, such as sendOnlineMessage with onOnlineMessageSendResult and
 * createP2PSession with the onP2PSession methods.
 */
package com.zenrimex.rtc.kit;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.zenrimex.rtc.JRTCClient;
import com.zenrimex.rtc.JRTCClientLoginParam;
import com.zenrimex.rtc.JRTCCompleteFileUploadParam;
import com.zenrimex.rtc.JRTCMediaDevice;
import com.zenrimex.rtc.JRTCMediaDeviceVideoCanvas;
import com.zenrimex.rtc.JRTCRecordWatermark;
import com.zenrimex.rtc.JRTCRequestFileUploadParam;

import java.util.List;
import java.util.Map;

public interface IJRTCCommonEngine<T extends  IJRTCCommonEngineCallback> extends IJRTCommonExEngine<T> {
    void destroy();

    void setForeground(boolean foreground);
    String getUserId();
    int getState();

    String getDisplayName();
    void setDisplayName(String displayName);

    String getServer();
    void setServer(String server);

    String getAppKey();
    void setAppKey(String appKey);

    String getAppName();
    void setAppName(String appName);

    /**
     * There are two overloads, and the second adds a JRTCClientLoginParam. The callback side
     * declares onLogin with a success flag and an int stateReason.
     */
    boolean login(String userId, String password);

    boolean login(String userId, String password, JRTCClientLoginParam param);

    boolean logout();

    Context getContext();

    /**
     * Returns an int rather than a boolean. The matching event, onOnlineMessageSendResult, carries
     * a success flag and an int action.
     */
    int sendOnlineMessage(String userId, String text);

    JRTCClient.JRTCP2PSession createP2PSession();

    void getUploadUrl(String filePath);

    boolean isCameraOpen();

    boolean isSpeakerOn();

    JRTCMediaDevice.JRTCMediaDeviceCamera getCurrentCamera();

    List<JRTCMediaDevice.JRTCMediaDeviceCamera> getCameras();

    void setDefaultCamera(JRTCMediaDevice.JRTCMediaDeviceCamera camera);

    /**
     * startCameraVideo and startVideo each have an overload that adds soundMode. All four return a
     * JRTCMediaDeviceVideoCanvas, the type stopVideo takes.
     */
    JRTCMediaDeviceVideoCanvas startCameraVideo(int lockTab);

    JRTCMediaDeviceVideoCanvas startCameraVideo(int lockTab, boolean soundMode);

    JRTCMediaDeviceVideoCanvas startVideo(String extraTag, int lockTab);

    JRTCMediaDeviceVideoCanvas startVideo(String extraTag, int lockTab, boolean soundMode);

    void stopVideo(JRTCMediaDeviceVideoCanvas canvas);

    void setAudioParam(JRTCMediaDevice.JRTCMediaDeviceAudioParam param);

    boolean isAudioInputStart();

    boolean isAudioOutputStart();

    boolean startAudio();

    boolean stopAudio();

    boolean startAudioInput();

    boolean stopAudioInput();

    boolean startAudioOutput();

    boolean stopAudioOutput();

    boolean startCamera();

    boolean stopCamera();

    boolean switchCamera();

    boolean switchCamera(JRTCMediaDevice.JRTCMediaDeviceCamera camera);

    boolean switchCameraBetweenFrontAndBack();

    void specifyCamera(JRTCMediaDevice.JRTCMediaDeviceCamera caremra);

    void specifyCameraAngle(int angle);

    void setFrontCameraRenderMirror(boolean enableMirror);

    void setCameraProperty(int prefer, int minBit, int bits);

    void setCameraWatermarkList(@NonNull JRTCMediaDevice.JRTCMediaDeviceCamera video, @NonNull List<JRTCRecordWatermark> list);

    void setScreenCaptureProperty(int prefer, int minBit, int bitrate);

    int getCameraType(int index);

    void enableSpeaker(boolean speakerOn);

    boolean isVideoFileOpen();

    String getVideoFileId();

    boolean startVideoFile();

    /**
     * Takes one raw frame as a byte array together with its width, height, angle, format, size and
     * a mirror flag, all passed in a single call.
     */
    void setVideoFileFrame(byte[] bytes, int width, int height, int angle, int format, int size, boolean mirror);

    boolean stopVideoFile();

    int getAudioRouteType();

    void setVideoAngle(int degrees);

    int getVideoAngle();

    /**
     * The start call takes a path, a directory, an output size, fps and duration, while
     * stopVideoCaptureRecord takes only a path. stopAudioRecord, by contrast, takes no argument at
     * all.
     */
    boolean startVideoCaptureRecord(String path, String dir, int recordWidth, int recordHeight, int fps, int duration);

    boolean stopVideoCaptureRecord(String path);

    boolean startAudioRecord(String pathName, int recordWidth, int recordHeight);

    boolean stopAudioRecord();

    String getScreenCaptureId();

    boolean enableScreenCapture(boolean enable);

    boolean snapshotWithStreamId(String url, String streamId);

    void setAudioInputFrameCallback(JRTCMediaDevice.AudioInputFrameCallback callback);

    void setVideoCaptureFrameCallback(JRTCMediaDevice.VideoFrameCallback callback);

    /**
     * setScreenCaptureData takes an Android Bitmap, while resetScreenCaptureData takes nothing.
     */
    void setScreenCaptureData(Bitmap bitmap);
    void resetScreenCaptureData();

    /**
     * The same int type is passed to both startAudioTest and stopAudioTest.
     */
    boolean startAudioTest(int type, String path);

    boolean stopAudioTest(int type);

    int getMicLevel();

    int getSpkLevel();

    int getAnrNoiseLevel();

    int getAnrNoiseRatio();

    /**
     * IJRTCCommonEngineCallback declares onRingPlayFinish as the event side of ringing.
     */
    boolean startRing(String soundPath, boolean loop);

    boolean stopRing();

    void setAec(boolean enable);

    void setAgc(boolean enable);

    /**
     * The three upload calls each take a token and return an int. Their events in
     * IJRTCCommonEngineCallback are onRequestFileUploadInfoResponse, onCompleteFileUploadResponse
     * and onGetUploadFileInfoResponse, and each begins with an int action.
     */
    int requestFileUploadInfo(String token, JRTCRequestFileUploadParam param);

    int completeFileUpload(String token, JRTCCompleteFileUploadParam param);

    int getUploadFileInfo(String token, Map<String, Object> map);

}
