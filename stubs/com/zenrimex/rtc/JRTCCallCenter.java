/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * a call-centre call, as a guest and an agent share it. It keeps the call state, hold, call type
 * and one-way video, and reports each change on the main looper. What only the other party or
 * the server causes enters through the receive methods, which a host or a test calls in the
 * server's place.
 */
package com.zenrimex.rtc;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class JRTCCallCenter extends JRTCCallSession {
    /**
     * Call states: 0 idle, 1 calling out, 2 ringing in, 3 talking, 4 ended.
     */
    static final int CALL_IDLE = 0;
    static final int CALL_OUT = 1;
    static final int CALL_RINGING = 2;
    static final int CALL_TALKING = 3;
    static final int CALL_ENDED = 4;

    final JRTCCallCenterCallback mCallback;
    int mCallState;
    private boolean mHold;
    private int mCallType;
    private boolean mOnewayVideo;
    private JRTCVideoSize mRequestSize;
    private String mSerialNumber = "";

    JRTCCallCenter(JRTCClient client, JRTCCallCenterCallback callback) {
        super(client);
        mCallback = callback;
    }

    @Override
    boolean inSession() {
        return mCallState == CALL_OUT || mCallState == CALL_TALKING;
    }

    @Override
    void reportUpdate(JRTCRoomParticipant participant, JRTCRoomParticipant.ChangeParam param) {
        mCallback.onMemberUpdate(participant, param);
    }

    @Override
    void reportPropertyChange() {
        mCallback.onCallPropertyChanged(new JRTCRoom.PropChangeParam());
    }

    /**
     * Moves the call to a new state and reports it. A call that starts enters the session with
     * its call type (0 one to one, 1 through a group or a serial number); one that ends leaves it
     * and returns to idle.
     */
    void changeCallState(int state, int callType, String serialNumber, JRTCInviter inviter) {
        int oldState = mCallState;
        mCallState = state;
        if (state == CALL_OUT || state == CALL_TALKING && oldState != CALL_OUT) {
            enterSession();
            mCallType = callType;
            mSerialNumber = serialNumber;
        }
        if (state == CALL_ENDED) {
            leaveSession();
            mHold = mOnewayVideo = false;
            mCallState = CALL_IDLE;
        }
        mClient.post(() -> mCallback.onCallStateChanged(state, oldState, inviter, 0));
    }

    /**
     * In the server's place: a call comes in while the line is free.
     */
    public void receiveIncomingCall(JRTCInviter inviter) {
        if (mClient.isLoggedIn() && mCallState == CALL_IDLE) {
            changeCallState(CALL_RINGING, 1, "", inviter);
        }
    }

    /**
     * In the server's place: the other side answers the user's outgoing call.
     */
    public void receiveAnswer() {
        if (mCallState == CALL_OUT) {
            changeCallState(CALL_TALKING, mCallType, mSerialNumber, null);
        }
    }

    /**
     * In the server's place: a member joins the call.
     */
    public void receiveMemberJoin(JRTCRoomParticipant participant) {
        if (inSession() && findParticipant(participant.getUserId()) == null) {
            mParticipants.add(participant);
            mClient.post(() -> mCallback.onMemberJoin(participant));
        }
    }

    /**
     * In the server's place: a member leaves the call.
     */
    public void receiveMemberLeave(String userId) {
        JRTCRoomParticipant participant = findParticipant(userId);
        if (participant != null && !TextUtils.equals(userId, mClient.getUserId())) {
            mParticipants.remove(participant);
            mClient.post(() -> mCallback.onMemberLeave(participant));
        }
    }

    public int getCallState() {
        return mCallState;
    }

    public boolean answer() {
        if (mCallState != CALL_RINGING) {
            return false;
        }
        changeCallState(CALL_TALKING, 1, mSerialNumber, null);
        return true;
    }

    /**
     * Ends a call that is calling out, ringing or talking.
     */
    public boolean term() {
        if (mCallState == CALL_IDLE) {
            return false;
        }
        changeCallState(CALL_ENDED, mCallType, mSerialNumber, null);
        return true;
    }

    /**
     * The groups are the server's to list: the query is answered as a failure.
     */
    public boolean queryAllGroups() {
        if (!mClient.isLoggedIn()) {
            return false;
        }
        mClient.post(() -> mCallback.onGetAllGroups(false, Collections.emptyList()));
        return true;
    }

    boolean changeHold(boolean hold) {
        if (!inSession() || mHold == hold) {
            return false;
        }
        mHold = hold;
        mClient.post(() -> mCallback.onHoldStateChanged(hold));
        return true;
    }

    public boolean getHoldState() {
        return mHold;
    }

    public void turnCallType(int callType) {
        if (inSession() && callType != mCallType) {
            mCallType = callType;
            mClient.post(() -> mCallback.onCallTypeChanged(callType));
        }
    }

    public int getCallType() {
        return mCallType;
    }

    boolean changeOnewayVideo(boolean oneWayVideo) {
        if (!inSession() || mOnewayVideo == oneWayVideo) {
            return false;
        }
        mOnewayVideo = oneWayVideo;
        mClient.post(() -> mCallback.onOnewayVideoChanged(oneWayVideo));
        return true;
    }

    public boolean isOnewayVideo() {
        return mOnewayVideo;
    }

    public JRTCVideoSize getRequestSize() {
        return mRequestSize;
    }

    public void setRequestSize(JRTCVideoSize size) {
        mRequestSize = size;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public boolean sendNotifyMessage(JRTCNotifyMessage message, String toUserId) {
        return inSession() && message != null;
    }

    /**
     * The members other than the user.
     */
    List<JRTCRoomParticipant> others() {
        List<JRTCRoomParticipant> others = new ArrayList<>();
        for (JRTCRoomParticipant participant : mParticipants) {
            if (!TextUtils.equals(participant.getUserId(), mClient.getUserId())) {
                others.add(participant);
            }
        }
        return others;
    }
}
