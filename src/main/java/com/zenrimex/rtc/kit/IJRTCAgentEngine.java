/*
 * Declares the operations an agent client drives on a call-center engine. These cover check-in and
 * check-out, joining, answering, ending and transferring calls, participant video requests, screen
 * share, recording, hold, call type and sign requests. Login, audio, camera and upload controls
 * are inherited from IJRTCCommonEngine. Many operations have a like-named counterpart in
 * IJRTCAgentCallback, such as transferCall with onTransferCallResult and switchPartRole with
 * onSwitchPartRoleResult.
 */
package com.zenrimex.rtc.kit;

import com.zenrimex.rtc.JRTCAgentCheckinParam;
import com.zenrimex.rtc.JRTCCallCenterCallParam;
import com.zenrimex.rtc.JRTCNotifyMessage;
import com.zenrimex.rtc.JRTCRecordControlParam;
import com.zenrimex.rtc.JRTCRecordLocalParam;
import com.zenrimex.rtc.JRTCRecordRemoteParam;
import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.JRTCVideoSize;

import java.util.List;
import java.util.Map;

/**
 * Package-private, so only types in com.zenrimex.rtc.kit can name it. It fixes the engine's
 * callback type to IJRTCAgentCallback.
 */
interface IJRTCAgentEngine extends IJRTCCommonEngine<IJRTCAgentCallback>{
    boolean queryAllGroups();

    boolean joinCall(String caller, int callType);

    boolean recall(String callerSrc, JRTCCallCenterCallParam param);

    boolean checkin(String userId, boolean busy, JRTCAgentCheckinParam checkinParam);

    boolean checkout();

    boolean answer();

    boolean term();

    boolean requestVideo(JRTCRoomParticipant participant, JRTCVideoSize videoSize);

    boolean unRequestVideo(JRTCRoomParticipant participant);

    /**
     * Unlike most commands here, which return boolean, this returns an int. IJRTCAgentCallback
     * declares onApplyResult with an int stateReason and an allowed flag.
     */
    int applyStatePause(boolean statePause);

    @Override
    boolean enableUploadAudioStream(boolean enable);

    @Override
    boolean enableUploadVideoStream(boolean enable);

    boolean sendVideoEmptyPack(boolean enable);

    boolean sendAudioEmptyPack(boolean enable);

    /**
     * Takes a call type and a call id and returns an int. The callback side declares
     * onTransferCallResult with an int term and a success flag.
     */
    int transferCall(int callType, String callId);

    int getCallState();

    List<JRTCVideoSize> getSupportVideoSizes();

    JRTCRoomParticipant getMainGuestParticipant();

    List<JRTCRoomParticipant> getGuestParticipants();

    JRTCRoomParticipant getSelfParticipant();

    String getStatistics();

    String getJsonStats();

    int getOperatorState();

    boolean isPause();

    @Override
    List<JRTCRoomParticipant> getParticipants();

    void setUseExternalScreenCaptureControl(boolean use);

    boolean inviteThirdGuest(String text, String title);

    boolean inviteThirdAgent(String text);

    /**
     * switchPartRole and kickParticipant both return an int. Their callback counterparts,
     * onSwitchPartRoleResult and onKickParticipantResult, each carry a stateReason, a success flag
     * and a transfer id string.
     */
    int switchPartRole(int role);

    int kickParticipant(String webcallId);

    @Override
    boolean enableScreenShare(boolean enable);

    boolean suspendScreenShare(boolean suspend, String streamId);

    @Override
    boolean isSuspendScreenShare();

    String getShareStreamId();

    @Override
    String getShareUserId();

    boolean setRatio(float ratio);

    int responseUrgent(String waitId, String text, boolean opt);

    int queryAvailableAgentList(String availableAgentListJson);

    JRTCVideoSize getRequestSize();

    String getSerialNumber();

    String getCallId();

    int getTermState();

    /**
     * This is the writer paired with getRequestSize above, and setTermState below pairs with
     * getTermState in the same way.
     */
    void setRequestSize(JRTCVideoSize videoSize);

    void setTermState(int term);

    @Override
    boolean enableLocalRecord(boolean enable, JRTCRecordLocalParam param);

    @Override
    boolean enableRemoteRecord(boolean enable, JRTCRecordRemoteParam param);

    boolean updateRemoteRecordLayout(List<JRTCRecordRemoteParam.RecordLayout> param);

    boolean updateRemoteRecordWatermark(Map<String, String> map);

    /**
     * Takes the hold flag and returns a boolean. getHoldState below has no argument, and
     * IJRTCAgentCallback declares onHoldStateChanged with a single boolean.
     */
    boolean setHoldState(boolean setHoldState);

    boolean getHoldState();

    void turnCallType(int callType);

    int getCallType();

    @Override
    boolean sendMessage(String userId, String thread, String srv);

    boolean sendNotifyMessage(JRTCNotifyMessage notifyMessage, String tag);

    boolean requestSign(String tag, String name);

    void requestOnewayVideo(boolean oneWayVideo);

    /**
     * There are two overloads: one takes the watermark as a String, the other a
     * JRTCRecordControlParam.
     */
    boolean controlRecord(int action, String watermarkText);

    boolean controlRecord(int action, JRTCRecordControlParam param);

    boolean updateLocalRecordLayout(List<JRTCRecordLocalParam.RecordLayout> param);

    boolean isOnewayVideo();

    boolean enableMicAgc(boolean enable);
}
