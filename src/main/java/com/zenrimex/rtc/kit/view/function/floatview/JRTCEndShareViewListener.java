/*
 * Callbacks for the floating share panel's stop and suspend taps, plus manager calls that add,
 * show and remove it.
 */
package com.zenrimex.rtc.kit.view.function.floatview;

public interface JRTCEndShareViewListener {
    void onStopClick(JRTCEndShareRootView view);

    void onSuspendClick(JRTCEndShareRootView view);

    JRTCEndShareFloatManager addView(boolean isReceiveShare);

    JRTCEndShareFloatManager visibility();

    JRTCEndShareFloatManager removeView();
}
