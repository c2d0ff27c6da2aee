/*
 * Builds a camera-flip button from the flipModel in the config singleton. When tapped while its
 * tap state is open, it asks the bound engine to switch camera. cameraDisable moves it between
 * enabled and disabled, changing clickability, icon and the model's tap state together.
 * mTapViewModel refers to the singleton's own flipModel object, so the state written here is also
 * stored in that shared config.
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

import com.zenrimex.rtc.kit.IJRTCCommonEngineCallback;
import com.zenrimex.rtc.kit.JRTCCommonEngine;
import com.zenrimex.rtc.kit.JRTCGlobalDefine;
import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.model.JRTCConfigCore;
import com.zenrimex.rtc.kit.model.config.JRTCTapViewModel;
import com.zenrimex.rtc.kit.util.JRTCClickProxy;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;
import com.zenrimex.rtc.kit.view.base.JRTCRelativeLayout;

/**
 * 音视频-翻转摄像头
 */
public class JRTCFlipView<T extends JRTCCommonEngine<F>, F extends IJRTCCommonEngineCallback>
        extends JRTCRelativeLayout<T, F> implements View.OnClickListener {

    private ImageView mImgView;
    private LinearLayout mWholeView;
    /**
     * The same object as JRTCConfigCore.getInstance().flipModel, not a copy. Its tap view state
     * gates onClick.
     */
    JRTCTapViewModel mTapViewModel;

    public JRTCFlipView(Context context) {
        super(context);
    }

    public JRTCFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JRTCFlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.kit_function_layout, this, true);
        mImgView = findViewById(R.id.img_view);
        TextView mTvView = findViewById(R.id.tv_view);
        LinearLayout mRoundBgView = findViewById(R.id.view_round_bg);
        mWholeView = findViewById(R.id.whole_view);
        mTapViewModel = JRTCConfigCore.getInstance().flipModel;
        mTvView.setTextColor(Color.parseColor(mTapViewModel.getText().getNormalColor()));
        mTvView.setText(getContext().getString(R.string.kit_flip));
        ViewGroup.LayoutParams params = mWholeView.getLayoutParams();
        params.width = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getWidth());
        params.height = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getHeight());
        mWholeView.setLayoutParams(params);
        ViewGroup.LayoutParams layoutParams = mImgView.getLayoutParams();
        layoutParams.width = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getImage().getWidth());
        layoutParams.height = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getImage().getWidth());
        mImgView.setLayoutParams(layoutParams);
        mImgView.setImageResource(R.mipmap.kit_icon_overturn);
        GradientDrawable view_ground = (GradientDrawable) mRoundBgView.getBackground().mutate();
        view_ground.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getNormalColor()));
        view_ground.setSize(JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getCircleBackground().getWidth()),
                JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getCircleBackground().getWidth()));
        mRoundBgView.setBackground(view_ground);
        // The click listener is a JRTCClickProxy built around this view, rather than this view
        // directly.
        mWholeView.setOnClickListener(new JRTCClickProxy(getContext(), this));
    }

    @Override
    public void onClick(View view) {
        // Checking the model state as well as clickability means a click that still arrives while
        // disabled does nothing.
        if (mTapViewModel.getTapViewState() == JRTCGlobalDefine.TAP_VIEW_STATE_OPEN) {
            // With no engine bound, the tap is ignored.
            if (mEngine != null) {
                mEngine.switchCamera();
            }
        }
    }

    /**
     * isEnable true enables flipping and false disables it. Call it only after initView, because
     * mWholeView, mImgView and mTapViewModel are null before then.
     */
    public void cameraDisable(boolean isEnable) {
        if (isEnable) {
            mWholeView.setClickable(true);
            // Writing the state into the shared model keeps the state check in onClick in step
            // with the clickable flag.
            mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_OPEN);
            mImgView.setImageResource(R.mipmap.kit_icon_overturn);
        } else {
            mWholeView.setClickable(false);
            mTapViewModel.setTapViewState(JRTCGlobalDefine.TAP_VIEW_STATE_DISABLE);
            mImgView.setImageResource(R.mipmap.kit_icon_overturn_disabled);
        }
    }
}
