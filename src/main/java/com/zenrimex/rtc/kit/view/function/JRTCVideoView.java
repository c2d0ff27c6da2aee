/*
 * A tile that inflates a large or small layout with a title, a microphone level view and a
 * mic-title strip. Callers can then swap its content for a live view, an image, an agent picture,
 * a camera-off placeholder or a hold icon. Each swap clears the tile and adds the strip back last,
 * so the strip stays on top. Once a ClickListener is set, touches become click, double-click and
 * slide callbacks; with no listener, touches are swallowed.
 */
package com.zenrimex.rtc.kit.view.function;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrimex.rtc.kit.R;

/**
 * @brief kit的会议小窗布局：
 * 1. 占位图
 * 2. 【麦克风】动画
 * 3. 手势监听
 */
public class JRTCVideoView extends ConstraintLayout {
    private JRTCVolumeView microphoneView;
    private View muteView;
    private LinearLayout microphoneLayout;
    private TextView titleText;
    private LinearLayout micTitleLayout;
    /**
     * Set by setMicLayoutParam and passed to JRTCNoCameraLayout in closeCamera.
     */
    private boolean large;
    private ClickListener clickListener;
    /**
     * Time in ms of the previous ACTION_UP; it starts at 0, so the first tap is never a double
     * click.
     */
    private long lastClickTime = 0;
    private float downX;
    private float upX;

    public interface ClickListener {
        void click(); //点击

        void doubleClick();//双击

        void slide(boolean cut);//左右滑动

    }

    private Context mContext;

    private void init(Context context, AttributeSet attrs)

    {
        // mContext must be set before setMicLayoutParam, which uses it for the inflater. initView
        // runs after inflation so findViewById can reach the inflated views.
        this.mContext = context;

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JRTCVideoView);
            boolean isLarge = array.getBoolean(R.styleable.JRTCVideoView_isLargeLayout, false);
            array.recycle();
            setMicLayoutParam(isLarge);
        } else {
            setMicLayoutParam(false);
        }

        initView();
    }

    public void setTitleText(String title) {
        titleText.setText(title);
        // title must not be null. The microphone layout hides whenever the title contains the
        // share-screen-open string.
        if (title.contains(mContext.getString(R.string.kit_share_screen_open))) {
            microphoneLayout.setVisibility(GONE);
        } else {
            microphoneLayout.setVisibility(VISIBLE);
        }
    }

    private void initView() {
        // muteView is built in code with no parent, so setMute can add it to the microphone
        // layout.
        muteView = new View(mContext);
        muteView.setBackgroundResource(R.drawable.kit_ic_icon_mute);
        titleText = findViewById(R.id.small_layout_title);
        microphoneView = findViewById(R.id.small_mic);
        microphoneLayout = findViewById(R.id.small_mic_layout);
        micTitleLayout = findViewById(R.id.mic_title_layout);
    }

    public void setMicrophoneSound(double percent) {
        if (microphoneView != null) {
            microphoneView.setPercent(percent);
        }
    }

    public void setMute(boolean isMute) {
        // Both icons are removed first, and removing a view that is not a child does nothing, so
        // repeated calls never stack icons.
        microphoneLayout.removeView(microphoneView);
        microphoneLayout.removeView(muteView);
        if (isMute) {
            microphoneLayout.addView(muteView);
        } else {
            microphoneLayout.addView(microphoneView);
        }
    }

    public void setAgentImage(int resourceId) {
        // Swap pattern shared by the three methods below. The tile is cleared. If the mic-title
        // strip still sits in a nested layout, that layout is cleared too, because addView needs a
        // view with no parent. The new content then fills the tile, and the strip is added last so
        // it draws above it.
        this.removeAllViews();

        ViewParent parent = micTitleLayout.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeAllViews();
        }

        View view = new View(mContext);
        view.setBackgroundResource(resourceId);
        this.addView(view,new ViewGroup.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        this.addView(micTitleLayout);
    }

    public void setImgBg(int imgBg){
        this.removeAllViews();

        ViewParent parent = micTitleLayout.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeAllViews();
        }

        JRTCImgLayout imgLayout = new JRTCImgLayout(mContext);
        imgLayout.setImgParam(imgBg);
        this.addView(imgLayout,new ViewGroup.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        this.addView(micTitleLayout);
    }

    public void closeCamera(boolean isAgent, boolean isAudioCall) {
        this.removeAllViews();

        ViewParent parent = micTitleLayout.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeAllViews();
        }

        JRTCNoCameraLayout noCameraLayout = new JRTCNoCameraLayout(mContext);
        noCameraLayout.setParam(large,isAgent, isAudioCall);
        this.addView(noCameraLayout, new ViewGroup.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        this.addView(micTitleLayout);
    }

    public void setVideoHoldIcon(int bgColor, Bitmap iconBitmap) {
        this.removeAllViews();

        ViewParent parent = micTitleLayout.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeAllViews();
        }

        JRTCVideoHoldView jrtcVideoHoldView = new JRTCVideoHoldView(mContext);
        jrtcVideoHoldView.setVideoHoldIcon(bgColor, iconBitmap);
        this.addView(jrtcVideoHoldView, new ViewGroup.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        this.addView(micTitleLayout);
    }

    public void addVideoView(View view) {
        // A null view is ignored. The view is detached from any earlier parent so it can be added
        // here; the tile's existing children stay beneath it.
        if (view != null) {
            ViewParent viewParent = view.getParent();

            if (null != viewParent) {
                ((ViewGroup) viewParent).removeView(view);
            }

            this.addView(view);

            // The strip is moved to the end so it draws above the video; the cast expects its
            // parent, when present, to be a ConstraintLayout.
            ConstraintLayout parent = (ConstraintLayout) micTitleLayout.getParent();
            if (parent != null) {
                parent.removeView(micTitleLayout);
            }
            this.addView(micTitleLayout);
        }
    }

    public void setMicLayoutParam(boolean large) {
        // Inflates into this view and appends the result; it does not remove earlier children or
        // refresh the fields set by initView.
        this.large = large;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (large) {
            inflater.inflate(R.layout.kit_large_video_layout, this);
        } else {
            inflater.inflate(R.layout.kit_small_video_layout, this);
        }
    }

    public JRTCVideoView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public JRTCVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public JRTCVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public void setClickListener(ClickListener c) {
        clickListener = c;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // With no listener the method returns true without dispatching, so children get no touch
        // events.
        if (clickListener != null) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                upX = event.getX();
                // A horizontal move of more than 10 px counts as a slide. Down at 200 and up at
                // 150 gives 50, so slide(true); a move to the right gives slide(false); a move
                // within 10 px gives no slide.
                if (downX - upX > 10) {
                    clickListener.slide(true);
                } else if ((upX - downX) > 10) {
                    clickListener.slide(false);
                }
            }
            // The event still reaches children and onTouchEvent, so a swipe's ACTION_UP can also
            // trigger click().
            return super.dispatchTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Every ACTION_UP fires click(), and one within 300 ms of the previous one
                    // also fires doubleClick(). Taps at 1000, 1250 and 1500 ms give three clicks
                    // and two double clicks, because lastClickTime moves on every tap.
                    clickListener.click();
                    long t = System.currentTimeMillis();
                    Log.i("TAGlb", "time:" + t + "\n" + lastClickTime);
                    if (t - lastClickTime < 300) {
                        clickListener.doubleClick();
                    }
                    lastClickTime = t;
                    performClick();
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

}
