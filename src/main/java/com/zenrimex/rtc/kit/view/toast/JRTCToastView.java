/*
 * Draws one tip: a main text plus either a status icon or a sub text with a progress bar. Every
 * constructor inflates the same layout into this view and hides the optional parts. setMsgLogo and
 * setSubText each show their own part and hide the other, so the last one called decides what
 * appears.
 */
package com.zenrimex.rtc.kit.view.toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrimex.rtc.kit.R;

public class JRTCToastView extends ConstraintLayout {
    
    private TextView mainTextView;
    private TextView subTextView;
    private ImageView tipState;
    private ProgressBar progressBar;
    private GradientDrawable mViewGround;
    
    public JRTCToastView(@NonNull Context context) {
        super(context);
        init(context, null);
    }
    
    public JRTCToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    
    public JRTCToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly, so the lookups below
        // search this view's own tree.
        View view = inflater.inflate(R.layout.kit_toast_layout, this);
        mainTextView = view.findViewById(R.id.kit_main_text);
        subTextView = view.findViewById(R.id.kit_sub_text);
        progressBar = view.findViewById(R.id.kit_progress_bar);
        tipState = view.findViewById(R.id.tip_state);
        // The optional parts start hidden, so a plain tip shows only its main text.
        tipState.setVisibility(GONE);
        subTextView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }
    
    public void setMainText(String text) {
        mainTextView.setText(text);
    }
    
    /**
     * Shows the sub text and progress bar together and hides the icon.
     */
    public void setSubText(String text) {
        tipState.setVisibility(GONE);
        subTextView.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        subTextView.setText(text);
    }
    
    public void setMsgLogo(int id) {
        tipState.setVisibility(VISIBLE);
        subTextView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        tipState.setImageResource(id);
    }
}
