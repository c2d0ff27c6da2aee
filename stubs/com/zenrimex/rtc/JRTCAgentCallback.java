/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * an agent's events.
 */
package com.zenrimex.rtc;

import java.util.List;

public interface JRTCAgentCallback extends JRTCCallCenterCallback {
    void onCheckin(boolean success, boolean inCall, String reason);

    void onCheckIn(boolean success, boolean pause, long onlineTime, long breakTime, long callTimes, int reason);

    void onCheckout(boolean success, int reason);

    /**
     * state: 0 checked out, 1 checked in.
     */
    void onCheckStateChanged(int state, int oldState);

    void onCallQueueCount(int count);

    void onApplyResult(int operationId, boolean success);

    void onTransferCallResult(int operationId, boolean success);

    void onUrgentRequest(String serialNumber, String callerNumber);

    void onResponseUrgentResult(boolean success, int operationId);

    void onQueryAvailableAgentList(int operationId, boolean success, List<String> agentIds);

    void onInviteThirdAgentResult(boolean success, String userId);

    void onInviteThirdGuestResult(boolean success, String userId, String reason);

    void onInviteThirdMemberResponse(boolean agree, String userId);

    void onSignResultResponse(boolean success, String fromUserId, String extra);

    void onSwitchPartRoleResult(int operationId, boolean success, String reason);

    void onKickParticipantResult(int operationId, boolean success, String userId);
}
