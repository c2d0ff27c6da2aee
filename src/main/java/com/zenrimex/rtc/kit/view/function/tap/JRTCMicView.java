/*
 * Shows a microphone toggle button whose look and state come from the shared micModel in
 * JRTCConfigCore, and whose clicks turn the bound engine's audio upload on or off. initView
 * inflates the layout, sizes it from the model and installs the click handler. open and close
 * trigger that same handler through performClick, so calls from code and taps by the user follow
 * one path. onClick flips the model state, calls the engine and the JRTCOnClickStateListener, and
 * then tabViewState redraws from the new state. changeViewState instead redraws from a
 * participant's audio flag and, for a guest engine on hold, disables the button.
 */
package com.zenrimex.rtc.kit.view.function.tap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.kit.IJRTCCommonEngineCallback;
import com.zenrimex.rtc.kit.JRTCCommonEngine;
import com.zenrimex.rtc.kit.JRTCGlobalDefine;
import com.zenrimex.rtc.kit.JRTCGuestEngine;
import com.zenrimex.rtc.kit.JRTCRoomEngine;
import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.model.JRTCConfigCore;
import com.zenrimex.rtc.kit.model.config.JRTCTapViewModel;
import com.zenrimex.rtc.kit.util.JRTCClickProxy;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;
import com.zenrimex.rtc.kit.view.base.JRTCRelativeLayout;
import com.zenrimex.rtc.kit.view.function.JRTCOnClickStateListener;
import com.zenrimex.rtc.kit.view.toast.JRTCToastManager;

/*静音*/
public class JRTCMicView<T extends JRTCCommonEngine<F>, F extends IJRTCCommonEngineCallback> extends JRTCRelativeLayout<T, F> implements View.OnClickListener{

    private ImageView mImgView;
    private TextView mTvView;
    private LinearLayout mRoundBgView;
    private LinearLayout mWholeView;
    /**
     * Model held by the JRTCConfigCore singleton rather than a copy made here, so its tap state is
     * what open, close, onClick and changeViewState all read and write.
     */
    JRTCTapViewModel mTapViewModel;
    /**
     * Mutated background of the round icon area; it is recoloured in place for each state and set
     * back on mRoundBgView.
     */
    private GradientDrawable mViewGround;

    public JRTCMicView(Context context) {
        super(context);
    }

    public JRTCMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JRTCMicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Attaches kit_function_layout to this view; the findViewById calls below need it inflated
        // first.
        LayoutInflater.from(getContext()).inflate(R.layout.kit_function_layout, this, true);
        mImgView = findViewById(R.id.img_view);
        mTvView = findViewById(R.id.tv_view);
        mRoundBgView = findViewById(R.id.view_round_bg);
        mWholeView = findViewById(R.id.whole_view);

        // The initial look is the open one (kit_mic_close label, open icon, open colour), but the
        // model's tap state is not written here, so the first click acts on whatever state the
        // model already holds.
        mTapViewModel = JRTCConfigCore.getInstance().micModel;
        mTvView.setTextColor(Color.parseColor(mTapViewModel.getText().getNormalColor()));
        mTvView.setText(getContext().getString(R.string.kit_mic_close));

        ViewGroup.LayoutParams wholeViewParams = mWholeView.getLayoutParams();
        // Model sizes are in dp and are converted to pixels for the current screen density.
        wholeViewParams.width = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getWidth());
        wholeViewParams.height = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getHeight());
        mWholeView.setLayoutParams(wholeViewParams);

        ViewGroup.LayoutParams layoutParams = mImgView.getLayoutParams();
        layoutParams.width = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getImage().getWidth());
        // Height is also taken from the image width, so the icon is drawn square.
        layoutParams.height = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getImage().getWidth());
        mImgView.setLayoutParams(layoutParams);
        mImgView.setImageResource(R.mipmap.kit_icon_mic_open);

        // mutate() gives this view its own drawable instance, so the colour and size changes here
        // and later do not spread to other views that share the same background resource; the cast
        // requires that background to be a GradientDrawable.
        mViewGround = (GradientDrawable) mRoundBgView.getBackground().mutate();
        mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
        mViewGround.setSize(JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getCircleBackground().getWidth()), JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getCircleBackground().getWidth()));
        mRoundBgView.setBackground(mViewGround);

        // Clicks on the whole button reach onClick through a JRTCClickProxy built around this
        // view.
        mWholeView.setOnClickListener(new JRTCClickProxy(getContext(), this));
    }

    public void open() {
        // Acts only from the closed state; calling open while already open, or while disabled,
        // does nothing.
        if (mTapViewModel.getTapViewState() == JRTCGlobalDefine.TAP_VIEW_STATE_CLOSED) {//开麦
            mWholeView.performClick();
        }
    }

    public void close() {
        // Acts only from the open state; from closed or disabled it does nothing.
        if (mTapViewModel.getTapViewState() == JRTCGlobalDefine.TAP_VIEW_STATE_OPEN) {//关麦
            mWholeView.performClick();
        }
    }

    /**
     * Receives true when the mic is switched on and false when it is switched off; onClick calls
     * it on each toggle, so it must be set before the button is used.
     */
    private JRTCOnClickStateListener onClickStateListener;
    /**
     * This overload takes a JRTCOnClickStateListener, so it does not replace the View click
     * listener installed in initView.
     */
    public void setOnClickListener(JRTCOnClickStateListener listener) {
        onClickStateListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a bound engine the click is ignored and nothing changes.
        if (null != mEngine) {
            // Example: from OPEN, audio upload is disabled, the state becomes CLOSED, the listener
            // gets false, and tabViewState then shows the kit_mic_open label and the closed icon.
            // From CLOSED the steps mirror this with true. Any other state, such as DISABLE,
            // matches neither case.
            switch (mTapViewModel.getTapViewState()) {
                case JRTCGlobalDefine.TAP_VIEW_STATE_OPEN: {//关麦
                    JRTCToastManager.getInstance().showMessage(getContext(), getContext().getString(R.string.kit_mic_is_off));
                    mEngine.enableUploadAudioStream(false);
                    mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_CLOSED);
                    onClickStateListener.onClickState(false);
                    break;
                }
                case JRTCGlobalDefine.TAP_VIEW_STATE_CLOSED: {//开麦
                    mEngine.enableUploadAudioStream(true);
                    mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_OPEN);
                    JRTCToastManager.getInstance().showMessage(getContext(), getContext().getString(R.string.kit_mic_is_on));
                    onClickStateListener.onClickState(true);
                }
            }
            // Runs after the state has been written above, so it draws the new state.
            tabViewState();
        }
    }

    /**
     * Any state other than CLOSED is drawn as open and written back as OPEN.
     */
    private void tabViewState() {
        //改变UI
        if (mTapViewModel.getTapViewState() == JRTCGlobalDefine.TAP_VIEW_STATE_CLOSED) {
            mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_CLOSED);
            mTvView.setText(getContext().getString(R.string.kit_mic_open));
            mImgView.setImageResource(R.mipmap.kit_icon_mic_close);
            mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getClosedColor()));
        } else {
            mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_OPEN);
            mTvView.setText(getContext().getString(R.string.kit_mic_close));
            mImgView.setImageResource(R.mipmap.kit_icon_mic_open);
            mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
        }
        mRoundBgView.setBackground(mViewGround);
    }

    /**
     * A null participant leaves the view unchanged.
     */
    public void changeViewState(JRTCRoomParticipant participant) {
        if (null != participant) {
            if (mEngine instanceof JRTCGuestEngine) {
                JRTCGuestEngine guestEngine = (JRTCGuestEngine) mEngine;
                // On hold the button stops taking clicks and shows the disabled icon over the open
                // colour; the label text stays as it was.
                if (guestEngine.getHoldState()) {//保持，禁用
                    mWholeView.setClickable(false);
                    mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_DISABLE);
                    mImgView.setImageResource(R.mipmap.kit_icon_mic_disabled);
                    mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
                } else {
                    mWholeView.setClickable(true);
                    // Otherwise the button follows the participant's audio flag: audio on gives
                    // OPEN, audio off gives CLOSED.
                    if (participant.isAudio()) {
                        mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_OPEN);
                        mTvView.setText(getContext().getString(R.string.kit_mic_close));
                        mImgView.setImageResource(R.mipmap.kit_icon_mic_open);
                        mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
                    } else {
                        mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_CLOSED);
                        mTvView.setText(getContext().getString(R.string.kit_mic_open));
                        mImgView.setImageResource(R.mipmap.kit_icon_mic_close);
                        mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getClosedColor()));
                    }
                }
            } else if (mEngine instanceof JRTCRoomEngine) {
                mWholeView.setClickable(true);
                if (participant.isAudio()) {
                    mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_OPEN);
                    mTvView.setText(getContext().getString(R.string.kit_mic_close));
                    mImgView.setImageResource(R.mipmap.kit_icon_mic_open);
                    mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
                } else {
                    mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_CLOSED);
                    mTvView.setText(getContext().getString(R.string.kit_mic_open));
                    mImgView.setImageResource(R.mipmap.kit_icon_mic_close);
                    mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getClosedColor()));
                }
            }
            // Reapplies the recoloured drawable after whichever branch ran.
            mRoundBgView.setBackground(mViewGround);
        }
    }
}
