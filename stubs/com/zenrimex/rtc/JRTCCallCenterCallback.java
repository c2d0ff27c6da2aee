/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * the call events that a guest and an agent share.
 */
package com.zenrimex.rtc;

import java.util.List;

interface JRTCCallCenterCallback {
    void onGetAllGroups(boolean success, List<JRTCCallCenterGroupItem> groups);

    /**
     * state: 0 idle, 1 calling out, 2 ringing in, 3 talking, 4 ended.
     */
    void onCallStateChanged(int state, int oldState, JRTCInviter inviter, int reason);

    void onMemberJoin(JRTCRoomParticipant participant);

    void onMemberLeave(JRTCRoomParticipant participant);

    void onMemberUpdate(JRTCRoomParticipant participant, JRTCRoomParticipant.ChangeParam param);

    void onCallPropertyChanged(JRTCRoom.PropChangeParam param);

    void onMessageReceived(String content, String contentType, int messageType, String fromUserId);

    void onHoldStateChanged(boolean hold);

    void onCallTypeChanged(int callType);

    void onDeliveryAbort(boolean isShutDown, String userId, String reason);

    void onNotifyMessageReceived(JRTCNotifyMessage message, String fromUserId);

    void onOnewayVideoChanged(boolean oneWayVideo);
}
