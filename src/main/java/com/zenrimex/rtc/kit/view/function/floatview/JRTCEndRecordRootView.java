/*
 * Turns a tap anywhere on the float into onClick on the listener, passing this view; a touch that
 * JRTCMagnetRootView marked as a drag never reaches dealClickEvent.
 */
package com.zenrimex.rtc.kit.view.function.floatview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Root of the end-record float: a tap tells its listener.
 */
public class JRTCEndRecordRootView extends JRTCMagnetRootView<JRTCEndRecordViewListener> {

    public JRTCEndRecordRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dealClickEvent(float x, float y) {
        if (mFloatViewListener != null) {
            mFloatViewListener.onClick(this);
        }
    }
}
