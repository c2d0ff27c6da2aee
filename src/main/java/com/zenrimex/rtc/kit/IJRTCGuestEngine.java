/*
 * Declares the operations a guest client drives on a call-center engine. These cover querying
 * groups, calling a group or a single user, answering and ending, screen share and screen video,
 * participant video requests, recording, urgent requests, sign answers and call type. The
 * interface is package-private and binds IJRTCCommonEngine's callback type to IJRTCGuestCallback.
 * Several calls have counterparts there, such as requestUrgent alongside onUrgentResultResponse
 * and responseSignResult alongside onSignRequest.
 */
package com.zenrimex.rtc.kit;

import com.zenrimex.rtc.JRTCCallCenterCallParam;
import com.zenrimex.rtc.JRTCNotifyMessage;
import com.zenrimex.rtc.JRTCRecordLocalParam;
import com.zenrimex.rtc.JRTCRecordRemoteParam;
import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.JRTCVideoSize;

import java.util.List;
import java.util.Map;

interface IJRTCGuestEngine extends IJRTCCommonEngine<IJRTCGuestCallback> {
    boolean queryAllGroups();

    /**
     * call targets a group id and oneToOneCall targets a user id, and both take a
     * JRTCCallCenterCallParam.
     */
    boolean call(String groupId, JRTCCallCenterCallParam param);

    boolean oneToOneCall(String userId, JRTCCallCenterCallParam callParam);

    boolean answer();

    boolean term();

    boolean sendNotifyMessage(JRTCNotifyMessage message, String param);

    @Override
    boolean enableUploadAudioStream(boolean enable);

    @Override
    boolean enableUploadVideoStream(boolean enable);

    boolean sendVideoEmptyPack(boolean enable);

    boolean sendAudioEmptyPack(boolean enable);

    @Override
    boolean enableScreenShare(boolean share);

    boolean suspendScreenShare(boolean suspend, String waitId);

    @Override
    boolean isSuspendScreenShare();

    int getCallState();

    List<JRTCVideoSize> getSupportVideoSizes();

    JRTCRoomParticipant getMainAgentParticipant();

    List<JRTCRoomParticipant> getAgentParticipants();

    JRTCRoomParticipant getSelfParticipant();

    String getStatistics();

    String getJsonStats();

    void setUseExternalScreenCaptureControl(boolean use);

    @Override
    List<JRTCRoomParticipant> getParticipants();

    String getShareStreamId();

    @Override
    String getShareUserId();

    boolean setRatio(float ratio);

    boolean requestUrgent();

    boolean requestVideo(JRTCRoomParticipant participant, JRTCVideoSize videoSize);

    boolean unRequestVideo(JRTCRoomParticipant participant);

    JRTCVideoSize getRequestSize();

    void setRequestSize(JRTCVideoSize videoSize);

    @Override
    boolean enableLocalRecord(boolean enable, JRTCRecordLocalParam param);

    @Override
    boolean isLocalRecording();

    @Override
    boolean enableRemoteRecord(boolean enable, JRTCRecordRemoteParam param);

    boolean updateRemoteRecordLayout(List<JRTCRecordRemoteParam.RecordLayout> layouts);

    boolean updateRemoteRecordWatermark(Map<String, String> map);

    String getSerialNumber();

    String getCallId();

    /**
     * requestScreenVideo takes the wanted JRTCVideoSize and unRequestScreenVideo takes nothing,
     * unlike unRequestVideo, which names a participant.
     */
    boolean requestScreenVideo(JRTCVideoSize shareSize);

    boolean unRequestScreenVideo();

    boolean getHoldState();

    void turnCallType(int callType);

    int getCallType();

    @Override
    boolean sendMessage(String userId, String thread, String srv);

    boolean updateLocalRecordLayout(List<JRTCRecordLocalParam.RecordLayout> params);

    boolean isOnewayVideo();

    boolean responseSignResult(boolean agree, String userId, String reason);

    boolean enableMicAgc(boolean enable);
}
