/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * the room's events.
 */
package com.zenrimex.rtc;

public interface JRTCRoomCallback {
    void onRoomStateChanged(int state, int oldState, JRTCRoom room);

    void onRoomPropertyChanged(JRTCRoom.PropChangeParam param, JRTCRoom room);

    void onJoin(boolean success, int reason, String roomId, JRTCRoom room);

    void onLeave(int reason, String roomId, JRTCRoom room);

    void onQuery(int operationId, boolean success, int count, JRTCRoomQueryInfo queryInfo, JRTCRoom room);

    void onParticipantJoin(JRTCRoomParticipant participant, JRTCRoom room);

    void onParticipantLeft(JRTCRoomParticipant participant, int reason, JRTCRoom room);

    void onParticipantUpdate(JRTCRoomParticipant participant, JRTCRoomParticipant.ChangeParam param, JRTCRoom room);

    void onMessageReceived(String type, String content, String fromUserId, JRTCRoom room);

    void onInviteSipUserResult(int operationId, boolean success, int reason, JRTCRoom room);

    void onEnableRemoteAdvancedRecordResult(JRTCRoom room, boolean success, String param);
}
