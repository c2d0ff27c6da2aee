/*
 * Fans out guest-side SDK events to a list of registered IJRTCGuestCallback listeners, so several
 * parts of the app can observe one event source through a single object that is itself an
 * IJRTCGuestCallback. addCallback and removeCallback edit the shared mCallbackList. Each event
 * method walks that list in insertion order and calls the listener method of the same name,
 * passing its arguments unchanged. Nothing is queued or replayed: a listener added after an event
 * fired never sees it, and with an empty list every event method does nothing.
 */
package com.zenrimex.rtc.kit;

import com.zenrimex.rtc.JRTCCallCenterGroupItem;
import com.zenrimex.rtc.JRTCClient;
import com.zenrimex.rtc.JRTCInviter;
import com.zenrimex.rtc.JRTCMediaDeviceVideoCanvas;
import com.zenrimex.rtc.JRTCNotifyMessage;
import com.zenrimex.rtc.JRTCRoom;
import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.JRTCSDKEvent;
import com.zenrimex.rtc.JRTCUploadFileInfo;

import java.util.ArrayList;
import java.util.List;

public class JRTCKitGuestCallback implements IJRTCGuestCallback {

    /**
     * Keeps listeners in registration order. As an ArrayList it accepts duplicates and nulls and
     * does no locking, so registering, removing and dispatching have to happen on one thread or
     * under the caller's own synchronization.
     */
    private final ArrayList<IJRTCGuestCallback> mCallbackList = new ArrayList<>();

    /**
     * Appends without a duplicate check, so the same listener registered twice hears every event
     * twice: adding A, B, A gives [A, B, A], and onLogin then reaches A, B and A again. A null is
     * accepted here, but the next dispatch would throw NullPointerException on it before reaching
     * the entries after it.
     */
    public void addCallback(IJRTCGuestCallback callback) {
        mCallbackList.add(callback);
    }

    /**
     * Removes only the first entry that equals the argument, so with [A, B, A] one
     * removeCallback(A) leaves [B, A] and A still gets events. Removing a listener that was never
     * added changes nothing. Adding or removing from inside a listener during dispatch can make
     * the running for-each throw ConcurrentModificationException.
     */
    public void removeCallback(IJRTCGuestCallback callback) {
        mCallbackList.remove(callback);
    }

    @Override
    public void onLogin(boolean result, int reason) {
        // Listeners run one after another on the caller's thread, as in every loop here. If one
        // throws, the loop stops, later listeners miss the event and the exception reaches whoever
        // called onLogin.
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onLogin(result, reason);
        }
    }

    @Override
    public void onLogout(int reason) {
        // The reason code is handed on as is; this class never interprets or maps it.
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onLogout(reason);
        }
    }

    @Override
    public void onClientStateChanged(int state, int oldState) {
        // Nothing is filtered: a call where state equals oldState still reaches every listener.
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onClientStateChanged(state, oldState);
        }
    }

    @Override
    public void onOnlineMessageSendResult(boolean result, int operatorId) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // A false result is delivered the same way as a true one, so each listener decides for
            // itself whether to react to failures.
            callback.onOnlineMessageSendResult(result, operatorId);
        }
    }

    @Override
    public void onOnlineMessageReceived(String message, String userId) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onOnlineMessageReceived(message, userId);
        }
    }

    @Override
    public void onSDKEvent(JRTCSDKEvent event) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onSDKEvent(event);
        }
    }

    @Override
    public void onP2PSessionCreate(JRTCClient.JRTCP2PSession session, boolean success) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // Every listener receives the same session reference, so state one listener sets on it
            // is visible to those after it.
            callback.onP2PSessionCreate(session, success);
        }
    }

    @Override
    public void onP2PSessionConnect(JRTCClient.JRTCP2PSession session, boolean success) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onP2PSessionConnect(session, success);
        }
    }

    @Override
    public void onP2PSessionClose(JRTCClient.JRTCP2PSession session) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onP2PSessionClose(session);
        }
    }

    @Override
    public void onP2PMessageReceived(JRTCClient.JRTCP2PSession session, String content) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onP2PMessageReceived(session, content);
        }
    }

    @Override
    public void onCameraUpdate() {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // With no arguments, the only effect is one call per registered entry, twice for a
            // listener registered twice.
            callback.onCameraUpdate();
        }
    }

    @Override
    public void onAudioRouteTypeChanged(int audioRouteType) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onAudioRouteTypeChanged(audioRouteType);
        }
    }

    @Override
    public void onVideoCaptureDidStart(String streamId, double ratio) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onVideoCaptureDidStart(streamId, ratio);
        }
    }

    @Override
    public void onRenderReceived(JRTCMediaDeviceVideoCanvas canvas, double scale) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // The canvas is shared, not copied per listener. If the first listener changes it,
            // later listeners see the changed object.
            callback.onRenderReceived(canvas, scale);
        }
    }

    @Override
    public void onRenderResized(JRTCMediaDeviceVideoCanvas canvas, double scale) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onRenderResized(canvas, scale);
        }
    }

    @Override
    public void onRenderStart(JRTCMediaDeviceVideoCanvas canvas, double ratio) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onRenderStart(canvas, ratio);
        }
    }

    @Override
    public void onScreenSharePermissionResult(boolean result) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onScreenSharePermissionResult(result);
        }
    }

    @Override
    public void onSnapshotComplete(String file, int width, int height) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // width and height reach each listener unchecked, so zero or negative values from the
            // caller pass straight through.
            callback.onSnapshotComplete(file, width, height);
        }
    }

    @Override
    public void onMemoryAvailable(double memorySize) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onMemoryAvailable(memorySize);
        }
    }

    @Override
    public void onRingPlayFinish() {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onRingPlayFinish();
        }
    }

    @Override
    public void onFileAudioInputDidFinish() {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onFileAudioInputDidFinish();
        }
    }

    @Override
    public void onTessarEvent(int eventCode, String extraInfo) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // eventCode and extraInfo pass through untouched; no code in this class gives them a
            // meaning.
            callback.onTessarEvent(eventCode, extraInfo);
        }
    }

    @Override
    public void onVideoCaptureRecordEnd(String filePath, long duration) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onVideoCaptureRecordEnd(filePath, duration);
        }
    }

    @Override
    public void onVideoCaptureRecordFileSlice(String filePath, boolean isLast) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onVideoCaptureRecordFileSlice(filePath, isLast);
        }
    }

    @Override
    public void onVideoCaptureRecordError(String error) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onVideoCaptureRecordError(error);
        }
    }

    @Override
    public void onVideoError(String error) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // This string-only overload calls only the listeners' string-only onVideoError. It
            // builds no errorType for the two-argument form, so a listener that implements just
            // one overload misses the other kind of report.
            callback.onVideoError(error);
        }
    }

    @Override
    public void onVideoError(int errorType, String errorDetail) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // This calls only the listeners' two-argument overload, never the single-string one.
            callback.onVideoError(errorType, errorDetail);
        }
    }

    @Override
    public void onSystemPhoneStateChanged(int newState, int oldState) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onSystemPhoneStateChanged(newState, oldState);
        }
    }

    @Override
    public void onGetAllGroups(boolean result, List<JRTCCallCenterGroupItem> groups) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // One list reference goes to all listeners. With [A, B], if A clears groups, B
            // receives an empty list. When result is false the list is still forwarded as given,
            // whether empty or null.
            callback.onGetAllGroups(result, groups);
        }
    }

    @Override
    public void onCallStateChanged(int type, int incomingType, JRTCInviter inviter, int reason) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onCallStateChanged(type, incomingType, inviter, reason);
        }
    }

    @Override
    public void onCallQueueCount(int count, int time) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // The two-argument form reaches only the listeners' two-argument overload. The
            // agentRinging variant below does not call this one, and this one does not call it.
            callback.onCallQueueCount(count, time);
        }
    }

    @Override
    public void onCallQueueCount(int count, int time, boolean agentRinging) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onCallQueueCount(count, time, agentRinging);
        }
    }

    @Override
    public void onMemberJoin(JRTCRoomParticipant part) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // Join, update and leave each go through a separate loop, so a listener sees them in
            // exactly the order the caller invokes these methods.
            callback.onMemberJoin(part);
        }
    }

    @Override
    public void onMemberUpdate(JRTCRoomParticipant part, JRTCRoomParticipant.ChangeParam changeParam) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // part and changeParam are forwarded as one pair; a listener reading changeParam
            // should not assume it was made for it alone, because every listener gets the same
            // object.
            callback.onMemberUpdate(part, changeParam);
        }
    }

    @Override
    public void onUrgentResultResponse(boolean agree) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onUrgentResultResponse(agree);
        }
    }

    @Override
    public void onMemberLeave(JRTCRoomParticipant part) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onMemberLeave(part);
        }
    }

    @Override
    public void onCallPropertyChanged(JRTCRoom.PropChangeParam propChangeParam) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onCallPropertyChanged(propChangeParam);
        }
    }

    @Override
    public void onHoldStateChanged(boolean hold) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onHoldStateChanged(hold);
        }
    }

    @Override
    public void onCallTypeChanged(int callType) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onCallTypeChanged(callType);
        }
    }

    @Override
    public void onMessageReceived(String content, String contentType, int messageType, String fromUserId) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // Keep the argument order content, contentType, messageType, fromUserId when editing:
            // three are Strings, so a swap would still compile but give listeners the wrong
            // values.
            callback.onMessageReceived(content, contentType, messageType, fromUserId);
        }
    }

    @Override
    public void onSignRequest(String fromUserId, String extraInfo) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onSignRequest(fromUserId, extraInfo);
        }
    }

    @Override
    public void onOnewayVideoChanged(boolean turnOn) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onOnewayVideoChanged(turnOn);
        }
    }

    @Override
    public void onGetUploadUrlResponse(boolean result, String token, String url, String fileUid, long offset) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // token and url are both Strings, so exchanging them here would compile and silently
            // mislead every listener.
            callback.onGetUploadUrlResponse(result, token, url, fileUid, offset);
        }
    }

    @Override
    public void onRequestFileUploadInfoResponse(int operatorId, boolean result, String url, String token, long requestTimestamp, String extraInfo,
                                                long fileSize, int offset, String fileType, String serverOid, String reason) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // Eleven arguments are forwarded in their declared order. Several share the types
            // String or long, so any change to the signature has to keep this call in the same
            // order or listeners receive shifted values without a compile error.
            callback.onRequestFileUploadInfoResponse(operatorId, result, url, token, requestTimestamp, extraInfo, fileSize, offset, fileType, serverOid, reason);
        }
    }

    @Override
    public void onCompleteFileUploadResponse(int operatorId, boolean result, String fileName, String extraInfo, String fileType, String reason) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // No request tracking happens here. Every listener gets every completion, including
            // ones for operations it did not start, so a listener that cares must compare
            // operatorId itself.
            callback.onCompleteFileUploadResponse(operatorId, result, fileName, extraInfo, fileType, reason);
        }
    }

    @Override
    public void onGetUploadFileInfoResponse(int operatorId, boolean result, List<JRTCUploadFileInfo> uploadFileInfoList, String extraInfo, String reason) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // uploadFileInfoList is shared among listeners in the same way as groups in
            // onGetAllGroups.
            callback.onGetUploadFileInfoResponse(operatorId, result, uploadFileInfoList, extraInfo, reason);
        }
    }

    @Override
    public void onFileUploadPlatformNotify(boolean result, String serialId, JRTCUploadFileInfo uploadFileInfo) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onFileUploadPlatformNotify(result, serialId, uploadFileInfo);
        }
    }

    @Override
    public void onAudioError(String error) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onAudioError(error);
        }
    }

    @Override
    public void onDeliveryAbort(boolean isShutDown, String deliveryUri, String reason) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // isShutDown, deliveryUri and reason are passed along without any teardown in this
            // class; any reaction to the abort happens inside the listeners.
            callback.onDeliveryAbort(isShutDown, deliveryUri, reason);
        }
    }

    @Override
    public void onCallForwarding() {
        for (IJRTCGuestCallback callback : mCallbackList) {
            callback.onCallForwarding();
        }
    }

    @Override
    public void onNotifyMessageReceived(JRTCNotifyMessage notifyMessage, String fromUserId) {
        for (IJRTCGuestCallback callback : mCallbackList) {
            // The notify message object is shared, and the loop stops early if a listener throws,
            // as in every other dispatch method.
            callback.onNotifyMessageReceived(notifyMessage, fromUserId);
        }
    }
}
