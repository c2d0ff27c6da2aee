/*
 * Chat entry button that opens the chat detail layout. Its look comes from the chat model in
 * JRTCConfigCore and has no state to track. A tap refreshes the message store of the attached
 * detail layout before showing it, and the end of a call clears the shared ChatDataManager
 * storage. The detail layout must be set through setBottomMsgView; until then taps do nothing.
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
import com.zenrimex.rtc.kit.chatwindow.ChatDataManager;
import com.zenrimex.rtc.kit.chatwindow.JRTCChatDetailLayout;
import com.zenrimex.rtc.kit.model.JRTCConfigCore;
import com.zenrimex.rtc.kit.model.config.JRTCTapViewModel;
import com.zenrimex.rtc.kit.util.JRTCClickProxy;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;
import com.zenrimex.rtc.kit.view.base.JRTCRelativeLayout;

/**
 * 进入聊天窗口的按钮
 */
public class JRTCChatView<T extends JRTCCommonEngine<F>, F extends IJRTCCommonEngineCallback> extends JRTCRelativeLayout<T, F> implements View.OnClickListener {
    private JRTCChatDetailLayout<? extends JRTCCommonEngine<F>, ? extends IJRTCCommonEngineCallback> mBottomMsgLayout; //发送消息的页面

    public JRTCChatView(Context context) {
        // The one- and two-argument constructors chain down to the three-argument one, passing
        // null attributes and style 0.
        this(context, null);
    }

    public JRTCChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JRTCChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // With attachToRoot true, inflate returns this view itself, so the click listener below
        // covers the whole chat view rather than only the inner whole_view.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.kit_function_layout, this, true);
        final ImageView imgView = findViewById(R.id.img_view);
        final TextView tvView = findViewById(R.id.tv_view);
        final LinearLayout roundBgView = findViewById(R.id.view_round_bg);
        final LinearLayout wholeView = findViewById(R.id.whole_view);
        final JRTCTapViewModel tapViewModel = JRTCConfigCore.getInstance().chatModel;
        tvView.setTextColor(Color.parseColor(tapViewModel.getText().getNormalColor()));
        tvView.setText(getContext().getString(R.string.kit_chat));
        ViewGroup.LayoutParams wholeViewParams = wholeView.getLayoutParams();
        wholeViewParams.width = JRTCScreenUtil.dp2px(getContext(), tapViewModel.getWidth());
        wholeViewParams.height = JRTCScreenUtil.dp2px(getContext(), tapViewModel.getHeight());
        wholeView.setLayoutParams(wholeViewParams);
        ViewGroup.LayoutParams lp = imgView.getLayoutParams();
        lp.width = JRTCScreenUtil.dp2px(getContext(), tapViewModel.getImage().getWidth());
        // The icon is square, since the image width is used for both sides.
        lp.height = JRTCScreenUtil.dp2px(getContext(), tapViewModel.getImage().getWidth());
        imgView.setLayoutParams(lp);
        imgView.setImageResource(R.mipmap.kit_icon_message);
        // A mutated copy keeps the colour change local to this button; the chat button uses only
        // the normal colour, since it has no on or off state.
        GradientDrawable viewGround = (GradientDrawable) roundBgView.getBackground().mutate();
        viewGround.setColor(Color.parseColor(tapViewModel.getCircleBackground().getNormalColor()));
        viewGround.setSize(JRTCScreenUtil.dp2px(getContext(), tapViewModel.getCircleBackground().getWidth()), JRTCScreenUtil.dp2px(getContext(), tapViewModel.getCircleBackground().getWidth()));
        roundBgView.setBackground(viewGround);
        // Clicks pass through JRTCClickProxy before reaching onClick.
        view.setOnClickListener(new JRTCClickProxy(getContext(), this));
    }

    public void setBottomMsgView(JRTCChatDetailLayout<? extends JRTCCommonEngine<F>, ? extends IJRTCCommonEngineCallback> layout) {
        mBottomMsgLayout = layout;
    }

    @Override
    public void onClick(View v) {
        if (mBottomMsgLayout != null) {
            // The message store is refreshed before the layout is shown, so it opens with current
            // messages.
            mBottomMsgLayout.refreshMsgStorage();
            mBottomMsgLayout.setLayoutVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCallEnd() {
        // Clears the shared chat storage at the end of each call, so the next call starts with no
        // messages.
        ChatDataManager.getInstance().clearStorage();
    }

}
