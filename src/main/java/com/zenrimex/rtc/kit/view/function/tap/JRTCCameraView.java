/*
 * Camera on/off button whose state lives in the camera tap model from JRTCConfigCore rather than
 * in the view itself. A tap, or open and close, which reuse the tap path, makes the engine start
 * or stop the camera and video upload, updates the model, shows a toast, notifies the state
 * listener and then redraws the label, icon and circle colour. changeViewState instead sets the
 * state from a room participant and the engine's call type, and can lock the button. The flip
 * view, if one is attached, is enabled or disabled in step with the camera.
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
import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.model.JRTCConfigCore;
import com.zenrimex.rtc.kit.model.config.JRTCTapViewModel;
import com.zenrimex.rtc.kit.util.JRTCClickProxy;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;
import com.zenrimex.rtc.kit.view.base.JRTCRelativeLayout;
import com.zenrimex.rtc.kit.view.function.JRTCOnClickStateListener;
import com.zenrimex.rtc.kit.view.toast.JRTCToastManager;

/**
 * 开关摄像头view
 */
public class JRTCCameraView<T extends JRTCCommonEngine<F>, F extends IJRTCCommonEngineCallback> extends JRTCRelativeLayout<T, F> implements View.OnClickListener {
    private ImageView mImgView;
    private TextView mTvView;
    private LinearLayout mRoundBgView;

    /**
     * Shared config model holding the button's sizes, colours and current tap state; every state
     * check in this class reads it.
     */
    private JRTCTapViewModel mTapViewModel;

    /**
     * Mutated copy of the circle background, recoloured in place on every state change and
     * reapplied to the circle view.
     */
    private GradientDrawable mViewGround;
    private LinearLayout mWholeView;

    /**
     * Optional camera-flip button; may stay null, and isEnableFlip skips it then.
     */
    private JRTCFlipView<?, ?> mFlipView;

    public JRTCCameraView(Context context) {
        super(context);
    }

    public JRTCCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JRTCCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Attaches the shared function layout to this view and then sizes and colours it from the
        // camera model.
        LayoutInflater.from(getContext()).inflate(R.layout.kit_function_layout, this, true);
        mImgView = findViewById(R.id.img_view);
        mTvView = findViewById(R.id.tv_view);
        mRoundBgView = findViewById(R.id.view_round_bg);
        mWholeView = findViewById(R.id.whole_view);
        mTapViewModel = JRTCConfigCore.getInstance().cameraModel;
        mTvView.setTextColor(Color.parseColor(mTapViewModel.getText().getNormalColor()));
        mTvView.setText(getContext().getString(R.string.kit_camera_close));
        ViewGroup.LayoutParams wholeViewParams = mWholeView.getLayoutParams();
        // dp2px turns the model's dp sizes into pixels for the current screen.
        wholeViewParams.width = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getWidth());
        wholeViewParams.height = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getHeight());
        mWholeView.setLayoutParams(wholeViewParams);
        ViewGroup.LayoutParams lp = mImgView.getLayoutParams();
        lp.width = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getImage().getWidth());
        // Both sides use the image width, so the icon is square.
        lp.height = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getImage().getWidth());
        mImgView.setLayoutParams(lp);
        mImgView.setImageResource(R.mipmap.kit_icon_camera_open);
        //最外面的圆，修改圆的颜色，复用原来的view
        mViewGround = (GradientDrawable) mRoundBgView.getBackground().mutate();
        mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
        // The circle is square as well, using the background width for both sides.
        mViewGround.setSize(JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getCircleBackground().getWidth()), JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getCircleBackground().getWidth()));
        mRoundBgView.setBackground(mViewGround);
        // Clicks on the whole button go through JRTCClickProxy before reaching onClick.
        mWholeView.setOnClickListener(new JRTCClickProxy(getContext(), this));
    }

    /**
     * Told true when a tap turns the camera on and false when it turns it off; it is not called
     * from changeViewState.
     */
    private JRTCOnClickStateListener onClickStateListener;

    public void open() {
        // Acts only from state 3. It goes through the same click path as a user tap, so the
        // engine, toast and listener all run. In states 0 and 2 it does nothing.
        //3: 关闭状态
        if (mTapViewModel.getTapViewState() == JRTCGlobalDefine.TAP_VIEW_STATE_CLOSED) {
            mWholeView.performClick();
        }
    }

    public void close() {
        //2: 开启状态
        if (mTapViewModel.getTapViewState() == JRTCGlobalDefine.TAP_VIEW_STATE_OPEN) {
            mWholeView.performClick();
        }
    }

    public void setOnClickListener(JRTCOnClickStateListener onClickStateListener) {
        this.onClickStateListener = onClickStateListener;
    }

    @Override
    public void onClick(View v) {
        // Without an engine a tap has no effect at all, not even a redraw.
        if (null == mEngine) {
            return;
        }
        final int tapViewState = mTapViewModel.getTapViewState();
        if (tapViewState == JRTCGlobalDefine.TAP_VIEW_STATE_OPEN) {
            // Order when turning off: stop capture, stop upload, disable flip, record the closed
            // state, then toast and notify.
            mEngine.stopCamera();
            mEngine.enableUploadVideoStream(false);
            isEnableFlip(false);
            mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_CLOSED);
            JRTCToastManager.getInstance().showMessage(getContext(), getContext().getString(R.string.kit_camera_is_off));
            onClickStateListener.onClickState(false);
        } else if (tapViewState == JRTCGlobalDefine.TAP_VIEW_STATE_CLOSED) {
            mEngine.startCamera();
            mEngine.enableUploadVideoStream(true);
            isEnableFlip(true);
            mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_OPEN);
            JRTCToastManager.getInstance().showMessage(getContext(), getContext().getString(R.string.kit_camera_is_on));
            onClickStateListener.onClickState(true);
        }
        // Runs after either branch and also when neither branch matched; any state other than
        // closed is redrawn as open and written back as open.
        tabViewState();
    }

    private void tabViewState() {
        if (mTapViewModel.getTapViewState() == JRTCGlobalDefine.TAP_VIEW_STATE_CLOSED) {
            mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_CLOSED);
            mTvView.setText(getContext().getString(R.string.kit_camera_open));
            mImgView.setImageResource(R.mipmap.kit_icon_camera_close);
            mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getClosedColor()));
        } else {
            mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_OPEN);
            mTvView.setText(getContext().getString(R.string.kit_camera_close));
            mImgView.setImageResource(R.mipmap.kit_icon_camera_open);
            mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
        }
        mRoundBgView.setBackground(mViewGround);
    }

    public void setFlipView(JRTCFlipView<?, ?> view) {
        this.mFlipView = view;
        // In every state except open, the new flip view is disabled at once; when the camera is
        // open, its current state is left unchanged.
        if (mTapViewModel.getTapViewState() != JRTCGlobalDefine.TAP_VIEW_STATE_OPEN) {
            mFlipView.cameraDisable(false);
        }
    }

    /**
     * Forwards the flag to the flip view, doing nothing when none is attached.
     */
    private void isEnableFlip(boolean enable) {
        if (mFlipView != null) {
            mFlipView.cameraDisable(enable);
        }
    }

    /**
     * Sets the state from the participant rather than from a tap, so no engine call, toast or
     * listener callback happens here.
     */
    public void changeViewState(JRTCRoomParticipant p) {
        if (null == p) {
            return;
        }
        if (mEngine instanceof JRTCGuestEngine) {
            JRTCGuestEngine guestEngine = (JRTCGuestEngine) mEngine;
            // Call type 0 locks the button: not clickable, flip disabled, state disabled, disabled
            // icon. The label text is left unchanged, and the circle takes the open colour.
            if (guestEngine.getCallType() == 0) {
                //p2p音视频中，不予开启
                mWholeView.setClickable(false);
                isEnableFlip(false);
                mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_DISABLE);
                mImgView.setImageResource(R.mipmap.kit_icon_camera_disabled);
                mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
            } else if (guestEngine.getCallType() == 1) {
                // Call type 1 while on hold gets the same lock; without hold the button follows
                // the participant's video flag as in the default branch.
                if (guestEngine.getHoldState()) {
                    //房间号音视频中且挂起，不予开启
                    mWholeView.setClickable(false);
                    isEnableFlip(false);
                    mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_DISABLE);
                    mImgView.setImageResource(R.mipmap.kit_icon_camera_disabled);
                    mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
                } else {
                    //默认值
                    mWholeView.setClickable(true);
                    // A participant sending video shows the camera as open (close label, open
                    // icon, open colour); otherwise it is shown closed.
                    if (p.isVideo()) {
                        isEnableFlip(true);
                        mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_OPEN);
                        mTvView.setText(getContext().getString(R.string.kit_camera_close));
                        mImgView.setImageResource(R.mipmap.kit_icon_camera_open);
                        mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
                    } else {
                        isEnableFlip(false);
                        mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_CLOSED);
                        mTvView.setText(getContext().getString(R.string.kit_camera_open));
                        mImgView.setImageResource(R.mipmap.kit_icon_camera_close);
                        mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getClosedColor()));
                    }
                }
            }
        } else {
            //默认值
            mWholeView.setClickable(true);
            if (p.isVideo()) {
                isEnableFlip(true);
                mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_OPEN);
                mTvView.setText(getContext().getString(R.string.kit_camera_close));
                mImgView.setImageResource(R.mipmap.kit_icon_camera_open);
                mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
            } else {
                isEnableFlip(false);
                mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_CLOSED);
                mTvView.setText(getContext().getString(R.string.kit_camera_open));
                mImgView.setImageResource(R.mipmap.kit_icon_camera_close);
                mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getClosedColor()));
            }
        }

        // Reapplied in every branch, including a guest call type other than 0 or 1, where nothing
        // else changes.
        mRoundBgView.setBackground(mViewGround);
    }
}
