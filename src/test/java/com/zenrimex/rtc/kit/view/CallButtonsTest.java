package com.zenrimex.rtc.kit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrimex.rtc.kit.IJRTCRoomCallback;
import com.zenrimex.rtc.kit.JRTCRoomEngine;
import com.zenrimex.rtc.kit.KitTestSupport;
import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.view.function.tap.JRTCMicView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallButtonsTest extends KitTestSupport {

    @Test
    public void micTapMutesAndUnmutesThroughTheRoomEngine() {
        AppCompatActivity host = activity();
        JRTCRoomEngine engine = joinedRoom(host, null);
        JRTCMicView<JRTCRoomEngine, IJRTCRoomCallback> mic = new JRTCMicView<>(host);
        List<Boolean> states = new ArrayList<>();
        mic.setOnClickListener((Boolean isOn) -> states.add(isOn));
        mic.bind(engine);

        mic.findViewById(R.id.whole_view).performClick();
        idle();
        assertFalse(engine.getUploadLocalAudio());
        assertEquals(host.getString(R.string.kit_mic_open), ((TextView) mic.findViewById(R.id.tv_view)).getText().toString());

        later();
        mic.findViewById(R.id.whole_view).performClick();
        assertTrue(engine.getUploadLocalAudio());
        assertEquals(List.of(false, true), states);
    }
}
