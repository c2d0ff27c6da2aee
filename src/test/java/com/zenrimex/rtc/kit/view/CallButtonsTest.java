/*
 * Robolectric tests for the kit's tappable call controls and their floating views, each bound to a
 * room or guest engine from KitTestSupport. Helpers tap a button's inner whole_view, read its
 * label and circle colour, click inside the newest dialog and send touches at a view's screen
 * position. Assertions compare the engine's state, labels, circle colours, dialogs and toasts.
 * Float views are found among the direct children of the activity's content view.
 */
package com.zenrimex.rtc.kit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.kit.IJRTCCommonEngineCallback;
import com.zenrimex.rtc.kit.IJRTCGuestCallback;
import com.zenrimex.rtc.kit.IJRTCRoomCallback;
import com.zenrimex.rtc.kit.JRTCCommonEngine;
import com.zenrimex.rtc.kit.JRTCGuestEngine;
import com.zenrimex.rtc.kit.JRTCRoomEngine;
import com.zenrimex.rtc.kit.KitTestSupport;
import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.view.function.floatview.JRTCEndRecordFloatManager;
import com.zenrimex.rtc.kit.view.function.floatview.JRTCEndRecordView;
import com.zenrimex.rtc.kit.view.function.floatview.JRTCEndShareFloatManager;
import com.zenrimex.rtc.kit.view.function.floatview.JRTCEndShareView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCCameraView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCCollaborationView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCEndView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCFlipView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCLocalRecordView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCMicView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCRemoteRecordView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCScreenShareView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCSpeakerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallButtonsTest extends KitTestSupport {
    /**
     * Round-background fill colours the assertions expect. OPEN is for an enabled control at rest
     * and for a held guest's disabled mic and camera. CLOSED follows a mute, a speaker switch or
     * collaboration state 3. DISABLED is for collaboration state 0.
     */
    private static final int OPEN = Color.parseColor("#3A3A3C");
    private static final int CLOSED = Color.parseColor("#FF3B30");
    private static final int DISABLED = Color.parseColor("#8E8E93");

    /**
     * The activity from KitTestSupport that hosts each test's views, floats and dialogs.
     */
    private final AppCompatActivity host = activity();

    /**
     * Clicks go to the whole_view child rather than the button itself. clickable() reads the same
     * child, so a disabled button is one whose whole_view is not clickable.
     */
    private static void tap(View button) {
        button.findViewById(R.id.whole_view).performClick();
        later();
    }

    private static String label(View button) {
        return ((TextView) button.findViewById(R.id.tv_view)).getText().toString();
    }

    /**
     * Reads the default colour of the round background's colour list; the cast fails if that
     * background is not a GradientDrawable.
     */
    private static int circle(View button) {
        return ((GradientDrawable) button.findViewById(R.id.view_round_bg).getBackground()).getColor().getDefaultColor();
    }

    private static boolean clickable(View button) {
        return button.findViewById(R.id.whole_view).isClickable();
    }

    /**
     * Clicks a control of the latest dialog, as the user would.
     */
    private static void clickInDialog(int id) {
        // Always targets the most recently shown dialog, so call it right after the step that
        // opens the wanted one. A missing id makes findViewById return null and the click throw.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Idling first lets layout settle so the screen location is current. The down and up land one
     * pixel inside the target's top-left corner but go to receiver, which must hit-test its own
     * children, as the float views do here.
     */
    private static void tapOnScreen(View target, View receiver) {
        idle();
        int[] point = new int[2];
        target.getLocationOnScreen(point);
        receiver.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point[0] + 1, point[1] + 1, 0));
        receiver.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, point[0] + 1, point[1] + 1, 0));
        idle();
    }

    /**
     * Returns the first direct child of content with the given type, or null when none is
     * attached. The leading idle lets posted adds and removals happen first.
     */
    private <V extends View> V floatOf(Class<V> type) {
        idle();
        ViewGroup content = host.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * Attaches the button to the activity content before binding it, and returns it so a test can
     * build, show and bind in one expression. The bounds tie engine type V and callback type F to
     * a button that is both a View and an IJRTCView over the same pair.
     */
    private <V extends JRTCCommonEngine<F>, F extends IJRTCCommonEngineCallback, B extends View & IJRTCView<V, F>> B shown(B button, V engine) {
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(button);
        button.bind(engine);
        return button;
    }

    @Test
    public void micTapMutesAndUnmutesThroughTheRoomEngine() throws InterruptedException {
        JRTCRoomEngine engine = joinedRoom(host, null);
        JRTCMicView<JRTCRoomEngine, IJRTCRoomCallback> mic = new JRTCMicView<>(host);
        List<Boolean> states = new ArrayList<>();
        mic.setOnClickListener((Boolean isOn) -> states.add(isOn));
        mic.bind(engine);

        // The first tap mutes: upload stops, the label turns to the open action and the circle
        // takes CLOSED.
        tap(mic);
        assertFalse(engine.getUploadLocalAudio());
        assertEquals(host.getString(R.string.kit_mic_open), label(mic));
        assertEquals(CLOSED, circle(mic));
        tap(mic);
        assertTrue(engine.getUploadLocalAudio());
        assertEquals(host.getString(R.string.kit_mic_close), label(mic));
        // The listener hears the new state after each tap: false on mute, true on unmute.
        assertEquals(List.of(false, true), states);
        // Each tap also shows a toast, and the two appear in tap order.
        assertEquals(List.of(host.getString(R.string.kit_mic_is_off), host.getString(R.string.kit_mic_is_on)),
                toasts(new LinearLayout(host), 2));
    }

    @Test
    public void micFollowsTheParticipantAndIsDisabledForAGuestOnHold() {
        JRTCRoomEngine room = joinedRoom(host, null);
        JRTCMicView<JRTCCommonEngine<IJRTCRoomCallback>, IJRTCRoomCallback> mic = new JRTCMicView<>(host);
        mic.setOnClickListener((Boolean isOn) -> { });
        // A tap before bind leaves the room's audio upload on.
        tap(mic);
        assertTrue(room.getUploadLocalAudio());
        mic.bind(room);
        JRTCRoomParticipant muted = new JRTCRoomParticipant("bob", "Bob");
        // A null participant shows the mic as on, with the close label.
        mic.changeViewState(null);
        assertEquals(host.getString(R.string.kit_mic_close), label(mic));
        room.enableUploadAudioStream(false);
        // With upload off, the state read from participant "me" gives the open label.
        mic.changeViewState(room.getParticipant("me"));
        assertEquals(host.getString(R.string.kit_mic_open), label(mic));
        // open() and close() drive the engine's audio upload directly, without a tap.
        mic.open();
        assertTrue(room.getUploadLocalAudio());
        later();
        mic.close();
        assertFalse(room.getUploadLocalAudio());
        room.destroy();

        JRTCGuestEngine guest = callingGuest(host, null);
        JRTCMicView<JRTCGuestEngine, IJRTCGuestCallback> guestMic = new JRTCMicView<>(host);
        guestMic.bind(guest);
        // After the guest SDK reports a hold, the mic turns unclickable but keeps the OPEN colour.
        // open() and close() then leave the guest's own audio flag set.
        guestSdk().receiveHoldState(true);
        idle();
        guestMic.changeViewState(muted);
        assertFalse(clickable(guestMic));
        assertEquals(OPEN, circle(guestMic));
        guestMic.open();
        guestMic.close();
        assertTrue(guest.getSelfParticipant().isAudio());
    }

    @Test
    public void aMutedMicRecoloursOnlyItsOwnCircle() {
        JRTCRoomEngine engine = joinedRoom(host, null);
        JRTCMicView<JRTCRoomEngine, IJRTCRoomCallback> mic = new JRTCMicView<>(host);
        JRTCCameraView<JRTCRoomEngine, IJRTCRoomCallback> camera = new JRTCCameraView<>(host);
        mic.setOnClickListener((Boolean isOn) -> { });
        mic.bind(engine);
        tap(mic);
        // Muting recolours only the mic's circle; the camera view, never bound, keeps OPEN.
        assertEquals(CLOSED, circle(mic));
        assertEquals(OPEN, circle(camera));
    }

    @Test
    public void cameraTapStopsAndStartsTheCameraAndFlipFollows() {
        JRTCRoomEngine engine = joinedRoom(host, null);
        engine.startCamera();
        JRTCCameraView<JRTCRoomEngine, IJRTCRoomCallback> camera = new JRTCCameraView<>(host);
        JRTCFlipView<JRTCRoomEngine, IJRTCRoomCallback> flip = new JRTCFlipView<>(host);
        List<Boolean> states = new ArrayList<>();
        camera.setOnClickListener((Boolean isOn) -> states.add(isOn));
        camera.setFlipView(flip);
        camera.bind(engine);
        flip.bind(engine);

        // Flip moves the current camera to the second entry in the engine's camera list.
        tap(flip);
        assertSame(engine.getCameras().get(1), engine.getCurrentCamera());
        // Turning the camera off stops both capture and video upload and makes the linked flip
        // view unclickable until the camera is on again.
        tap(camera);
        assertFalse(engine.isCameraOpen());
        assertFalse(engine.getUploadLocalVideo());
        assertFalse(clickable(flip));
        assertEquals(host.getString(R.string.kit_camera_open), label(camera));
        tap(camera);
        assertTrue(engine.isCameraOpen());
        assertTrue(engine.getUploadLocalVideo());
        assertTrue(clickable(flip));
        assertEquals(List.of(false, true), states);
    }

    @Test
    public void cameraIsDisabledInOneToOneAndHeldGuestCalls() {
        // The guest engine is created here and stored in the inherited field. A one-to-one call
        // leaves both camera and flip unclickable.
        guestEngine = JRTCGuestEngine.create(host, null, null);
        guestEngine.login("me", "pw");
        idle();
        guestEngine.oneToOneCall("agent1", null);
        JRTCCameraView<JRTCGuestEngine, IJRTCGuestCallback> camera = new JRTCCameraView<>(host);
        JRTCFlipView<JRTCGuestEngine, IJRTCGuestCallback> flip = new JRTCFlipView<>(host);
        camera.setFlipView(flip);
        camera.bind(guestEngine);
        JRTCRoomParticipant self = guestEngine.getSelfParticipant();
        camera.changeViewState(self);
        assertFalse(clickable(camera));
        assertFalse(clickable(flip));
        guestEngine.term();

        // After term(), a new call through call() makes both clickable again, until the SDK
        // reports a hold.
        guestEngine.call("g1", null);
        self = guestEngine.getSelfParticipant();
        camera.changeViewState(self);
        assertTrue(clickable(camera));
        assertTrue(clickable(flip));
        guestSdk().receiveHoldState(true);
        camera.changeViewState(self);
        assertFalse(clickable(camera));
        assertEquals(OPEN, circle(camera));
    }

    @Test
    public void speakerShowsTheRouteAndTapSwitchesSpeakerAndReceiver() {
        JRTCRoomEngine engine = joinedRoom(host, null);
        JRTCSpeakerView<JRTCRoomEngine, IJRTCRoomCallback> speaker = new JRTCSpeakerView<>(host);
        speaker.bind(engine);
        // Bound to a freshly joined room, the speaker shows the close label.
        assertEquals(host.getString(R.string.kit_speaker_close), label(speaker));

        // Each tap flips the route type between 0 and 1, and the label and circle follow it.
        tap(speaker);
        assertEquals(0, engine.getAudioRouteType());
        assertEquals(host.getString(R.string.kit_speaker_open), label(speaker));
        assertEquals(CLOSED, circle(speaker));
        tap(speaker);
        assertEquals(1, engine.getAudioRouteType());
        assertEquals(host.getString(R.string.kit_speaker_close), label(speaker));
    }

    @Test
    public void withABluetoothHeadsetTheSpeakerOpensTheRouteChooser() {
        BluetoothAdapter adapter = ((BluetoothManager) host.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Reporting a connected headset profile with one bonded device makes the speaker tap open
        // a route chooser instead of switching at once.
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        BluetoothDevice headset = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(headset).setName("Headset X");
        shadowOf(adapter).setBondedDevices(Collections.singleton(headset));
        JRTCRoomEngine engine = joinedRoom(host, null);
        JRTCSpeakerView<JRTCRoomEngine, IJRTCRoomCallback> speaker = new JRTCSpeakerView<>(host);
        speaker.bind(engine);

        tap(speaker);
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The chooser lists the bonded device by name. Its Bluetooth and receiver controls set
        // route types 3 and 0, and its cancel control closes the chooser.
        assertEquals("Headset X", ((TextView) chooser.findViewById(R.id.kit_blue_teeth_text)).getText().toString());
        clickInDialog(R.id.kit_open_blueTooth);
        assertEquals(3, engine.getAudioRouteType());
        assertEquals(host.getString(R.string.kit_speaker_bluetooth), label(speaker));
        clickInDialog(R.id.kit_open_receiver);
        assertEquals(0, engine.getAudioRouteType());
        clickInDialog(R.id.kit_finish_cancel);
        assertFalse(chooser.isShowing());
    }

    @Test
    public void endConfirmStopsTheCameraAndLeavesTheRoom() throws InterruptedException {
        JRTCRoomEngine engine = joinedRoom(host, null);
        engine.startCamera();
        JRTCEndView<JRTCRoomEngine, IJRTCRoomCallback> end = new JRTCEndView<>(host);
        end.bind(engine);
        // onClick opens a confirm dialog; cancelling leaves the room state at 2.
        end.onClick();
        clickInDialog(R.id.finish_cancel);
        assertEquals(2, engine.getRoomState());

        end.onClick();
        // Confirming stops the camera, takes the room state to 0 and shows one toast.
        clickInDialog(R.id.finish_button);
        assertFalse(engine.isCameraOpen());
        assertEquals(0, engine.getRoomState());
        assertEquals(List.of(host.getString(R.string.kit_service_ended)), toasts(new LinearLayout(host), 1));
    }

    @Test
    public void endConfirmHangsUpAGuestCall() {
        JRTCGuestEngine guest = callingGuest(host, null);
        JRTCEndView<JRTCGuestEngine, IJRTCGuestCallback> end = new JRTCEndView<>(host);
        end.bind(guest);
        end.onClick();
        clickInDialog(R.id.finish_button);
        // Confirming on a guest call takes the call state to 0.
        assertEquals(0, guest.getCallState());
    }

    @Test
    public void screenShareStartsAndItsFloatSuspendsAndStopsIt() {
        JRTCRoomEngine engine = joinedRoom(host, null);
        // shown() attaches the view, so the float it adds can be found among content's children.
        JRTCScreenShareView<JRTCRoomEngine, IJRTCRoomCallback> share = shown(new JRTCScreenShareView<>(host), engine);
        tap(share);
        assertEquals("me", engine.getShareUserId());
        // The test shows the float itself, as a host does from its room-property callback.
        share.showEndShareFloatView();
        assertEquals(host.getString(R.string.kit_share_screen_close), label(share));

        JRTCEndShareView floating = floatOf(JRTCEndShareView.class);
        TextView suspend = floating.findViewById(R.id.tv_suspend_share_view);
        // Touches go to the float, which finds the suspend text at that point. One tap suspends
        // sharing and relabels the text to recovery; the next tap resumes.
        tapOnScreen(suspend, floating);
        assertTrue(engine.isSuspendScreenShare());
        assertEquals(host.getString(R.string.kit_recovery_share), suspend.getText().toString());
        tapOnScreen(suspend, floating);
        assertFalse(engine.isSuspendScreenShare());

        // Stop asks for confirmation. After OK the engine reports no sharer id, and hiding the
        // float brings back the open label.
        tapOnScreen(floating.findViewById(R.id.tv_stop_share_view), floating);
        clickInDialog(R.id.tv_ok);
        assertEquals("", engine.getShareUserId());
        share.hideEndShareFloatView();
        assertNull(floatOf(JRTCEndShareView.class));
        assertEquals(host.getString(R.string.kit_share_screen_open), label(share));
    }

    @Test
    public void shareViewRestoresAShareOnBindAndIgnoresTapsWhenDisabled() {
        JRTCRoomEngine engine = joinedRoom(host, null);
        // Sharing is on before the view is bound, so bind alone must set the close label and add
        // the float.
        engine.enableScreenShare(true);
        JRTCScreenShareView<JRTCRoomEngine, IJRTCRoomCallback> share = shown(new JRTCScreenShareView<>(host), engine);
        assertEquals(host.getString(R.string.kit_share_screen_close), label(share));
        assertNotNull(floatOf(JRTCEndShareView.class));
        // While sharing, a tap asks to stop, and OK ends the share.
        tap(share);
        clickInDialog(R.id.tv_ok);
        assertEquals("", engine.getShareUserId());
        share.hideEndShareFloatView();

        // State 0 disables the view, so a later tap starts no share.
        share.setScreenShareViewState(0);
        tap(share);
        assertEquals("", engine.getShareUserId());
    }

    @Test
    public void floatsRemovedAndAddedInOneGoShowTheNewView() {
        JRTCEndRecordFloatManager record = new JRTCEndRecordFloatManager(host);
        // removeView returns the manager, so a removal and an add can chain, and the new float
        // must show its own text. For the share float, addView(true) makes it show the recovery
        // label.
        record.addView("one");
        record.removeView().addView("two");
        assertEquals("two", ((TextView) floatOf(JRTCEndRecordView.class).findViewById(R.id.tv_float_view)).getText().toString());
        JRTCEndShareFloatManager share = new JRTCEndShareFloatManager(host);
        share.addView(false);
        share.removeView().addView(true);
        assertEquals(host.getString(R.string.kit_recovery_share),
                ((TextView) floatOf(JRTCEndShareView.class).findViewById(R.id.tv_suspend_share_view)).getText().toString());
    }

    @Test
    public void collaborationFollowsItsStatesAndTellsTaps() {
        JRTCRoomEngine engine = joinedRoom(host, null);
        JRTCCollaborationView<JRTCRoomEngine, IJRTCRoomCallback> collaboration = new JRTCCollaborationView<>(host);
        collaboration.bind(engine);
        List<String> taps = new ArrayList<>();
        collaboration.setOnClickListener(() -> taps.add("tap"));

        // Two-argument form: state 2 with true shows the stop label in OPEN. State 0 with false
        // shows DISABLED, and the tap that follows reaches no listener, so only one tap is
        // recorded.
        collaboration.changeViewState(true, 2);
        assertEquals(host.getString(R.string.kit_stop_collaboration), label(collaboration));
        assertEquals(OPEN, circle(collaboration));
        tap(collaboration);
        collaboration.changeViewState(false, 0);
        assertEquals(DISABLED, circle(collaboration));
        tap(collaboration);
        // The three-argument form uses the remote labels: state 3 gives the start label in CLOSED,
        // and state 2 the stop label.
        collaboration.changeViewState(true, 3, "");
        assertEquals(host.getString(R.string.kit_start_remote_collaboration), label(collaboration));
        assertEquals(CLOSED, circle(collaboration));
        collaboration.changeViewState(true, 2, "");
        assertEquals(host.getString(R.string.kit_stop_remote_collaboration), label(collaboration));
        assertEquals(List.of("tap"), taps);
    }

    @Test
    public void localRecordStartsWithItsFloatAndStopsOnConfirm() throws InterruptedException {
        JRTCRoomEngine engine = joinedRoom(host, null);
        JRTCLocalRecordView<JRTCRoomEngine, IJRTCRoomCallback> record = shown(new JRTCLocalRecordView<>(host), engine);
        // A tap in a joined room starts local recording and adds a float with the stop text on a
        // CLOSED background.
        tap(record);
        assertTrue(engine.isLocalRecording());
        assertEquals(host.getString(R.string.kit_stop_record), label(record));
        JRTCEndRecordView floating = floatOf(JRTCEndRecordView.class);
        assertEquals(host.getString(R.string.kit_stop_local_record),
                ((TextView) floating.findViewById(R.id.tv_float_view)).getText().toString());
        assertEquals(CLOSED, ((GradientDrawable) floating.findViewById(R.id.whole_float_view).getBackground()).getColor().getDefaultColor());

        // Tapping the float asks for confirmation, and cancel keeps recording. Tapping the button
        // asks again; OK stops recording, restores the label, removes the float and shows the
        // success toast.
        tapOnScreen(floating, floating);
        clickInDialog(R.id.tv_cancel);
        assertTrue(engine.isLocalRecording());
        tap(record);
        clickInDialog(R.id.tv_ok);
        assertFalse(engine.isLocalRecording());
        assertEquals(host.getString(R.string.kit_local_record), label(record));
        assertNull(floatOf(JRTCEndRecordView.class));
        assertEquals(List.of(host.getString(R.string.kit_record_success)), toasts(new LinearLayout(host), 1));
    }

    @Test
    public void localRecordRestoresOnBindAndStaysIdleWhenStartFails() throws InterruptedException {
        // The engine is created but neither logged in nor joined, so the start fails: the view
        // stays idle and shows the failure toast.
        roomEngine = JRTCRoomEngine.create(host, null, null);
        JRTCLocalRecordView<JRTCRoomEngine, IJRTCRoomCallback> record = shown(new JRTCLocalRecordView<>(host), roomEngine);
        tap(record);
        assertFalse(roomEngine.isLocalRecording());
        assertEquals(host.getString(R.string.kit_local_record), label(record));
        assertEquals(List.of(host.getString(R.string.kit_record_fail)), toasts(new LinearLayout(host), 1));
        roomEngine.destroy();

        JRTCRoomEngine engine = joinedRoom(host, null);
        // The same view can be rebound to a joined engine; with a record path set, the start
        // succeeds.
        record.bind(engine);
        record.setRecordPath(host.getFilesDir() + "/mine.mp4");
        tap(record);
        assertTrue(engine.isLocalRecording());
        // A second view bound while recording shows the stop label at once.
        JRTCLocalRecordView<JRTCRoomEngine, IJRTCRoomCallback> again = shown(new JRTCLocalRecordView<>(host), engine);
        assertEquals(host.getString(R.string.kit_stop_record), label(again));
    }

    @Test
    public void remoteRecordStartsFollowsTheRoomAndRestoresOnBind() {
        JRTCRoomEngine engine = joinedRoom(host, null);
        JRTCRemoteRecordView<JRTCRoomEngine, IJRTCRoomCallback> record = shown(new JRTCRemoteRecordView<>(host), engine);
        assertTrue(clickable(record));
        // A tap starts remote recording at state 2 and adds the record float.
        tap(record);
        assertEquals(2, engine.getRemoteRecordState());
        assertEquals(host.getString(R.string.kit_stop_record), label(record));
        assertNotNull(floatOf(JRTCEndRecordView.class));

        JRTCRemoteRecordView<JRTCRoomEngine, IJRTCRoomCallback> again = shown(new JRTCRemoteRecordView<>(host), engine);
        assertEquals(host.getString(R.string.kit_stop_record), label(again));
        // Stopping from the first view asks for confirmation, and after OK the state is 1. The
        // second view is refreshed by calling updateRecordView before its label is checked.
        tap(record);
        clickInDialog(R.id.tv_ok);
        assertEquals(1, engine.getRemoteRecordState());
        again.updateRecordView();
        assertEquals(host.getString(R.string.kit_remote_record), label(again));

        JRTCGuestEngine guest = callingGuest(host, null);
        JRTCRemoteRecordView<JRTCGuestEngine, IJRTCGuestCallback> guestRecord = new JRTCRemoteRecordView<>(host);
        // Bound to a guest engine, remote record is not clickable.
        guestRecord.bind(guest);
        assertFalse(clickable(guestRecord));
    }
}
