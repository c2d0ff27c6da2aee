/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * an agent (call-centre seat). Check-in, pause and the agent's own calls are kept here; an
 * incoming call, the answer to a recall and members joining and leaving enter through the receive
 * methods in the server's place, and what the server alone decides (the agents available) is
 * answered as a failure.
 */
package com.zenrimex.rtc;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class JRTCAgent extends JRTCCallCenter {
    private static JRTCAgent sInstance;

    private final JRTCAgentCallback mAgentCallback;
    private boolean mCheckedIn;
    private boolean mPause;
    private int mTermState;

    private JRTCAgent(JRTCClient client, JRTCAgentCallback callback) {
        super(client, callback);
        mAgentCallback = callback;
    }

    public static JRTCAgent create(JRTCClient client, JRTCMediaDevice mediaDevice, JRTCAgentCallback callback) {
        sInstance = new JRTCAgent(client, callback);
        return sInstance;
    }

    public static void destroy() {
        sInstance = null;
    }

    /**
     * Checks in while logged in; a busy check-in starts paused.
     */
    public boolean checkin(String userId, boolean busy, JRTCAgentCheckinParam param) {
        if (!mClient.isLoggedIn() || mCheckedIn) {
            return false;
        }
        mCheckedIn = true;
        mPause = busy;
        mClient.post(() -> {
            mAgentCallback.onCheckStateChanged(1, 0);
            mAgentCallback.onCheckin(true, false, "");
        });
        return true;
    }

    public boolean checkout() {
        if (!mCheckedIn || mCallState != CALL_IDLE) {
            return false;
        }
        mCheckedIn = mPause = false;
        mClient.post(() -> {
            mAgentCallback.onCheckStateChanged(0, 1);
            mAgentCallback.onCheckout(true, 0);
        });
        return true;
    }

    /**
     * The check state: 0 checked out, 1 checked in.
     */
    public int getOperatorState() {
        return mCheckedIn ? 1 : 0;
    }

    /**
     * Returns the operation id, or -1 when not checked in.
     */
    public int applyStatePause(boolean pause) {
        if (!mCheckedIn) {
            return -1;
        }
        mPause = pause;
        int operationId = mClient.nextOperationId();
        mClient.post(() -> mAgentCallback.onApplyResult(operationId, true));
        return operationId;
    }

    public boolean isPause() {
        return mPause;
    }

    @Override
    public void receiveIncomingCall(JRTCInviter inviter) {
        if (mCheckedIn) {
            super.receiveIncomingCall(inviter);
        }
    }

    /**
     * Joins a running call by its serial number.
     */
    public boolean joinCall(String serialNumber, int partRole) {
        if (!mCheckedIn || mCallState != CALL_IDLE || TextUtils.isEmpty(serialNumber)) {
            return false;
        }
        changeCallState(CALL_TALKING, 1, serialNumber, null);
        return true;
    }

    /**
     * Calls a guest back, one to one.
     */
    public boolean recall(String userId, JRTCCallCenterCallParam param) {
        if (!mCheckedIn || mCallState != CALL_IDLE || TextUtils.isEmpty(userId)) {
            return false;
        }
        changeCallState(CALL_OUT, 0, "", null);
        return true;
    }

    /**
     * Returns the operation id, or -1 out of a call; the other agent's answer comes from the
     * server.
     */
    public int transferCall(int callType, String callId) {
        return inSession() ? mClient.nextOperationId() : -1;
    }

    /**
     * The invitation goes out in a call; the invitee answers through the server.
     */
    public boolean inviteThirdGuest(String userId, String extra) {
        return inSession() && !TextUtils.isEmpty(userId);
    }

    public boolean inviteThirdAgent(String userId) {
        return inviteThirdGuest(userId, null);
    }

    public boolean requestSign(String userId, String extra) {
        return inviteThirdGuest(userId, extra);
    }

    public int switchPartRole(int partRole) {
        if (!inSession()) {
            return -1;
        }
        int operationId = mClient.nextOperationId();
        mClient.post(() -> mAgentCallback.onSwitchPartRoleResult(operationId, true, ""));
        return operationId;
    }

    /**
     * Removes another member from the call; the member leaves and the result is reported.
     */
    public int kickParticipant(String userId) {
        JRTCRoomParticipant participant = findParticipant(userId);
        if (participant == null || TextUtils.equals(userId, mClient.getUserId())) {
            return -1;
        }
        mParticipants.remove(participant);
        int operationId = mClient.nextOperationId();
        mClient.post(() -> {
            mAgentCallback.onMemberLeave(participant);
            mAgentCallback.onKickParticipantResult(operationId, true, userId);
        });
        return operationId;
    }

    public int responseUrgent(String serialNumber, String callerNumber, boolean agree) {
        if (!mCheckedIn) {
            return -1;
        }
        int operationId = mClient.nextOperationId();
        mClient.post(() -> mAgentCallback.onResponseUrgentResult(true, operationId));
        return operationId;
    }

    public int queryAvailableAgentList(String groupId) {
        if (!mClient.isLoggedIn()) {
            return -1;
        }
        int operationId = mClient.nextOperationId();
        mClient.post(() -> mAgentCallback.onQueryAvailableAgentList(operationId, false, Collections.emptyList()));
        return operationId;
    }

    public int getTermState() {
        return mTermState;
    }

    public void setTermState(int termState) {
        mTermState = termState;
    }

    public boolean setHoldState(boolean hold) {
        return changeHold(hold);
    }

    public void requestOnewayVideo(boolean oneWayVideo) {
        changeOnewayVideo(oneWayVideo);
    }

    /**
     * Action 1 starts the server recording, 0 stops it.
     */
    public boolean controlRecord(int action, String watermark) {
        return enableRemoteRecord(action == 1, null);
    }

    public boolean controlRecord(int action, JRTCRecordControlParam param) {
        return enableRemoteRecord(action == 1, null);
    }

    public JRTCRoomParticipant getMainGuestParticipant() {
        List<JRTCRoomParticipant> guests = others();
        return guests.isEmpty() ? null : guests.get(0);
    }

    public List<JRTCRoomParticipant> getGuestParticipants() {
        return others();
    }
}
