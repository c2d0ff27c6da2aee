/*
 * Keeps one draggable floating dot in a system overlay window and uses it to open the doodle
 * overlay. A tap grows the JRTCDoodleWindow to full screen and shrinks the dot to 0x0. When the
 * doodle window reports exit, onExitDoodle restores the dot to its wrapped size. A drag moves the
 * dot, and on release it snaps to the nearer side edge. show must run first, because it creates
 * the doodle window and adds the dot; dismiss undoes both.
 */
package com.zenrimex.rtc.kit.view.function.doodle;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zenrimex.rtc.JRTCSDKUtils;
import com.zenrimex.rtc.kit.R;

public class JRTCScrawlView implements View.OnTouchListener, JRTCDoodleWindow.clickExitDoodleListener {

    private Context mContext;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private View rootView;
    private JRTCDoodleWindow mDoodleWindow;

    private int lastParamX;
    private int lastParamY;
    private float touchX;
    private float touchY;
    private float touchStartX;
    private float touchStartY;
    private long startTimestamp;

    private int screenWidth;

    /**
     * This is the single instance, made on the first getInstance call; later calls ignore their
     * context argument.
     */
    private static JRTCScrawlView instance;

    public static JRTCScrawlView getInstance(Context context) {
        if (instance == null) {
            instance = new JRTCScrawlView(context);
        }
        return instance;
    }

    private JRTCScrawlView(Context context) {
        init(context);
    }

    private void init(Context context) {
        mContext = context.getApplicationContext();
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Real metrics include the system bars. updateViewEdge reads screenWidth again, as the
        // screen may have turned since.
        defaultDisplay.getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        params = new WindowManager.LayoutParams();
        if (JRTCSDKUtils.hasO()) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (JRTCSDKUtils.hasN()) {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With END gravity, params.x counts from the right edge, and with CENTER_VERTICAL,
        // params.y counts from the vertical centre. So x = 0, y = 0 puts the dot at mid-height
        // against the right edge.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.RGBA_8888;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.kit_scrawl_layout, null);
        rootView.setOnTouchListener(this);
    }

    public void show() {
        if (mDoodleWindow == null) {
            mDoodleWindow = new JRTCDoodleWindow(mContext);
            mDoodleWindow.setClickExitDoodle(this);
        }
        // This check stops the dot being added twice when show is called again while it is
        // attached.
        if (rootView.getParent() == null) {
            windowManager.addView(rootView, params);
        }
    }

    public void dismiss() {
        if (mDoodleWindow != null) {
            // The dot's size is restored first, since a tap may have shrunk it to 0x0, and only
            // then does the doodle window go away.
            onExitDoodle();
            mDoodleWindow.destroy();
            mDoodleWindow = null;
        }
        if (rootView.getParent() != null) {
            windowManager.removeViewImmediate(rootView);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Raw coordinates are screen-based, so they stay correct while the window itself moves
        // under the finger.
        touchX = motionEvent.getRawX();
        touchY = motionEvent.getRawY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记住第一次的位置
                touchStartX = touchX;
                touchStartY = touchY;
                // These are the offsets at press time. Each move is applied relative to them
                // rather than added up step by step.
                lastParamX = params.x;
                lastParamY = params.y;
                startTimestamp = SystemClock.elapsedRealtime();
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                float xDifference = touchX - touchStartX;
                float yDifference = touchY - touchStartY;
                // A tap needs a total travel of at most 5 px (x plus y) and a release within 300
                // ms. For example, 3 px right and 2 px down adds up to 5, so a quick release
                // counts as a tap. With 4 and 2 the total is 6, so it counts as a drag and the dot
                // snaps to an edge.
                boolean isMoved = Math.abs(xDifference) + Math.abs(yDifference) > 5;
                if (!isMoved && (SystemClock.elapsedRealtime() - startTimestamp) < 300) {
                    // 点击处理
                    changeDoodle();
                } else {
                    // 判断悬浮窗偏向左右哪边停靠
                    updateViewEdge();
                }
                view.performClick();
                break;
            default:
                break;

        }
        return false;
    }

    /**
     * 标注窗口显示
     * 缩小圆点窗口
     */
    private void changeDoodle() {
        if (mDoodleWindow != null) {
            mDoodleWindow.updateViewLayout();
        }
        if (rootView.getParent() != null) {
            // Setting 0x0 hides the dot while the doodle overlay is open; onExitDoodle sets it
            // back to WRAP_CONTENT.
            params.width = 0;
            params.height = 0;
            windowManager.updateViewLayout(rootView, params);
        }
    }

    private void updateViewPosition() {
        // x is reversed because it counts from the right edge. Dragging 50 px to the right (touchX
        // - touchStartX = 50) gives x = lastParamX - 50, while y follows the finger downward.
        params.x = lastParamX + (int) (touchStartX - touchX);
        params.y = lastParamY + (int) (touchY - touchStartY);
        try {
            if (rootView.getParent() != null) {
                windowManager.updateViewLayout(rootView, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateViewEdge() {
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // The dot snaps left if its left edge lies left of the position that would centre it. With
        // a 1080 px screen and a 120 px dot the limit is 480. At 300, x becomes 960, which,
        // counted from the right edge, puts the dot flush against the left side. Otherwise x = 0
        // docks it on the right.
        if (location[0] < screenWidth / 2 - rootView.getWidth() / 2) {
            params.x = screenWidth - rootView.getWidth();
        } else {
            params.x = 0;
        }
        // y is the drag's end position, worked out the same way as in updateViewPosition.
        params.y = lastParamY + (int) (touchY - touchStartY);
        if (rootView.getParent() != null) {
            windowManager.updateViewLayout(rootView, params);
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onExitDoodle() {
        // Called both by the doodle window on exit and by dismiss; it acts only while the dot is
        // attached.
        if (rootView.getParent() != null) {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowManager.updateViewLayout(rootView, params);
        }
    }
}
