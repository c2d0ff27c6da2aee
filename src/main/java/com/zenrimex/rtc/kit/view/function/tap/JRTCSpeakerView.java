/*
 * Drives a tap button for audio output, showing whether sound goes to the speaker, the receiver, a
 * wired headset or Bluetooth. initView must run before bind, which reads the engine's current
 * route and paints the matching icon, label and circle colour through onAudioRouteTypeChanged.
 * That method also writes the route into the shared config model, and onClick reads it back to
 * decide what a tap does. With no Bluetooth device a tap flips between speaker and receiver; with
 * a named Bluetooth device it opens a bottom dialog listing Bluetooth, speaker and receiver.
 */
package com.zenrimex.rtc.kit.view.function.tap;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenrimex.rtc.kit.IJRTCCommonEngineCallback;
import com.zenrimex.rtc.kit.JRTCCommonEngine;
import com.zenrimex.rtc.kit.JRTCGlobalDefine;
import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.model.JRTCConfigCore;
import com.zenrimex.rtc.kit.model.config.JRTCTapViewModel;
import com.zenrimex.rtc.kit.util.JRTCClickProxy;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;
import com.zenrimex.rtc.kit.view.base.JRTCRelativeLayout;
import com.zenrimex.rtc.kit.view.toast.JRTCToastManager;

import java.util.ArrayList;
import java.util.List;

public class JRTCSpeakerView<T extends JRTCCommonEngine<F>, F extends IJRTCCommonEngineCallback> extends JRTCRelativeLayout<T, F> implements View.OnClickListener {
    private ImageView mImgView;
    private TextView mTvView;
    private LinearLayout mRoundBgView;
    private GradientDrawable mViewGround;
    /**
     * This model is package-visible and taken from the JRTCConfigCore singleton, so its audio
     * output state lives in shared config; onClick trusts that state to match the real route.
     */
    JRTCTapViewModel mTapViewModel;


    public JRTCSpeakerView(Context context) {
        super(context);
    }

    public JRTCSpeakerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JRTCSpeakerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.kit_function_layout, this, true);
        mImgView = findViewById(R.id.img_view);
        mTvView = findViewById(R.id.tv_view);
        mRoundBgView = findViewById(R.id.view_round_bg);
        LinearLayout mWholeView = findViewById(R.id.whole_view);
        mTapViewModel = JRTCConfigCore.getInstance().speakerModel;
        mTvView.setTextColor(Color.parseColor(mTapViewModel.getText().getNormalColor()));
        // The initial look assumes the speaker is active (speaker icon, open colour, close-speaker
        // label) until bind syncs it with the engine.
        mTvView.setText(getContext().getString(R.string.kit_speaker_close));
        ViewGroup.LayoutParams params = mWholeView.getLayoutParams();
        params.width = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getWidth());
        params.height = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getHeight());
        mWholeView.setLayoutParams(params);

        ViewGroup.LayoutParams layoutParams = mImgView.getLayoutParams();
        layoutParams.width = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getImage().getWidth());
        // The height reuses the image width, which keeps the icon square.
        layoutParams.height = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getImage().getWidth());

        mImgView.setLayoutParams(layoutParams);
        mImgView.setImageResource(R.mipmap.kit_icon_speaker);

        // mutate() gives this button its own drawable, so recolouring per route does not change
        // other circles built from the same resource.
        mViewGround = (GradientDrawable) mRoundBgView.getBackground().mutate();
        mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
        mViewGround.setSize(JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getCircleBackground().getWidth()), JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getCircleBackground().getWidth()));
        mRoundBgView.setBackground(mViewGround);

        mWholeView.setOnClickListener(new JRTCClickProxy(getContext(), this));
    }


    @Override
    public void onClick(View view) {
        // Nothing happens until the engine has a media device. A non-empty Bluetooth name means
        // three outputs are possible, so a chooser opens with the current route preselected;
        // otherwise the tap toggles.
        if (mEngine.getMediaDevice() != null) {
            if (!TextUtils.isEmpty(mEngine.getMediaDevice().getBluetoothName())) {
                showAudioChooseDialog(mEngine.getAudioRouteType());
            } else {
                // 1: 扬声器, 2: 听筒
                switch (mTapViewModel.getAudioOutputState()) {
                    // The tap requests the opposite of the recorded output: speaker becomes
                    // receiver and receiver becomes speaker. With earphone or Bluetooth recorded,
                    // the tap does nothing.
                    case JRTCGlobalDefine.SPEAKER:
                        mEngine.enableSpeaker(false);
                        break;
                    case JRTCGlobalDefine.RECEIVER:
                        mEngine.enableSpeaker(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    @Override
    public void onAudioRouteTypeChanged(int audioRouteType) {
        super.onAudioRouteTypeChanged(audioRouteType);

        switch (audioRouteType) {
            case 0:
                //听筒
                JRTCToastManager.getInstance().showMessage(getContext(), getContext().getString(R.string.kit_switch_receiver));
                mTapViewModel.setAudioOutputState(JRTCGlobalDefine.RECEIVER);
                mImgView.setImageResource(R.mipmap.kit_icon_speaker_closed);
                mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getClosedColor()));
                mTvView.setText(getContext().getString(R.string.kit_speaker_open));
                break;
            case 1:
                //扬声器
                JRTCToastManager.getInstance().showMessage(getContext(), getContext().getString(R.string.kit_switch_speaker));
                mTapViewModel.setAudioOutputState(JRTCGlobalDefine.SPEAKER);
                mImgView.setImageResource(R.mipmap.kit_icon_speaker);
                mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));

                mTvView.setText(getContext().getString(R.string.kit_speaker_close));
                break;
            case 2:
                //耳机
                JRTCToastManager.getInstance().showMessage(getContext(), getContext().getString(R.string.kit_switch_headset));
                mTapViewModel.setAudioOutputState(JRTCGlobalDefine.EARPHONE);
                mImgView.setImageResource(R.mipmap.kit_icon_speaker_earphone);
                mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
                mTvView.setText(getContext().getString(R.string.kit_speaker_earphone));
                break;
            case 3:
                //蓝牙
                JRTCToastManager.getInstance().showMessage(getContext(), getContext().getString(R.string.kit_switch_bluetooth));
                mTapViewModel.setAudioOutputState(JRTCGlobalDefine.BLUETOOTH);
                mImgView.setImageResource(R.mipmap.kit_icon_speaker_bluetooth);
                mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
                mTvView.setText(getContext().getString(R.string.kit_speaker_bluetooth));
                break;
            default:
                break;
        }
        // The background is reapplied after every case so the recoloured drawable is shown.
        mRoundBgView.setBackground(mViewGround);
    }


    @Override
    public void bind(T engine) {
        super.bind(engine);
        // Syncing on bind goes through the same handler, so it also shows the route toast once.
        onAudioRouteTypeChanged(mEngine.getAudioRouteType());
    }

    /**
     * 选择音频输出的对话框
     */
    private void showAudioChooseDialog(int audioOutput) {
        // A bottom sheet that is full width and as tall as its content.
        Dialog dialog = new Dialog(getContext(), R.style.FinishDialogTheme);
        View view = View.inflate(getContext(), R.layout.kit_dialog_speaker_chooser, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.finish_animStyle);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //蓝牙、扬声器、听筒
        List<View> blueToothViews = new ArrayList<>();
        // Each list holds one row as logo, text and check in that order; chooseLayout relies on
        // these indexes and on the second view being a TextView.
        List<View> speakerViews = new ArrayList<>();
        List<View> receiverViews = new ArrayList<>();
        //蓝牙
        blueToothViews.add(dialog.findViewById(R.id.kit_blue_teeth_logo));
        blueToothViews.add(dialog.findViewById(R.id.kit_blue_teeth_text));
        blueToothViews.add(dialog.findViewById(R.id.kit_blue_teeth_check));
        //扬声器
        speakerViews.add(dialog.findViewById(R.id.kit_speaker_logo));
        speakerViews.add(dialog.findViewById(R.id.kit_speaker_text));
        speakerViews.add(dialog.findViewById(R.id.kit_speaker_check));
        //听筒
        receiverViews.add(dialog.findViewById(R.id.kit_receiver_logo));
        receiverViews.add(dialog.findViewById(R.id.kit_receiver_text));
        receiverViews.add(dialog.findViewById(R.id.kit_receiver_check));
        //对应位置颜色置黑
        switch (audioOutput) {
            // The current route is highlighted; code 2 (headset) and any other value leave every
            // row as the layout draws it, so nothing appears selected.
            case 0:
                //听筒
                chooseLayout(blueToothViews, false, R.drawable.kit_ic_bluetooth_black);
                chooseLayout(speakerViews, false, R.drawable.kit_ic_speaker_black);
                chooseLayout(receiverViews, true, R.drawable.kit_ic_icon_hands_free_blue);
                break;
            case 1:
                //扬声器
                chooseLayout(blueToothViews, false, R.drawable.kit_ic_bluetooth_black);
                chooseLayout(speakerViews, true, R.drawable.kit_ic_speaker_blue);
                chooseLayout(receiverViews, false, R.drawable.kit_ic_icon_hands_free_black);
                break;
            case 3:
                //蓝牙
                chooseLayout(blueToothViews, true, R.drawable.kit_ic_icon_bluetooth_blue);
                chooseLayout(speakerViews, false, R.drawable.kit_ic_speaker_black);
                chooseLayout(receiverViews, false, R.drawable.kit_ic_icon_hands_free_black);
                break;
            default:
                break;


        }
        //设置蓝牙名称
        ((TextView) blueToothViews.get(1)).setText(mEngine.getMediaDevice().getBluetoothName());
        //蓝牙按钮
        LinearLayout blueToothBtn = dialog.findViewById(R.id.kit_open_blueTooth);
        // Each row button recolours the rows at once and asks the media device for its route code;
        // the dialog stays open, and only cancel dismisses it.
        blueToothBtn.setOnClickListener(v -> {
            //改颜色
            chooseLayout(blueToothViews, true, R.drawable.kit_ic_icon_bluetooth_blue);
            chooseLayout(speakerViews, false, R.drawable.kit_ic_speaker_black);
            chooseLayout(receiverViews, false, R.drawable.kit_ic_icon_hands_free_black);
            //改变状态
            mEngine.getMediaDevice().changeAudioOutput(3);
        });
        //扬声器按钮
        LinearLayout speakerBtn = dialog.findViewById(R.id.kit_open_speaker);
        speakerBtn.setOnClickListener(v -> {
            //改颜色
            chooseLayout(blueToothViews, false, R.drawable.kit_ic_bluetooth_black);
            chooseLayout(speakerViews, true, R.drawable.kit_ic_speaker_blue);
            chooseLayout(receiverViews, false, R.drawable.kit_ic_icon_hands_free_black);
            mEngine.getMediaDevice().changeAudioOutput(1);
        });

        LinearLayout receiverBtn = dialog.findViewById(R.id.kit_open_receiver);
        receiverBtn.setOnClickListener(v -> {
            //改颜色
            chooseLayout(blueToothViews, false, R.drawable.kit_ic_bluetooth_black);
            chooseLayout(speakerViews, false, R.drawable.kit_ic_speaker_black);
            chooseLayout(receiverViews, true, R.drawable.kit_ic_icon_hands_free_blue);
            //改变状态
            mEngine.getMediaDevice().changeAudioOutput(0);
        });
        // Cancel only closes the dialog; an output already picked is not undone.
        TextView cancelButton = dialog.findViewById(R.id.kit_finish_cancel);
        cancelButton.setOnClickListener(
            v -> dialog.dismiss());
        dialog.show();

    }

    /**
     * Paints one row: index 0 gets the given icon, index 1 the chosen or unchosen text colour, and
     * index 2 the check mark, shown only when chosen and otherwise GONE so it takes no space.
     */
    private void chooseLayout(List<View> rowViews, boolean choose, int resId) {
        rowViews.get(0).setBackgroundResource(resId);
        ((TextView) rowViews.get(1)).setTextColor(ContextCompat.getColorStateList(getContext(),
            choose ? R.color.chooseLayoutColor : R.color.notChooseLayoutColor));
        rowViews.get(2).setVisibility(choose ? View.VISIBLE : View.GONE);
    }
}
