/*
 * Gives room-level SDK events the same fan-out that JRTCKitGuestCallback gives guest events,
 * holding a list of IJRTCRoomCallback listeners and being one itself. Room events (state, join and
 * leave, queries, participants, messages, recording) carry the JRTCRoom they concern. The client,
 * media, P2P and upload events are forwarded exactly as in the guest class. Listeners are called
 * in registration order on the caller's thread, and there is no routing by room: every registered
 * listener receives events for every room.
 */
package com.zenrimex.rtc.kit;

import com.zenrimex.rtc.JRTCClient;
import com.zenrimex.rtc.JRTCMediaDeviceVideoCanvas;
import com.zenrimex.rtc.JRTCRoom;
import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.JRTCRoomQueryInfo;
import com.zenrimex.rtc.JRTCSDKEvent;
import com.zenrimex.rtc.JRTCUploadFileInfo;

import java.util.ArrayList;
import java.util.List;

public class JRTCKitRoomCallback implements IJRTCRoomCallback {

    /**
     * Shared by all dispatch methods, unsynchronized and open to duplicates and nulls, so
     * listeners must be edited from the same thread that dispatches, or under outside locking.
     */
    private final ArrayList<IJRTCRoomCallback> mCallbackList = new ArrayList<>();

    /**
     * No duplicate check: a listener added twice receives each room event twice. A null added here
     * makes the next dispatch throw NullPointerException and skip later entries.
     */
    public void addCallback(IJRTCRoomCallback callback) {
        mCallbackList.add(callback);
    }

    /**
     * Removes only the first matching entry. Calling this or addCallback from inside a listener
     * while an event is dispatching can end the loop with ConcurrentModificationException.
     */
    public void removeCallback(IJRTCRoomCallback callback) {
        mCallbackList.remove(callback);
    }

    @Override
    public void onRoomStateChanged(
        int state, int oldState, JRTCRoom room) {
        // Every listener sees every room's state change. A listener tied to one room has to
        // compare the room argument itself.
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onRoomStateChanged(state, oldState, room);
        }
    }

    @Override
    public void onRoomPropertyChanged(JRTCRoom.PropChangeParam changeParam, JRTCRoom room) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // changeParam and room are the same objects for all listeners, so changes made by one
            // are seen by the next.
            callback.onRoomPropertyChanged(changeParam, room);
        }
    }

    @Override
    public void onJoin(boolean result, int reason, String roomId, JRTCRoom room) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // Failed joins, where result is false, are forwarded like successful ones, with roomId
            // passed as given so a listener can tell which join attempt failed.
            callback.onJoin(result, reason, roomId, room);
        }
    }

    @Override
    public void onLeave(int reason, String roomId, JRTCRoom room) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // The leave reason is forwarded uninterpreted; no listener is removed when a room is
            // left, so later events still reach every entry.
            callback.onLeave(reason, roomId, room);
        }
    }

    @Override
    public void onQuery(int operationId, boolean result, int reason,
                        JRTCRoomQueryInfo queryInfo, JRTCRoom room) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // Query results are not matched to requests here. Each listener receives every result
            // and must compare operationId to find its own.
            callback.onQuery(operationId, result, reason, queryInfo, room);
        }
    }

    @Override
    public void onParticipantJoin(JRTCRoomParticipant participant, JRTCRoom room) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // Participant joins, leaves and updates use separate loops, so listeners see them in
            // the order the caller invokes these methods.
            callback.onParticipantJoin(participant, room);
        }
    }

    @Override
    public void onParticipantLeft(JRTCRoomParticipant
                                      participant, int reason, JRTCRoom room) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // The participant object handed to listeners on leave is the same reference passed in.
            // It is not copied, so a listener keeping it sees any later change made through that
            // reference.
            callback.onParticipantLeft(participant, reason, room);
        }
    }

    @Override
    public void onParticipantUpdate(JRTCRoomParticipant
                                        participant, JRTCRoomParticipant.ChangeParam changeParam, JRTCRoom room) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onParticipantUpdate(participant, changeParam, room);
        }
    }

    @Override
    public void onMessageReceived(String type, String content, String fromUserId, JRTCRoom room) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // type, content and fromUserId are all Strings. When editing, keep this order, since a
            // swap compiles and quietly hands listeners the wrong fields.
            callback.onMessageReceived(type, content, fromUserId, room);
        }
    }

    @Override
    public void onInviteSipUserResult(int operationId, boolean result,
                                      int reason, JRTCRoom room) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // Like onQuery, this does no per-request filtering; operationId is the only value
            // linking a result to its invite.
            callback.onInviteSipUserResult(operationId, result, reason, room);
        }
    }

    @Override
    public void onDeliveryAbort(boolean isShutDown, String deliveryUri, String reason, JRTCRoom room) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // This room variant adds the room to the abort details and calls only the listeners'
            // four-argument onDeliveryAbort.
            callback.onDeliveryAbort(isShutDown, deliveryUri, reason, room);
        }
    }

    @Override
    public void onFileAudioInputFinish(JRTCRoom room) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onFileAudioInputFinish(room);
        }
    }

    @Override
    public void onEnableRemoteAdvancedRecordResult(JRTCRoom room, boolean result, String error) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // error is forwarded whether result is true or false, so a listener should check
            // result before trusting error.
            callback.onEnableRemoteAdvancedRecordResult(room, result, error);
        }
    }

    @Override
    public void onLogin(boolean result, int reason) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // Client-level events also pass through the room fan-out, so a listener registered
            // here is told about logins even when no room exists.
            callback.onLogin(result, reason);
        }
    }

    @Override
    public void onLogout(int reason) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onLogout(reason);
        }
    }

    @Override
    public void onClientStateChanged(int state, int oldState) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onClientStateChanged(state, oldState);
        }
    }

    @Override
    public void onOnlineMessageSendResult(boolean result, int messageId) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onOnlineMessageSendResult(result, messageId);
        }
    }

    @Override
    public void onOnlineMessageReceived(String message, String userId) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onOnlineMessageReceived(message, userId);
        }
    }

    @Override
    public void onSDKEvent(JRTCSDKEvent event) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // The event object is shared across listeners rather than copied for each.
            callback.onSDKEvent(event);
        }
    }

    @Override
    public void onCameraUpdate() {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onCameraUpdate();
        }
    }

    @Override
    public void onAudioRouteTypeChanged(int audioRouteType) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onAudioRouteTypeChanged(audioRouteType);
        }
    }

    @Override
    public void onVideoCaptureDidStart(String streamId, double ratio) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onVideoCaptureDidStart(streamId, ratio);
        }
    }

    @Override
    public void onRenderReceived(JRTCMediaDeviceVideoCanvas canvas, double scale) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // Rendering callbacks forward canvas and scale untouched. If one listener changes the
            // canvas, later ones see the changed object.
            callback.onRenderReceived(canvas, scale);
        }
    }

    @Override
    public void onRenderResized(JRTCMediaDeviceVideoCanvas canvas, double scale) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onRenderResized(canvas, scale);
        }
    }

    @Override
    public void onRenderStart(JRTCMediaDeviceVideoCanvas canvas, double ratio) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onRenderStart(canvas, ratio);
        }
    }

    @Override
    public void onScreenSharePermissionResult(boolean result) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onScreenSharePermissionResult(result);
        }
    }

    @Override
    public void onSnapshotComplete(String file, int width, int height) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onSnapshotComplete(file, width, height);
        }
    }

    @Override
    public void onMemoryAvailable(double availableValue) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onMemoryAvailable(availableValue);
        }
    }

    @Override
    public void onRingPlayFinish() {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onRingPlayFinish();
        }
    }

    @Override
    public void onFileAudioInputDidFinish() {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onFileAudioInputDidFinish();
        }
    }

    @Override
    public void onTessarEvent(int eventCode, String extraInfo) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onTessarEvent(eventCode, extraInfo);
        }
    }

    @Override
    public void onVideoCaptureRecordEnd(String filePath, long duration) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onVideoCaptureRecordEnd(filePath, duration);
        }
    }

    @Override
    public void onVideoCaptureRecordFileSlice(String filePath, boolean isLast) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onVideoCaptureRecordFileSlice(filePath, isLast);
        }
    }

    @Override
    public void onVideoCaptureRecordError(String error) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onVideoCaptureRecordError(error);
        }
    }

    @Override
    public void onVideoError(String error) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // The single-string overload reaches only the listeners' single-string onVideoError,
            // never the two-argument form.
            callback.onVideoError(error);
        }
    }

    @Override
    public void onVideoError(int errorType, String errorDetail) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // Only the two-argument overload is called here; listeners needing both kinds of video
            // error must implement both methods.
            callback.onVideoError(errorType, errorDetail);
        }
    }

    @Override
    public void onSystemPhoneStateChanged(int newState, int oldState) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onSystemPhoneStateChanged(newState, oldState);
        }
    }

    @Override
    public void onP2PSessionCreate(JRTCClient.JRTCP2PSession session, boolean result) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // result is forwarded whether true or false, along with the same session reference for
            // every listener.
            callback.onP2PSessionCreate(session, result);
        }
    }

    @Override
    public void onP2PSessionConnect(JRTCClient.JRTCP2PSession session, boolean result) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onP2PSessionConnect(session, result);
        }
    }

    @Override
    public void onP2PSessionClose(JRTCClient.JRTCP2PSession session) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onP2PSessionClose(session);
        }
    }

    @Override
    public void onP2PMessageReceived(JRTCClient.JRTCP2PSession session, String receiveMsg) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onP2PMessageReceived(session, receiveMsg);
        }
    }

    @Override
    public void onGetUploadUrlResponse(boolean result, String token, String url, String fileId, long offset) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onGetUploadUrlResponse(result, token, url, fileId, offset);
        }
    }

    @Override
    public void onRequestFileUploadInfoResponse(int operatorId, boolean result, String url, String token, long requestTimestamp, String extraInfo,
                                                long fileSize, int offset, String fileType, String serverOid, String reason) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // Eleven arguments go out in declared order; several share String or long, so
            // reordering compiles but shifts values for every listener.
            callback.onRequestFileUploadInfoResponse(operatorId, result, url, token, requestTimestamp, extraInfo, fileSize, offset, fileType, serverOid, reason);
        }
    }

    @Override
    public void onCompleteFileUploadResponse(int operatorId, boolean result, String fileName, String extraInfo, String fileType, String reason) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onCompleteFileUploadResponse(operatorId, result, fileName, extraInfo, fileType, reason);
        }
    }

    @Override
    public void onGetUploadFileInfoResponse(int operatorId, boolean result, List<JRTCUploadFileInfo> uploadFileInfoList, String extraInfo, String reason) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // The list reaches all listeners as one reference. If an earlier listener changes its
            // contents, later listeners see the changed list.
            callback.onGetUploadFileInfoResponse(operatorId, result, uploadFileInfoList, extraInfo, reason);
        }
    }

    @Override
    public void onFileUploadPlatformNotify(boolean result, String serialId, JRTCUploadFileInfo uploadFileInfo) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            callback.onFileUploadPlatformNotify(result, serialId, uploadFileInfo);
        }
    }

    @Override
    public void onAudioError(String error) {
        for (IJRTCRoomCallback callback : mCallbackList) {
            // The last dispatch loop follows the rule of all the others: one call per list entry
            // in registration order, and the loop stops at the first listener that throws.
            callback.onAudioError(error);
        }
    }
}
