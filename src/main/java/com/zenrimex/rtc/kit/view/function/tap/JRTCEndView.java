/*
 * Builds an end-call button whose sizes and colors come from the endModel entry of the
 * JRTCConfigCore singleton. onClick asks for confirmation in a dialog anchored to the bottom of
 * the screen. Confirming closes the dialog and stops the camera on the engine inherited from
 * JRTCRelativeLayout. It then ends the session with term for a JRTCGuestEngine or leave for a
 * JRTCRoomEngine, and shows an ended message. Cancelling only closes the dialog.
 */
package com.zenrimex.rtc.kit.view.function.tap;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrimex.rtc.kit.IJRTCCommonEngineCallback;
import com.zenrimex.rtc.kit.JRTCCommonEngine;
import com.zenrimex.rtc.kit.JRTCGuestEngine;
import com.zenrimex.rtc.kit.JRTCRoomEngine;
import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.model.JRTCConfigCore;
import com.zenrimex.rtc.kit.model.config.JRTCTapViewModel;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;
import com.zenrimex.rtc.kit.view.base.JRTCRelativeLayout;
import com.zenrimex.rtc.kit.view.toast.JRTCToastManager;

/**
 * 音视频-结束通话按钮
 */
public class JRTCEndView<T extends JRTCCommonEngine<F>, F extends IJRTCCommonEngineCallback>
        extends JRTCRelativeLayout<T, F> {

    public JRTCEndView(Context context) {
        super(context);
    }

    public JRTCEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JRTCEndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.kit_function_layout, this, true);
        ImageView mImgView = findViewById(R.id.img_view);
        TextView mTvView = findViewById(R.id.tv_view);
        LinearLayout mRoundBgView = findViewById(R.id.view_round_bg);
        LinearLayout mWholeView = findViewById(R.id.whole_view);
        // All sizes and colors below come from this shared model, so it must be filled in before
        // initView runs.
        JRTCTapViewModel model = JRTCConfigCore.getInstance().endModel;
        // Color.parseColor throws IllegalArgumentException if a configured color string is not a
        // valid color.
        mTvView.setTextColor(Color.parseColor(model.getText().getNormalColor()));
        mTvView.setText(getContext().getString(R.string.kit_end));
        ViewGroup.LayoutParams params = mWholeView.getLayoutParams();
        params.width = JRTCScreenUtil.dp2px(getContext(), model.getWidth());
        params.height = JRTCScreenUtil.dp2px(getContext(), model.getHeight());
        mWholeView.setLayoutParams(params);
        ViewGroup.LayoutParams layoutParams = mImgView.getLayoutParams();
        layoutParams.width = JRTCScreenUtil.dp2px(getContext(), model.getImage().getWidth());
        // Both sides take the image width, so the icon is always laid out square, whatever image
        // height is configured.
        layoutParams.height = JRTCScreenUtil.dp2px(getContext(), model.getImage().getWidth());
        mImgView.setLayoutParams(layoutParams);
        mImgView.setImageResource(R.mipmap.kit_icon_end);
        // mutate() gives this view its own drawable state, so the recoloring and resizing below do
        // not leak into other views inflated from the same layout. The cast throws
        // ClassCastException if the layout background is not a GradientDrawable.
        GradientDrawable view_ground = (GradientDrawable) mRoundBgView.getBackground().mutate();
        view_ground.setColor(Color.parseColor(model.getCircleBackground().getNormalColor()));
        // The circle width is used for both dimensions, which keeps the background round.
        view_ground.setSize(JRTCScreenUtil.dp2px(getContext(), model.getCircleBackground().getWidth()),
                JRTCScreenUtil.dp2px(getContext(), model.getCircleBackground().getWidth()));
        mRoundBgView.setBackground(view_ground);
    }

    /**
     * Only opens the confirmation dialog; nothing is ended until the user confirms.
     */
    public void onClick() {
        showTermDialog(getContext());
    }

    private void showTermDialog(Context context) {
        final Dialog dialog;
        // A new dialog is created and shown on every call, so repeated calls open separate
        // dialogs.
        dialog = new Dialog(context, R.style.FinishDialogTheme);
        View view = View.inflate(context, R.layout.kit_dialog_finish, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // getWindow can return null, in which case the dialog still shows with the theme's default
        // placement and size.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.finish_animStyle);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        // The buttons are found through the dialog, which holds the inflated kit_dialog_finish
        // view after setContentView.
        TextView finishButton = dialog.findViewById(R.id.finish_button);
        finishButton.setOnClickListener(v -> {
            // The dialog is dismissed before any engine call, so it closes even if stopping or
            // leaving throws.
            dialog.dismiss();
            if (mEngine != null) {
                // The camera is stopped first for every engine type, before the shutdown specific
                // to the subtype.
                mEngine.stopCamera();
                // An engine that is neither a guest nor a room engine only gets stopCamera, but
                // the ended message is still shown.
                if (mEngine instanceof JRTCGuestEngine) {
                    ((JRTCGuestEngine) mEngine).term();
                } else if (mEngine instanceof JRTCRoomEngine) {
                    ((JRTCRoomEngine) mEngine).leave();
                }

                // The toast is inside the null check, so with no engine bound, confirming just
                // closes the dialog without a message.
                JRTCToastManager.getInstance().showMessage(getContext(),
                        getContext().getString(R.string.kit_service_ended));
            }

        });
        TextView cancelButton = dialog.findViewById(R.id.finish_cancel);
        cancelButton.setOnClickListener(v -> dialog.dismiss());
    }

}
