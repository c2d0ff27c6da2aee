/*
 * Declares the events an agent engine reports back to the app, covering group lists, check-in and
 * check-out, call and check state changes, queue counts, room member changes, transfers,
 * third-party invitations, urgent requests and messages. It extends IJRTCCommonEngineCallback, for
 * login, media and upload events, and JRTCAgentCallback, so an implementer must also supply the
 * abstract methods those declare. IJRTCAgentEngine binds its engine callback type to this
 * interface.
 */
package com.zenrimex.rtc.kit;

import com.zenrimex.rtc.JRTCAgentCallback;
import com.zenrimex.rtc.JRTCCallCenterGroupItem;
import com.zenrimex.rtc.JRTCInviter;
import com.zenrimex.rtc.JRTCNotifyMessage;
import com.zenrimex.rtc.JRTCRoom;
import com.zenrimex.rtc.JRTCRoomParticipant;

import java.util.List;

public interface IJRTCAgentCallback extends IJRTCCommonEngineCallback, JRTCAgentCallback {
    void onGetAllGroups(boolean success, List<JRTCCallCenterGroupItem> groups);

    void onCheckin(boolean success, boolean inCall, String reason);

    void onCheckout(boolean success, int stateReason);

    void onCheckStateChanged(int oldState, int newState);

    /**
     * Carries the old and new int states, the JRTCInviter tied to the change and an int reason.
     * IJRTCGuestCallback declares the same signature, so a class implementing both interfaces
     * writes one method that serves both.
     */
    void onCallStateChanged(int oldState, int newState, JRTCInviter inviter,  int stateReason);

    void onCallQueueCount(int count);

    void onApplyResult(int stateReason, boolean allowed);

    void onTransferCallResult(int term, boolean success);

    void onMemberJoin(JRTCRoomParticipant participant);

    void onMemberLeave(JRTCRoomParticipant participant);

    void onMemberUpdate(JRTCRoomParticipant participant, JRTCRoomParticipant.ChangeParam param);

    void onCallPropertyChanged(JRTCRoom.PropChangeParam param);

    void onUrgentRequest(String webcallId, String message);

    void onResponseUrgentResult(boolean success, int stateReason);

    void onQueryAvailableAgentList(int stateReason, boolean success, List<String> agentId);

    void onHoldStateChanged(boolean hold);

    void onCallTypeChanged(int callType);

    void onMessageReceived(String from, String text, int reliable, String messageId);

    /**
     * The types match onGetUploadUrlResponse in IJRTCCommonEngineCallback, so this is one and the
     * same method. Its parameter names differ from that declaration, and only argument position
     * decides which string lands in which parameter.
     */
    @Override
    void onGetUploadUrlResponse(boolean success, String filePath, String uploadUrl, String contentType, long dictionary);

    void onDeliveryAbort(boolean success, String messageId, String param);

    void onInviteThirdAgentResult(boolean success, String webcallId);

    void onInviteThirdGuestResult(boolean success, String waitId, String reason);

    void onInviteThirdMemberResponse(boolean suc, String reason);

    void onNotifyMessageReceived(JRTCNotifyMessage message, String param);

    void onOnewayVideoChanged(boolean oneVideo);

    void onSignResultResponse(boolean success, String result, String from);

    void onSwitchPartRoleResult(int stateReason, boolean success, String transferId);

    void onKickParticipantResult(int stateReason, boolean success, String transferId);
}
