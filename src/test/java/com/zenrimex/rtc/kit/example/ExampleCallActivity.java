/*
 * Builds a call screen in code around one room engine. The engine's callback drives the call:
 * login triggers the join, and the join starts the camera. onCreate creates the kit's views,
 * stacks the tile, the tips and two button rows in a column, overlays the chat panel, and binds
 * each control to the engine. Login is the last call in onCreate, so that chain starts only after
 * every view exists and is bound. onDestroy tears the engine down with the activity.
 */
package com.zenrimex.rtc.kit.example;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrimex.rtc.JRTCRoom;
import com.zenrimex.rtc.JRTCRoomJoinParam;
import com.zenrimex.rtc.kit.IJRTCRoomCallback;
import com.zenrimex.rtc.kit.JRTCKitRoomCallback;
import com.zenrimex.rtc.kit.JRTCRoomEngine;
import com.zenrimex.rtc.kit.chatwindow.JRTCChatDetailLayout;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;
import com.zenrimex.rtc.kit.view.function.JRTCVideoView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCCameraView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCChatView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCEndView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCFlipView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCLocalRecordView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCMicView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCScreenShareView;
import com.zenrimex.rtc.kit.view.function.tap.JRTCSpeakerView;
import com.zenrimex.rtc.kit.view.toast.JRTCToastManager;

/**
 * The example host: a call screen that builds a room engine, logs in, joins room "example-room"
 * and shows the kit's views bound to that engine, with the share button following the room's
 * sharer.
 */
public class ExampleCallActivity extends AppCompatActivity {
    static final String ROOM_ID = "example-room";

    /**
     * Package-visible so the Robolectric test can reach the engine and each view; all of them are
     * assigned in onCreate.
     */
    JRTCRoomEngine engine;
    JRTCVideoView tile;
    JRTCMicView<JRTCRoomEngine, IJRTCRoomCallback> mic;
    JRTCCameraView<JRTCRoomEngine, IJRTCRoomCallback> camera;
    JRTCFlipView<JRTCRoomEngine, IJRTCRoomCallback> flip;
    JRTCSpeakerView<JRTCRoomEngine, IJRTCRoomCallback> speaker;
    JRTCScreenShareView<JRTCRoomEngine, IJRTCRoomCallback> share;
    JRTCLocalRecordView<JRTCRoomEngine, IJRTCRoomCallback> record;
    JRTCChatView<JRTCRoomEngine, IJRTCRoomCallback> chat;
    JRTCEndView<JRTCRoomEngine, IJRTCRoomCallback> end;
    JRTCChatDetailLayout<JRTCRoomEngine, IJRTCRoomCallback> chatPanel;
    LinearLayout tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine comes first: creating it loads the style the views read.
        engine = JRTCRoomEngine.create(this, new JRTCKitRoomCallback() {
            @Override
            public void onLogin(boolean success, int reason) {
                // The join starts from the login callback, so it always follows login(); success
                // and reason are not read.
                engine.join(ROOM_ID, new JRTCRoomJoinParam());
            }

            @Override
            public void onJoin(boolean success, int reason, String roomId, JRTCRoom room) {
                // The local camera starts once the room is joined, which the test checks with
                // isCameraOpen after idling the looper.
                engine.startCamera();
            }

            @Override
            public void onRoomPropertyChanged(JRTCRoom.PropChangeParam changeParam, JRTCRoom room) {
                super.onRoomPropertyChanged(changeParam, room);
                // The share button hears no share event: the host sets it from the room's sharer.
                String sharer = engine.getShareUserId();
                // An empty or null sharer hides the end-share float. The local user as sharer
                // shows it. Anyone else sharing leaves the float as it is and calls
                // disableShareScreenView(false).
                if (TextUtils.isEmpty(sharer)) {
                    share.hideEndShareFloatView();
                } else if (sharer.equals(engine.getUserId())) {
                    share.showEndShareFloatView();
                } else {
                    share.disableShareScreenView(false);
                }
            }
        }, null);

        tile = new JRTCVideoView(this);
        tile.setTitleText("我");
        // The camera's render view from startCameraVideo(0) goes into the tile, which keeps its
        // title bar above it, as the test asserts.
        tile.addVideoView(engine.startCameraVideo(0).getVideoView());
        mic = new JRTCMicView<>(this);
        // No-op listeners, so a mic or camera toggle adds nothing beyond what the views do
        // themselves.
        mic.setOnClickListener((Boolean isOn) -> { });
        camera = new JRTCCameraView<>(this);
        camera.setOnClickListener((Boolean isOn) -> { });
        flip = new JRTCFlipView<>(this);
        // Linking flip to camera lets the camera view make flip unclickable while the camera is
        // off.
        camera.setFlipView(flip);
        speaker = new JRTCSpeakerView<>(this);
        share = new JRTCScreenShareView<>(this);
        record = new JRTCLocalRecordView<>(this);
        chat = new JRTCChatView<>(this);
        end = new JRTCEndView<>(this);
        // A click runs the view's own onClick, which opens the end-call confirm dialog.
        end.setOnClickListener(v -> end.onClick());
        chatPanel = new JRTCChatDetailLayout<>(this);
        // The panel starts hidden and is handed to the chat button, whose tap shows it.
        chatPanel.setVisibility(ViewGroup.GONE);
        chat.setBottomMsgView(chatPanel);
        tips = new LinearLayout(this);
        tips.setOrientation(LinearLayout.VERTICAL);
        // The toast manager is a shared singleton; from here on its tips go into this layout,
        // which sits just under the tile.
        JRTCToastManager.getInstance().setTipLayout(tips);

        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        // Zero height with weight 1 gives the tile all the height left after the tips and the
        // button rows.
        screen.addView(tile, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        screen.addView(tips);
        // Two rows of four, so that every 64 dp button fits a phone's width.
        ViewGroup[] buttons = {mic, camera, flip, speaker, share, record, chat, end};
        // Each pass fills one row with buttons[row] to buttons[row + 3], so the array length must
        // stay a multiple of four; with eight buttons, row takes 0 and then 4.
        for (int row = 0; row < buttons.length; row += 4) {
            LinearLayout line = new LinearLayout(this);
            line.setGravity(Gravity.CENTER_HORIZONTAL);
            for (int i = row; i < row + 4; i++) {
                line.addView(buttons[i]);
            }
            screen.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ConstraintLayout root = new ConstraintLayout(this);
        // The kit's labels and captions are white: the call screen is dark.
        root.setBackgroundColor(Color.BLACK);
        root.addView(screen, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The panel is 328 dp tall and pinned to the root's bottom edge. It is added after the
        // column, so it draws over its lower part when visible.
        ConstraintLayout.LayoutParams panelParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                JRTCScreenUtil.dp2px(this, 328));
        panelParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        root.addView(chatPanel, panelParams);
        setContentView(root);

        // Binding happens after setContentView and before login, so every control is tied to the
        // engine before any call step runs.
        mic.bind(engine);
        camera.bind(engine);
        flip.bind(engine);
        speaker.bind(engine);
        share.bind(engine);
        record.bind(engine);
        chat.bind(engine);
        end.bind(engine);
        chatPanel.bind(engine);
        engine.login("example-user", "");
    }

    @Override
    protected void onDestroy() {
        engine.destroy();
        super.onDestroy();
    }
}
