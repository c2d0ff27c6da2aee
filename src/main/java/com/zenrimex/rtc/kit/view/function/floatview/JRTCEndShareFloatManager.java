/*
 * Puts a screen-share control view into the Activity's content container, with separate suspend
 * and stop actions. Only one view exists at a time; visibility toggles it, and removeView detaches
 * it on the main thread. A suspend tap goes straight to the JRTCStateChangeListener. A stop tap
 * first opens a confirmation dialog and calls quickEndShareClick only when the stop button is
 * chosen.
 */
package com.zenrimex.rtc.kit.view.function.floatview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.view.dialog.DialogHelper;
import com.zenrimex.rtc.kit.view.function.JRTCStateChangeListener;

public class JRTCEndShareFloatManager implements JRTCEndShareViewListener {
    private final Context mContext;
    private final ViewGroup mContainer;
    private JRTCEndShareView mEndShareView;

    private JRTCStateChangeListener listener;

    public JRTCEndShareFloatManager(Activity activity) {
        // The container is resolved once; if it is null, later addView calls create a view but
        // never attach it.
        mContainer = getActivityRoot(activity);
        mContext = activity;
    }

    @Override
    public JRTCEndShareFloatManager removeView() {
        // Runs on the main looper from any thread. The field is cleared at once, so an addView
        // made before the post runs shows a new view that the post leaves alone.
        final JRTCEndShareView view = mEndShareView;
        mEndShareView = null;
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
    public JRTCEndShareFloatManager addView(boolean suspendScreenShare) {
        // suspendScreenShare is passed to the new view as its starting share state. It is ignored
        // while a view already exists.
        showFloat(mContext, suspendScreenShare);
        return this;
    }

    @Override
    public JRTCEndShareFloatManager visibility() {
        if (mEndShareView != null) {
            // A hidden parent or a detached view also makes isShown false, so either case leads to
            // VISIBLE.
            if (mEndShareView.isShown()) {
                mEndShareView.setVisibility(View.GONE);
            } else {
                mEndShareView.setVisibility(View.VISIBLE);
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
        // The view sits at the start side, centred vertically. In a FrameLayout parent the 100 dp
        // bottom margin lifts it above the centre line.
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        params.setMargins(params.leftMargin, params.topMargin, dp2px(16f), dp2px(100f));
        return params;
    }

    /**
     * 获取最外层视图
     */
    private ViewGroup getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            // A thrown exception is printed and gives null, the same as a null activity.
            return activity.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private void showFloat(Context context, boolean suspendScreenShare) {
        // The lock stops concurrent callers from each creating a view.
        synchronized (this) {
            if (mEndShareView != null) {
                return;
            }
            mEndShareView = new JRTCEndShareView(context.getApplicationContext());
            // The share state and listener are applied before the view joins the container.
            mEndShareView.setShareState(suspendScreenShare);
            mEndShareView.setFloatViewListener(this);
            mEndShareView.setLayoutParams(getParams());

            if (mContainer == null) {
                return;
            }
            mContainer.addView(mEndShareView);
        }
    }

    public void setStateChangeListener(JRTCStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStopClick(final JRTCEndShareRootView magnetRootView) {
        //点击关闭按钮显示二次确认弹窗
        DialogHelper.showDialog(mContext, mContext.getString(R.string.kit_tips), mContext.getString(R.string.kit_whether_stop_share),
                false, true, mContext.getString(R.string.kit_stop),
                () -> listener.quickEndShareClick(),
                mContext.getString(R.string.kit_cancel), () -> {
        });
    }

    @Override
    public void onSuspendClick(JRTCEndShareRootView magnetRootView) {
        // Suspend needs no confirmation and goes to the listener at once, so the listener must
        // already be set.
        listener.quickSuspendShareClick();
    }

    private int dp2px(float dpValue) {
        // Uses the same rounding as the recording manager: at 320 dpi the scale is 2, so 100 dp
        // gives 200.5, which truncates to 200 px.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        float scale = (float) densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        return (int) (dpValue * scale + 0.5f);
    }
}
