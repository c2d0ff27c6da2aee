/*
 * Shows a call's video view in a small overlay window drawn over other apps. The user can drag it,
 * it snaps to the nearer side edge on release, and a quick tap opens a stored activity and closes
 * the window. One shared instance builds the window params and inflates the layout once. show
 * attaches the root view to the window manager and dismiss detaches it, with isShowing tracking
 * which of the two last succeeded. The video container is sized from an aspect ratio that stays
 * remembered between calls, and the touch handler moves the window by rewriting the same params
 * object.
 */
package com.zenrimex.rtc.kit.view.function.window;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zenrimex.rtc.JRTCSDKUtils;
import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;

public class JRTCMiniCallWindow implements View.OnTouchListener {
    private WindowManager mWindowManager;
    private View mRootView;
    private Context mContext;
    /**
     * One params object serves for adding the window and for every later move; with END|TOP
     * gravity, x counts leftward from the right edge and y downward from the top.
     */
    private WindowManager.LayoutParams mParams;
    private LinearLayout mVideoLayout;
    private boolean isShowing = false;
    private Class<?> mClass;
    /**
     * Last non-zero aspect ratio (width over height); zero means none has been given yet, which
     * selects the fixed default size.
     */
    private double mScale;
    
    /**
     * Raw coordinates and window offsets captured on ACTION_DOWN; each move and release measures
     * from them, so the window follows the finger's total travel rather than per-event steps.
     */
    private float touchStartX;
    private float touchStartY;
    private float touchX;
    private float touchY;
    private long startTimestamp;
    private int lastParamX;
    private int lastParamY;
    
    private static JRTCMiniCallWindow instance;
    
    private int screenWidth;
    private int screenHeight;
    
    /**
     * Lazily creates the single instance; only the first caller's context is used, and contexts
     * passed later are ignored.
     */
    public static JRTCMiniCallWindow getInstance(Context context) {
        if (instance == null) {
            instance = new JRTCMiniCallWindow(context);
        }
        return instance;
    }
    
    private JRTCMiniCallWindow(Context context) {
        init(context);
    }
    
    private void init(Context context) {
        // Keeps the application context so the shared instance does not hold the caller's context;
        // the dp conversions below still use the given one.
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = mWindowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Real metrics include the system bars, so the size fractions below are taken from the
        // full physical screen.
        display.getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        
        mParams = new WindowManager.LayoutParams();
        // When hasO reports true, the overlay type is used, which Android O and later require for
        // windows drawn over other apps; otherwise an older type is chosen.
        if (JRTCSDKUtils.hasO()) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (JRTCSDKUtils.hasN()) {
            mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // The window never takes key focus, and touches outside its bounds pass to whatever lies
        // behind it, so the app underneath stays usable.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mParams.gravity = Gravity.END | Gravity.TOP;
        // The window starts 12dp in from the top-right corner, because x is measured from the
        // right under END gravity.
        mParams.x = JRTCScreenUtil.dp2px(context, 12);
        mParams.y = JRTCScreenUtil.dp2px(context, 12);
        mParams.alpha = 1.0f;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.RGBA_8888;
        
        //1.inflate video layout
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.kit_call_float, null);
        mVideoLayout = (LinearLayout)mRootView.findViewById(R.id.kit_video_view);
        // Both the container and the root forward to onTouch, so a drag works whether the finger
        // lands on the video area or on the frame.
        mVideoLayout.setOnTouchListener(this);
        mRootView.setOnTouchListener(this);
    }
    
    public boolean isShowing() {
        return isShowing;
    }
    
    /**
     * Replaces the video view and applies a new ratio, but only while the window is up; when
     * hidden, the call does nothing and the ratio is not stored.
     */
    public void changeMinStateView(double scale, View view) {
        if(isShowing){
            mVideoLayout.removeAllViews();
            setWidthHeightWithRatio(scale, mVideoLayout);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mVideoLayout.setGravity(Gravity.CENTER);
            mVideoLayout.addView(view,lp);
        }
    }
    
    // 根据比例来设置宽高 默认不变 参数大于1，那么就是设置宽度的1/3作为宽，高=宽/比例。参数小于1的时候，就是设置高度的1/5作为高,宽=高*比例
    public void setWidthHeightWithRatio(double ratio, View targetView) {
        int width = 0;
        int height = 0;
        // A zero ratio leaves the stored scale as it is, so show, which passes zero, reuses the
        // last ratio that was given.
        if (mScale != ratio && ratio != 0) {
            mScale = ratio;
        }
        // Examples: with no ratio yet, width is 86dp and height 16/9 of that (258px gives 458px).
        // Ratio 1.78 on a 1080-wide screen gives 360 by 202. Ratio 0.5625 on a 1920-high screen
        // gives 216 by 384. A ratio of exactly 1 takes the last branch.
        if (mScale == 0) {
            width = JRTCScreenUtil.dp2px(mContext,86);
            height = width * 16 / 9;
        } else if (mScale > 1) {
            //width Larger than height
            width = screenWidth / 3;
            height = (int) (width / mScale);
        } else {
            ///width smaller than height
            height = screenHeight / 5;
            width = (int) (height * mScale);
        }
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        // A target without layout params is left at its current size.
        if(layoutParams!=null){
            layoutParams.height = height;
            layoutParams.width = width;
            targetView.setLayoutParams(layoutParams);
        }
    }
    
    public void show(View localView, Class<?> intentClass) {
        // The tap target is stored before the showing check, so calling show again while visible
        // only changes which activity a tap opens.
        mClass = intentClass;
        if (isShowing) {
            return;
        }
        mVideoLayout.removeAllViews();
        // Passing zero sizes the container from the remembered ratio, or from the default when
        // none was ever given.
        setWidthHeightWithRatio(0, mVideoLayout);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mVideoLayout.setGravity(Gravity.CENTER);
        mVideoLayout.addView(localView,lp);
        try {
            // The view is added only when detached, so it is never attached twice; if addView
            // throws, isShowing stays false and the stack trace is printed.
            if (mRootView.getParent() == null) {
                mWindowManager.addView(mRootView, mParams);
            }
            isShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void dismiss() {
        if (!isShowing) {
            return;
        }
        try {
            if (mRootView.getParent() != null){
                // Removal is synchronous, so the view is already detached when isShowing flips and
                // a following show can add it again.
                mWindowManager.removeViewImmediate(mRootView);
            }
            isShowing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public Context getContext() {
        return mContext;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are screen-based, so they stay consistent while the window moves under
        // the finger, unlike view-relative ones.
        touchX = event.getRawX();
        touchY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = touchX;
                touchStartY = touchY;
                lastParamX = mParams.x;
                lastParamY = mParams.y;
                startTimestamp = SystemClock.elapsedRealtime();
                break;
            case MotionEvent.ACTION_UP:
                float dx = touchX - touchStartX;
                float dy = touchY - touchStartY;
                // The press counts as a move when |dx|+|dy| exceeds 5 pixels: 3 and 3 gives 6, a
                // drag, while 2 and 3 gives 5, still a tap if quick.
                boolean isMoved = Math.abs(dx) + Math.abs(dy) > 5;
                if (isShowing && !isMoved) {
                    long duration = SystemClock.elapsedRealtime() - startTimestamp;
                    // A press under 300 ms that did not move is a tap. It brings the stored
                    // activity forward, reusing an existing one and clearing activities above it,
                    // with NEW_TASK as starting from a non-activity context needs. It then closes
                    // the window and skips the edge snap.
                    if (duration < 300) {
                        //点击事件
                        if(mClass!=null) {
                            Intent intent = new Intent(mContext, mClass);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP| Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(intent);
                        }
                        dismiss();
                        break;
                    }
                }
                // Every release that is not handled as a tap snaps the window to a side edge.
                updateViewEdge();
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition();
                break;
            default:
                break;
        }
        // Returning true after ACTION_DOWN makes the rest of the gesture arrive here.
        return true;
    }
    
    private void updateViewEdge() {
        int[] location = new int[2];
        mRootView.getLocationOnScreen(location);
        // The screen may have turned since init.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // Compares the window's centre with the screen's. With screen width 1080 and window width
        // 360, the threshold is 360. A left edge at 200 sets x to 720, which under END gravity
        // puts the window flush left; otherwise x 0 puts it flush right.
        if (location[0] < screenWidth / 2 - mRootView.getWidth() / 2) {
            mParams.x = screenWidth - mRootView.getWidth();
        } else {
            mParams.x = 0;
        }
        // The vertical position keeps the full drag offset from the press start, with no clamping
        // to the screen.
        mParams.y = lastParamY + (int) (touchY - touchStartY);
        if (mRootView.getParent() != null) {
            mWindowManager.updateViewLayout(mRootView, mParams);
        }
    }
    
    private void updateViewPosition() {
        // Moves that arrive after dismiss leave the params untouched.
        if (!isShowing) {
            return;
        }
        // x is reversed because it counts from the right edge: a press at raw x 500 with x 36,
        // then the finger at 400, gives 136, moving the window 100px left with the finger.
        mParams.x = lastParamX + (int) (touchStartX - touchX);
        mParams.y = lastParamY + (int) (touchY - touchStartY);
        try {
            if (mRootView.getParent() != null) {
                mWindowManager.updateViewLayout(mRootView, mParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    

}
