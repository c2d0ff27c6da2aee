/*
 * Floating share-control panel that switches between a full panel with stop and suspend labels and
 * a collapsed handle. The hide icon collapses it and tapping the handle expands it. Tap
 * coordinates that reach dealClickEvent are hit-tested against the on-screen bounds of the two
 * labels and passed to the inherited listener. The suspend label's text follows the isClickSuspend
 * flag, which is set from outside through setShareState or flipped by a suspend tap.
 */
package com.zenrimex.rtc.kit.view.function.floatview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrimex.rtc.kit.R;

/**
 * 悬浮窗，结束分享
 */
public class JRTCEndShareView extends JRTCEndShareRootView {
    private final Context mContext;

    private final TextView mTvStop;
    private final TextView mTvSuspend;
    private final LinearLayout mShareWholeView;

    private final LinearLayout mShareOpenWholeView;
    /**
     * Whether the panel shows sharing as suspended; false until setShareState or a suspend tap
     * changes it.
     */
    private boolean isClickSuspend;

    public JRTCEndShareView(@NonNull Context context) {
        super(context, null);
        inflate(context, R.layout.kit_alert_share_window, this);
        mContext = context;
        mTvStop = findViewById(R.id.tv_stop_share_view);
        mTvSuspend = findViewById(R.id.tv_suspend_share_view);
        ImageView mImgHide = findViewById(R.id.img_hide_share_view);
        mShareWholeView = findViewById(R.id.share_whole_float_view);
        mShareOpenWholeView = findViewById(R.id.open_share_float_layout);

        // The two panels trade visibility, so after either tap exactly one of them is shown.
        mImgHide.setOnClickListener(v -> {
            mShareWholeView.setVisibility(GONE);
            mShareOpenWholeView.setVisibility(VISIBLE);
        });
        mShareOpenWholeView.setOnClickListener(v -> {
            mShareOpenWholeView.setVisibility(GONE);
            mShareWholeView.setVisibility(VISIBLE);
        });
    }

    @Override
    protected void dealClickEvent(float x, float y) {
        // x and y are compared against getLocationOnScreen bounds, so they must be screen
        // coordinates; the int cast drops the fraction, e.g. 150.9 becomes 150. Stop is tested
        // first, so a point inside both labels counts as stop.
        if (isTouchTvStopView((int) x, (int) y)) {
            mFloatViewListener.onStopClick(this);
        } else if (isTouchTvSuspendView((int) x, (int) y)) {
            // The listener runs before the flag flips, so a setShareState call made inside the
            // listener is inverted by the toggle that follows it.
            mFloatViewListener.onSuspendClick(this);
            isClickSuspend = !isClickSuspend;
            setSuspendShare();
        }
    }

    /**
     * Sets the flag and the label together: true shows the recovery text, false the suspend text.
     */
    public void setShareState(boolean isSuspendScreenShare) {
        isClickSuspend = isSuspendScreenShare;
        if (isSuspendScreenShare) {
            mTvSuspend.setText(mContext.getString(R.string.kit_recovery_share));
        } else {
            mTvSuspend.setText(mContext.getString(R.string.kit_suspend_share));
        }
    }

    /**
     * Relabels from the current flag without changing it; dealClickEvent calls it right after
     * toggling the flag.
     */
    public void setSuspendShare() {
        if (isClickSuspend) {
            mTvSuspend.setText(mContext.getString(R.string.kit_recovery_share));
        } else {
            mTvSuspend.setText(mContext.getString(R.string.kit_suspend_share));
        }

    }

    /**
     * 判断点击事件是否在暂停分享控件上
     */
    public boolean isTouchTvSuspendView(int x, int y) {
        // All four edges are inclusive and the size is the measured size: a label at left 100 with
        // width 200 accepts x from 100 to 300. Before the label is measured, the box shrinks to
        // its top-left point.
        int[] point = new int[2];
        mTvSuspend.getLocationOnScreen(point);
        int left = point[0];
        int top = point[1];
        int right = left + mTvSuspend.getMeasuredWidth();
        int bottom = top + mTvSuspend.getMeasuredHeight();
        if (y >= top && y <= bottom) {
            if (x >= left && x <= right) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断点击事件是否在停止分享控件上
     */
    public boolean isTouchTvStopView(int x, int y) {
        // Same inclusive screen-space test as the suspend check, applied to the stop label.
        int[] point = new int[2];
        mTvStop.getLocationOnScreen(point);
        int left = point[0];
        int top = point[1];
        int right = left + mTvStop.getMeasuredWidth();
        int bottom = top + mTvStop.getMeasuredHeight();
        if (y >= top && y <= bottom) {
            if (x >= left && x <= right) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch sequence after the superclass has handled it, so the
        // gesture is not passed back to the parent.
        super.onTouchEvent(event);
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
        }
        return true;
    }
}
