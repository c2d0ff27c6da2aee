/*
 * Adapts the agent session object to the engine API: the constructor builds a JRTCAgent from the
 * base engine's client and media device and registers this object as its listener. Calls flow
 * outward by delegation, each method forwarding to mAgent and, when mAgent is null as it is after
 * destroy, returning a fixed fallback instead. Events flow back through the JRTCAgentCallback
 * methods, which replay each one to every app callback in mCallbacks and, for call state, members
 * and messages, also translate it into the narrower inner callbacks in
 * mCommonExEngineCallbackList.
 */
package com.zenrimex.rtc.kit;

import android.content.Context;

import com.zenrimex.rtc.JRTCAgent;
import com.zenrimex.rtc.JRTCAgentCallback;
import com.zenrimex.rtc.JRTCAgentCheckinParam;
import com.zenrimex.rtc.JRTCCallCenterCallParam;
import com.zenrimex.rtc.JRTCCallCenterGroupItem;
import com.zenrimex.rtc.JRTCInviter;
import com.zenrimex.rtc.JRTCNotifyMessage;
import com.zenrimex.rtc.JRTCRecordControlParam;
import com.zenrimex.rtc.JRTCRecordLocalParam;
import com.zenrimex.rtc.JRTCRecordRemoteParam;
import com.zenrimex.rtc.JRTCRoom;
import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.JRTCVideoSize;

import java.util.List;
import java.util.Map;

/**
 * 座席引擎具体实现
 */

class JRTCAgentEngineImpl extends JRTCAgentEngine implements IJRTCAgentEngine, JRTCAgentCallback {

    // 座席接口
    JRTCAgent mAgent;

    /**
     * 引擎构造方法
     * @param context 上下文
     * @param callBack 回调
     * @param config 配置
     */
    JRTCAgentEngineImpl(Context context,
                        IJRTCAgentCallback callBack,
                        JRTCEngineConfig config) {
        super(context, callBack, config);
        // The agent is built from the inherited mClient and mMediaDevice, and passing this
        // registers the engine as the agent's listener, which is how the on* methods below receive
        // events.
        mAgent = JRTCAgent.create(mClient, mMediaDevice, this);
    }

    @Override
    public void destroy() {
        // The agent's static teardown runs before the base engine's destroy; once mAgent is null
        // every delegating method below takes its fallback branch instead of calling the agent.
        JRTCAgent.destroy();
        super.destroy();
        mAgent = null;
        // Clearing the shared singleton lets the next JRTCAgentEngine.create build a new engine
        // instead of returning this destroyed one.
        mInstance = null;
    }

    @Override
    public void setUseExternalScreenCaptureControl(boolean useExternalControl) {
        // Void delegations are skipped silently when mAgent is null; neither an exception nor a
        // return value signals that the setting was dropped.
        if (mAgent != null) {
            mAgent.setUseExternalScreenCaptureControl(useExternalControl);
        }
    }

    @Override
    public boolean queryAllGroups() {
        // Boolean delegations short-circuit on the null check, so with no agent the call is not
        // made and false comes back, the same value a failed operation returns.
        return mAgent != null && mAgent.queryAllGroups();
    }

    @Override
    public boolean joinCall(String serialNumber, int partRole) {
        return mAgent != null && mAgent.joinCall(serialNumber, partRole);
    }

    @Override
    public boolean recall(String userId, JRTCCallCenterCallParam callParam) {
        return mAgent != null && mAgent.recall(userId, callParam);
    }

    @Override
    public boolean checkin(String userId, boolean busy, JRTCAgentCheckinParam checkinParam) {
        return mAgent != null && mAgent.checkin(userId, busy, checkinParam);
    }

    @Override
    public boolean checkout() {
        return mAgent != null && mAgent.checkout();
    }

    @Override
    public boolean answer() {
        return mAgent != null && mAgent.answer();
    }

    @Override
    public boolean term() {
        return mAgent != null && mAgent.term();
    }

    @Override
    public boolean requestVideo(JRTCRoomParticipant participant, JRTCVideoSize videoSize) {
        return mAgent != null && mAgent.requestVideo(participant, videoSize);
    }

    @Override
    public boolean unRequestVideo(JRTCRoomParticipant participant) {
        return mAgent != null && mAgent.unRequestVideo(participant);
    }

    @Override
    public int applyStatePause(boolean pause) {
        // Int delegations fall back to 0 here, as do transferCall, getCallState, getOperatorState,
        // responseUrgent, getTermState and getCallType, while switchPartRole, kickParticipant and
        // queryAvailableAgentList use -1, so the missing-agent value depends on the method.
        return mAgent != null ? mAgent.applyStatePause(pause) : 0;
    }

    @Override
    public boolean enableUploadAudioStream(boolean enable) {
        return mAgent != null && mAgent.enableUploadAudioStream(enable);
    }

    @Override
    public boolean enableUploadVideoStream(boolean enable) {
        return mAgent != null && mAgent.enableUploadVideoStream(enable);
    }

    @Override
    public boolean sendVideoEmptyPack(boolean empty) {
        return mAgent != null && mAgent.sendVideoEmptyPack(empty);
    }

    @Override
    public boolean sendAudioEmptyPack(boolean empty) {
        return mAgent != null && mAgent.sendAudioEmptyPack(empty);
    }

    @Override
    public int transferCall(int type, String id) {
        return mAgent != null ? mAgent.transferCall(type, id) : 0;
    }

    @Override
    public int getCallState() {
        return mAgent != null ? mAgent.getCallState() : 0;
    }

    @Override
    public List<JRTCVideoSize> getSupportVideoSizes() {
        // Object getters fall back to null, so callers must null-check lists and participants they
        // read after destroy.
        return mAgent != null ? mAgent.getSupportVideoSizes() : null;
    }

    @Override
    public JRTCRoomParticipant getMainGuestParticipant() {
        return mAgent != null ? mAgent.getMainGuestParticipant() : null;
    }

    @Override
    public List<JRTCRoomParticipant> getGuestParticipants() {
        return mAgent != null ? mAgent.getGuestParticipants() : null;
    }

    @Override
    public JRTCRoomParticipant getSelfParticipant() {
        return mAgent != null ? mAgent.getSelfParticipant() : null;
    }

    @Override
    public String getStatistics() {
        // String getters fall back to an empty string rather than null.
        return mAgent != null ? mAgent.getStatistics() : "";
    }

    @Override
    public String getJsonStats() {
        return mAgent != null ? mAgent.getJsonStats() : "";
    }

    @Override
    public int getOperatorState() {
        return mAgent != null ? mAgent.getOperatorState() : 0;
    }

    @Override
    public boolean isPause() {
        // State queries also return false without an agent, so a false here cannot be told apart
        // from having no agent at all.
        return mAgent != null && mAgent.isPause();
    }

    @Override
    public List<JRTCRoomParticipant> getParticipants() {
        // Also implements IJRTCommonExEngine.getParticipants; without an agent it yields null, not
        // an empty list.
        return mAgent != null ? mAgent.getParticipants() : null;
    }

    @Override
    public boolean inviteThirdGuest(String userId, String extraInfo) {
        return mAgent != null && mAgent.inviteThirdGuest(userId, extraInfo);
    }

    @Override
    public boolean inviteThirdAgent(String userId) {
        return mAgent != null && mAgent.inviteThirdAgent(userId);
    }

    @Override
    public int switchPartRole(int partRole) {
        return mAgent != null ? mAgent.switchPartRole(partRole) : -1;
    }

    @Override
    public int kickParticipant(String userId) {
        return mAgent != null ? mAgent.kickParticipant(userId) : -1;
    }

    @Override
    public boolean enableScreenShare(boolean enable) {
        return mAgent != null && mAgent.enableScreenShare(enable);
    }

    @Override
    public boolean suspendScreenShare(boolean suspend, String tip) {
        return mAgent != null && mAgent.suspendScreenShare(suspend, tip);
    }

    @Override
    public boolean isSuspendScreenShare() {
        return mAgent != null && mAgent.isSuspendScreenShare();
    }

    @Override
    public String getShareStreamId() {
        return mAgent != null ? mAgent.getShareStreamId() : "";
    }

    @Override
    public String getShareUserId() {
        return mAgent != null ? mAgent.getShareUserId() : "";
    }

    @Override
    public boolean setRatio(float ratio) {
        return mAgent != null && mAgent.setRatio(ratio);
    }

    @Override
    public int responseUrgent(String serialNumber, String callerNumber, boolean agree) {
        return mAgent != null ? mAgent.responseUrgent(serialNumber, callerNumber, agree) : 0;
    }

    @Override
    public int queryAvailableAgentList(String groupId) {
        return mAgent != null ? mAgent.queryAvailableAgentList(groupId) : -1;
    }

    @Override
    public JRTCVideoSize getRequestSize() {
        return mAgent != null ? mAgent.getRequestSize() : null;
    }

    @Override
    public String getSerialNumber() {
        return mAgent != null ? mAgent.getSerialNumber() : "";
    }

    @Override
    public String getCallId() {
        return mAgent != null ? mAgent.getCallId() : "";
    }

    @Override
    public int getTermState() {
        return mAgent != null ? mAgent.getTermState() : 0;
    }

    @Override
    public void setRequestSize(JRTCVideoSize size) {
        if (mAgent != null) {
            mAgent.setRequestSize(size);
        }
    }

    @Override
    public void setTermState(int state) {
        if (mAgent != null) {
            mAgent.setTermState(state);
        }
    }

    @Override
    public boolean enableLocalRecord(boolean enable, JRTCRecordLocalParam recordParam) {
        return mAgent != null && mAgent.enableLocalRecord(enable, recordParam);
    }

    @Override
    public boolean enableRemoteRecord(boolean enable, JRTCRecordRemoteParam recordParam) {
        return mAgent != null && mAgent.enableRemoteRecord(enable, recordParam);
    }

    @Override
    public boolean updateRemoteRecordLayout(List<JRTCRecordRemoteParam.RecordLayout> layoutList) {
        // The layout list and watermark map are handed to the agent as given; no copy or
        // validation happens here.
        return mAgent != null && mAgent.updateRemoteRecordLayout(layoutList);
    }

    @Override
    public boolean updateRemoteRecordWatermark(Map<String, String> watermarkTextMap) {
        return mAgent != null && mAgent.updateRemoteRecordWatermark(watermarkTextMap);
    }

    @Override
    public boolean setHoldState(boolean hold) {
        return mAgent != null && mAgent.setHoldState(hold);
    }

    @Override
    public boolean getHoldState() {
        return mAgent != null && mAgent.getHoldState();
    }

    @Override
    public void turnCallType(int callType) {
        if (mAgent != null) {
            mAgent.turnCallType(callType);
        }
    }

    @Override
    public int getCallType() {
        return mAgent != null ? mAgent.getCallType() : 0;
    }

    @Override
    public boolean sendMessage(String contentType, String content, String toUserId) {
        // Serves both the agent interface and IJRTCommonExEngine.sendMessage; the three strings
        // reach the agent in the same positions they arrive in.
        return mAgent != null && mAgent.sendMessage(contentType, content, toUserId);
    }

    @Override
    public boolean sendNotifyMessage(JRTCNotifyMessage notifyMessage, String toUserId) {
        return mAgent != null && mAgent.sendNotifyMessage(notifyMessage, toUserId);
    }

    @Override
    public boolean requestSign(String userId, String extraInfo) {
        return mAgent != null && mAgent.requestSign(userId, extraInfo);
    }

    @Override
    public void requestOnewayVideo(boolean turnOn) {
        // Void like setRequestSize and turnCallType, so a request made without an agent leaves no
        // trace.
        if (mAgent != null) {
            mAgent.requestOnewayVideo(turnOn);
        }
    }

    @Override
    public boolean controlRecord(int action, String watermarkText) {
        return mAgent != null && mAgent.controlRecord(action, watermarkText);
    }

    @Override
    public boolean controlRecord(int action, JRTCRecordControlParam recordParam) {
        // Shares the action code with the overload above but passes a structured record parameter
        // instead of plain watermark text.
        return mAgent != null && mAgent.controlRecord(action, recordParam);
    }

    @Override
    public boolean updateLocalRecordLayout(List<JRTCRecordLocalParam.RecordLayout> layoutList) {
        return mAgent != null && mAgent.updateLocalRecordLayout(layoutList);
    }

    @Override
    public boolean isOnewayVideo() {
        return mAgent != null && mAgent.isOnewayVideo();
    }

    @Override
    public boolean enableMicAgc(boolean enable) {
        return mAgent != null && mAgent.enableMicAgc(enable);
    }

    @Override
    public boolean setSubScreenShare(boolean enable) {
        return mAgent != null && mAgent.setSubScreenShare(enable);
    }

    @Override
    public boolean isSubScreenShare() {
        return mAgent != null && mAgent.isSubScreenShare();
    }

    /**
     * 获取座席信息回调
     *
     * @param result 查询结果
     * @param groups 座席组信息列表
     */
    @Override
    public void onGetAllGroups(boolean result, List<JRTCCallCenterGroupItem> groups) {
        // Each agent event is replayed to every app callback in mCallbacks in iteration order; if
        // one callback throws, the loop ends and the callbacks after it miss the event.
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onGetAllGroups(result, groups);
        }
    }

    /**
     * 签入结果回调

     * @param result 签入成功标志
     * @param pause 是否暂停
     * @param reason 错误信息
     */
    @Override
    public void onCheckin(boolean result, boolean pause, String reason) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onCheckin(result, pause, reason);
        }
    }

    @Override
    public void onCheckIn(boolean result, boolean pause, long onlineTime,
                          long breakTime,
                          long callTimes, int reason) {
    }

    /**
     * 签出回调

     * @param result 签出结果
     * @param reason 错误信息
     */
    @Override
    public void onCheckout(boolean result, int reason) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onCheckout(result, reason);
        }
    }

    /**
     * 座席状态改变回调

     * @param currState 当前座席状态
     * @param oldState 之前座席状态
     */
    @Override
    public void onCheckStateChanged(int currState, int oldState) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onCheckStateChanged(currState, oldState);
        }
    }

    @Override
    public void onCallStateChanged(int type, int incomingType, JRTCInviter inviter,
                                   int reason) {
        // App callbacks hear every state type first, then the inner callbacks hear only begin and
        // end. For type 3 each app callback gets onCallStateChanged(3, ...) and then each inner
        // callback gets onCallBegin; for any type other than 3 and 4, say 5, only this first loop
        // runs.
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onCallStateChanged(type, incomingType, inviter, reason);
        }

        // 3: 通话开始, 4: 通话结束
        if (type == 3) {
            for (IJRTCCommonInnerEngineCallback callback : mCommonExEngineCallbackList) {
                // onCallBegin and onCallEnd take no arguments, so the inner callbacks learn
                // neither incomingType, inviter nor reason.
                callback.onCallBegin();
            }
        } else if (type == 4) {
            for (IJRTCCommonInnerEngineCallback callback : mCommonExEngineCallbackList) {
                callback.onCallEnd();
            }
        }
    }

    @Override
    public void onCallQueueCount(int count) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onCallQueueCount(count);
        }
    }

    @Override
    public void onApplyResult(int operationId, boolean result) {
        // Result events forward operationId unchanged; this class keeps no record of pending
        // operations to match them against.
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onApplyResult(operationId, result);
        }
    }

    @Override
    public void onTransferCallResult(int operationId, boolean result) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onTransferCallResult(operationId, result);
        }
    }

    @Override
    public void onMemberJoin(JRTCRoomParticipant participant) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onMemberJoin(participant);
        }

        for (IJRTCCommonInnerEngineCallback callback : mCommonExEngineCallbackList) {
            // Inner callbacks receive only the user id, read from participant once per callback,
            // so participant must be non-null; this runs after every app callback has already seen
            // the join.
            callback.onCallMemberJoin(participant.getUserId());
        }
    }

    @Override
    public void onMemberLeave(JRTCRoomParticipant participant) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onMemberLeave(participant);
        }

        for (IJRTCCommonInnerEngineCallback callback : mCommonExEngineCallbackList) {
            // Same split as onMemberJoin: the full participant for app callbacks, only the user id
            // for inner ones.
            callback.onCallMemberLeft(participant.getUserId());
        }
    }

    @Override
    public void onMemberUpdate(JRTCRoomParticipant participant, JRTCRoomParticipant.ChangeParam changeParam) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onMemberUpdate(participant, changeParam);
        }

        // The two change flags are tested independently, so one update can yield both
        // notifications: with volumeStatus and netStatus both true each inner callback gets
        // onCallVolumeChanged and then onCallNetChanged, and with both false the inner callbacks
        // hear nothing while the app callbacks still got the update.
        if (changeParam.volumeStatus) {
            for (IJRTCCommonInnerEngineCallback callback : mCommonExEngineCallbackList) {
                // The flag only marks what changed; the new value is read from participant, not
                // from changeParam.
                callback.onCallVolumeChanged(
                        participant.getUserId(),
                        participant.getVolumeStatus()
                );
            }
        }
        if (changeParam.netStatus) {
            for (IJRTCCommonInnerEngineCallback callback : mCommonExEngineCallbackList) {
                callback.onCallNetChanged(
                        participant.getUserId(),
                        participant.getNetStatus()
                );
            }
        }
    }


    @Override
    public void onCallPropertyChanged(JRTCRoom.PropChangeParam propChangeParam) {
        // From here on events go only to the app callbacks, except onMessageReceived, which also
        // feeds the inner callbacks.
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onCallPropertyChanged(propChangeParam);
        }
    }

    @Override
    public void onUrgentRequest(String serialNumber, String callerNumber) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onUrgentRequest(serialNumber, callerNumber);
        }
    }

    @Override
    public void onResponseUrgentResult(boolean result, int cookie) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onResponseUrgentResult(result, cookie);
        }
    }

    @Override
    public void onQueryAvailableAgentList(int operationId, boolean result, List<String> userIds) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onQueryAvailableAgentList(operationId, result, userIds);
        }
    }

    @Override
    public void onMessageReceived(final String content,
                                  final String contentType,
                                  final int messageType,
                                  final String fromUserId) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onMessageReceived(content, contentType, messageType, fromUserId);
        }
        for (IJRTCCommonInnerEngineCallback callback : mCommonExEngineCallbackList) {
            // The int messageType becomes a boolean for the inner callbacks: only 1 gives true, so
            // 0 or 2 both give false. The order also changes, with contentType passed ahead of
            // content.
            callback.onCallMessageMessageReceived(
                    contentType,
                    messageType == 1,
                    content,
                    fromUserId
            );
        }
    }

    @Override
    public void onHoldStateChanged(boolean held) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onHoldStateChanged(held);
        }
    }

    @Override
    public void onCallTypeChanged(int callType) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onCallTypeChanged(callType);
        }
    }

    @Override
    public void onDeliveryAbort(boolean isShutDown, String deliveryUserId, String reason) {
        // Arguments pass through unchanged; nothing in this class reacts to isShutDown.
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onDeliveryAbort(isShutDown, deliveryUserId, reason);
        }
    }

    @Override
    public void onInviteThirdAgentResult(boolean result, String error) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onInviteThirdAgentResult(result, error);
        }
    }

    @Override
    public void onInviteThirdGuestResult(boolean result, String userId, String error) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onInviteThirdGuestResult(result, userId, error);
        }
    }

    @Override
    public void onInviteThirdMemberResponse(boolean agree, String userId) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onInviteThirdMemberResponse(agree, userId);
        }
    }

    @Override
    public void onNotifyMessageReceived(JRTCNotifyMessage notifyMessage, String fromUserId) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            // Notify messages reach only the app callbacks, unlike plain messages above.
            callback.onNotifyMessageReceived(notifyMessage, fromUserId);
        }
    }

    @Override
    public void onOnewayVideoChanged(boolean turnOn) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onOnewayVideoChanged(turnOn);
        }
    }

    @Override
    public void onSignResultResponse(boolean result, String fromUserId, String extraInfo) {
        // Delivery happens on whichever thread the agent raises the event on; none of these
        // forwarding methods switches threads or copies the callback list first.
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onSignResultResponse(result, fromUserId, extraInfo);
        }
    }

    @Override
    public void onSwitchPartRoleResult(int operationId, boolean result, String error) {
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onSwitchPartRoleResult(operationId, result, error);
        }
    }

    @Override
    public void onKickParticipantResult(int operationId, boolean result, String error) {
        // The operation id, result and error pass through untouched to each app callback.
        for (IJRTCAgentCallback callback : mCallbacks) {
            callback.onKickParticipantResult(operationId, result, error);
        }
    }
}
