/*
 * A placeholder made of a background view and an icon. Each constructor inflates
 * kit_video_hold_layout into this layout and keeps both views, and setVideoHoldIcon fills them in.
 * JRTCVideoView.setVideoHoldIcon builds a new one on every call and adds it full size.
 */
package com.zenrimex.rtc.kit.view.function;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrimex.rtc.kit.R;

public class JRTCVideoHoldView extends ConstraintLayout {

    private View mBgView;
    private ImageView mImageView;

    public JRTCVideoHoldView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public JRTCVideoHoldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JRTCVideoHoldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.kit_video_hold_layout, this);
        mBgView = view.findViewById(R.id.kit_video_view_bg);
        mImageView = view.findViewById(R.id.kit_video_view_icon);
    }

    public void setVideoHoldIcon(int bgColor, Bitmap iconBitmap) {
        // bgColor is a packed ARGB colour int used directly, unlike the resource id taken by
        // JRTCImgLayout; the bitmap replaces the icon view's image.
        mBgView.setBackgroundColor(bgColor);
        mImageView.setImageBitmap(iconBitmap);
    }
}
