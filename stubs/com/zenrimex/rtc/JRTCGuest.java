/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * a guest (visitor) of the call centre. Its calls go out at once; the agents' side (answering,
 * members joining and leaving, hold) enters through the receive methods in the server's place.
 */
package com.zenrimex.rtc;

import android.text.TextUtils;

import java.util.List;

public class JRTCGuest extends JRTCCallCenter {
    private static JRTCGuest sInstance;

    private JRTCGuest(JRTCClient client, JRTCGuestCallback callback) {
        super(client, callback);
    }

    public static JRTCGuest create(JRTCClient client, JRTCMediaDevice mediaDevice, JRTCGuestCallback callback) {
        sInstance = new JRTCGuest(client, callback);
        return sInstance;
    }

    public static void destroy() {
        sInstance = null;
    }

    /**
     * Calls a group while logged in with the line free.
     */
    public boolean call(String groupId, JRTCCallCenterCallParam param) {
        return callOut(groupId, 1);
    }

    public boolean oneToOneCall(String userId, JRTCCallCenterCallParam param) {
        return callOut(userId, 0);
    }

    private boolean callOut(String callee, int callType) {
        if (!mClient.isLoggedIn() || mCallState != CALL_IDLE || TextUtils.isEmpty(callee)) {
            return false;
        }
        changeCallState(CALL_OUT, callType, "", null);
        return true;
    }

    /**
     * In the server's place: an agent puts the call on hold or takes it off.
     */
    public void receiveHoldState(boolean hold) {
        changeHold(hold);
    }

    /**
     * An urgent request goes out while the call waits in the queue.
     */
    public boolean requestUrgent() {
        return mCallState == CALL_OUT;
    }

    public boolean responseSignResult(boolean agree, String userId, String reason) {
        return inSession();
    }

    public JRTCRoomParticipant getMainAgentParticipant() {
        List<JRTCRoomParticipant> agents = others();
        return agents.isEmpty() ? null : agents.get(0);
    }

    public List<JRTCRoomParticipant> getAgentParticipants() {
        return others();
    }
}
