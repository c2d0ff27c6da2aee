/*
 * Declares the operations on a room: joining by room id and leaving, querying, reading room state,
 * participants and custom properties, and requesting participant and screen video. It also covers
 * local, remote and CDN recording, screen share, SIP invitations and messages. The interface is
 * package-private and binds IJRTCCommonEngine's callback type to IJRTCRoomCallback. Calls there
 * such as join, leave, query and inviteSipUser have like-named events.
 */
package com.zenrimex.rtc.kit;

import com.zenrimex.rtc.JRTCRecordLocalParam;
import com.zenrimex.rtc.JRTCRecordRemoteParam;
import com.zenrimex.rtc.JRTCRoomJoinParam;
import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.JRTCSipInviteParam;
import com.zenrimex.rtc.JRTCVideoSize;

import java.util.List;
import java.util.Map;

interface IJRTCRoomEngine extends IJRTCCommonEngine<IJRTCRoomCallback> {
    String getRoomId();

    String getPassword();

    String getCallId();

    String getTitle();

    int getRoomState();

    @Override
    List<JRTCRoomParticipant> getParticipants();

    List<JRTCVideoSize> getSupportVideoSizes();

    boolean getUploadLocalAudio();

    boolean getUploadLocalVideo();

    boolean getAudioOutput();

    String getShareStreamId();

    @Override
    String getShareUserId();

    @Override
    boolean isLocalRecording();

    @Override
    int getRemoteRecordState();

    int getCDNState();

    void setUseExternalScreenCaptureControl(boolean use);

    void setNotifyVolumeChange(boolean enable);

    boolean isNotifyVolumeChange();

    /**
     * Returns an int for the given tag. onQuery in the callback carries an int type, a success
     * flag, a count and a JRTCRoomQueryInfo.
     */
    int query(String tag);

    boolean join(String roomId, JRTCRoomJoinParam param);

    boolean leave();

    @Override
    boolean enableUploadAudioStream(boolean enable);

    @Override
    boolean enableUploadVideoStream(boolean enable);

    boolean enableAudioOutput(boolean enable);

    boolean requestVideo(JRTCRoomParticipant participant, JRTCVideoSize videoSize);

    boolean unRequestVideo(JRTCRoomParticipant participant);

    boolean requestScreenVideo(JRTCVideoSize videoSize);

    boolean unRequestScreenVideo();

    @Override
    boolean enableLocalRecord(boolean enable, JRTCRecordLocalParam param);

    boolean updateLocalRecordLayout(List<JRTCRecordLocalParam.RecordLayout> layout);

    /**
     * Takes an enable flag and an int mode. getCDNState above returns the CDN state as an int.
     */
    boolean enableCdn(boolean enable, int mode);

    @Override
    boolean enableRemoteRecord(boolean enable, JRTCRecordRemoteParam param);

    boolean updateRemoteRecordLayout(List<JRTCRecordRemoteParam.RecordLayout> layouts);

    boolean updateRemoteRecordWatermark(Map<String, String> watermarks);

    boolean enableRemoteAdvancedRecord();

    @Override
    boolean enableScreenShare(boolean enable);

    boolean suspendScreenShare(boolean suspend, String shareId);

    @Override
    boolean isSuspendScreenShare();

    JRTCRoomParticipant getParticipant(String participantId);

    String getStatistics();

    String getJsonStats();

    /**
     * setCustomProperty and getCustomProperty both work on string keys, and the values are strings
     * as well.
     */
    boolean setCustomProperty(String key, String value);

    String getCustomProperty(String key);

    @Override
    boolean sendMessage(String userId, String thread, String srv);

    int inviteSipUser(JRTCSipInviteParam param);

    boolean setRatio(float ratio);

    boolean sendAudioEmptyPack(boolean enable);

    boolean sendVideoEmptyPack(boolean enable);

    boolean setVideoDot(String userId, String level);

    boolean enableMicAgc(boolean enable);
}
