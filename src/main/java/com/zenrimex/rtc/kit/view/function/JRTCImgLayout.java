/*
 * A placeholder that shows a drawable. Each constructor inflates kit_image_layout into this layout
 * and keeps its image view. setImgParam gives that image a background and paints the container a
 * fixed colour. JRTCVideoView creates one in setImgBg and adds it full size.
 */
package com.zenrimex.rtc.kit.view.function;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrimex.rtc.kit.R;

/**
 * @brief 加载图标背景
 */

class JRTCImgLayout extends ConstraintLayout {
    private ImageView mImgView;

    public JRTCImgLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public JRTCImgLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JRTCImgLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's views as children of this view.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.kit_image_layout, this);
        mImgView = view.findViewById(R.id.kit_img_view);
    }

    public void setImgParam(int imgBg) {
        // imgBg is a drawable resource id, not a colour; the container colour is always RGB 28,
        // 28, 30.
        mImgView.setBackgroundResource(imgBg);
        this.setBackgroundColor(Color.rgb(28, 28, 30));
    }
}
