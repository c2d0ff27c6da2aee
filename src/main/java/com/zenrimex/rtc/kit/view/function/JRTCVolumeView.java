/*
 * A square microphone icon drawn in code, whose capsule fills green from the bottom in proportion
 * to a volume value. onMeasure makes the view square. onDraw draws a white stand, stem and capsule
 * scaled to the height, then lays green over it according to percent. setPercent stores the value
 * and invalidates, which triggers the next onDraw.
 */
package com.zenrimex.rtc.kit.view.function;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * @brief 音量动画，按音量填充麦克风图标
 */

public class JRTCVolumeView extends View {

    /**
     * Holds the canvas of the current onDraw call for drawCanvas and is only meaningful during
     * drawing.
     */
    Canvas canvas;
    /**
     * paint1 draws the white icon and, at high volume, the white top segment; paint draws the
     * green fill.
     */
    Paint paint1 = new Paint();
    Paint paint = new Paint();
    double percent = 0;

    public JRTCVolumeView(Context context) {
        super(context);
    }

    public JRTCVolumeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JRTCVolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMySize(widthMeasureSpec);
        int height = getMySize(heightMeasureSpec);

        // The smaller side wins: 300 by 120 becomes 120 by 120.
        if (width < height) {
            height = width;
        } else {
            width = height;
        }

        setMeasuredDimension(width, height);
    }

    // 获取测量长度
    private int getMySize(int measureSpec) {
        // UNSPECIFIED gets 100 px; EXACTLY and AT_MOST take the spec's size.
        int mySize = 100;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                mySize = size;
                break;
            default:
                break;
        }
        return mySize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        drawCanvas();
    }

    //绘制的辅助函数
    private void drawCanvas() {
        paint1.setColor(Color.WHITE);
        paint.setColor(Color.GREEN);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        float top, left, bottom, right;
        paint1.setAntiAlias(true);
        paint.setAntiAlias(true);
        // Every coordinate is a fraction of the height, centred on halfWidth; this works because
        // onMeasure makes the view square. width / 2 is integer division, so an odd width rounds
        // down.
        float strokeWidth = (float) (height * 0.01);
        paint.setStrokeWidth(strokeWidth);
        float halfWidth = width / 2;
        left = (float) (halfWidth - height * 0.045);
        top = (float) (height * 0.77);
        right = (float) (halfWidth + height * 0.045);
        bottom = (float) (height * 0.955);
        canvas.drawRect(left, top, right, bottom, paint1);
        canvas.drawCircle(halfWidth, (float) (height * 0.955), (float) (height * 0.045), paint1);
        //支架圆弧
        top = (float) (height * 0.165);
        bottom = (float) (height * 0.735);
        left = (float) (halfWidth - height * 0.285);
        right = (float) (halfWidth + height * 0.285);
        RectF oval3 = new RectF(left, top, right, bottom);
        paint1.setStrokeWidth((float) (height * 0.09));
        // The stand arc is stroked, so the style must go back to FILL before the end caps and
        // body, which are drawn solid.
        paint1.setStyle(Paint.Style.STROKE);
        canvas.drawArc(oval3, 360f, 180, false, paint1);
        //支架圆弧两端
        paint1.setStyle(Paint.Style.FILL);
        paint1.setStrokeWidth(1);
        left = (float) (halfWidth - height * 0.33);
        top = (float) (height * 0.415);
        right = (float) (halfWidth - height * 0.24);
        bottom = (float) (height * 0.495);
        RectF oval1 = new RectF(left, top, right, bottom);
        left = (float) (halfWidth + height * 0.24);
        top = (float) (height * 0.415);
        right = (float) (halfWidth + height * 0.33);
        bottom = (float) (height * 0.495);
        RectF oval2 = new RectF(left, top, right, bottom);
        canvas.drawArc(oval1, -180f, 180, true, paint1);
        canvas.drawArc(oval2, -180f, 180, true, paint1);
        //话筒主体
        top = (float) (height * 0.185);
        left = (float) (halfWidth - height * 0.19);
        bottom = (float) (height * 0.455);
        right = (float) (halfWidth + height * 0.19);
        canvas.drawRect(left, top, right, bottom, paint1);
        //话筒顶部
        left = (float) (halfWidth - height * 0.19);
        top = 0;
        right = (float) (halfWidth + height * 0.19);
        bottom = (float) (height * 0.38);
        RectF oval4 = new RectF(left, top, right, bottom);
        canvas.drawArc(oval4, 180f, 180f, false, paint1);

        //话筒底部

        left = (float) (halfWidth - height * 0.19);
        top = (float) (height * 0.26);
        right = (float) (halfWidth + height * 0.19);
        bottom = (float) (height * 0.64);
        RectF oval5 = new RectF(left, top, right, bottom);
        canvas.drawArc(oval5, 0f, 180f, true, paint1);

        // The fill height is percent * 0.64h, measured up from the capsule bottom at 0.64h. Below
        // 0.296875 (0.19 / 0.64) the fill stays inside the lower semicircle. Up to 0.703125 (0.45
        // / 0.64) a rectangle is added. Above that the top semicircle is filled and its unfilled
        // cap is redrawn white.
        if (percent > 0) {

            //按percent(音量)自下而上填充话筒
            if (percent < 0.296875) {
                // At height 100 and percent 0.1 the fill is 6.4, and acos((18 - 6.4) / 18) is
                // about 49.9°. The green segment therefore starts at 40.1° and sweeps 99.7° around
                // the bottom.
                double angle = Math.toDegrees(Math.acos(((height * 0.18) - (percent * height * 0.64)) / (height * 0.18)));
                canvas.drawArc(oval5, (float) (90 - angle), (float) angle * 2, false, paint);
            } else if (percent <= 0.703125) {
                // Full lower semicircle, then a rectangle from the fill line (1 - percent) * 0.64h
                // down to 0.45h; percent 0.5 at height 100 fills y 32 to 45.
                canvas.drawArc(oval5, 0f, 180f, false, paint);
                //画下矩形
                RectF ovalRect = new RectF((float) (halfWidth - height * 0.19), (float) ((1 - percent) * height * 0.64),
                        (float) (halfWidth + height * 0.19), (float) (height * 0.45));
                canvas.drawRect(ovalRect, paint);
            } else {
                canvas.drawArc(oval5, 0f, 180f, false, paint);
                //画下矩形
                RectF ovalRect = new RectF((float) (halfWidth - height * 0.19), (float) ((height * 0.64) - (height * 0.45)),
                        (float) (halfWidth + height * 0.19), (float) (height * 0.45));
                canvas.drawRect(ovalRect, paint);
                canvas.drawArc(oval4, 180f, 180f, false, paint);
                // The white cap shrinks as percent rises. At 0.9 with height 100 the angle is
                // about 49.9°, so the white arc starts at 220.1°. At 1 the argument is 1 and the
                // angle 0, so the top is fully green.
                double angle = Math.toDegrees(Math.acos(((height * 0.18) - (height * 0.64) + (percent * height * 0.64)) / (height * 0.18)));
                canvas.drawArc(oval4, (float) (270 - angle), (float) angle * 2, false, paint1);
            }
        } else {
            // Zero or negative values are stored as 0 and draw no fill.
            percent = 0;
        }

    }

    /**
     * @brief 设置音量
     */
    public void setPercent(double percent) {
        this.percent = percent;
        invalidate();
    }
}
