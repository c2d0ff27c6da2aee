/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * a guest's events.
 */
package com.zenrimex.rtc;

public interface JRTCGuestCallback extends JRTCCallCenterCallback {
    void onCallQueueCount(int count, int time);

    void onCallQueueCount(int waitNum, int agentBusyNum, boolean isAgentRinging);

    void onUrgentResultResponse(boolean agree);

    void onSignRequest(String fromUserId, String extraInfo);

    void onCallForwarding();
}
