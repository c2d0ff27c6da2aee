/*
 * Declares the events a room engine reports: room state and properties, join, leave and query
 * results, participant changes, messages, SIP invitation results and advanced recording results.
 * Each method declared here carries the JRTCRoom it concerns. The room comes last in every case
 * except onEnableRemoteAdvancedRecordResult, where it comes first.
 */
package com.zenrimex.rtc.kit;

import com.zenrimex.rtc.JRTCRoom;
import com.zenrimex.rtc.JRTCRoomCallback;
import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.JRTCRoomQueryInfo;

public interface IJRTCRoomCallback extends IJRTCCommonEngineCallback, JRTCRoomCallback {
    void onRoomStateChanged(int oldState, int newState, JRTCRoom room);

    void onRoomPropertyChanged(JRTCRoom.PropChangeParam param, JRTCRoom room);

    void onJoin(boolean success, int type, String msg, JRTCRoom room);

    void onLeave(int type, String msg, JRTCRoom room);

    void onQuery(int type, boolean success, int cnt, JRTCRoomQueryInfo queryInfo, JRTCRoom room);

    void onParticipantJoin(JRTCRoomParticipant participant, JRTCRoom room);

    void onParticipantLeft(JRTCRoomParticipant participant, int success, JRTCRoom room);

    void onParticipantUpdate(JRTCRoomParticipant participant, JRTCRoomParticipant.ChangeParam param, JRTCRoom room);

    void onMessageReceived(String msg, String tag, String extra, JRTCRoom room);

    void onInviteSipUserResult(int statusCode, boolean success, int errCode, JRTCRoom room);

    void onDeliveryAbort(boolean success, String id, String ext, JRTCRoom room);

    void onFileAudioInputFinish(JRTCRoom room);

    void onEnableRemoteAdvancedRecordResult(JRTCRoom room, boolean result, String param);
}
