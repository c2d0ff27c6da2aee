/*
 * Robolectric tests that run the example activity end to end. Each test builds and resumes it,
 * then idles the main looper so the login, join and camera callbacks run. It then clicks the kit's
 * views and checks the engine's state and the view tree. The second test recreates the activity
 * after opening the chat panel, to check the panel's pages after restoration.
 */
package com.zenrimex.rtc.kit.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.view.function.floatview.JRTCEndShareView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Runs the example host and says what its call screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleCallActivityTest {

    @Test
    public void theExampleJoinsTheRoomAndShowsTheBoundViews() {
        ActivityController<ExampleCallActivity> controller = Robolectric.buildActivity(ExampleCallActivity.class).setup();
        ExampleCallActivity call = controller.get();
        // Idling lets the login, join and camera-start callbacks posted to the main looper run
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ExampleCallActivity.ROOM_ID, call.engine.getRoomId());
        assertEquals("example-user", call.engine.getParticipants().get(0).getUserId());
        assertTrue(call.engine.isCameraOpen());
        // Adding the camera view must leave the title bar as the tile's last, topmost child.
        assertEquals(call.tile.findViewById(R.id.mic_title_layout), call.tile.getChildAt(call.tile.getChildCount() - 1));
        // Each button must have a real width and end within the window width, which the two rows
        // of four are meant to ensure.
        int screenWidth = call.getWindow().getDecorView().getWidth();
        for (View button : new View[]{call.mic, call.camera, call.flip, call.speaker, call.share, call.record, call.chat, call.end}) {
            int[] at = new int[2];
            button.getLocationInWindow(at);
            assertTrue(button.getWidth() > 0 && at[0] + button.getWidth() <= screenWidth);
        }
        call.mic.findViewById(R.id.whole_view).performClick();
        // The share tap makes the local user the sharer. The activity's room-property callback
        // then shows the end-share float as the last child of content.
        call.share.findViewById(R.id.whole_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("example-user", call.engine.getShareUserId());
        ViewGroup content = call.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof JRTCEndShareView);
        call.chat.performClick();
        // Two seconds of looper time let work delayed by the chat tap finish before the panel is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(call.engine.getUploadLocalAudio());
        assertTrue(call.chatPanel.isShown());
        System.out.println("Example call screen: joined room " + call.engine.getRoomId() + " as "
                + call.engine.getUserId() + ", camera " + (call.engine.isCameraOpen() ? "on" : "off")
                + ", mic muted by a tap, screen shared with its float, chat panel open");
        // Destroying through the controller runs onDestroy, which destroys the engine.
        controller.pause().stop().destroy();
    }

    @Test
    public void theChatPanelOpensAgainAfterTheScreenTurns() {
        ActivityController<ExampleCallActivity> controller = Robolectric.buildActivity(ExampleCallActivity.class).setup();
        // Opening the panel first means its pages exist when the activity's state is saved.
        controller.get().chat.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The system saves the chat pages and restores them in the new activity.
        controller.recreate();
        ExampleCallActivity call = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        call.chat.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The pager's current page must have a view whose title is the all-members label, so the
        // restored page works with the new panel.
        ViewPager pager = call.chatPanel.findViewById(R.id.kit_msg_viewpage);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertEquals(call.getString(R.string.kit_all_members),
                ((TextView) page.requireView().findViewById(R.id.kit_msg_title)).getText().toString());
        controller.pause().stop().destroy();
    }
}
