/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * the client's events.
 */
package com.zenrimex.rtc;

import java.util.List;

public interface JRTCClientCallback {
    void onLogin(boolean success, int stateReason);

    void onLogout(int reason);

    void onClientStateChanged(int state, int oldState);

    void onOnlineMessageSendResult(boolean success, int operationId);

    void onP2PSessionCreate(JRTCClient.JRTCP2PSession session, boolean success);

    void onGetUploadUrlResponse(boolean success, String uploadUrl, String downloadUrl, String contentType, long taskId);

    void onRequestFileUploadInfoResponse(int action, boolean success, String uploadUrl, String downloadUrl, long uploadId,
                                         String mimeType, long size, int chunkSize, String host, String bucket, String object);

    void onCompleteFileUploadResponse(int action, boolean success, String uploadUrl, String downloadUrl, String uploadId, String ext);

    void onGetUploadFileInfoResponse(int action, boolean success, List<JRTCUploadFileInfo> infos, String url, String uploadIdsJson);
}
