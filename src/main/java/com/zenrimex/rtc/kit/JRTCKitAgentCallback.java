/*
 * Fans every agent event out to a list of registered listeners. The class implements
 * IJRTCAgentCallback itself, so it can be handed to whatever raises the events, and each
 * overriding method loops over the listeners in the order they were added. Each listener is called
 * with the same method and the same arguments. Listeners are managed through addCallback and
 * removeCallback, which edit the one shared list that every dispatch loop reads. Events are not
 * filtered, queued or transformed on the way, and an event raised while the list is empty reaches
 * nobody.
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

/**
 * Holds no state besides the listener list, so what a dispatch does depends only on which
 * listeners are registered at that moment and in what order.
 */
public class JRTCKitAgentCallback implements IJRTCAgentCallback {

    /**
     * Ordered listener registry that allows duplicates, and its iteration order is registration
     * order. The reference is final, but the contents change through addCallback and
     * removeCallback.
     */
    private final ArrayList<IJRTCAgentCallback> mCallbackList = new ArrayList<>();

    /**
     * Appends without checking for duplicates, so a listener added twice receives each event
     * twice: two adds followed by one onLogin produce two onLogin calls on it. ArrayList accepts a
     * null argument, but the next dispatch would then throw NullPointerException when the loop
     * reaches that slot.
     */
    public void addCallback(IJRTCAgentCallback callback) {
        mCallbackList.add(callback);
    }

    /**
     * ArrayList.remove(Object) drops only the first entry equal to the argument, using equals.
     * After two adds of one listener, a single remove still leaves one registration. Removing a
     * listener that was never added changes nothing.
     */
    public void removeCallback(IJRTCAgentCallback callback) {
        mCallbackList.remove(callback);
    }

    /**
     * Every dispatcher in this class iterates with the list's own iterator, so a listener must not
     * call addCallback or removeCallback while it is being notified. That structural change makes
     * the running loop throw ConcurrentModificationException. An exception thrown by any listener
     * also ends the loop, and listeners registered after it miss the event.
     */
    @Override
    public void onLogin(boolean success, int errorCode) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onLogin(success, errorCode);
        }
    }

    /**
     * The error code is not interpreted here, so the meaning of any value, zero included, is left
     * entirely to the listeners.
     */
    @Override
    public void onLogout(int errorCode) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onLogout(errorCode);
        }
    }

    /**
     * Status and error code are forwarded as a pair in the same argument order; swapping them here
     * would silently hand listeners the wrong values, since both are ints.
     */
    @Override
    public void onClientStateChanged(int status, int errorCode) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onClientStateChanged(status, errorCode);
        }
    }

    /**
     * The message id is forwarded unchanged, and this is the only link a listener has to match the
     * result with the send it belongs to.
     */
    @Override
    public void onOnlineMessageSendResult(boolean result, int messageId) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onOnlineMessageSendResult(result, messageId);
        }
    }

    @Override
    public void onOnlineMessageReceived(String fromUser, String content) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onOnlineMessageReceived(fromUser, content);
        }
    }

    /**
     * The same event reference goes to each listener in turn, so a listener that mutates the event
     * changes what the listeners after it see.
     */
    @Override
    public void onSDKEvent(JRTCSDKEvent event) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onSDKEvent(event);
        }
    }

    /**
     * The session object and the isLocalCreate flag reach every listener unchanged, so all
     * listeners share one session instance rather than separate copies.
     */
    @Override
    public void onP2PSessionCreate(JRTCClient.JRTCP2PSession session, boolean isLocalCreate) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onP2PSessionCreate(session, isLocalCreate);
        }
    }

    @Override
    public void onP2PSessionConnect(JRTCClient.JRTCP2PSession session, boolean result) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onP2PSessionConnect(session, result);
        }
    }

    @Override
    public void onP2PSessionClose(JRTCClient.JRTCP2PSession session) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onP2PSessionClose(session);
        }
    }

    @Override
    public void onP2PMessageReceived(JRTCClient.JRTCP2PSession session, String message) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onP2PMessageReceived(session, message);
        }
    }

    /**
     * Takes no arguments, so listeners receive only the fact that the update happened; each
     * registration produces exactly one call.
     */
    @Override
    public void onCameraUpdate() {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onCameraUpdate();
        }
    }

    @Override
    public void onAudioRouteTypeChanged(int type) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onAudioRouteTypeChanged(type);
        }
    }

    /**
     * The double timestamp is passed straight through with no conversion or rounding.
     */
    @Override
    public void onVideoCaptureDidStart(String cameraName, double timestamp) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onVideoCaptureDidStart(cameraName, timestamp);
        }
    }

    /**
     * The same canvas reference and timestamp go to every listener, and the next two render
     * dispatchers follow this pattern.
     */
    @Override
    public void onRenderReceived(JRTCMediaDeviceVideoCanvas canvas, double timestamp) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onRenderReceived(canvas, timestamp);
        }
    }

    @Override
    public void onRenderResized(JRTCMediaDeviceVideoCanvas canvas, double timestamp) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onRenderResized(canvas, timestamp);
        }
    }

    @Override
    public void onRenderStart(JRTCMediaDeviceVideoCanvas canvas, double timestamp) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onRenderStart(canvas, timestamp);
        }
    }

    @Override
    public void onScreenSharePermissionResult(boolean result) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onScreenSharePermissionResult(result);
        }
    }

    @Override
    public void onVideoError(String cameraName) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onVideoError(cameraName);
        }
    }

    /**
     * Separate overload from the String-only onVideoError above. Each one dispatches only to the
     * listener method with its own signature, so a listener that wants every video error must
     * implement both.
     */
    @Override
    public void onVideoError(int reasonCode, String msg) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onVideoError(reasonCode, msg);
        }
    }

    @Override
    public void onSystemPhoneStateChanged(int type, int callState) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onSystemPhoneStateChanged(type, callState);
        }
    }

    /**
     * Width and height are forwarded exactly as received, so any check for zero or negative sizes
     * has to happen in the listeners.
     */
    @Override
    public void onSnapshotComplete(String camearId, int width, int height) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onSnapshotComplete(camearId, width, height);
        }
    }

    @Override
    public void onMemoryAvailable(double timestamp) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onMemoryAvailable(timestamp);
        }
    }

    @Override
    public void onRingPlayFinish() {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onRingPlayFinish();
        }
    }

    @Override
    public void onFileAudioInputDidFinish() {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onFileAudioInputDidFinish();
        }
    }

    /**
     * The integer event kind and the message are forwarded together, and no mapping of the integer
     * is done here.
     */
    @Override
    public void onTessarEvent(int tessarCallbackEnum, String msg) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onTessarEvent(tessarCallbackEnum, msg);
        }
    }

    /**
     * The long duration is passed as is, with no unit conversion.
     */
    @Override
    public void onVideoCaptureRecordEnd(String fileName, long captureDuration) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onVideoCaptureRecordEnd(fileName, captureDuration);
        }
    }

    @Override
    public void onVideoCaptureRecordFileSlice(String fileName, boolean isOnGoing) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onVideoCaptureRecordFileSlice(fileName, isOnGoing);
        }
    }

    @Override
    public void onVideoCaptureRecordError(String msg) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onVideoCaptureRecordError(msg);
        }
    }

    /**
     * One List instance is shared by all listeners, so a listener that adds to or clears it alters
     * what later listeners get. A null list is passed along as null.
     */
    @Override
    public void onGetAllGroups(boolean success, List<JRTCCallCenterGroupItem> items) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onGetAllGroups(success, items);
        }
    }

    /**
     * Forwards the three check-in values, autoBreak and breakId included, without linking them to
     * any state kept in this class.
     */
    @Override
    public void onCheckin(boolean success, boolean autoBreak, String breakId) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onCheckin(success, autoBreak, breakId);
        }
    }

    public void onCheckIn(boolean success, boolean restore, long checkInTime, long breakTime, long checkoutTime, int reason) {
    }

    @Override
    public void onCheckout(boolean success, int reason) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onCheckout(success, reason);
        }
    }

    @Override
    public void onCheckStateChanged(int state, int errCode) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onCheckStateChanged(state, errCode);
        }
    }

    /**
     * All four values are forwarded in order, and the inviter reference is shared among listeners;
     * the dispatcher keeps no record of the previous call state.
     */
    @Override
    public void onCallStateChanged(int state, int nextcallstate, JRTCInviter inviter, int errCode) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onCallStateChanged(state, nextcallstate, inviter, errCode);
        }
    }

    /**
     * The queue count is forwarded without range checks, so zero or any other int value reaches
     * listeners unchanged.
     */
    @Override
    public void onCallQueueCount(int count) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onCallQueueCount(count);
        }
    }

    @Override
    public void onApplyResult(int id, boolean success) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onApplyResult(id, success);
        }
    }

    @Override
    public void onTransferCallResult(int id, boolean success) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onTransferCallResult(id, success);
        }
    }

    /**
     * Join, leave and update arrive as separate dispatches, so listeners tracking membership must
     * handle all three to stay consistent.
     */
    @Override
    public void onMemberJoin(JRTCRoomParticipant p) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onMemberJoin(p);
        }
    }

    @Override
    public void onMemberLeave(JRTCRoomParticipant p) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onMemberLeave(p);
        }
    }

    /**
     * Both the participant and its change description are passed through, so listeners can tell
     * which fields changed.
     */
    @Override
    public void onMemberUpdate(JRTCRoomParticipant participant, JRTCRoomParticipant.ChangeParam param) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onMemberUpdate(participant, param);
        }
    }

    @Override
    public void onCallPropertyChanged(JRTCRoom.PropChangeParam param) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onCallPropertyChanged(param);
        }
    }

    @Override
    public void onUrgentRequest(String callId, String fromUserId) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onUrgentRequest(callId, fromUserId);
        }
    }

    @Override
    public void onResponseUrgentResult(boolean res, int id) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onResponseUrgentResult(res, id);
        }
    }

    /**
     * As with onGetAllGroups, the id list is one shared instance across all listeners.
     */
    @Override
    public void onQueryAvailableAgentList(int id, boolean success, List<String> userId) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onQueryAvailableAgentList(id, success, userId);
        }
    }

    @Override
    public void onHoldStateChanged(boolean isHold) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onHoldStateChanged(isHold);
        }
    }

    @Override
    public void onCallTypeChanged(int type) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onCallTypeChanged(type);
        }
    }

    @Override
    public void onMessageReceived(String fromUserId, String fromUserSession, int type, String content) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onMessageReceived(fromUserId, fromUserSession, type, content);
        }
    }

    /**
     * The five upload-url values are forwarded positionally, and any change to the interface
     * signature must be mirrored in this call.
     */
    @Override
    public void onGetUploadUrlResponse(boolean success, String url, String token, String serverOid, long fileSize) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onGetUploadUrlResponse(success, url, token, serverOid, fileSize);
        }
    }

    /**
     * Forwards eleven arguments in declaration order. Several are Strings or longs that sit next
     * to each other, so an accidental reordering would still compile while mixing up, for example,
     * token and extras.
     */
    @Override
    public void onRequestFileUploadInfoResponse(int id, boolean success, String fileUrl, String token, long timestamp,
                                                String extras, long fileSize, int offset, String fileType, String serverOid,
                                                String errorReason) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onRequestFileUploadInfoResponse(id, success, fileUrl, token, timestamp, extras,
                    fileSize, offset, fileType, serverOid, errorReason);
        }
    }

    @Override
    public void onCompleteFileUploadResponse(int id, boolean success, String url, String token, String serverOid, String errorReason) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onCompleteFileUploadResponse(id, success, url, token, serverOid, errorReason);
        }
    }

    /**
     * The file info list and the extras string reach every listener as the same references.
     */
    @Override
    public void onGetUploadFileInfoResponse(int id, boolean success, List<JRTCUploadFileInfo> list, String extras, String errorReason) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onGetUploadFileInfoResponse(id, success, list, extras, errorReason);
        }
    }

    /**
     * A single upload info object, unlike the list in the previous dispatcher, and it is shared by
     * all listeners.
     */
    @Override
    public void onFileUploadPlatformNotify(boolean success, String extras, JRTCUploadFileInfo info) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onFileUploadPlatformNotify(success, extras, info);
        }
    }

    @Override
    public void onAudioError(String cid) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onAudioError(cid);
        }
    }

    /**
     * The success flag, user id and error message go to listeners as they are, with no check that
     * errorMsg is present when success is false.
     */
    @Override
    public void onDeliveryAbort(boolean success, String userId, String errorMsg) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onDeliveryAbort(success, userId, errorMsg);
        }
    }

    @Override
    public void onOnewayVideoChanged(boolean isOneWayVideo) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onOnewayVideoChanged(isOneWayVideo);
        }
    }

    @Override
    public void onSignResultResponse(boolean success, String account, String errorMsg) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onSignResultResponse(success, account, errorMsg);
        }
    }

    /**
     * The id is forwarded unchanged, so listeners can match this result to the request it answers.
     */
    @Override
    public void onSwitchPartRoleResult(int id, boolean success, String errorMsg) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onSwitchPartRoleResult(id, success, errorMsg);
        }
    }

    @Override
    public void onKickParticipantResult(int id, boolean success, String extra) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onKickParticipantResult(id, success, extra);
        }
    }

    @Override
    public void onInviteThirdAgentResult(boolean res, String account) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onInviteThirdAgentResult(res, account);
        }
    }

    @Override
    public void onInviteThirdGuestResult(boolean success, String fromAccount, String errorMsg) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onInviteThirdGuestResult(success, fromAccount, errorMsg);
        }
    }

    @Override
    public void onInviteThirdMemberResponse(boolean success, String fromAccount) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onInviteThirdMemberResponse(success, fromAccount);
        }
    }

    /**
     * Last dispatcher: the notify message comes first and the sender second, in the same order as
     * the interface method it calls.
     */
    @Override
    public void onNotifyMessageReceived(JRTCNotifyMessage message, String fromUser) {
        for (IJRTCAgentCallback callback : mCallbackList) {
            callback.onNotifyMessageReceived(message, fromUser);
        }
    }


}
