/*
 * Exercises the engine calls every kit engine shares, using a room engine built as a host builds
 * it: camera, audio and file devices, client requests, and the fan-out of SDK events to callbacks.
 * Each test records callback calls as "name[args]" strings into log and inner, then runs idle() so
 * that events posted to the main looper arrive before the lists are compared in order. JUnit
 * builds a new instance per test, so both lists start empty in each test. The room-callback list
 * and the inner-engine list are checked separately, because only some events reach the inner
 * callback.
 */
package com.zenrimex.rtc.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenrimex.rtc.JRTCCompleteFileUploadParam;
import com.zenrimex.rtc.JRTCMediaDevice;
import com.zenrimex.rtc.JRTCMediaDeviceVideoCanvas;
import com.zenrimex.rtc.JRTCRequestFileUploadParam;
import com.zenrimex.rtc.JRTCSDKEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonEngineTest extends KitTestSupport {
    /**
     * Room-callback calls in the order they arrive.
     */
    private final List<String> log = new ArrayList<>();
    /**
     * Calls on the common inner-engine callback, which the tests expect to receive only a few of
     * the events, such as audio-route changes.
     */
    private final List<String> inner = new ArrayList<>();

    @Test
    public void deviceCallsDriveCameraAudioAndRoute() {
        JRTCRoomEngine engine = joinedRoom(activity(), recorder(IJRTCRoomCallback.class, log));
        engine.addCommonInnerEngineCallback(recorder(IJRTCCommonInnerEngineCallback.class, inner));
        // Drops the login and join events that joinedRoom has already logged, so the expected list
        // below starts with the device calls.
        log.clear();
        List<JRTCMediaDevice.JRTCMediaDeviceCamera> cameras = engine.getCameras();
        // Before any camera is started, switchCamera is expected to fail.
        assertFalse(engine.switchCamera());
        // Choosing the second camera as the default before starting makes it the one that opens,
        // which getCurrentCamera confirms.
        engine.setDefaultCamera(cameras.get(1));
        assertTrue(engine.startCamera());
        assertTrue(engine.isCameraOpen());
        assertSame(cameras.get(1), engine.getCurrentCamera());
        assertEquals(1, engine.getCameraType(1));
        assertTrue(engine.switchCameraBetweenFrontAndBack());
        assertSame(cameras.get(0), engine.getCurrentCamera());
        assertTrue(engine.stopCamera());
        assertFalse(engine.isCameraOpen());

        // Camera video at index 0 gives a canvas with a view, and after idle() an onRenderStart
        // whose canvas shows as its class name and whose second argument is 0.0.
        JRTCMediaDeviceVideoCanvas canvas = engine.startCameraVideo(0);
        assertNotNull(canvas.getVideoView());
        assertTrue(engine.startAudio());
        assertTrue(engine.isAudioInputStart() && engine.isAudioOutputStart());
        assertTrue(engine.startVideoFile());
        assertTrue(engine.isVideoFileOpen());
        // Stopping with the same path the recording started with is expected to log
        // onVideoCaptureRecordEnd carrying that path and 0.
        assertTrue(engine.startVideoCaptureRecord("/sdcard/a.mp4", "s", 0, 0, 640, 360));
        assertTrue(engine.stopVideoCaptureRecord("/sdcard/a.mp4"));
        // Starting the ring with true and then stopping it is expected to log one
        // onRingPlayFinish.
        assertTrue(engine.startRing("ring.wav", true));
        assertTrue(engine.stopRing());
        assertEquals(1, engine.getAudioRouteType());
        engine.enableSpeaker(false);
        idle();

        // The route is read again after idle() has run the posted events: it reads 1 before the
        // speaker is turned off and 0 after.
        assertEquals(0, engine.getAudioRouteType());
        assertFalse(engine.isSpeakerOn());
        // The entries must come in exactly this order; canvases show as their simple class name
        // because recorder formats SDK objects that way.
        assertEquals(List.of("onCameraUpdate[]", "onCameraUpdate[]", "onCameraUpdate[]", "onRenderStart[JRTCMediaDeviceVideoCanvas, 0.0]",
                "onVideoCaptureRecordEnd[/sdcard/a.mp4, 0]", "onRingPlayFinish[]", "onAudioRouteTypeChanged[0]"), log);
        // Of all the events above, only the route change reaches the inner-engine callback.
        assertEquals(List.of("onAudioRouteTypeChanged[0]"), inner);
    }

    @Test
    public void clientCallsAnswerThroughCallbacks() {
        JRTCRoomEngine engine = joinedRoom(activity(), recorder(IJRTCRoomCallback.class, log));
        log.clear();
        engine.setDisplayName("Me");
        engine.setServer("rtc.example");
        assertEquals("Me", engine.getDisplayName());
        assertEquals("rtc.example", engine.getServer());
        // The ids returned by the requests are built into the expected strings, which ties each
        // response to its own request.
        int message = engine.sendOnlineMessage("bob", "hi");
        assertNotNull(engine.createP2PSession());
        // getUploadUrl returns nothing to check; its answer appears only as onGetUploadUrlResponse
        // with false and empty fields.
        engine.getUploadUrl("/sdcard/a.jpg");
        int request = engine.requestFileUploadInfo("token", new JRTCRequestFileUploadParam());
        int complete = engine.completeFileUpload("token", new JRTCCompleteFileUploadParam());
        int info = engine.getUploadFileInfo("token", Collections.emptyMap());
        assertTrue(engine.logout());
        // Responses are checked after idle(); each request here is answered with false and empty
        // or zero fields, and logout reports onClientStateChanged[0, 2] before onLogout[0].
        idle();
        assertEquals(List.of("onOnlineMessageSendResult[false, " + message + "]", "onP2PSessionCreate[JRTCP2PSession, true]",
                "onGetUploadUrlResponse[false, , , , 0]",
                "onRequestFileUploadInfoResponse[" + request + ", false, , , 0, , 0, 0, , , ]",
                "onCompleteFileUploadResponse[" + complete + ", false, , , , ]",
                "onGetUploadFileInfoResponse[" + info + ", false, [], , ]",
                "onClientStateChanged[0, 2]", "onLogout[0]"), log);
    }

    @Test
    public void clientDeviceAndPhoneEventsFanOutToEveryAddedCallback() {
        List<String> second = new ArrayList<>();
        // The engine is never logged in, because only event dispatch is under test; it is assigned
        // to roomEngine so that the shared teardown can find it.
        roomEngine = JRTCRoomEngine.create(activity(), recorder(IJRTCRoomCallback.class, log), null);
        IJRTCRoomCallback added = recorder(IJRTCRoomCallback.class, second);
        roomEngine.addCallBack(added);
        roomEngine.addCommonInnerEngineCallback(recorder(IJRTCCommonInnerEngineCallback.class, inner));
        // The SDK-side handlers are called directly in place of the SDK, and nothing is idled, so
        // delivery to the callbacks is expected to happen synchronously.
        roomEngine.onSDKEvent(new JRTCSDKEvent());
        roomEngine.onVideoError(2, "no frames");
        roomEngine.onAudioRouteTypeChanged(3);
        roomEngine.onSystemPhoneStateChanged(1, 0);
        // The added callback is removed before the ring event, so only the callback passed at
        // creation logs onRingPlayFinish.
        roomEngine.removeCallBack(added);
        roomEngine.onRingPlayFinish();

        List<String> both = List.of("onSDKEvent[JRTCSDKEvent]", "onVideoError[2, no frames]",
                "onAudioRouteTypeChanged[3]", "onSystemPhoneStateChanged[1, 0]");
        assertEquals(both, second);
        List<String> first = new ArrayList<>(both);
        first.add("onRingPlayFinish[]");
        assertEquals(first, log);
        // Only the audio-route change is forwarded to the inner-engine callback.
        assertEquals(List.of("onAudioRouteTypeChanged[3]"), inner);
    }

    @Test
    public void kitCallbacksPassEachEventToEveryListener() {
        List<String> other = new ArrayList<>();
        // The kit callback aggregators are used on their own, without an engine, and each forwards
        // a call to every listener it holds.
        JRTCKitRoomCallback room = new JRTCKitRoomCallback();
        JRTCKitGuestCallback guest = new JRTCKitGuestCallback();
        JRTCKitAgentCallback agent = new JRTCKitAgentCallback();
        IJRTCRoomCallback removed = recorder(IJRTCRoomCallback.class, other);
        room.addCallback(recorder(IJRTCRoomCallback.class, log));
        room.addCallback(removed);
        guest.addCallback(recorder(IJRTCGuestCallback.class, log));
        agent.addCallback(recorder(IJRTCAgentCallback.class, log));
        agent.addCallback(recorder(IJRTCAgentCallback.class, other));

        room.onJoin(true, 0, "r1", null);
        // The removed listener saw onJoin but not onLeave, because it was dropped between the two
        // calls.
        room.removeCallback(removed);
        room.onLeave(0, "r1", null);
        guest.onCallStateChanged(3, 1, null, 0);
        agent.onCheckin(true, false, "");
        // All three aggregators share one log, so their events appear in the order they were
        // called.
        assertEquals(List.of("onJoin[true, 0, r1, null]", "onLeave[0, r1, null]", "onCallStateChanged[3, 1, null, 0]",
                "onCheckin[true, false, ]"), log);
        // other gets the join through the removed room listener and the check-in through the
        // second agent listener.
        assertEquals(List.of("onJoin[true, 0, r1, null]", "onCheckin[true, false, ]"), other);
    }
}
