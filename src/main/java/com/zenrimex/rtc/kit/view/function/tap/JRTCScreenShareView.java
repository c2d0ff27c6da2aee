/*
 * Drives a tap button that starts and stops screen sharing, and keeps its icon, label, circle
 * colour and a small state code in step with the sharer the engine reports. initView must run
 * first, because it fetches the views and the config model that the other methods use. bind then
 * reads the engine's sharer and picks the open, stop or disabled look. A click acts on the state
 * code: it starts sharing, or asks for confirmation and stops it. While this user shares, a
 * floating end-share control exists with this view registered as its listener, and the quick end
 * and suspend overrides hold the stop and pause actions.
 */
package com.zenrimex.rtc.kit.view.function.tap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrimex.rtc.kit.IJRTCCommonEngineCallback;
import com.zenrimex.rtc.kit.JRTCCommonEngine;
import com.zenrimex.rtc.kit.JRTCGuestEngine;
import com.zenrimex.rtc.kit.JRTCRoomEngine;
import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.model.JRTCConfigCore;
import com.zenrimex.rtc.kit.model.config.JRTCTapViewModel;
import com.zenrimex.rtc.kit.util.JRTCClickProxy;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;
import com.zenrimex.rtc.kit.view.base.JRTCRelativeLayout;
import com.zenrimex.rtc.kit.view.dialog.DialogHelper;
import com.zenrimex.rtc.kit.view.function.doodle.JRTCScrawlView;
import com.zenrimex.rtc.kit.view.function.floatview.JRTCEndShareFloatManager;
import com.zenrimex.rtc.kit.view.toast.JRTCToastManager;

/**
 * The view is generic over the engine type, so the same view serves both guest and room engines,
 * as quickSuspendShareClick shows.
 */
public class JRTCScreenShareView<T extends JRTCCommonEngine<F>, F extends IJRTCCommonEngineCallback> extends JRTCRelativeLayout<T, F> implements View.OnClickListener {
    private ImageView mImgView;
    private TextView mTvView;
    private LinearLayout mRoundBgView;
    /**
     * The circle background is mutated so that recolouring this button leaves other views that
     * share the drawable untouched; each state change recolours it and sets it back on
     * mRoundBgView.
     */
    private GradientDrawable mViewGround;
    /**
     * The share-screen config comes from the JRTCConfigCore singleton and supplies colours and
     * sizes on every state change; null here means initView has not run, which the show, hide and
     * disable methods guard against.
     */
    private JRTCTapViewModel mTapViewModel;
    // 0: disabled, 2: can open, 3: can close
    private int mCurrentState;

    public JRTCScreenShareView(Context context) {
        super(context);

    }

    public JRTCScreenShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JRTCScreenShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.kit_function_layout, this, true);
        mImgView = findViewById(R.id.img_view);
        mTvView = findViewById(R.id.tv_view);
        mRoundBgView = findViewById(R.id.view_round_bg);
        LinearLayout mWholeView = findViewById(R.id.whole_view);
        mTapViewModel = JRTCConfigCore.getInstance().shareScreenModel;
        mTvView.setTextColor(Color.parseColor(mTapViewModel.getText().getNormalColor()));
        mTvView.setText(getContext().getString(R.string.kit_share_screen_open));
        ViewGroup.LayoutParams params = mWholeView.getLayoutParams();
        params.width = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getWidth());
        params.height = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getHeight());
        mWholeView.setLayoutParams(params);

        ViewGroup.LayoutParams layoutParams = mImgView.getLayoutParams();
        layoutParams.width = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getImage().getWidth());
        // Both sides use the image width, so the icon is drawn square.
        layoutParams.height = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getImage().getWidth());

        mImgView.setLayoutParams(layoutParams);
        mImgView.setImageResource(R.mipmap.kit_icon_screenshare_open);

        mViewGround = (GradientDrawable) mRoundBgView.getBackground().mutate();
        mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getClosedColor()));
        mViewGround.setSize(JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getCircleBackground().getWidth()), JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getCircleBackground().getWidth()));
        mRoundBgView.setBackground(mViewGround);

        mWholeView.setOnClickListener(new JRTCClickProxy(getContext(), this));
        // The view starts in the can-open state; bind may move it to stop or disabled.
        mCurrentState = 2;
    }


    /**
     * Non-null exactly while the floating end-share control is shown: show and disable create it
     * only when null, and hide removes and clears it, so repeated calls do not stack controls or
     * toasts.
     */
    private JRTCEndShareFloatManager mEndShareFloatManager;

    /**
     * There are three cases from the engine's sharer id. Empty means nobody shares, so the view
     * resets to the open look. Equal to this user means we share, so the view shows the stop look
     * and the floating control. Any other id means another user holds the share, so the button
     * greys out with no floating control. With no engine the view stays as initView left it.
     */
    private void initState() {
        if (mEngine != null) {
            if (TextUtils.isEmpty(mEngine.getShareUserId())) {
                hideEndShareFloatView();
            } else if (TextUtils.equals(mEngine.getUserId(), mEngine.getShareUserId())) {
                showEndShareFloatView();
            } else {
                disableShareScreenView(false);
            }
        }
    }

    private void showToast(String msg) {
        JRTCToastManager.getInstance().showMessage(getContext(), msg);
    }

    @Override
    public void bind(T engine, String userId) {
        super.bind(engine, userId);
        initState();
    }

    @Override
    public void onClick(View view) {
        // State 0 matches neither branch, so a disabled button ignores taps; state 2 only asks the
        // engine to start and changes no UI here.
        if (mEngine != null) {
            if (mCurrentState == 2) {
                mEngine.enableScreenShare(true);
            } else if (mCurrentState == 3) {
                // Stopping needs confirmation: the stop button runs quickEndShareClick and cancel
                // does nothing.
                DialogHelper.showDialog(getContext(),
                        getContext().getString(R.string.kit_tips),
                        getContext().getString(R.string.kit_whether_stop_share),
                        false,
                        true,
                        getContext().getString(R.string.kit_stop),
                        this::quickEndShareClick,
                        getContext().getString(R.string.kit_cancel),
                        () -> {
                        }
                );
            }
        }
    }


    /**
     * The null check makes this idempotent: a second call while the control exists changes
     * nothing, not even the label. getContext() must be an Activity or the cast fails.
     */
    public void showEndShareFloatView() {
        if (mEndShareFloatManager == null) {
            showToast(getContext().getString(R.string.kit_share_is_on));
            mEndShareFloatManager = new JRTCEndShareFloatManager(((Activity) getContext()));
            // The floating control starts in the engine's current suspend state.
            mEndShareFloatManager.addView(mEngine.isSuspendScreenShare());
            mEndShareFloatManager.setStateChangeListener(this);
            if (this.mTapViewModel != null) {
                mTvView.setText(getContext().getString(R.string.kit_share_screen_close));
                mImgView.setImageResource(R.mipmap.kit_icon_screenshare_stop);
                mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
                mRoundBgView.setBackground(mViewGround);
                mCurrentState = 3;
            }
        }
    }

    /**
     * The look and state code reset even when no floating control exists, but the off toast, the
     * control's removal and the dismissal of the doodle overlay happen only if one was shown.
     */
    public void hideEndShareFloatView() {
        if (this.mTapViewModel != null) {
            mTvView.setText(getContext().getString(R.string.kit_share_screen_open));
            mImgView.setImageResource(R.mipmap.kit_icon_screenshare_open);
            mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getClosedColor()));
            mRoundBgView.setBackground(mViewGround);
            mCurrentState = 2;
        }
        if (mEndShareFloatManager != null) {
            showToast(getContext().getString(R.string.kit_share_is_off));
            mEndShareFloatManager.removeView();
            mEndShareFloatManager = null;
            JRTCScrawlView.getInstance(getContext()).dismiss();
        }
    }


    /**
     * Only 0 is acted on; any other value leaves the view unchanged, and the label is never
     * touched here.
     */
    public void setScreenShareViewState(int state) {
        if (state == 0) {
            mImgView.setImageResource(R.mipmap.kit_icon_screenshare_disabled);
            mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getClosedColor()));
            mRoundBgView.setBackground(mViewGround);
            mCurrentState = 0;
        }
    }

    /**
     * With isShowFloat true, this sets up the floating control the way showEndShareFloatView does,
     * but the button ends disabled at state 0 rather than 3, so taps on it are ignored.
     */
    public void disableShareScreenView(boolean isShowFloat) {
        if (isShowFloat && mEndShareFloatManager == null) {
            showToast(getContext().getString(R.string.kit_share_is_on));
            mEndShareFloatManager = new JRTCEndShareFloatManager(((Activity) getContext()));
            mEndShareFloatManager.addView(mEngine.isSuspendScreenShare());
            mEndShareFloatManager.setStateChangeListener(this);
        }
        if (this.mTapViewModel != null) {
            mImgView.setImageResource(R.mipmap.kit_icon_screenshare_disabled);
            mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getClosedColor()));
            mRoundBgView.setBackground(mViewGround);
            mCurrentState = 0;
        }
    }

    /**
     * 快速停止共享
     */
    @Override
    public void quickEndShareClick() {
        // Base handling runs first, then the engine is told to stop sharing.
        super.quickEndShareClick();
        mEngine.enableScreenShare(false);

    }

    /**
     * 快速暂停共享
     */
    @Override
    public void quickSuspendShareClick() {
        // Toggles pause on whichever concrete engine is bound, passing a status text only when
        // pausing; engines of other types are left alone.
        if (mEngine instanceof JRTCGuestEngine) {
            JRTCGuestEngine engine = (JRTCGuestEngine) mEngine;
            if (engine.isSuspendScreenShare()) {
                engine.suspendScreenShare(false, "");
            } else {
                engine.suspendScreenShare(true, "屏幕共享暂停中");
            }
        } else if (mEngine instanceof JRTCRoomEngine) {
            JRTCRoomEngine engine = (JRTCRoomEngine) mEngine;
            if (engine.isSuspendScreenShare()) {
                engine.suspendScreenShare(false, "");
            } else {
                engine.suspendScreenShare(true, "屏幕共享暂停中");
            }
        }
    }
}
