package com.zenrimex.rtc.kit.view.function.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Root of a float view: it follows the finger when dragged, and a touch that did not move is a
 * tap, handed to dealClickEvent with its screen coordinates. L is the float's listener.
 */
public abstract class JRTCMagnetRootView<L> extends FrameLayout {
    protected L mFloatViewListener;

    private final int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    private float mDownTranslationX;
    private float mDownTranslationY;
    private boolean mDragging;

    public JRTCMagnetRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFloatViewListener(L listener) {
        mFloatViewListener = listener;
    }

    /**
     * A tap at the screen point (x, y).
     */
    protected abstract void dealClickEvent(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getRawX() - mDownRawX;
        float dy = event.getRawY() - mDownRawY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownTranslationX = getTranslationX();
                mDownTranslationY = getTranslationY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging |= Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop;
                if (mDragging) {
                    setTranslationX(mDownTranslationX + dx);
                    setTranslationY(mDownTranslationY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    dealClickEvent(event.getRawX(), event.getRawY());
                }
                break;
            default:
                break;
        }
        return true;
    }
}
