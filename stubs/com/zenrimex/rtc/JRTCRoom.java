/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * a room. Joining and leaving are local; what only the server or other members cause (a member
 * joining or leaving) enters through receiveParticipantJoin and receiveParticipantLeft, which a
 * host or a test calls in the server's place.
 */
package com.zenrimex.rtc;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class JRTCRoom extends JRTCCallSession {
    /**
     * Room states: 0 idle, 1 joining, 2 joined.
     */
    private static final int STATE_JOINED = 2;

    private static JRTCRoom sInstance;

    private final JRTCRoomCallback mCallback;
    private final Map<String, String> mCustomProperties = new HashMap<>();
    private int mState;
    private String mRoomId = "";
    private String mPassword = "";
    private String mTitle = "";
    private boolean mAudioOutput = true;
    private boolean mCdn;
    private boolean mNotifyVolumeChange;

    private JRTCRoom(JRTCClient client, JRTCRoomCallback callback) {
        super(client);
        mCallback = callback;
    }

    public static JRTCRoom create(JRTCClient client, JRTCMediaDevice mediaDevice, JRTCRoomCallback callback) {
        sInstance = new JRTCRoom(client, callback);
        return sInstance;
    }

    public static void destroy() {
        sInstance = null;
    }

    @Override
    boolean inSession() {
        return mState == STATE_JOINED;
    }

    @Override
    void reportUpdate(JRTCRoomParticipant participant, JRTCRoomParticipant.ChangeParam param) {
        mCallback.onParticipantUpdate(participant, param, this);
    }

    @Override
    void reportPropertyChange() {
        mCallback.onRoomPropertyChanged(new PropChangeParam(), this);
    }

    /**
     * Joins while logged in and in no room; onRoomStateChanged and onJoin tell the result.
     */
    public boolean join(String roomId, JRTCRoomJoinParam param) {
        if (!mClient.isLoggedIn() || mState != 0 || TextUtils.isEmpty(roomId)) {
            return false;
        }
        mState = 1;
        mRoomId = roomId;
        mPassword = param == null ? "" : param.password;
        mTitle = param == null || param.title == null ? roomId : param.title;
        mClient.post(() -> {
            enterSession();
            mState = STATE_JOINED;
            mCallback.onRoomStateChanged(STATE_JOINED, 1, this);
            mCallback.onJoin(true, 0, roomId, this);
        });
        return true;
    }

    public boolean leave() {
        if (mState != STATE_JOINED) {
            return false;
        }
        String roomId = mRoomId;
        mState = 0;
        leaveSession();
        mCustomProperties.clear();
        mCdn = false;
        mRoomId = mPassword = mTitle = "";
        mClient.post(() -> {
            mCallback.onRoomStateChanged(0, STATE_JOINED, this);
            mCallback.onLeave(0, roomId, this);
        });
        return true;
    }

    /**
     * In the server's place: a member joins the room.
     */
    public void receiveParticipantJoin(JRTCRoomParticipant participant) {
        if (inSession() && findParticipant(participant.getUserId()) == null) {
            mParticipants.add(participant);
            mClient.post(() -> mCallback.onParticipantJoin(participant, this));
        }
    }

    /**
     * In the server's place: a member leaves the room.
     */
    public void receiveParticipantLeft(String userId) {
        JRTCRoomParticipant participant = findParticipant(userId);
        if (participant != null && !TextUtils.equals(userId, mClient.getUserId())) {
            mParticipants.remove(participant);
            mClient.post(() -> mCallback.onParticipantLeft(participant, 0, this));
        }
    }

    public int getState() {
        return mState;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getTitle() {
        return mTitle;
    }

    public JRTCRoomParticipant getParticipant(String userId) {
        return findParticipant(userId);
    }

    public boolean getUploadLocalAudio() {
        JRTCRoomParticipant self = getSelfParticipant();
        return self != null && self.isAudio();
    }

    public boolean getUploadLocalVideo() {
        JRTCRoomParticipant self = getSelfParticipant();
        return self != null && self.isVideo();
    }

    public boolean getAudioOutput() {
        return mAudioOutput;
    }

    public boolean enableAudioOutput(boolean enable) {
        if (!inSession()) {
            return false;
        }
        mAudioOutput = enable;
        return true;
    }

    /**
     * Server recording: 0 out of a room, 1 idle, 2 recording.
     */
    public int getRemoteRecordState() {
        return !inSession() ? 0 : mRemoteRecording ? 2 : 1;
    }

    /**
     * CDN push: 0 out of a room, 1 idle, 2 pushing.
     */
    public int getCDNState() {
        return !inSession() ? 0 : mCdn ? 2 : 1;
    }

    public boolean enableCdn(boolean enable, int keyInterval) {
        if (!inSession() || enable == mCdn) {
            return false;
        }
        mCdn = enable;
        mClient.post(this::reportPropertyChange);
        return true;
    }

    /**
     * Advanced recording is the server's: the request is answered as a failure.
     */
    public boolean enableRemoteAdvancedRecord() {
        if (!inSession()) {
            return false;
        }
        mClient.post(() -> mCallback.onEnableRemoteAdvancedRecordResult(this, false, ""));
        return true;
    }

    public boolean setCustomProperty(String key, String value) {
        if (!inSession() || TextUtils.isEmpty(key)) {
            return false;
        }
        mCustomProperties.put(key, value);
        mClient.post(this::reportPropertyChange);
        return true;
    }

    public String getCustomProperty(String key) {
        String value = mCustomProperties.get(key);
        return value == null ? "" : value;
    }

    public void setNotifyVolumeChange(boolean notify) {
        mNotifyVolumeChange = notify;
    }

    public boolean isNotifyVolumeChange() {
        return mNotifyVolumeChange;
    }

    /**
     * Answers through onQuery: the joined room is known here with its member count, any other
     * room only to the server.
     */
    public int query(String roomId) {
        int operationId = mClient.nextOperationId();
        boolean known = inSession() && TextUtils.equals(roomId, mRoomId);
        int count = known ? mParticipants.size() : 0;
        mClient.post(() -> mCallback.onQuery(operationId, known, count, known ? new JRTCRoomQueryInfo() : null, this));
        return operationId;
    }

    /**
     * There is no SIP gateway: the invitation is answered through onInviteSipUserResult as a
     * failure.
     */
    public int inviteSipUser(JRTCSipInviteParam param) {
        int operationId = mClient.nextOperationId();
        mClient.post(() -> mCallback.onInviteSipUserResult(operationId, false, -1, this));
        return operationId;
    }

    public boolean setVideoDot(String userId, String level) {
        return inSession();
    }

    /**
     * What changed is read back from the room.
     */
    public static class PropChangeParam {
    }
}
