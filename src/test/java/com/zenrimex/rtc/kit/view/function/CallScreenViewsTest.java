/*
 * Robolectric tests for the call-screen pieces beyond the buttons: the chat panel, the video tile,
 * the floating mini call window, the doodle button with its overlay, the toast list and the dialog
 * helper. Touch helpers build MotionEvents with chosen local and raw coordinates and feed them
 * straight to a view's onTouchEvent or to a touch listener. System windows are read back from
 * Robolectric's shadow window manager, and their positions from the WindowManager layout params of
 * each window's root.
 */
package com.zenrimex.rtc.kit.view.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.zenrimex.rtc.JRTCRoomCallback;
import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.kit.IJRTCRoomCallback;
import com.zenrimex.rtc.kit.JRTCRoomEngine;
import com.zenrimex.rtc.kit.KitTestSupport;
import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.chatwindow.JRTCChatDetailLayout;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;
import com.zenrimex.rtc.kit.view.function.doodle.JRTCScreenShareDoodleLayout;
import com.zenrimex.rtc.kit.view.function.doodle.JRTCScrawlView;
import com.zenrimex.rtc.kit.view.dialog.DialogHelper;
import com.zenrimex.rtc.kit.view.function.window.JRTCMiniCallWindow;
import com.zenrimex.rtc.kit.view.toast.JRTCToastManager;
import com.zenrimex.rtc.kit.view.toast.JRTCToastMsg;
import com.zenrimex.rtc.kit.view.toast.JRTCToastView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCChatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallScreenViewsTest extends KitTestSupport {
    private final AppCompatActivity host = activity();

    /**
     * A touch at the view's local y whose screen y is rawY.
     */
    private static void touch(View view, int action, float y, float rawY) {
        // offsetLocation moves only the local coordinates, so getRawY stays rawY while getY
        // becomes y. For y 10 and rawY 500 the shift is -490.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, rawY, 0);
        event.offsetLocation(0, y - rawY);
        view.onTouchEvent(event);
        later();
    }

    /**
     * The drag starts 10 px below the view's top, at screen y 500, and moves by the same amount in
     * both frames; a negative amount drags up.
     */
    private static void dragFromTheTop(View view, float by) {
        later();
        touch(view, MotionEvent.ACTION_DOWN, 10, 500);
        touch(view, MotionEvent.ACTION_MOVE, 10 + by, 500 + by);
        touch(view, MotionEvent.ACTION_UP, 10 + by, 500 + by);
    }

    /**
     * The panel comes from KitTestSupport's chatPanel for a freshly joined room. The first test
     * reads that room's engine from the inherited roomEngine field.
     */
    private JRTCChatDetailLayout<JRTCRoomEngine, IJRTCRoomCallback> chatPanelInRoom() {
        return chatPanel(host, joinedRoom(host, null));
    }

    @Test
    public void chatPanelSendsReceivesAndFollowsTheMembers() throws InterruptedException {
        JRTCChatDetailLayout<JRTCRoomEngine, IJRTCRoomCallback> panel = chatPanelInRoom();
        JRTCRoomEngine engine = roomEngine;
        JRTCChatView<JRTCRoomEngine, IJRTCRoomCallback> chat = new JRTCChatView<>(host);
        chat.setBottomMsgView(panel);
        chat.bind(engine);
        // A member joining adds a tab for that member after the all-members tab.
        roomSdk().receiveParticipantJoin(new JRTCRoomParticipant("bob", "Bob"));
        idle();

        chat.performClick();
        idle();
        TabLayout tabLayout = panel.findViewById(R.id.kit_tab_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(List.of(host.getString(R.string.kit_all_members), "Bob"), tabs(tabLayout));
        EditText edit = panel.findViewById(R.id.kit_msg_edit);
        View send = panel.findViewById(R.id.kit_msg_send);
        // The send control stays hidden while the input is empty and appears once text is entered.
        assertEquals(View.GONE, send.getVisibility());
        edit.setText("hello all");
        assertEquals(View.VISIBLE, send.getVisibility());
        // The reply is fed straight to the engine as a room SDK callback. Each shown line is
        // prefixed with the sender's name, sent lines use the local user's title, and the reply
        // raises a receive toast.
        send.performClick();
        ((JRTCRoomCallback) engine).onMessageReceived("text", "hi", "bob", roomSdk());
        assertEquals(List.of("我: hello all", "Bob: hi"), shownMessages(panel));
        assertEquals(List.of(host.getString(R.string.kit_receive_message)), toasts(new LinearLayout(host), 1));

        // Tab 1 is Bob's private conversation, which shows only the message sent while it is
        // selected.
        tabLayout.getTabAt(1).select();
        edit.setText("just you");
        send.performClick();
        assertEquals(List.of("我: just you"), shownMessages(panel));

        // Bob leaving removes his tab. After the room is left, reopening the panel shows no
        // messages.
        roomSdk().receiveParticipantLeft("bob");
        idle();
        assertEquals(List.of(host.getString(R.string.kit_all_members)), tabs(tabLayout));
        engine.leave();
        later();
        chat.performClick();
        assertEquals(List.of(), shownMessages(panel));
    }

    @Test
    public void whenAMemberLeavesEachTabKeepsItsOwnConversation() {
        JRTCChatDetailLayout<JRTCRoomEngine, IJRTCRoomCallback> panel = chatPanelInRoom();
        roomSdk().receiveParticipantJoin(new JRTCRoomParticipant("alice", "Alice"));
        roomSdk().receiveParticipantJoin(new JRTCRoomParticipant("bob", "Bob"));
        idle();
        // refreshMsgStorage and setLayoutVisibility open the panel directly, without the chat
        // button.
        panel.refreshMsgStorage();
        panel.setLayoutVisibility(View.VISIBLE);
        TabLayout tabLayout = panel.findViewById(R.id.kit_tab_layout);
        // Tab 2 belongs to Bob, the second member to join.
        tabLayout.getTabAt(2).select();
        panel.sendMsg("to bob", "bob");
        assertEquals(List.of("我: to bob"), shownMessages(panel));

        roomSdk().receiveParticipantLeft("alice");
        idle();
        assertEquals(List.of(host.getString(R.string.kit_all_members), "Bob"), tabs(tabLayout));
        // Once Alice's tab is gone, Bob's moves to index 1 and still holds his message, so a
        // conversation follows the member, not the tab position.
        tabLayout.getTabAt(1).select();
        assertEquals(List.of("我: to bob"), shownMessages(panel));
    }

    @Test
    public void draggingTheChatPanelsTopEdgeResizesAndHidesIt() {
        JRTCChatDetailLayout<JRTCRoomEngine, IJRTCRoomCallback> panel = chatPanelInRoom();
        panel.refreshMsgStorage();
        panel.setLayoutVisibility(View.VISIBLE);
        int screenHeight = host.getResources().getDisplayMetrics().heightPixels;

        // Dragging up by 100 px grows the panel to four fifths of the screen: for a height of 1920
        // px that is 1920 - 384 = 1536.
        dragFromTheTop(panel, -100);
        assertEquals(screenHeight - screenHeight / 5, panel.getLayoutParams().height);
        // One drag down returns the panel to its 328 dp default and leaves it shown; a further
        // drag down from the default hides it.
        dragFromTheTop(panel, 100);
        assertEquals(JRTCScreenUtil.dp2px(host, 328), panel.getLayoutParams().height);
        assertEquals(View.VISIBLE, panel.getVisibility());
        dragFromTheTop(panel, 100);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void videoTileShowsTitleVolumeMuteAndPlaceholders() {
        JRTCVideoView large = new JRTCVideoView(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isLargeLayout, "true").build());
        JRTCVideoView small = new JRTCVideoView(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isLargeLayout, "false").build());
        TextView largeTitle = large.findViewById(R.id.small_layout_title);
        // The isLargeLayout attribute picks a larger title text size.
        assertTrue(largeTitle.getTextSize() > ((TextView) small.findViewById(R.id.small_layout_title)).getTextSize());

        JRTCVideoView tile = new JRTCVideoView(host);
        ViewGroup micLayout = tile.findViewById(R.id.small_mic_layout);
        JRTCVolumeView volume = tile.findViewById(R.id.small_mic);
        tile.setTitleText("Bob");
        assertEquals(View.VISIBLE, micLayout.getVisibility());
        // A title ending with the share-screen text hides the mic indicator, while a plain title
        // shows it.
        tile.setTitleText("Bob" + host.getString(R.string.kit_share_screen_open));
        assertEquals(View.GONE, micLayout.getVisibility());
        tile.setMicrophoneSound(0.5);
        // The sound level reaches the volume view's percent field unchanged.
        assertEquals(0.5, volume.percent, 0);
        tile.setTitleText("Bob");
        // Muting swaps the volume view at the front of the mic layout for another view. After
        // layout at 400 by 300 px, that view takes the volume view's width and the title still has
        // room. Unmuting puts the volume view back.
        tile.setMute(true);
        View mute = micLayout.getChildAt(0);
        assertFalse(mute instanceof JRTCVolumeView);
        tile.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        tile.layout(0, 0, 400, 300);
        assertEquals(volume.getLayoutParams().width, mute.getWidth());
        assertTrue(tile.findViewById(R.id.small_layout_title).getWidth() > 0);
        tile.setMute(false);
        assertEquals(volume, micLayout.getChildAt(0));

        View bar = tile.findViewById(R.id.mic_title_layout);
        // Closing the camera puts a placeholder at index 0 while the title bar stays at index 1.
        // The caption depends on the flags and on the layout size: with both flags true, a small
        // tile shows the talking caption and a large one the service caption.
        tile.closeCamera(false, false);
        assertEquals(host.getString(R.string.kit_lens_closed), noCameraCaption(tile));
        assertEquals(bar, tile.getChildAt(1));
        large.closeCamera(true, true);
        assertEquals(host.getString(R.string.kit_voice_service), noCameraCaption(large));
        tile.closeCamera(true, true);
        assertEquals(host.getString(R.string.kit_voice_talking), noCameraCaption(tile));
        // The hold view and then the image layout each replace the view at index 0, and
        // setAgentImage still leaves the bar at index 1.
        tile.setVideoHoldIcon(Color.BLUE, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertTrue(tile.getChildAt(0) instanceof JRTCVideoHoldView);
        tile.setImgBg(R.drawable.kit_ic_icon_agent);
        assertTrue(tile.getChildAt(0) instanceof JRTCImgLayout);
        tile.setAgentImage(R.drawable.kit_ic_icon_agent);
        assertEquals(bar, tile.getChildAt(1));
    }

    /**
     * Reads the caption inside whichever placeholder sits at index 0.
     */
    private static String noCameraCaption(JRTCVideoView tile) {
        return ((TextView) tile.getChildAt(0).findViewById(R.id.no_camera_textview)).getText().toString();
    }

    @Test
    public void videoTileShowsTheCameraAndTellsClicksAndSlides() {
        JRTCRoomEngine engine = joinedRoom(host, null);
        JRTCVideoView tile = new JRTCVideoView(host);
        View camera = engine.startCameraVideo(0).getVideoView();
        tile.addVideoView(camera);
        // The camera view goes just below the title bar, which stays last.
        assertEquals(camera, tile.getChildAt(tile.getChildCount() - 2));
        assertEquals(tile.findViewById(R.id.mic_title_layout), tile.getChildAt(tile.getChildCount() - 1));

        List<String> gestures = new ArrayList<>();
        tile.setClickListener(new JRTCVideoView.ClickListener() {
            @Override
            public void click() {
                gestures.add("click");
            }

            @Override
            public void doubleClick() {
                gestures.add("double");
            }

            @Override
            public void slide(boolean cut) {
                gestures.add("slide " + cut);
            }
        });
        // The first gesture moves 60 px left and the second only 2 px. The expected list starts
        // with slide(true), then two clicks and a double click, and only the first four entries
        // are compared.
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 10, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 10, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 42, 10, 0));
        assertEquals(List.of("slide true", "click", "click", "double"), gestures.subList(0, 4));
    }

    /**
     * Views added through the window manager carry WindowManager layout params, so their x, y and
     * width can be read here.
     */
    private static WindowManager.LayoutParams window(View root) {
        return (WindowManager.LayoutParams) root.getLayoutParams();
    }

    /**
     * All views the shadowed window manager holds, used to tell whether a window was added or
     * removed.
     */
    private static List<View> windows() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    /**
     * The real display width, which windows snap against on their right edge.
     */
    private static int realScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Hands the event to the listener directly; the event is built at rawX and rawY, so its local
     * and raw coordinates agree.
     */
    private static void touchOnScreen(View.OnTouchListener listener, View view, int action, float rawX, float rawY) {
        listener.onTouch(view, MotionEvent.obtain(0, 0, action, rawX, rawY, 0));
        idle();
    }

    @Test
    public void miniCallWindowShowsResizesSnapsAndOpensTheCallOnTap() {
        JRTCMiniCallWindow mini = JRTCMiniCallWindow.getInstance(host);
        View video = new View(host);
        // Showing puts the video view in a layout inside a root that is added as a window; the
        // class passed is what a later tap opens.
        mini.show(video, AppCompatActivity.class);
        View root = (View) video.getParent().getParent();
        ViewGroup videoLayout = (ViewGroup) video.getParent();
        assertTrue(mini.isShowing());
        assertTrue(windows().contains(root));
        // The default video box is 86 dp wide, with height width * 16 / 9; at 1 px per dp that is
        // 86 by 152.
        int width = JRTCScreenUtil.dp2px(host, 86);
        assertEquals(width, videoLayout.getLayoutParams().width);
        assertEquals(width * 16 / 9, videoLayout.getLayoutParams().height);
        int screenWidth = host.getResources().getDisplayMetrics().widthPixels;
        // A ratio of 1.5 sets the width to a third of the screen and the height to width / 1.5, so
        // a 1080 px screen gives 360 by 240.
        mini.changeMinStateView(1.5, video);
        assertEquals(screenWidth / 3, videoLayout.getLayoutParams().width);
        assertEquals((int) (screenWidth / 3 / 1.5), videoLayout.getLayoutParams().height);

        int y = window(root).y;
        // After the switch to landscape, a 50 px drag down moves the window's y by 50. On release,
        // x snaps to the right edge even though the drag went left.
        RuntimeEnvironment.setQualifiers("+land");
        touchOnScreen(mini, root, MotionEvent.ACTION_DOWN, 100, 100);
        touchOnScreen(mini, root, MotionEvent.ACTION_MOVE, 60, 150);
        touchOnScreen(mini, root, MotionEvent.ACTION_UP, 60, 150);
        assertEquals(y + 50, window(root).y);
        assertEquals(realScreenWidth() - root.getWidth(), window(root).x);

        // A press that moves only 2 by 1 px counts as a tap: the window is removed and the given
        // activity is started.
        touchOnScreen(mini, root, MotionEvent.ACTION_DOWN, 100, 100);
        touchOnScreen(mini, root, MotionEvent.ACTION_UP, 102, 101);
        assertFalse(mini.isShowing());
        assertFalse(windows().contains(root));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppCompatActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void scrawlButtonOpensTheDoodleWhereAFingerDraws() {
        JRTCScrawlView scrawl = JRTCScrawlView.getInstance(host);
        // show adds two windows, the button as a TextView and a group holding the doodle layout;
        // the loop tells them apart by type.
        scrawl.show();
        View button = null;
        ViewGroup doodleWindow = null;
        for (View view : windows()) {
            if (view instanceof TextView) {
                button = view;
            } else if (view instanceof ViewGroup && ((ViewGroup) view).getChildAt(0) instanceof JRTCScreenShareDoodleLayout) {
                doodleWindow = (ViewGroup) view;
            }
        }
        JRTCScreenShareDoodleLayout doodle = (JRTCScreenShareDoodleLayout) doodleWindow.getChildAt(0);
        // At rest the doodle window is 1 px wide and the button is 48 dp tall.
        assertEquals(1, window(doodleWindow).width);
        button.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(JRTCScreenUtil.dp2px(host, 48), button.getMeasuredHeight());

        // A tap on the button widens the doodle window to the screen width and shrinks the button
        // window to width 0.
        touchOnScreen(scrawl, button, MotionEvent.ACTION_DOWN, 300, 300);
        touchOnScreen(scrawl, button, MotionEvent.ACTION_UP, 300, 300);
        assertEquals(host.getResources().getDisplayMetrics().widthPixels, window(doodleWindow).width);
        assertEquals(0, window(button).width);
        // A down and a move leave one stroke. The first control clears it, and the second leaves
        // the doodle, restoring the 1 px doodle window and a wrap-content button.
        doodle.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        doodle.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 60, 0));
        assertEquals(1, strokesDrawn(doodle));
        control(doodle, "清除").performClick();
        assertEquals(0, strokesDrawn(doodle));
        control(doodle, "退出").performClick();
        assertEquals(1, window(doodleWindow).width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, window(button).width);

        int y = window(button).y;
        // In landscape, dragging the button 40 px down moves it by 40, and release snaps it to the
        // right edge. dismiss then removes both windows.
        RuntimeEnvironment.setQualifiers("+land");
        touchOnScreen(scrawl, button, MotionEvent.ACTION_DOWN, 300, 300);
        touchOnScreen(scrawl, button, MotionEvent.ACTION_MOVE, 200, 340);
        touchOnScreen(scrawl, button, MotionEvent.ACTION_UP, 200, 340);
        assertEquals(y + 40, window(button).y);
        assertEquals(realScreenWidth() - button.getWidth(), window(button).x);
        scrawl.dismiss();
        assertFalse(windows().contains(button));
        assertFalse(windows().contains(doodleWindow));
    }

    /**
     * Counts the paths the shadow canvas recorded while the doodle drew onto a 100 by 100 bitmap.
     */
    private static int strokesDrawn(View doodle) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        doodle.draw(canvas);
        return shadowOf(canvas).getPathPaintHistoryCount();
    }

    /**
     * Returns the first view whose text contains the given text; get(0) throws when none is found.
     */
    private static View control(View doodle, String text) {
        ArrayList<View> found = new ArrayList<>();
        doodle.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void toastsShowAtMostSixAtATimeAndEachGoesAfterItsTime() throws InterruptedException {
        LinearLayout tips = new LinearLayout(host);
        JRTCToastManager manager = JRTCToastManager.getInstance();
        manager.setTipLayout(tips);
        // One icon message and seven normal tips with appearTime 1 are queued.
        manager.showMessage(host, R.mipmap.kit_icon_record_success, "saved");
        for (int i = 0; i < 7; i++) {
            manager.addMessageTip(new JRTCToastMsg.Builder().tipText("m" + i).appearTime(1).buildNormalTip(host));
        }
        List<Integer> rows = new ArrayList<>(List.of(0));
        List<String> firstRows = new ArrayList<>();
        // Polls with real sleeps for up to 8 s, idling the main looper on each pass, and records
        // the child count each time it changes. It stops early once five counts are recorded, the
        // leading 0 included.
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end && rows.size() < 5; ) {
            Thread.sleep(50);
            idle();
            if (tips.getChildCount() != rows.get(rows.size() - 1)) {
                rows.add(tips.getChildCount());
                JRTCToastView first = (JRTCToastView) tips.getChildAt(0);
                firstRows.add(first == null ? "" : ((TextView) first.findViewById(R.id.kit_main_text)).getText()
                        + (first.findViewById(R.id.tip_state).getVisibility() == View.VISIBLE ? " with icon" : ""));
            }
        }
        // The count never passes six, and the icon message is first in every non-empty state.
        assertEquals(List.of(0, 6, 1, 3, 0), rows);
        assertEquals(List.of("saved with icon", "saved with icon", "saved with icon", ""), firstRows);

        // The ticker has just stopped: a toast added now still shows after three seconds.
        manager.showMessage(host, "late");
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(1, tips.getChildCount());
    }

    @Test
    public void dialogsShowTheirTextsAndCallBackTheirButtons() {
        List<String> clicks = new ArrayList<>();
        // The one-button form hides cancel; its button closes the dialog and runs its callback.
        DialogHelper.showDialog(host, "提示", "确定吗？", false, "好", () -> clicks.add("ok"));
        Dialog okOnly = ShadowDialog.getLatestDialog();
        assertEquals("提示", ((TextView) okOnly.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("确定吗？", ((TextView) okOnly.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(View.GONE, okOnly.findViewById(R.id.tv_cancel).getVisibility());
        okOnly.findViewById(R.id.tv_ok).performClick();
        assertFalse(okOnly.isShowing());

        // The two-button form shows the divider and the cancel button. Cancel closes the dialog
        // and runs only its own callback, so the list ends with ok, cancel.
        DialogHelper.showDialog(host, "提示", "停止吗？", false, true, "停止", () -> clicks.add("stop"),
                "取消", () -> clicks.add("cancel"));
        Dialog both = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, both.findViewById(R.id.v_line).getVisibility());
        assertEquals("取消", ((TextView) both.findViewById(R.id.tv_cancel)).getText().toString());
        both.findViewById(R.id.tv_cancel).performClick();
        assertFalse(both.isShowing());
        assertEquals(List.of("ok", "cancel"), clicks);
    }
}
