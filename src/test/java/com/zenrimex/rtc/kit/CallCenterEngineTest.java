/*
 * Runs the guest and agent engines through whole call sessions under Robolectric, driving them
 * with the engine API and with simulated SDK events from guestSdk() and agentSdk(). Each engine
 * gets two recorders, log for the public callback and inner for IJRTCCommonInnerEngineCallback,
 * and the asserts expect every entry as the method name with its arguments in brackets, in exact
 * order. idle() is called before any assert that depends on callbacks from earlier calls. The last
 * two tests cover a destroyed engine: it must answer defaults, and create must then return a new
 * working instance.
 */
package com.zenrimex.rtc.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import com.zenrimex.rtc.JRTCGuestCallback;
import com.zenrimex.rtc.JRTCInviter;
import com.zenrimex.rtc.JRTCNotifyMessage;
import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.kit.chatwindow.JRTCChatDetailLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallCenterEngineTest extends KitTestSupport {
    /**
     * JUnit builds a new instance for each test, so log and inner start empty every time.
     */
    private final List<String> log = new ArrayList<>();
    private final List<String> inner = new ArrayList<>();

    @Test
    public void guestCallFromLoginToHangUp() {
        AppCompatActivity host = activity();
        guestEngine = JRTCGuestEngine.create(host, recorder(IJRTCGuestCallback.class, log), null);
        guestEngine.addCommonInnerEngineCallback(recorder(IJRTCCommonInnerEngineCallback.class, inner));
        guestEngine.login("me", "pw");
        idle();
        assertTrue(guestEngine.queryAllGroups());
        assertTrue(guestEngine.call("g1", null));
        // With the group call already placed, a second call attempt is expected to return false.
        assertFalse(guestEngine.oneToOneCall("agent1", null));
        idle();
        assertEquals(1, guestEngine.getCallState());
        assertEquals(1, guestEngine.getCallType());
        assertTrue(guestEngine.requestUrgent());

        // The panel exists before the agent joins; refreshMsgStorage below makes it pick up the
        // joined agent.
        JRTCChatDetailLayout<JRTCGuestEngine, IJRTCGuestCallback> panel = chatPanel(host, guestEngine);

        // in the server's place: an agent answers, joins the call and holds it
        guestSdk().receiveAnswer();
        guestSdk().receiveMemberJoin(new JRTCRoomParticipant("agent1", "Agent"));
        guestSdk().receiveHoldState(true);
        idle();
        // State 3 after the answer matches the log entry onCallStateChanged[3, 1, null, 0], new
        // state first and old state second.
        assertEquals(3, guestEngine.getCallState());
        assertTrue(guestEngine.getHoldState());
        assertEquals("agent1", guestEngine.getMainAgentParticipant().getUserId());
        assertEquals(1, guestEngine.getAgentParticipants().size());
        panel.refreshMsgStorage();
        panel.setLayoutVisibility(View.VISIBLE);
        ((JRTCGuestCallback) guestEngine).onMessageReceived("hello", "text", 0, "agent1");
        TabLayout tabLayout = panel.findViewById(R.id.kit_tab_layout);
        // Tabs are the all-members label followed by each agent's display name, so "Agent" appears
        // and not the user id "agent1".
        assertEquals(List.of(host.getString(R.string.kit_all_members), "Agent"), tabs(tabLayout));
        tabLayout.getTabAt(1).select();
        // Selecting the agent's tab shows only that agent's messages, each as "name: text".
        assertEquals(List.of("Agent: hello"), shownMessages(panel));
        guestEngine.turnCallType(0);
        assertTrue(guestEngine.enableUploadVideoStream(false));
        assertTrue(guestEngine.sendNotifyMessage(new JRTCNotifyMessage(), "agent1"));
        assertTrue(guestEngine.responseSignResult(true, "agent1", ""));
        assertTrue(guestEngine.term());
        idle();

        // term() produces the final onCallStateChanged[4, 3, null, 0], yet getCallState() reads 0
        // at the end, so the state drops back to idle after the ended callback.
        assertEquals(List.of("onClientStateChanged[2, 1]", "onLogin[true, 0]", "onGetAllGroups[false, []]",
                "onCallStateChanged[1, 0, null, 0]", "onCallStateChanged[3, 1, null, 0]", "onMemberJoin[JRTCRoomParticipant]",
                "onHoldStateChanged[true]", "onMessageReceived[hello, text, 0, agent1]", "onCallTypeChanged[0]",
                "onMemberUpdate[JRTCRoomParticipant, ChangeParam]", "onCallStateChanged[4, 3, null, 0]"), log);
        // The inner recorder gets only begin, member join, message and end; the false inside the
        // message entry comes from message type 0.
        assertEquals(List.of("onCallBegin[]", "onCallMemberJoin[agent1]",
                "onCallMessageMessageReceived[text, false, hello, agent1]", "onCallEnd[]"), inner);
        assertEquals(0, guestEngine.getCallState());
        assertFalse(guestEngine.getHoldState());
    }

    @Test
    public void guestMessagesOfType1ReachViewsAsGroupMessages() {
        // callingGuest leaves an engine already in a call in the guestEngine field, which the next
        // line reads.
        callingGuest(activity(), null).addCommonInnerEngineCallback(recorder(IJRTCCommonInnerEngineCallback.class, inner));
        JRTCGuestCallback sdkSide = (JRTCGuestCallback) guestEngine;
        sdkSide.onMessageReceived("hi all", "text", 1, "agent1");
        sdkSide.onMessageReceived("hi you", "text", 0, "agent1");
        // Type 1 arrives as a group message (true) and type 0 as a direct one (false), in the
        // order sent.
        assertEquals(List.of("onCallMessageMessageReceived[text, true, hi all, agent1]",
                "onCallMessageMessageReceived[text, false, hi you, agent1]"), inner);
    }

    @Test
    public void agentSeatFromCheckinToCheckout() {
        AppCompatActivity host = activity();
        agentEngine = JRTCAgentEngine.create(host, recorder(IJRTCAgentCallback.class, log), null);
        agentEngine.addCommonInnerEngineCallback(recorder(IJRTCCommonInnerEngineCallback.class, inner));
        agentEngine.login("me", "pw");
        idle();
        assertTrue(agentEngine.checkin("me", false, null));
        // applyStatePause returns a request id that must reappear as the first argument of
        // onApplyResult.
        int pause = agentEngine.applyStatePause(true);
        idle();
        assertEquals(1, agentEngine.getOperatorState());
        assertTrue(agentEngine.isPause());
        // With no incoming call yet, answer must fail; it succeeds after receiveIncomingCall moves
        // the state to 2.
        assertFalse(agentEngine.answer());

        agentSdk().receiveIncomingCall(new JRTCInviter());
        idle();
        assertTrue(agentEngine.answer());
        assertTrue(agentEngine.setHoldState(true));
        agentEngine.turnCallType(0);
        agentEngine.requestOnewayVideo(true);
        // switchPartRole likewise returns an id echoed in onSwitchPartRoleResult.
        int role = agentEngine.switchPartRole(2);
        idle();
        assertTrue(agentEngine.getHoldState());
        assertEquals(0, agentEngine.getCallType());
        assertTrue(agentEngine.isOnewayVideo());
        assertTrue(agentEngine.requestSign("guest1", ""));
        assertTrue(agentEngine.inviteThirdGuest("guest2", ""));
        assertTrue(agentEngine.inviteThirdAgent("agent2"));
        assertTrue(agentEngine.transferCall(1, agentEngine.getCallId()) > 0);
        agentSdk().receiveMemberJoin(new JRTCRoomParticipant("guest1", "Guest"));
        idle();
        int kick = agentEngine.kickParticipant("guest1");
        // A repeat kick of the same user is expected to return -1, while the first returned an id
        // echoed in onKickParticipantResult.
        assertEquals(-1, agentEngine.kickParticipant("guest1"));
        assertTrue(agentEngine.controlRecord(1, ""));
        assertTrue(agentEngine.sendNotifyMessage(new JRTCNotifyMessage(), "guest1"));
        // checkout is refused while a call is up and accepted at the end, after the last term().
        assertFalse(agentEngine.checkout());
        assertTrue(agentEngine.term());
        // joinCall moves the state straight from 0 to 3, and getSerialNumber echoes the serial
        // given.
        assertTrue(agentEngine.joinCall("serial-7", 1));
        assertEquals("serial-7", agentEngine.getSerialNumber());
        assertTrue(agentEngine.term());
        // recall enters state 1, and the simulated answer moves it to 3.
        assertTrue(agentEngine.recall("guest1", null));
        agentSdk().receiveAnswer();
        assertTrue(agentEngine.term());
        assertTrue(agentEngine.checkout());
        idle();

        assertEquals(List.of("onClientStateChanged[2, 1]", "onLogin[true, 0]", "onCheckStateChanged[1, 0]",
                "onCheckin[true, false, ]", "onApplyResult[" + pause + ", true]", "onCallStateChanged[2, 0, JRTCInviter, 0]",
                "onCallStateChanged[3, 2, null, 0]", "onHoldStateChanged[true]", "onCallTypeChanged[0]",
                "onOnewayVideoChanged[true]", "onSwitchPartRoleResult[" + role + ", true, ]", "onMemberJoin[JRTCRoomParticipant]",
                "onMemberLeave[JRTCRoomParticipant]", "onKickParticipantResult[" + kick + ", true, guest1]",
                "onCallPropertyChanged[PropChangeParam]", "onCallStateChanged[4, 3, null, 0]",
                "onCallStateChanged[3, 0, null, 0]", "onCallStateChanged[4, 3, null, 0]",
                "onCallStateChanged[1, 0, null, 0]", "onCallStateChanged[3, 1, null, 0]", "onCallStateChanged[4, 3, null, 0]",
                "onCheckStateChanged[0, 1]", "onCheckout[true, 0]"), log);
        // Three begin and end pairs on the inner recorder match the answered call, the joined call
        // and the recall, in that order.
        assertEquals(List.of("onCallBegin[]", "onCallMemberJoin[guest1]", "onCallMemberLeft[guest1]", "onCallEnd[]",
                "onCallBegin[]", "onCallEnd[]", "onCallBegin[]", "onCallEnd[]"), inner);
    }

    @Test
    public void destroyedAgentEngineIsReplacedOnCreate() {
        AppCompatActivity host = activity();
        agentEngine = JRTCAgentEngine.create(host, null, null);
        JRTCAgentEngine destroyed = agentEngine;
        agentEngine.destroy();
        // After destroy, the old engine returns false, -1 and 0 instead of acting.
        assertFalse(destroyed.checkin("me", false, null));
        assertEquals(-1, destroyed.switchPartRole(1));
        assertEquals(0, destroyed.getCallState());

        agentEngine = JRTCAgentEngine.create(host, null, null);
        // create after destroy must give a new object, and login and checkin work on it as on a
        // fresh engine.
        assertNotSame(destroyed, agentEngine);
        assertTrue(agentEngine.login("me", "pw"));
        idle();
        assertTrue(agentEngine.checkin("me", false, null));
    }

    @Test
    public void destroyedGuestEngineAnswersItsDefaults() {
        callingGuest(activity(), null).destroy();
        assertFalse(guestEngine.term());
        assertEquals(0, guestEngine.getCallState());
        // A destroyed guest engine reports an empty call id and null participants.
        assertEquals("", guestEngine.getCallId());
        assertFalse(guestEngine.getHoldState());
        assertEquals(null, guestEngine.getParticipants());
    }
}
