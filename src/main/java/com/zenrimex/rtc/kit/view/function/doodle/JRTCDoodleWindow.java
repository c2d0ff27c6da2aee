/*
 * Shows a doodle overlay in its own system window, drawn above other apps. The constructor adds
 * the window straight away but sized 1x1 pixel, so it is attached yet covers almost nothing.
 * updateViewLayout grows it to the display size. onExitDoodle shrinks it back to 1x1 and passes
 * the exit on to the registered listener. The doodle layout calls back into this class to clean or
 * exit, and destroy removes the window.
 */
package com.zenrimex.rtc.kit.view.function.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zenrimex.rtc.JRTCSDKUtils;
import com.zenrimex.rtc.kit.R;

public class JRTCDoodleWindow implements JRTCScreenShareDoodleLayout.DoodleControllerListener {

    private static final String TAG = "DoodleWindow";

    private WindowManager windowManager;
    private WindowManager.LayoutParams params;

    private FrameLayout frameLayout;

    private JRTCScreenShareDoodleLayout mScreenShareDoodleLayout;

    private clickExitDoodleListener mListener;

    public JRTCDoodleWindow(Context context) {
        init(context);
    }

    /**
     * The window type follows the API level, since from Android O on an overlay has to use
     * TYPE_APPLICATION_OVERLAY. Adding such a window needs the draw-over-other-apps permission, so
     * that must be granted before this runs.
     */
    public void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        frameLayout = (FrameLayout) inflater.inflate(R.layout.kit_float_doodle, null);
        frameLayout.measure(0, 0);
        Context mContext = context.getApplicationContext();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        if (JRTCSDKUtils.hasO()) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (JRTCSDKUtils.hasN()) {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG;
        }
        // The window is not focusable and not touch-modal. Key input stays with the app below, and
        // touches outside the window's bounds pass through to it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.alpha = 1.0f;
        params.format = PixelFormat.RGBA_8888;
        // Starting at 1x1 keeps the overlay attached but out of the way until updateViewLayout is
        // called.
        params.width = 1;
        params.height = 1;
        if (mScreenShareDoodleLayout == null) {
            mScreenShareDoodleLayout = new JRTCScreenShareDoodleLayout(mContext);
            mScreenShareDoodleLayout.setDoodleControllerListener(this);
            mScreenShareDoodleLayout.updateCanDoodle(true);
            frameLayout.addView(mScreenShareDoodleLayout);
            if (frameLayout != null && params != null) {
                windowManager.addView(frameLayout, params);
            }
        }
    }

    public void destroy() {
        windowManager.removeView(frameLayout);
    }

    /**
     * getMetrics reports the app-usable display size, which may leave out system bar areas. That
     * size becomes the window's width and height.
     */
    public void updateViewLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        params.width = screenWidth;
        params.height = screenHeight;
        windowManager.updateViewLayout(frameLayout, params);
    }

    @Override
    public void onFaceMode() {
    }

    @Override
    public void onWillCleanDoodle() {
        // The doodle layout asks for a clear, and the request goes straight back to that layout.
        mScreenShareDoodleLayout.cleanDoodle();
    }

    @Override
    public void onShareDoodle(Bitmap bitmap) {
    }

    public void setClickExitDoodle(clickExitDoodleListener listener) {
        mListener = listener;
    }

    @Override
    public void onExitDoodle() {
        // The window is hidden by shrinking rather than removing it, so updateViewLayout can grow
        // the same window again.
        params.width = 1;
        params.height = 1;
        windowManager.updateViewLayout(frameLayout, params);
        mListener.onExitDoodle();
    }

    public interface clickExitDoodleListener {
        void onExitDoodle();

        void onDestroy();
    }
}
