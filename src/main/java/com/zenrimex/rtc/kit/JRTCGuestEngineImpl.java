/*
 * Bridges one JRTCGuest call-center session to the kit's guest engine interface, in both
 * directions. The constructor creates the guest from the base engine's client and media device and
 * registers this object as its JRTCGuestCallback. Guest events then fan out to every
 * IJRTCGuestCallback in the inherited mCallbacks list, and some events are also turned into
 * simpler notifications for the inherited mCommonExEngineCallbackList. Commands run the other way:
 * each one forwards to mGuest and falls back to false, 0, null or an empty string once destroy has
 * cleared it.
 */
package com.zenrimex.rtc.kit;

import android.content.Context;

import com.zenrimex.rtc.JRTCCallCenterCallParam;
import com.zenrimex.rtc.JRTCCallCenterGroupItem;
import com.zenrimex.rtc.JRTCGuest;
import com.zenrimex.rtc.JRTCGuestCallback;
import com.zenrimex.rtc.JRTCInviter;
import com.zenrimex.rtc.JRTCNotifyMessage;
import com.zenrimex.rtc.JRTCRecordLocalParam;
import com.zenrimex.rtc.JRTCRecordRemoteParam;
import com.zenrimex.rtc.JRTCRoom;
import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.JRTCVideoSize;

import java.util.List;
import java.util.Map;

/**
 * Acts both as the public engine and as the listener the guest reports to, so events and commands
 * share the single mGuest instance.
 */
class JRTCGuestEngineImpl extends JRTCGuestEngine implements IJRTCGuestEngine, JRTCGuestCallback {

    /**
     * Set only in the constructor and cleared in destroy; every command below checks it for null
     * rather than assuming it.
     */
    JRTCGuest mGuest;

    JRTCGuestEngineImpl(Context context, IJRTCGuestCallback callBack, JRTCEngineConfig jrtcEngineConfig) {
        super(context, callBack, jrtcEngineConfig);
        // Passing this as the callback is what routes guest events into the dispatch methods
        // below. It also means any event fired while the guest is being created arrives before
        // mGuest is assigned.
        mGuest = JRTCGuest.create(mClient, mMediaDevice, this);
    }

    @Override
    public void destroy() {
        // The guest is released through the static JRTCGuest.destroy, not through the mGuest
        // reference, and before the base engine tears down its client and device.
        JRTCGuest.destroy();
        super.destroy();
        // With the reference cleared, later calls on this object take their null fallbacks instead
        // of touching a released guest.
        mGuest = null;
        mInstance = null;
    }

    // -------------------------JRTCGuestCallback begin---------------------

    public void onGetAllGroups(boolean success, List<JRTCCallCenterGroupItem> jrtcCallCenterGroupList) {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onGetAllGroups(success, jrtcCallCenterGroupList);
        }
    }

    /**
     * Public listeners always receive the raw state first. Only types 3 and 4 reach the inner
     * callbacks: for example, type 3 calls onCallBegin on each inner callback, and type 4 calls
     * onCallEnd. Every other type goes to public listeners alone.
     */
    public void onCallStateChanged(int type, int incomingType, JRTCInviter jrtcInviter, int reason) {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onCallStateChanged(type, incomingType, jrtcInviter, reason);
        }

        if (type == 3) {
            for (IJRTCCommonInnerEngineCallback cb : mCommonExEngineCallbackList) {
                cb.onCallBegin();
            }
        } else if (type == 4) {
            for (IJRTCCommonInnerEngineCallback cb : mCommonExEngineCallbackList) {
                cb.onCallEnd();
            }
        }
    }

    /**
     * This overload passes a count and a time. The one below passes the waiting number, the
     * busy-agent number and whether an agent is ringing; both are plain pass-throughs to the
     * matching listener method.
     */
    public void onCallQueueCount(int count, int time) {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onCallQueueCount(count, time);
        }
    }

    public void onCallQueueCount(int waitNum, int agentBusyNum, boolean isAgentRinging) {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onCallQueueCount(waitNum, agentBusyNum, isAgentRinging);
        }
    }

    /**
     * Inner callbacks get only the participant's user id, read through getUserId, so a null
     * participant would fail after the public listeners have already been told.
     */
    public void onMemberJoin(JRTCRoomParticipant jrtcRoomParticipant) {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onMemberJoin(jrtcRoomParticipant);
        }

        for (IJRTCCommonInnerEngineCallback cb : mCommonExEngineCallbackList) {
            cb.onCallMemberJoin(jrtcRoomParticipant.getUserId());
        }
    }

    /**
     * Mirrors onMemberJoin: the full participant goes to public listeners, and only its user id
     * goes to inner callbacks as onCallMemberLeft.
     */
    public void onMemberLeave(JRTCRoomParticipant jrtcRoomParticipant) {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onMemberLeave(jrtcRoomParticipant);
        }

        for (IJRTCCommonInnerEngineCallback cb : mCommonExEngineCallbackList) {
            cb.onCallMemberLeft(jrtcRoomParticipant.getUserId());
        }
    }

    /**
     * The change flags decide which inner notifications fire. An update with both volumeStatus and
     * netStatus set sends both onCallVolumeChanged and onCallNetChanged, and an update with
     * neither sends nothing to the inner callbacks. The current values are read from the
     * participant, not from changeParam.
     */
    public void onMemberUpdate(JRTCRoomParticipant jrtcRoomParticipant, JRTCRoomParticipant.ChangeParam changeParam) {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onMemberUpdate(jrtcRoomParticipant, changeParam);
        }

        if (changeParam.volumeStatus) {
            for (IJRTCCommonInnerEngineCallback cb : mCommonExEngineCallbackList) {
                cb.onCallVolumeChanged(jrtcRoomParticipant.getUserId(), jrtcRoomParticipant.getVolumeStatus());
            }
        }

        if (changeParam.netStatus) {
            for (IJRTCCommonInnerEngineCallback cb : mCommonExEngineCallbackList) {
                cb.onCallNetChanged(jrtcRoomParticipant.getUserId(), jrtcRoomParticipant.getNetStatus());
            }
        }
    }

    public void onUrgentResultResponse(boolean agree) {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onUrgentResultResponse(agree);
        }
    }

    public void onCallPropertyChanged(JRTCRoom.PropChangeParam propChangeParam) {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onCallPropertyChanged(propChangeParam);
        }
    }

    /**
     * The integer message type is reduced to a boolean for inner callbacks: 1 becomes true, while
     * 0, 2 or any other value becomes false. The argument order also changes: contentType comes
     * first and content third.
     */
    public void onMessageReceived(String content, String contentType, int messageType, String fromUserId) {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onMessageReceived(content, contentType, messageType, fromUserId);
        }

        for (IJRTCCommonInnerEngineCallback cb : mCommonExEngineCallbackList) {
            cb.onCallMessageMessageReceived(contentType, messageType == 1, content, fromUserId);
        }
    }

    public void onHoldStateChanged(boolean hold) {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onHoldStateChanged(hold);
        }
    }

    public void onCallTypeChanged(int callType) {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onCallTypeChanged(callType);
        }
    }

    public void onSignRequest(String fromUserId, String extraInfo) {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onSignRequest(fromUserId, extraInfo);
        }
    }

    public void onOnewayVideoChanged(boolean turnOn) {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onOnewayVideoChanged(turnOn);
        }
    }

    public void onDeliveryAbort(boolean isShutDown, String userId, String reason) {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onDeliveryAbort(isShutDown, userId, reason);
        }
    }

    public void onCallForwarding() {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onCallForwarding();
        }
    }

    public void onNotifyMessageReceived(JRTCNotifyMessage notifyMessage, String fromId) {
        for (IJRTCGuestCallback cb : mCallbacks) {
            cb.onNotifyMessageReceived(notifyMessage, fromId);
        }
    }

    /**
     * The && short-circuit means the guest is never touched when it is null, and the call reports
     * false just as a failed request would.
     */
    @Override
    public boolean queryAllGroups() {
        return mGuest != null && mGuest.queryAllGroups();
    }

    @Override
    public boolean call(String userId, JRTCCallCenterCallParam callParam) {
        // A false result can mean either that no guest exists or that the guest rejected the call.
        // Callers cannot tell these apart from the return value.
        return mGuest != null && mGuest.call(userId, callParam);
    }

    @Override
    public boolean oneToOneCall(String userId, JRTCCallCenterCallParam callParam) {
        return mGuest != null && mGuest.oneToOneCall(userId, callParam);
    }

    @Override
    public boolean answer() {
        return mGuest != null && mGuest.answer();
    }

    @Override
    public boolean term() {
        return mGuest != null && mGuest.term();
    }

    @Override
    public boolean sendNotifyMessage(JRTCNotifyMessage notifyMessage, String toId) {
        return mGuest != null && mGuest.sendNotifyMessage(notifyMessage, toId);
    }

    @Override
    public boolean enableUploadAudioStream(boolean enable) {
        return mGuest != null && mGuest.enableUploadAudioStream(enable);
    }

    @Override
    public boolean enableUploadVideoStream(boolean enable) {
        return mGuest != null && mGuest.enableUploadVideoStream(enable);
    }

    @Override
    public boolean sendVideoEmptyPack(boolean enable) {
        return mGuest != null && mGuest.sendVideoEmptyPack(enable);
    }

    @Override
    public boolean sendAudioEmptyPack(boolean enable) {
        return mGuest != null && mGuest.sendAudioEmptyPack(enable);
    }

    @Override
    public boolean enableScreenShare(boolean enable) {
        return mGuest != null && mGuest.enableScreenShare(enable);
    }

    @Override
    public boolean suspendScreenShare(boolean isSuspend, String tip) {
        return mGuest != null && mGuest.suspendScreenShare(isSuspend, tip);
    }

    @Override
    public boolean isSuspendScreenShare() {
        return mGuest != null && mGuest.isSuspendScreenShare();
    }

    /**
     * Without a guest this returns 0, so callers see the same value they would for whatever state
     * 0 means to the guest.
     */
    @Override
    public int getCallState() {
        return mGuest != null ? mGuest.getCallState() : 0;
    }

    /**
     * Returns null rather than an empty list when the guest is gone, so callers must check before
     * iterating.
     */
    @Override
    public List<JRTCVideoSize> getSupportVideoSizes() {
        return mGuest != null ? mGuest.getSupportVideoSizes() : null;
    }

    @Override
    public JRTCRoomParticipant getMainAgentParticipant() {
        // Like the other participant getters, this yields null after destroy as well as whenever
        // the guest itself has no such participant.
        return mGuest != null ? mGuest.getMainAgentParticipant() : null;
    }

    @Override
    public List<JRTCRoomParticipant> getAgentParticipants() {
        return mGuest != null ? mGuest.getAgentParticipants() : null;
    }

    @Override
    public JRTCRoomParticipant getSelfParticipant() {
        return mGuest != null ? mGuest.getSelfParticipant() : null;
    }

    @Override
    public String getStatistics() {
        // Falls back to an empty string rather than null, unlike the object and list getters, so
        // string results can be used without a null check.
        return mGuest != null ? mGuest.getStatistics() : "";
    }

    @Override
    public String getJsonStats() {
        return mGuest != null ? mGuest.getJsonStats() : "";
    }

    /**
     * Setters with no return value silently do nothing without a guest, so the caller gets no sign
     * that the setting was dropped.
     */
    @Override
    public void setUseExternalScreenCaptureControl(boolean isUse) {
        if (mGuest != null) {
            mGuest.setUseExternalScreenCaptureControl(isUse);
        }
    }

    @Override
    public List<JRTCRoomParticipant> getParticipants() {
        return mGuest != null ? mGuest.getParticipants() : null;
    }

    @Override
    public String getShareStreamId() {
        // The share stream and share user getters use the same empty-string fallback as the
        // statistics getters.
        return mGuest != null ? mGuest.getShareStreamId() : "";
    }

    @Override
    public String getShareUserId() {
        return mGuest != null ? mGuest.getShareUserId() : "";
    }

    @Override
    public boolean setRatio(float ratio) {
        return mGuest != null && mGuest.setRatio(ratio);
    }

    @Override
    public boolean requestUrgent() {
        return mGuest != null && mGuest.requestUrgent();
    }

    @Override
    public boolean requestVideo(JRTCRoomParticipant jrtcRoomParticipant, JRTCVideoSize jRTCVideoSize) {
        // The participant and size are passed through as given. This wrapper does no validation,
        // so any check happens inside the guest.
        return mGuest != null && mGuest.requestVideo(jrtcRoomParticipant, jRTCVideoSize);
    }

    @Override
    public boolean unRequestVideo(JRTCRoomParticipant jrtcRoomParticipant) {
        return mGuest != null && mGuest.unRequestVideo(jrtcRoomParticipant);
    }

    @Override
    public JRTCVideoSize getRequestSize() {
        return mGuest != null ? mGuest.getRequestSize() : null;
    }

    @Override
    public void setRequestSize(JRTCVideoSize jRTCVideoSize) {
        // A size set while no guest exists is lost; it is not stored here for later use.
        if (mGuest != null) {
            mGuest.setRequestSize(jRTCVideoSize);
        }
    }

    @Override
    public boolean enableLocalRecord(boolean enable, JRTCRecordLocalParam local) {
        return mGuest != null && mGuest.enableLocalRecord(enable, local);
    }

    @Override
    public boolean isLocalRecording() {
        return mGuest != null && mGuest.isLocalRecording();
    }

    @Override
    public boolean enableRemoteRecord(boolean enable, JRTCRecordRemoteParam recordParam) {
        // Recording start and stop share one entry point, and enable selects which. The layout and
        // watermark updates below forward their collections unchanged.
        return mGuest != null && mGuest.enableRemoteRecord(enable, recordParam);
    }

    @Override
    public boolean updateRemoteRecordLayout(List<JRTCRecordRemoteParam.RecordLayout> layoutList) {
        return mGuest != null && mGuest.updateRemoteRecordLayout(layoutList);
    }

    @Override
    public boolean updateRemoteRecordWatermark(Map<String, String> localEffectsMap) {
        return mGuest != null && mGuest.updateRemoteRecordWatermark(localEffectsMap);
    }

    @Override
    public String getSerialNumber() {
        return mGuest != null ? mGuest.getSerialNumber() : "";
    }

    @Override
    public String getCallId() {
        // The call id and the serial number both read as empty strings after destroy, which
        // callers should not treat as a real identifier.
        return mGuest != null ? mGuest.getCallId() : "";
    }

    @Override
    public boolean requestScreenVideo(JRTCVideoSize videoSize) {
        return mGuest != null && mGuest.requestScreenVideo(videoSize);
    }

    @Override
    public boolean unRequestScreenVideo() {
        return mGuest != null && mGuest.unRequestScreenVideo();
    }

    @Override
    public boolean getHoldState() {
        return mGuest != null && mGuest.getHoldState();
    }

    @Override
    public void turnCallType(int callType) {
        if (mGuest != null) {
            // Returns nothing. The only sign of a change that this class relays is the
            // onCallTypeChanged event from the guest.
            mGuest.turnCallType(callType);
        }
    }

    @Override
    public int getCallType() {
        // Returns 0 without a guest, the same fallback used by getCallState.
        return mGuest != null ? mGuest.getCallType() : 0;
    }

    @Override
    public boolean sendMessage(String type, String text, String userId) {
        // Takes the type first and the text second. onMessageReceived delivers content first, so
        // the argument order differs between sending and receiving.
        return  mGuest != null && mGuest.sendMessage(type, text, userId);
    }

    @Override
    public boolean updateLocalRecordLayout(List<JRTCRecordLocalParam.RecordLayout> list) {
        return mGuest != null && mGuest.updateLocalRecordLayout(list);
    }

    @Override
    public boolean isOnewayVideo() {
        return mGuest != null && mGuest.isOnewayVideo();
    }

    @Override
    public boolean responseSignResult(boolean agree, String userId, String extra) {
        // Answers a request that arrived through onSignRequest. The userId and extra values are
        // forwarded to the guest unchanged.
        return mGuest != null && mGuest.responseSignResult(agree, userId, extra);
    }

    @Override
    public boolean enableMicAgc(boolean enable) {
        return mGuest != null && mGuest.enableMicAgc(enable);
    }

    @Override
    public boolean setSubScreenShare(boolean enable) {
        // Setting and reading the sub-screen-share flag both need a live guest; after destroy,
        // isSubScreenShare reports false whatever was set before.
        return mGuest != null && mGuest.setSubScreenShare(enable);
    }

    @Override
    public boolean isSubScreenShare() {
        return mGuest != null && mGuest.isSubScreenShare();
    }
}
