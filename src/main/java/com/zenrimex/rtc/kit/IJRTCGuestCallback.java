/*
 * Declares the events a guest engine reports: group lists, call state and queue position, member
 * changes, urgent and sign requests, hold, call type, messages and forwarding. It extends
 * IJRTCCommonEngineCallback and JRTCGuestCallback, and IJRTCGuestEngine binds its callback type to
 * it.
 */
package com.zenrimex.rtc.kit;

import com.zenrimex.rtc.JRTCCallCenterGroupItem;
import com.zenrimex.rtc.JRTCGuestCallback;
import com.zenrimex.rtc.JRTCInviter;
import com.zenrimex.rtc.JRTCNotifyMessage;
import com.zenrimex.rtc.JRTCRoom;
import com.zenrimex.rtc.JRTCRoomParticipant;

import java.util.List;

public interface IJRTCGuestCallback extends IJRTCCommonEngineCallback, JRTCGuestCallback {
    void onGetAllGroups(boolean success, List<JRTCCallCenterGroupItem> groups);

    void onCallStateChanged(int oldState, int newState, JRTCInviter inviter, int stateReason);

    /**
     * Deprecated. The three-argument overload below adds an evt flag, and an implementer still has
     * to provide both.
     */
    @Deprecated
    void onCallQueueCount(int before, int cnt);

    void onCallQueueCount(int before, int cnt, boolean evt);

    void onMemberJoin(JRTCRoomParticipant participant);

    void onMemberLeave(JRTCRoomParticipant participant);

    void onMemberUpdate(JRTCRoomParticipant participant, JRTCRoomParticipant.ChangeParam param);

    void onUrgentResultResponse(boolean success);

    void onCallPropertyChanged(JRTCRoom.PropChangeParam param);

    void onHoldStateChanged(boolean holdState);

    void onCallTypeChanged(int callType);

    void onMessageReceived(String from, String text, int reliable, String extra);

    void onSignRequest(String agentId, String reason);

    void onDeliveryAbort(boolean success, String userId, String param);

    void onOnewayVideoChanged(boolean oneWayVideo);

    void onCallForwarding();

    void onNotifyMessageReceived(JRTCNotifyMessage message, String param);
}
