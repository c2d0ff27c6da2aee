package com.zenrimex.rtc.kit.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenrimex.rtc.kit.R;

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
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ExampleCallActivity.ROOM_ID, call.engine.getRoomId());
        assertEquals("example-user", call.engine.getParticipants().get(0).getUserId());
        assertTrue(call.engine.isCameraOpen());
        assertEquals(call.tile.findViewById(R.id.mic_title_layout), call.tile.getChildAt(call.tile.getChildCount() - 1));
        call.mic.findViewById(R.id.whole_view).performClick();
        call.chat.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(call.engine.getUploadLocalAudio());
        assertTrue(call.chatPanel.isShown());
        System.out.println("Example call screen: joined room " + call.engine.getRoomId() + " as "
                + call.engine.getUserId() + ", camera " + (call.engine.isCameraOpen() ? "on" : "off")
                + ", mic muted by a tap, chat panel open");
        controller.pause().stop().destroy();
    }
}
