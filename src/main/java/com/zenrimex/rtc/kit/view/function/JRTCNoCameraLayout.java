/*
 * A label-and-icon placeholder that shows when no camera picture is present. It inflates
 * kit_no_camera_layout, and setParam uses the agent and audio-call flags to choose the label text
 * and whether the icon gets the agent drawable. In large mode the icon is resized to a 48 dp
 * square and becomes the only child of its container. In small mode the background is set to a
 * fixed colour. JRTCVideoView.closeCamera creates one and calls setParam once.
 */
package com.zenrimex.rtc.kit.view.function;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;

/**
 * @brief 1.显示 【关闭摄像头】
 * 2.显示 【通话中】图标
 */

class JRTCNoCameraLayout extends ConstraintLayout {

    private View noCameraView;
    private TextView textView;
    private LinearLayout viewContainer;
    /**
     * Kept from init so setParam can load strings and convert dp to pixels.
     */
    private Context mContext;

    public JRTCNoCameraLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public JRTCNoCameraLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JRTCNoCameraLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.kit_no_camera_layout, this);
        noCameraView = view.findViewById(R.id.no_camera_view);
        textView = view.findViewById(R.id.no_camera_textview);
        viewContainer = view.findViewById(R.id.view_container);
    }

    public void setParam(boolean isLarge, boolean isAgent, boolean isAudioCall) {
        // The most specific case is checked first. An agent audio call in large mode gets the
        // service label, other agent audio calls get the talking label, non-agent audio calls get
        // the talking label with the layout's default icon, and all other calls get the
        // lens-closed label. Example: large, not agent, audio call falls to the third branch.
        if (isAgent && isAudioCall && isLarge) {
            textView.setText(mContext.getString(R.string.kit_voice_service));
            noCameraView.setBackgroundResource(R.drawable.kit_ic_icon_agent);
        } else if (isAudioCall && isAgent) {
            textView.setText(mContext.getString(R.string.kit_voice_talking));
            noCameraView.setBackgroundResource(R.drawable.kit_ic_icon_agent);
        } else if (isAudioCall) {
            textView.setText(mContext.getString(R.string.kit_voice_talking));
        } else {
            if (isAgent) {
                noCameraView.setBackgroundResource(R.drawable.kit_ic_icon_agent);
            }
            textView.setText(mContext.getString(R.string.kit_lens_closed));

        }

        if (isLarge) {
            int width = JRTCScreenUtil.dp2px(mContext, 48);
            // Clearing the container first leaves the resized icon as its only child.
            viewContainer.removeAllViews();
            ViewGroup.LayoutParams params = new ConstraintLayout.LayoutParams(width, width);
            noCameraView.setLayoutParams(params);
            viewContainer.addView(noCameraView);
        }

        if (!isLarge) {
            this.setBackgroundColor(Color.rgb(28, 28, 30));
        }
    }
}
