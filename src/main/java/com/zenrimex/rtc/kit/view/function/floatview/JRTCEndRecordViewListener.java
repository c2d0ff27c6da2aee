/*
 * Callbacks between a stop-recording float view and its manager; addView, removeView and
 * visibility return the manager so calls can be chained.
 */
package com.zenrimex.rtc.kit.view.function.floatview;

public interface JRTCEndRecordViewListener {
    void onClick(JRTCEndRecordRootView magnetRootView);

    JRTCEndRecordFloatManager removeView();

    JRTCEndRecordFloatManager addView(String title);

    JRTCEndRecordFloatManager visibility();
}
