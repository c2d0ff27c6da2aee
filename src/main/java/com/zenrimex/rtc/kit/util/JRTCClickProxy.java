package com.zenrimex.rtc.kit.util;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to the wrapped listener, and drops a click that comes less than
 * MIN_CLICK_INTERVAL ms after the last one passed on.
 */
public class JRTCClickProxy implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 500;

    private final View.OnClickListener mOrigin;
    private long mLastClickTime = -MIN_CLICK_INTERVAL;

    public JRTCClickProxy(Context context, View.OnClickListener origin) {
        mOrigin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime >= MIN_CLICK_INTERVAL) {
            mLastClickTime = now;
            mOrigin.onClick(v);
        }
    }
}
