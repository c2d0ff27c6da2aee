package com.zenrimex.rtc.kit.view.function.floatview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Root of the end-share float: JRTCEndShareView decides which of its controls a tap hit.
 */
public abstract class JRTCEndShareRootView extends JRTCMagnetRootView<JRTCEndShareViewListener> {

    public JRTCEndShareRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
