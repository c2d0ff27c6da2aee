/*
 * Puts a stop-recording floating view inside the Activity's own content view tree rather than in a
 * system window. addView creates and attaches one view at a time, visibility toggles it, and
 * removeView detaches it on the main thread. A click on the view comes back through onClick and
 * goes to the JRTCStateChangeListener set with setStateChangeListener.
 */
package com.zenrimex.rtc.kit.view.function.floatview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.zenrimex.rtc.kit.view.function.JRTCStateChangeListener;

public class JRTCEndRecordFloatManager implements JRTCEndRecordViewListener {
    private final Context mContext;
    private final FrameLayout mContainer;
    private JRTCEndRecordView mEndRecordView;

    private JRTCStateChangeListener listener;

    public JRTCEndRecordFloatManager(Activity activity) {
        // The container is looked up once, here. It is null when the activity is null or the
        // lookup fails.
        mContainer = getActivityRoot(activity);
        mContext = activity;
    }

    @Override
    public JRTCEndRecordFloatManager removeView() {
        // Posted to the main looper so callers on any thread are fine. The field is cleared at
        // once, so an addView made right after shows a new view that the post leaves alone.
        final JRTCEndRecordView view = mEndRecordView;
        mEndRecordView = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (view == null) {
                return;
            }
            if (ViewCompat.isAttachedToWindow(view) && mContainer != null) {
                mContainer.removeView(view);
            }
        });
        return this;
    }

    @Override
    public JRTCEndRecordFloatManager addView(String title) {
        // Does nothing while a view from an earlier call is still held.
        showFloat(mContext, title);
        return this;
    }

    @Override
    public JRTCEndRecordFloatManager visibility() {
        if (mEndRecordView != null) {
            // isShown is also false when a parent is hidden or the view is detached, and in that
            // case this branch makes the view VISIBLE.
            if (mEndRecordView.isShown()) {
                mEndRecordView.setVisibility(View.GONE);
            } else {
                mEndRecordView.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    /**
     * 设置 悬浮窗 size
     *
     * @return params
     */
    private FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The view is placed at the start side, centred vertically. In a FrameLayout, a bottom
        // margin under centre gravity moves the child up, here by 100 dp.
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        params.setMargins(params.leftMargin, params.topMargin, dp2px(16f), dp2px(100f));
        return params;
    }

    /**
     * 获取最外层视图
     */
    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            // ID_ANDROID_CONTENT is the activity's content container. Any exception is printed and
            // null is returned.
            return activity.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private void showFloat(Context context, String title) {
        // The lock stops two callers from both finding the field null and each adding a view.
        synchronized (this) {
            if (mEndRecordView != null) {
                return;
            }
            // The view is built with the application context, not the activity.
            mEndRecordView = new JRTCEndRecordView(context.getApplicationContext());

            mEndRecordView.setFloatViewListener(this);
            mEndRecordView.setTitle(title);
            mEndRecordView.setLayoutParams(getParams());

            if (mContainer == null) {
                return;
            }
            mContainer.addView(mEndRecordView);
        }
    }

    public void setStateChangeListener(JRTCStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(JRTCEndRecordRootView magnetRootView) {
        // The tap is passed on to the state listener, which must be set before the view is
        // clicked.
        listener.quickEndRecordClick();
    }

    private int dp2px(float dpValue) {
        // Converts dp to pixels with the scale densityDpi / 160, rounding by adding 0.5 and
        // truncating. At 480 dpi, 16 dp becomes 16 * 3 + 0.5 = 48.5, which truncates to 48 px.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        float scale = (float) densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        return (int) (dpValue * scale + 0.5f);
    }
}
