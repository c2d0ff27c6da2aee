/*
 * Whiteboard collaboration button built on the screen-share view, using the collaboration model
 * from JRTCConfigCore. Its look is driven by changeViewState, with one overload for local and one
 * for remote sharing, from a numeric state where 0 is stopped, 2 is collaborating and 3 is ready
 * to start. Both overloads record the state in mCurrentState, which also decides whether a tap is
 * passed to the registered OnClickListener. A toast appears only on an actual change made with
 * isClick true.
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
import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.model.JRTCConfigCore;
import com.zenrimex.rtc.kit.model.config.JRTCTapViewModel;
import com.zenrimex.rtc.kit.util.JRTCClickProxy;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;
import com.zenrimex.rtc.kit.view.toast.JRTCToastManager;

/**
 * 开始与停止云白板
 */
public class JRTCCollaborationView<T extends JRTCCommonEngine<F>, F extends IJRTCCommonEngineCallback> extends JRTCScreenShareView<T, F> {
    private ImageView mImgView;
    private TextView mTvView;
    private LinearLayout mRoundBgView;

    private JRTCTapViewModel mTapViewModel;

    /**
     * Mutated copy of the circle background, recoloured on every state change and reapplied to the
     * circle view.
     */
    private GradientDrawable mViewGround;
    private OnClickListener onClickListener;
    /**
     * Last applied state; -1 means none yet, so the first changeViewState call always applies and
     * a tap before it is still passed on.
     */
    private int mCurrentState = -1;


    public JRTCCollaborationView(Context context) {
        super(context);
    }

    public JRTCCollaborationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JRTCCollaborationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Attaches the shared function layout and sizes and colours it from the collaboration
        // model; it starts in the ready-to-start look with the closed colour.
        LayoutInflater.from(getContext()).inflate(R.layout.kit_function_layout, this, true);
        mImgView = findViewById(R.id.img_view);
        mTvView = findViewById(R.id.tv_view);
        mRoundBgView = findViewById(R.id.view_round_bg);
        LinearLayout mWholeView = findViewById(R.id.whole_view);
        mTapViewModel = JRTCConfigCore.getInstance().collaborationModel;
        mTvView.setTextColor(Color.parseColor(mTapViewModel.getText().getNormalColor()));
        mTvView.setText(getContext().getString(R.string.kit_start_collaboration));
        ViewGroup.LayoutParams wholeViewParams = mWholeView.getLayoutParams();
        wholeViewParams.width = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getWidth());
        wholeViewParams.height = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getHeight());
        mWholeView.setLayoutParams(wholeViewParams);
        ViewGroup.LayoutParams lp = mImgView.getLayoutParams();
        lp.width = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getImage().getWidth());
        // Both icon sides use the image width, so the icon is square.
        lp.height = JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getImage().getWidth());
        mImgView.setLayoutParams(lp);
        mImgView.setImageResource(R.mipmap.kit_icon_collaboration_start);
        //最外面的圆，修改圆的颜色，复用原来的view
        mViewGround = (GradientDrawable) mRoundBgView.getBackground().mutate();
        mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getClosedColor()));
        mViewGround.setSize(JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getCircleBackground().getWidth()), JRTCScreenUtil.dp2px(getContext(), mTapViewModel.getCircleBackground().getWidth()));
        mRoundBgView.setBackground(mViewGround);
        // Clicks pass through JRTCClickProxy before reaching onClick.
        mWholeView.setOnClickListener(new JRTCClickProxy(getContext(), this));
    }

    @Override
    public void onClick(View v) {
        //如果处于停止态，点击后不做任何处理
        if (mCurrentState != 0) {
            // The listener decides what a tap does; this view changes its look only when
            // changeViewState is called.
            onClickListener.onClickButton();
        }
    }

    public void changeViewState(boolean isClick, int type) {
        // Calling (true, 2) twice shows the collaborating toast once. The check also blocks a
        // state that the remote overload has already set: local 2 after remote 2 is ignored, so
        // the remote label stays.
        if (mCurrentState == type) {
            //如果已经是目标状态了，将不做处理，防止重复设置和弹窗
            return;
        }
        // Stored before the switch, so a type other than 0, 2 or 3 is recorded and blocks taps
        // only if it is 0; with any other value the look stays the same.
        mCurrentState = type;
        //处理本地共享的白板
        switch (type) {
            //空闲状态
            case 0:
                mTvView.setText(getContext().getString(R.string.kit_start_collaboration));
                // The stopped state uses the stop icon and the disable colour with the start
                // label, and shows no toast.
                mImgView.setImageResource(R.mipmap.kit_icon_collaboration_stop);
                mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getDisableColor()));
                break;
            //协作中
            case 2:
                mTvView.setText(getContext().getString(R.string.kit_stop_collaboration));
                mImgView.setImageResource(R.mipmap.kit_icon_collaboration_stop);
                mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
                if (isClick) {
                    JRTCToastManager.getInstance().showMessage(getContext(), getContext().getString(R.string.kit_collaboration_is_on));
                }
                break;
            //开始协作
            case 3:
                mTvView.setText(getContext().getString(R.string.kit_start_collaboration));
                mImgView.setImageResource(R.mipmap.kit_icon_collaboration_start);
                mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getClosedColor()));
                if (isClick) {
                    JRTCToastManager.getInstance().showMessage(getContext(), getContext().getString(R.string.kit_collaboration_is_off));
                }
                break;
        }
        // The circle background is reapplied after every recorded change, whatever the type.
        mRoundBgView.setBackground(mViewGround);
    }


    /**
     * 远端共享的处理
     */
    public void changeViewState(boolean isClick, int type, String text1) {
        // Shares mCurrentState with the local overload, so a type already set by either overload
        // is ignored here.
        if (mCurrentState == type) {
            //如果已经是目标状态了，将不做处理，防止重复设置和弹窗
            return;
        }
        mCurrentState = type;
        //处理远端共享的白板
        switch (type) {
            //停止远端白板共享
            case 0:
                // The same state numbers as the local overload, but with remote-collaboration
                // labels and toasts.
                mTvView.setText(getContext().getString(R.string.kit_start_remote_collaboration));
                mImgView.setImageResource(R.mipmap.kit_icon_collaboration_stop);
                mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getDisableColor()));
                break;
            //远程协作中
            case 2:
                mTvView.setText(getContext().getString(R.string.kit_stop_remote_collaboration));
                mImgView.setImageResource(R.mipmap.kit_icon_collaboration_stop);
                mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getOpenColor()));
                if (isClick) {
                    JRTCToastManager.getInstance().showMessage(getContext(), getContext().getString(R.string.kit_collaboration_remote_on));
                }
                break;
            //开始远端的白板共享
            case 3:
                mTvView.setText(getContext().getString(R.string.kit_start_remote_collaboration));
                mImgView.setImageResource(R.mipmap.kit_icon_collaboration_start);
                mViewGround.setColor(Color.parseColor(mTapViewModel.getCircleBackground().getClosedColor()));
                if (isClick) {
                    JRTCToastManager.getInstance().showMessage(getContext(), getContext().getString(R.string.kit_collaboration_remote_off));
                }
                break;
        }
        mRoundBgView.setBackground(mViewGround);
    }

    /**
     * Takes this class's own OnClickListener type, separate from View's click listener; it must be
     * set before the first tap is handled.
     */
    public void setOnClickListener(OnClickListener clickListener) {
        onClickListener = clickListener;
    }

    /**
     * Receives taps the view allows through, meaning any tap while the last applied state is not
     * 0.
     */
    public interface OnClickListener {
        void onClickButton();
    }
}
