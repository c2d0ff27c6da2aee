/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * the media session a room, a guest call and an agent call share. It keeps its members (the user
 * among them), the user's upload flags, the share, the records and the custom properties, and
 * reports each change on the main looper through the owner's callback. It sends no media.
 */
package com.zenrimex.rtc;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

abstract class JRTCCallSession {
    final JRTCClient mClient;
    final List<JRTCRoomParticipant> mParticipants = new ArrayList<>();
    private String mCallId = "";
    private String mShareUserId = "";
    private boolean mSuspendShare;
    private boolean mSubScreenShare;
    private boolean mLocalRecording;
    boolean mRemoteRecording;

    JRTCCallSession(JRTCClient client) {
        mClient = client;
    }

    /**
     * Whether the user is in the session, so that media may flow.
     */
    abstract boolean inSession();

    abstract void reportUpdate(JRTCRoomParticipant participant, JRTCRoomParticipant.ChangeParam param);

    abstract void reportPropertyChange();

    /**
     * The user enters the session: the members are the user alone.
     */
    void enterSession() {
        mParticipants.clear();
        mParticipants.add(new JRTCRoomParticipant(mClient.getUserId(), mClient.getDisplayName()));
        mCallId = UUID.randomUUID().toString();
    }

    /**
     * The user leaves the session: its members, call id, share and records end.
     */
    void leaveSession() {
        mParticipants.clear();
        mCallId = "";
        mShareUserId = "";
        mSuspendShare = mSubScreenShare = mLocalRecording = mRemoteRecording = false;
    }

    JRTCRoomParticipant findParticipant(String userId) {
        for (JRTCRoomParticipant participant : mParticipants) {
            if (TextUtils.equals(participant.getUserId(), userId)) {
                return participant;
            }
        }
        return null;
    }

    public List<JRTCRoomParticipant> getParticipants() {
        return new ArrayList<>(mParticipants);
    }

    public JRTCRoomParticipant getSelfParticipant() {
        return findParticipant(mClient.getUserId());
    }

    public String getCallId() {
        return mCallId;
    }

    public boolean enableUploadAudioStream(boolean enable) {
        return updateSelf(true, enable);
    }

    public boolean enableUploadVideoStream(boolean enable) {
        return updateSelf(false, enable);
    }

    private boolean updateSelf(boolean audio, boolean enable) {
        JRTCRoomParticipant self = getSelfParticipant();
        if (self == null) {
            return false;
        }
        JRTCRoomParticipant.ChangeParam param = new JRTCRoomParticipant.ChangeParam();
        if (audio) {
            param.audio = self.mAudio != enable;
            self.mAudio = enable;
        } else {
            param.video = self.mVideo != enable;
            self.mVideo = enable;
        }
        if (param.audio || param.video) {
            mClient.post(() -> reportUpdate(self, param));
        }
        return true;
    }

    /**
     * Starts the user's screen share while nobody shares, or stops the user's own share.
     */
    public boolean enableScreenShare(boolean enable) {
        String userId = mClient.getUserId();
        if (!inSession() || !TextUtils.equals(mShareUserId, enable ? "" : userId)) {
            return false;
        }
        mShareUserId = enable ? userId : "";
        mSuspendShare = mSubScreenShare = false;
        mClient.post(this::reportPropertyChange);
        return true;
    }

    public boolean suspendScreenShare(boolean suspend, String tip) {
        if (!isSharing() || mSuspendShare == suspend) {
            return false;
        }
        mSuspendShare = suspend;
        mClient.post(this::reportPropertyChange);
        return true;
    }

    private boolean isSharing() {
        return inSession() && TextUtils.equals(mShareUserId, mClient.getUserId());
    }

    public boolean isSuspendScreenShare() {
        return mSuspendShare;
    }

    public String getShareUserId() {
        return mShareUserId;
    }

    public String getShareStreamId() {
        return TextUtils.isEmpty(mShareUserId) ? "" : mShareUserId + "_screen";
    }

    public boolean setSubScreenShare(boolean enable) {
        if (!isSharing()) {
            return false;
        }
        mSubScreenShare = enable;
        return true;
    }

    public boolean isSubScreenShare() {
        return mSubScreenShare;
    }

    /**
     * Starting needs the session and a file path; only the state is kept, no media is written.
     */
    public boolean enableLocalRecord(boolean enable, JRTCRecordLocalParam param) {
        if (enable == mLocalRecording
                || enable && (!inSession() || param == null || TextUtils.isEmpty(param.filePath))) {
            return false;
        }
        mLocalRecording = enable;
        return true;
    }

    public boolean isLocalRecording() {
        return mLocalRecording;
    }

    public boolean updateLocalRecordLayout(List<JRTCRecordLocalParam.RecordLayout> layouts) {
        return mLocalRecording;
    }

    public boolean enableRemoteRecord(boolean enable, JRTCRecordRemoteParam param) {
        if (!inSession() || enable == mRemoteRecording) {
            return false;
        }
        mRemoteRecording = enable;
        mClient.post(this::reportPropertyChange);
        return true;
    }

    public boolean updateRemoteRecordLayout(List<JRTCRecordRemoteParam.RecordLayout> layouts) {
        return mRemoteRecording;
    }

    public boolean updateRemoteRecordWatermark(Map<String, String> watermarks) {
        return mRemoteRecording;
    }

    public List<JRTCVideoSize> getSupportVideoSizes() {
        return Arrays.asList(new JRTCVideoSize(320, 180), new JRTCVideoSize(640, 360), new JRTCVideoSize(1280, 720));
    }

    /**
     * Requests go to a member other than the user, or to a share of someone else.
     */
    public boolean requestVideo(JRTCRoomParticipant participant, JRTCVideoSize size) {
        return participant != null && !TextUtils.equals(participant.getUserId(), mClient.getUserId())
                && findParticipant(participant.getUserId()) != null;
    }

    public boolean unRequestVideo(JRTCRoomParticipant participant) {
        return requestVideo(participant, null);
    }

    public boolean requestScreenVideo(JRTCVideoSize size) {
        return inSession() && !TextUtils.isEmpty(mShareUserId) && !isSharing();
    }

    public boolean unRequestScreenVideo() {
        return requestScreenVideo(null);
    }

    /**
     * A message goes to every member, or to the one named.
     */
    public boolean sendMessage(String type, String content, String toUserId) {
        return inSession() && !TextUtils.isEmpty(content)
                && (TextUtils.isEmpty(toUserId) || findParticipant(toUserId) != null);
    }

    /**
     * Options of the media the stand-in does not send: the others are accepted in the session.
     */
    public void setUseExternalScreenCaptureControl(boolean use) {
    }

    public boolean setRatio(float ratio) {
        return inSession() && ratio > 0;
    }

    public boolean sendAudioEmptyPack(boolean enable) {
        return inSession();
    }

    public boolean sendVideoEmptyPack(boolean enable) {
        return inSession();
    }

    public boolean enableMicAgc(boolean enable) {
        return inSession();
    }

    public String getStatistics() {
        return "participants: " + mParticipants.size();
    }

    public String getJsonStats() {
        try {
            return new JSONObject().put("participants", mParticipants.size()).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
