/*
 * Builds the stop-recording pill from the kit_alert_float_window layout and styles it once, at
 * construction. It consumes every touch it receives.
 */
package com.zenrimex.rtc.kit.view.function.floatview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.model.JRTCConfigCore;
import com.zenrimex.rtc.kit.model.config.JRTCFloatViewModel;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;

/**
 * Stop-recording pill. Its size, colours and corner radius come from endRECModel in
 * JRTCConfigCore.
 */
public class JRTCEndRecordView extends JRTCEndRecordRootView {

    private final TextView mTvView;

    public JRTCEndRecordView(@NonNull Context context) {
        super(context, null);
        inflate(context, R.layout.kit_alert_float_window, this);
        mTvView = findViewById(R.id.tv_float_view);
        ImageView mImgView = findViewById(R.id.img_float_view);
        LinearLayout mWholeView = findViewById(R.id.whole_float_view);
        // The config is read only here, so later changes to endRECModel affect only views created
        // afterwards.
        JRTCFloatViewModel model = JRTCConfigCore.getInstance().endRECModel;
        // parseColor throws IllegalArgumentException if the configured colour string is in a
        // format it does not accept.
        mTvView.setTextColor(Color.parseColor(model.getText().getNormalColor()));
        // This is the default label; JRTCEndRecordFloatManager replaces it through setTitle.
        mTvView.setText(context.getString(R.string.kit_stop_record));

        ViewGroup.LayoutParams layoutParams = mWholeView.getLayoutParams();
        layoutParams.width = JRTCScreenUtil.dp2px(context, model.getWidth());
        layoutParams.height = JRTCScreenUtil.dp2px(context, model.getHeight());
        mWholeView.setLayoutParams(layoutParams);

        mImgView.setImageResource(R.mipmap.kit_icon_float_stop_record);
        // The cast only works when the layout's background is a shape drawable. mutate gives this
        // view its own copy, so setting colour and radius does not change other views that share
        // the same drawable resource.
        GradientDrawable view_ground = (GradientDrawable) mWholeView.getBackground().mutate();
        view_ground.setColor(Color.parseColor(model.getBackground().getNormalColor()));
        view_ground.setCornerRadius(JRTCScreenUtil.dp2px(context, model.getBackground().getCircularAngle()));
        mWholeView.setBackground(view_ground);
    }

    public void setTitle(String title) {
        if (mTvView != null) {
            mTvView.setText(title);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The base class handles the event first. Returning true keeps the whole gesture on this
        // view, so views below never receive it.
        super.onTouchEvent(motionEvent);
        if (motionEvent != null) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    break;
                default:
                    break;
            }
        }
        return true;
    }
}
