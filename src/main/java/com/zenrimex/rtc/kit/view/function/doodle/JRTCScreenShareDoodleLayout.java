/*
 * Paints finger strokes in red over its area and offers two white text controls at the bottom
 * centre. Touches build a list of Paths: a down starts a new path at the touch point, each move
 * extends the newest one, and onDraw paints them all with the one shared paint. While
 * updateCanDoodle is false, onTouchEvent leaves touches unconsumed and no stroke is recorded. The
 * controls only notify the listener; the strokes are wiped only when cleanDoodle is called.
 */
package com.zenrimex.rtc.kit.view.function.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The doodle surface over the shared screen: a finger draws strokes while doodling is allowed,
 * and its clean and exit controls tell the listener.
 */
public class JRTCScreenShareDoodleLayout extends FrameLayout {
    private final List<Path> mStrokes = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DoodleControllerListener mListener;
    private boolean mCanDoodle;

    public JRTCScreenShareDoodleLayout(Context context) {
        super(context);
        // A FrameLayout skips onDraw by default; without this call the strokes would never be
        // painted.
        setWillNotDraw(false);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is 3dp; at densityDpi 480 dp2px gives 3 * 3 + 0.5 = 9.5, truncated to 9 px.
        mPaint.setStrokeWidth(JRTCScreenUtil.dp2px(context, 3));
        LinearLayout controls = new LinearLayout(context);
        controls.addView(control("清除", () -> mListener.onWillCleanDoodle()));
        controls.addView(control("退出", () -> mListener.onExitDoodle()));
        addView(controls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    private TextView control(String text, Runnable action) {
        TextView control = new TextView(getContext());
        int padding = JRTCScreenUtil.dp2px(getContext(), 12);
        control.setPadding(padding, padding, padding, padding);
        control.setText(text);
        control.setTextColor(Color.WHITE);
        control.setBackgroundResource(R.drawable.kit_float_bg);
        // mListener is read at click time, so a listener set after construction is picked up, and
        // clicks before any listener is set are dropped instead of throwing.
        control.setOnClickListener(v -> {
            if (mListener != null) {
                action.run();
            }
        });
        return control;
    }

    public void setDoodleControllerListener(DoodleControllerListener listener) {
        mListener = listener;
    }

    /**
     * Whether a finger draws.
     */
    public void updateCanDoodle(boolean canDoodle) {
        mCanDoodle = canDoodle;
    }

    /**
     * Wipes every stroke.
     */
    public void cleanDoodle() {
        mStrokes.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanDoodle) {
            // Returning false on ACTION_DOWN means the rest of that gesture is not delivered to
            // this view.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Path stroke = new Path();
            stroke.moveTo(event.getX(), event.getY());
            mStrokes.add(stroke);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !mStrokes.isEmpty()) {
            mStrokes.get(mStrokes.size() - 1).lineTo(event.getX(), event.getY());
        }
        // Every accepted event, ACTION_UP included, redraws and is consumed.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path stroke : mStrokes) {
            canvas.drawPath(stroke, mPaint);
        }
    }

    public interface DoodleControllerListener {
        void onFaceMode();

        /**
         * Fired by the clean control; the layout does not wipe itself, so the listener decides
         * whether to call cleanDoodle.
         */
        void onWillCleanDoodle();

        void onShareDoodle(Bitmap bitmap);

        void onExitDoodle();
    }
}
