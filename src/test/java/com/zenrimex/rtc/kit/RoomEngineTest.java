/*
 * Tests the room engine across a whole call: login and join, events from other members, media
 * uploads and screen share, recording, messages and queries, and the defaults it answers once
 * destroyed. A test either drives the engine's public calls or plays the server, by calling the
 * engine's JRTCRoomCallback side directly or by making the SDK room from roomSdk() receive an
 * event. Callback calls are recorded as strings into log and inner and compared in order after
 * idle() runs what was posted to the main looper. The shared teardown destroys whatever engine is
 * left in roomEngine.
 */
package com.zenrimex.rtc.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrimex.rtc.JRTCRecordLocalParam;
import com.zenrimex.rtc.JRTCRecordRemoteParam;
import com.zenrimex.rtc.JRTCRoomCallback;
import com.zenrimex.rtc.JRTCRoomJoinParam;
import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.JRTCSipInviteParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomEngineTest extends KitTestSupport {
    private final List<String> log = new ArrayList<>();
    private final List<String> inner = new ArrayList<>();

    /**
     * Reduces participants to their user ids in list order, so that membership can be compared
     * with a plain list of strings.
     */
    private static List<String> userIds(List<JRTCRoomParticipant> participants) {
        List<String> ids = new ArrayList<>();
        for (JRTCRoomParticipant participant : participants) {
            ids.add(participant.getUserId());
        }
        return ids;
    }

    @Test
    public void roomCallFromCreateToDestroy() {
        AppCompatActivity host = activity();
        // Assigned to the inherited field so that the shared teardown destroys it even if a later
        // assertion fails.
        roomEngine = JRTCRoomEngine.create(host, recorder(IJRTCRoomCallback.class, log), null);
        roomEngine.addCommonInnerEngineCallback(recorder(IJRTCCommonInnerEngineCallback.class, inner));
        assertTrue(roomEngine.login("me", "pw"));
        idle();
        // The server refuses a first join: bound views are not told that a call began.
        ((JRTCRoomCallback) roomEngine).onJoin(false, 1, "r1", roomSdk());
        assertEquals(List.of(), inner);
        JRTCRoomJoinParam param = new JRTCRoomJoinParam();
        // A non-ASCII title checks that getTitle reads back the join parameter's title exactly as
        // it was given.
        param.setTitle("周会");
        assertTrue(roomEngine.join("r1", param));
        idle();

        // The refused join stays in the log ahead of the real join's state change and success, so
        // the engine neither drops nor reorders it.
        assertEquals(List.of("onClientStateChanged[2, 1]", "onLogin[true, 0]", "onJoin[false, 1, r1, JRTCRoom]",
                "onRoomStateChanged[2, 1, JRTCRoom]", "onJoin[true, 0, r1, JRTCRoom]"), log);
        assertEquals(2, roomEngine.getRoomState());
        assertEquals("r1", roomEngine.getRoomId());
        assertEquals("周会", roomEngine.getTitle());
        assertEquals(List.of("me"), userIds(roomEngine.getParticipants()));
        // Only the successful join produces onCallBegin on the inner callback.
        assertEquals(List.of("onCallBegin[]"), inner);

        log.clear();
        assertTrue(roomEngine.leave());
        idle();
        // leave is expected to move the room state from 2 to 0 before reporting onLeave, and to
        // report onCallEnd to the inner callback.
        assertEquals(List.of("onRoomStateChanged[0, 2, JRTCRoom]", "onLeave[0, r1, JRTCRoom]"), log);
        assertEquals(List.of("onCallBegin[]", "onCallEnd[]"), inner);

        // After destroy, create is expected to return a new engine object, and that engine can log
        // in again.
        JRTCRoomEngine destroyed = roomEngine;
        roomEngine.destroy();
        roomEngine = JRTCRoomEngine.create(host, null, null);
        assertNotSame(destroyed, roomEngine);
        assertTrue(roomEngine.login("me", "pw"));
    }

    @Test
    public void eventsOfOtherMembersReachCallbacksAndBoundViews() {
        JRTCRoomEngine engine = joinedRoom(activity(), recorder(IJRTCRoomCallback.class, log));
        engine.addCommonInnerEngineCallback(recorder(IJRTCCommonInnerEngineCallback.class, inner));
        // bob exists only in the test; the SDK room receives his join as if it came from the
        // server.
        JRTCRoomParticipant bob = new JRTCRoomParticipant("bob", "Bob");
        log.clear();

        roomSdk().receiveParticipantJoin(bob);
        idle();
        // Each ChangeParam flags a single field, so each update is expected to map to a single
        // inner event carrying bob's value: volume 7, then net 3.
        bob.setVolumeStatus(7);
        bob.setNetStatus(3);
        JRTCRoomParticipant.ChangeParam volume = new JRTCRoomParticipant.ChangeParam();
        volume.volumeStatus = true;
        JRTCRoomParticipant.ChangeParam net = new JRTCRoomParticipant.ChangeParam();
        net.netStatus = true;
        JRTCRoomCallback sdkSide = (JRTCRoomCallback) engine;
        sdkSide.onParticipantUpdate(bob, volume, roomSdk());
        sdkSide.onParticipantUpdate(bob, net, roomSdk());
        // The inner callback is expected to get this message as onCallMessageMessageReceived, with
        // true inserted after the type.
        sdkSide.onMessageReceived("text", "hi", "bob", roomSdk());
        // While bob is present the list holds me and then bob; after his left event it holds only
        // me again.
        assertEquals(List.of("me", "bob"), userIds(engine.getParticipants()));
        roomSdk().receiveParticipantLeft("bob");
        idle();

        assertEquals(List.of("onParticipantJoin[JRTCRoomParticipant, JRTCRoom]",
                "onParticipantUpdate[JRTCRoomParticipant, ChangeParam, JRTCRoom]",
                "onParticipantUpdate[JRTCRoomParticipant, ChangeParam, JRTCRoom]",
                "onMessageReceived[text, hi, bob, JRTCRoom]",
                "onParticipantLeft[JRTCRoomParticipant, 0, JRTCRoom]"), log);
        assertEquals(List.of("onCallMemberJoin[bob]", "onCallVolumeChanged[bob, 7]", "onCallNetChanged[bob, 3]",
                "onCallMessageMessageReceived[text, true, hi, bob]", "onCallMemberLeft[bob]"), inner);
        assertEquals(List.of("me"), userIds(engine.getParticipants()));
    }

    @Test
    public void uploadsAndScreenShareChangeTheRoom() {
        JRTCRoomEngine engine = joinedRoom(activity(), recorder(IJRTCRoomCallback.class, log));
        log.clear();

        // Disabling both uploads is expected to log one participant update each, checked after
        // idle().
        assertTrue(engine.enableUploadAudioStream(false));
        assertTrue(engine.enableUploadVideoStream(false));
        idle();
        assertFalse(engine.getUploadLocalAudio());
        // The video upload state is read from the local participant, not from a getter on the
        // engine.
        assertFalse(engine.getParticipant("me").isVideo());
        assertEquals(Collections.nCopies(2, "onParticipantUpdate[JRTCRoomParticipant, ChangeParam, JRTCRoom]"), log);
        assertTrue(engine.enableAudioOutput(false));
        assertFalse(engine.getAudioOutput());

        assertTrue(engine.enableScreenShare(true));
        // A second enable while sharing is already on returns false.
        assertFalse(engine.enableScreenShare(true));
        assertEquals("me", engine.getShareUserId());
        assertTrue(engine.suspendScreenShare(true, "paused"));
        assertTrue(engine.isSuspendScreenShare());
        assertTrue(engine.setSubScreenShare(true));
        assertTrue(engine.isSubScreenShare());
        // Stopping the share resets the share user to an empty string and clears the suspend flag
        // as well.
        assertTrue(engine.enableScreenShare(false));
        assertEquals("", engine.getShareUserId());
        assertFalse(engine.isSuspendScreenShare());
        idle();
        // Only the presence of the property change is checked, not its place in the log.
        assertTrue(log.contains("onRoomPropertyChanged[PropChangeParam, JRTCRoom]"));
    }

    @Test
    public void localRemoteAndCdnRecordingFollowTheirSwitches() {
        JRTCRoomEngine engine = joinedRoom(activity(), recorder(IJRTCRoomCallback.class, log));
        JRTCRecordLocalParam local = new JRTCRecordLocalParam();
        // Local recording needs a file path: without one enable returns false, and with one
        // recording starts.
        assertFalse(engine.enableLocalRecord(true, local));
        local.setFilePath("/sdcard/call.mp4");
        assertTrue(engine.enableLocalRecord(true, local));
        assertTrue(engine.isLocalRecording());
        assertTrue(engine.updateLocalRecordLayout(new ArrayList<>()));
        assertTrue(engine.enableLocalRecord(false, null));
        assertFalse(engine.isLocalRecording());

        // Remote recording starts in state 1, enabling moves it to 2, and disabling moves it back
        // to 1; the CDN state likewise starts at 1.
        assertEquals(1, engine.getRemoteRecordState());
        assertTrue(engine.enableRemoteRecord(true, new JRTCRecordRemoteParam()));
        assertEquals(2, engine.getRemoteRecordState());
        assertTrue(engine.updateRemoteRecordWatermark(Collections.singletonMap("name", "me")));
        assertTrue(engine.enableRemoteRecord(false, null));
        assertEquals(1, engine.getRemoteRecordState());

        assertEquals(1, engine.getCDNState());
        assertTrue(engine.enableCdn(true, 2));
        assertEquals(2, engine.getCDNState());
    }

    @Test
    public void messagesPropertiesQueriesAndInvitations() {
        JRTCRoomEngine engine = joinedRoom(activity(), recorder(IJRTCRoomCallback.class, log));
        log.clear();
        assertTrue(engine.sendMessage("text", "hello", null));
        // Sending to an id that is not in the room fails, while a null target is accepted.
        assertFalse(engine.sendMessage("text", "hello", "nobody"));
        assertTrue(engine.setCustomProperty("topic", "budget"));
        assertEquals("budget", engine.getCustomProperty("topic"));
        engine.setNotifyVolumeChange(true);
        assertTrue(engine.isNotifyVolumeChange());
        // With only me joined, the statistics text reads "participants: 1".
        assertEquals("participants: 1", engine.getStatistics());

        // Each query id comes back in its onQuery: r1, the joined room, answers true with 1 and an
        // info object, while r2 answers false, 0 and null.
        int known = engine.query("r1");
        int unknown = engine.query("r2");
        // An empty SIP invite is expected to be answered with false and -1.
        int invite = engine.inviteSipUser(new JRTCSipInviteParam());
        idle();
        assertEquals(List.of("onRoomPropertyChanged[PropChangeParam, JRTCRoom]",
                "onQuery[" + known + ", true, 1, JRTCRoomQueryInfo, JRTCRoom]",
                "onQuery[" + unknown + ", false, 0, null, JRTCRoom]",
                "onInviteSipUserResult[" + invite + ", false, -1, JRTCRoom]"), log);
    }

    @Test
    public void withoutItsRoomTheEngineAnswersItsDefaults() {
        // A null callback is accepted here; after destroy, the calls below are expected to answer
        // with defaults and failures without any new login.
        JRTCRoomEngine engine = joinedRoom(activity(), null);
        engine.destroy();
        assertNull(engine.getRoomId());
        assertNull(engine.getParticipants());
        assertEquals(-1, engine.getRemoteRecordState());
        assertEquals("", engine.getShareUserId());
        assertEquals("", engine.getCustomProperty("topic"));
        // join and leave return false, and query returns 0 instead of a request id.
        assertFalse(engine.join("r1", null));
        assertFalse(engine.leave());
        assertEquals(0, engine.query("r1"));
        // The client-level calls fall back as well: an empty user id, route -1, and -1 from
        // sendOnlineMessage.
        assertEquals("", engine.getUserId());
        assertEquals(-1, engine.getAudioRouteType());
        assertEquals(-1, engine.sendOnlineMessage("bob", "hi"));
        assertFalse(engine.isCameraOpen());
    }
}
