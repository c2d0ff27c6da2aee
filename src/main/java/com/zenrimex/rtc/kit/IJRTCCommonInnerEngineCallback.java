/*
 * Declares call-level events keyed by call id, such as volume, network quality and member join and
 * leave, plus call begin, call end and message receipt; it extends no other interface.
 */
package com.zenrimex.rtc.kit;

public interface IJRTCCommonInnerEngineCallback {
    void onAudioRouteTypeChanged(int oldType);

    void onCallVolumeChanged(String callId, int volume);

    void onCallNetChanged(String callId, int netQos);

    void onCallMemberJoin(String callId);

    void onCallMemberLeft(String callId);

    void onCallBegin();

    void onCallEnd();

    void onCallMessageMessageReceived(String extra, boolean noRport, String messageId, String text);
}
