/*
 * Declares the events every engine reports to the app, whatever its role. These cover login and
 * client state, online and peer-to-peer messages, upload responses, audio route, camera, render
 * and snapshot events, and system phone state. It extends JRTCClientCallback,
 * JRTCMediaDeviceCallback and JRTCSystemPhoneCallback, so implementers supply their abstract
 * methods too. IJRTCAgentCallback, IJRTCGuestCallback and IJRTCRoomCallback each extend it.
 */
package com.zenrimex.rtc.kit;

import com.zenrimex.rtc.JRTCClient;
import com.zenrimex.rtc.JRTCClientCallback;
import com.zenrimex.rtc.JRTCMediaDeviceCallback;
import com.zenrimex.rtc.JRTCMediaDeviceVideoCanvas;
import com.zenrimex.rtc.JRTCSDKEvent;
import com.zenrimex.rtc.JRTCSystemPhoneCallback;
import com.zenrimex.rtc.JRTCUploadFileInfo;

import java.util.List;

public interface IJRTCCommonEngineCallback extends JRTCClientCallback, JRTCMediaDeviceCallback, JRTCSystemPhoneCallback {
    void onLogin(boolean success, int stateReason);

    void onLogout(int reason);

    void onClientStateChanged(int oldState, int newState);

    void onOnlineMessageSendResult(boolean success, int action);

    void onOnlineMessageReceived(String userId, String message);

    void onSDKEvent(JRTCSDKEvent event);

    /**
     * Each peer-to-peer event takes the JRTCClient.JRTCP2PSession it concerns, which is the same
     * type that IJRTCCommonEngine.createP2PSession returns.
     */
    void onP2PSessionCreate(JRTCClient.JRTCP2PSession session, boolean success);

    void onP2PSessionConnect(JRTCClient.JRTCP2PSession session, boolean success);

    void onP2PSessionClose(JRTCClient.JRTCP2PSession session);

    void onP2PMessageReceived(JRTCClient.JRTCP2PSession session, String message);

    void onGetUploadUrlResponse(boolean success, String uploadUrl, String downloadUrl, String contentType, long taskId);

    void onRequestFileUploadInfoResponse(int action, boolean success, String uploadUrl, String downloadUrl, long uploadId, String mimeType, long size, int chunkSize,  String host, String bucket, String object);

    void onCompleteFileUploadResponse(int action, boolean success, String uploadUrl, String downloadUrl, String uploadId, String ext);

    void onGetUploadFileInfoResponse(int action, boolean success, List<JRTCUploadFileInfo> infos, String url, String uploadIdsJson);

    void onFileUploadPlatformNotify(boolean success, String msg, JRTCUploadFileInfo fileInfo);

    void onAudioError(String err);

    /**
     * Shares its signature with IJRTCCommonInnerEngineCallback.onAudioRouteTypeChanged, so a class
     * implementing both interfaces provides one method for both.
     */
    void onAudioRouteTypeChanged(int rotateType);

    void onCameraUpdate();

    /**
     * The capture and render events pass stateReason as a double, unlike the int reasons used by
     * the other events.
     */
    void onVideoCaptureDidStart(String url, double stateReason);

    void onRenderReceived(JRTCMediaDeviceVideoCanvas canvas, double stateReason);

    void onRenderResized(JRTCMediaDeviceVideoCanvas canvas, double stateReason);

    void onRenderStart(JRTCMediaDeviceVideoCanvas canvas,  double stateReason);

    void onScreenSharePermissionResult(boolean success);

    void onSnapshotComplete(String filePath, int width, int height);

    /**
     * Deprecated. The overload below adds an int level ahead of the message, and implementers must
     * still provide both.
     */
    @Deprecated
    void onVideoError(String err);

    void onVideoError(int level, String err);

    void onMemoryAvailable(double mem);

    void onRingPlayFinish();

    void onFileAudioInputDidFinish();

    void onSystemPhoneStateChanged(int oldState, int newState);
}
