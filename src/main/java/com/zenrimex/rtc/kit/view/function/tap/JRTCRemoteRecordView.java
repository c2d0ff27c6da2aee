/*
 * Shows a server-side recording button that starts and stops recording on the bound engine and
 * mirrors the engine's remote record state. bind calls initState to draw the first state,
 * updateRecordView redraws when the state changes, and onClick either starts recording or asks for
 * confirmation before stopping it. While recording, a JRTCEndRecordFloatManager floating view is
 * held in mEndRecordFloatManager. showEndRemoteRecordFloatView creates it at most once, and
 * quickEndRecordClick or removeEndRecordFloatView drop it and restore the idle look. The circle
 * keeps the normal colour in every state; only the icon, label and clickability change.
 */
package com.zenrimex.rtc.kit.view.function.tap;

import android.app.Activity;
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

import com.zenrimex.rtc.JRTCRecordRemoteParam;
import com.zenrimex.rtc.kit.IJRTCCommonEngineCallback;
import com.zenrimex.rtc.kit.JRTCCommonEngine;
import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.model.JRTCConfigCore;
import com.zenrimex.rtc.kit.model.config.JRTCTapViewModel;
import com.zenrimex.rtc.kit.util.JRTCClickProxy;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;
import com.zenrimex.rtc.kit.view.base.JRTCRelativeLayout;
import com.zenrimex.rtc.kit.view.dialog.DialogHelper;
import com.zenrimex.rtc.kit.view.function.floatview.JRTCEndRecordFloatManager;
import com.zenrimex.rtc.kit.view.toast.JRTCToastManager;

/*按钮-服务器录屏*/
public class JRTCRemoteRecordView<T extends JRTCCommonEngine<F>, F extends IJRTCCommonEngineCallback> extends JRTCRelativeLayout<T, F> implements View.OnClickListener{

    private ImageView mImgView;
    private TextView mTvView;
    private LinearLayout mRoundBgView;
    private LinearLayout mWholeView;
    /**
     * Taken from the localRecordModel of the JRTCConfigCore singleton; here it supplies only
     * colours, sizes and text colour, while the state logic reads the engine instead.
     */
    private JRTCTapViewModel mTapViewModel;
    private GradientDrawable mViewGround;
    /**
     * Non-null from the moment the floating stop view is created until it is removed, so null
     * checks on it tell whether that view is shown.
     */
    private JRTCEndRecordFloatManager mEndRecordFloatManager;

    public JRTCRemoteRecordView(Context context) {
        super(context);
    }

    public JRTCRemoteRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JRTCRemoteRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.kit_function_layout, this, true);
        mImgView = findViewById(R.id.img_view);
        mTvView = findViewById(R.id.tv_view);
        mRoundBgView = findViewById(R.id.view_round_bg);
        mWholeView = findViewById(R.id.whole_view);

        // The label starts as kit_remote_record with the start icon until bind runs initState.
        mTapViewModel = JRTCConfigCore.getInstance().localRecordModel;
        mTvView.setTextColor(Color.parseColor(mTapViewModel.getText().getNormalColor()));
        mTvView.setText(getContext().getString(R.string.kit_remote_record));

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
        mImgView.setImageResource(R.mipmap.kit_icon_record_open);

        // mutate() keeps colour changes on this view's own drawable instead of every view sharing
        // the background resource.
        mViewGround = (GradientDrawable) mRoundBgView.getBackground().mutate();
        mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getNormalColor()));
        mViewGround.setSize(JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getCircleBackground().getWidth()), JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getCircleBackground().getWidth()));
        mRoundBgView.setBackground(mViewGround);

        // Clicks on the whole button reach onClick through a JRTCClickProxy built around this
        // view.
        mWholeView.setOnClickListener(new JRTCClickProxy(getContext(), this));
    }

    //初始化
    private void initState() {
        // Reads the engine state once after binding: -1 and 0 make the button unclickable with the
        // disabled icon, 1 makes it clickable with the start icon, and 2 goes straight to the
        // floating stop view.
        if (null != mEngine) {
            int remoteRecordState = mEngine.getRemoteRecordState();
            switch (remoteRecordState) {
                case -1:
                case 0: {//暂不可用
                    mWholeView.setClickable(false);
                    mTvView.setText(getContext().getString(R.string.kit_remote_record));
                    mImgView.setImageResource(R.mipmap.kit_icon_record_disabled);
                    mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getNormalColor()));
                    mRoundBgView.setBackground(mViewGround);
                    break;
                }
                case 1: {//空闲
                    mWholeView.setClickable(true);
                    mTvView.setText(getContext().getString(R.string.kit_remote_record));
                    mImgView.setImageResource(R.mipmap.kit_icon_record_open);
                    mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getNormalColor()));
                    mRoundBgView.setBackground(mViewGround);
                    break;
                }
                case 2: {//录屏中
                    // Only the float view path changes the look here, and clickability is not set
                    // in this case.
                    showEndRemoteRecordFloatView();
                    break;
                }
            }
        }
    }

    /**
     * Redraws from the engine's current state. Unlike initState, -1 and any other unlisted value
     * leave the view untouched, and the idle state also removes a floating stop view that is still
     * shown.
     */
    public void updateRecordView() {
        if (null != mEngine) {
            int remoteRecordState = mEngine.getRemoteRecordState();
            switch (remoteRecordState) {
                case 0: {//暂不可用
                    mWholeView.setClickable(false);
                    mTvView.setText(getContext().getString(R.string.kit_remote_record));
                    mImgView.setImageResource(R.mipmap.kit_icon_record_disabled);
                    mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getNormalColor()));
                    mRoundBgView.setBackground(mViewGround);
                    break;
                }
                case 1: {//空闲
                    mWholeView.setClickable(true);
                    mTvView.setText(getContext().getString(R.string.kit_remote_record));
                    mImgView.setImageResource(R.mipmap.kit_icon_record_open);
                    mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getNormalColor()));
                    mRoundBgView.setBackground(mViewGround);
                    // If a floating stop view is still present, removes it and restores the idle
                    // look.
                    removeEndRecordFloatView();
                    break;
                }
                case 2: {//录屏中
                    // Safe to repeat while recording, because the float view is created only once.
                    // Coming from the disabled state 0, the button is clickable again and shows
                    // the stop-record look even when the float view is already there.
                    mWholeView.setClickable(true);
                    mTvView.setText(getContext().getString(R.string.kit_stop_record));
                    mImgView.setImageResource(R.mipmap.kit_icon_record_close);
                    showEndRemoteRecordFloatView();
                    break;
                }
            }
        }
    }

    @Override
    public void bind(T engine) {
        // initState reads mEngine, so it runs after the base bind.
        super.bind(engine);
        initState();
    }

    @Override
    public void onClick(View v) {
        // Example: in state 1 a successful start shows the floating stop view, and if
        // enableRemoteRecord returns false only a failure toast appears. State 2 opens the stop
        // confirmation; any other state shows the failure toast.
        if (mEngine.getRemoteRecordState() == 1) {//未开始
            // A new default JRTCRecordRemoteParam is passed on each start.
            boolean bool = mEngine.enableRemoteRecord(true, new JRTCRecordRemoteParam());
            if (bool) {
                showEndRemoteRecordFloatView();
            } else {
                showToast(R.mipmap.kit_icon_record_fail, getContext().getString(R.string.kit_remote_record_fail));
            }
        } else if (mEngine.getRemoteRecordState() == 2) {//录屏中
            quickEndRecordClick();
        } else {
            showToast(R.mipmap.kit_icon_record_fail, getContext().getString(R.string.kit_remote_record_fail));
        }
    }

    //展示结束录屏悬浮窗
    private void showEndRemoteRecordFloatView() {
        // Creates and adds the floating view only once; later calls while it exists change
        // nothing, including the button look set below.
        if (mEndRecordFloatManager == null) {
            // Precondition: the view's context must be an Activity, or this cast throws
            // ClassCastException.
            mEndRecordFloatManager = new JRTCEndRecordFloatManager((Activity) getContext());
            mEndRecordFloatManager.addView(getContext().getString(R.string.kit_stop_remote_record));
            // Registers this view as the float manager's state listener.
            mEndRecordFloatManager.setStateChangeListener(this);

            mTvView.setText(getContext().getString(R.string.kit_stop_record));
            mImgView.setImageResource(R.mipmap.kit_icon_record_close);
            mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getNormalColor()));
            mRoundBgView.setBackground(mViewGround);
        }
    }

    //Toast管理
    private void showToast(int imageId, String message) {
        JRTCToastManager.getInstance().showMessage(getContext(), imageId, message);
    }

    @Override
    public void quickEndRecordClick() {
        // Asks for confirmation before stopping; the cancel action is empty, so recording and the
        // float view stay as they were.
        DialogHelper.showDialog(
                getContext(),
                getContext().getString(R.string.kit_screen_remote_record),
                getContext().getString(R.string.kit_whether_stop_remote_record),
                false, true,
                getContext().getString(R.string.kit_stop),
                () -> {
                    // Stops only when a float view exists; if the engine refuses the stop, the
                    // float view and the stop look remain in place.
                    if (null != mEndRecordFloatManager) {
                        boolean bool = mEngine.enableRemoteRecord(false, null);
                        if (bool) {
                            mEndRecordFloatManager.removeView();
                            mEndRecordFloatManager = null;

                            mTvView.setText(getContext().getString(R.string.kit_remote_record));
                            mImgView.setImageResource(R.mipmap.kit_icon_record_open);
                            mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getNormalColor()));
                            mRoundBgView.setBackground(mViewGround);
                        }
                    }
                },
                getContext().getString(R.string.kit_cancel),
                () -> {

                }
        );
    }

    //移除结束录屏悬浮窗
    private void removeEndRecordFloatView() {
        // Counterpart of the success branch in quickEndRecordClick, but it does not call the
        // engine; it does nothing when no float view is shown.
        if (null != mEndRecordFloatManager) {
            mEndRecordFloatManager.removeView();
            mEndRecordFloatManager = null;

            mTvView.setText(getContext().getString(R.string.kit_remote_record));
            mImgView.setImageResource(R.mipmap.kit_icon_record_open);
            mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getNormalColor()));
            mRoundBgView.setBackground(mViewGround);
        }
    }
}
