/*
 * A dialog that inflates its own layout in the constructor: a title, a message, an OK button, a
 * cancel button and a divider line. Both buttons and the divider start hidden. setPositiveButton
 * and setNegativeButton reveal them and store their callbacks. A click on either button dismisses
 * the dialog and then calls the matching listener, if one is set. When the dialog is created, its
 * window is stretched to the screen width.
 */
package com.zenrimex.rtc.kit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrimex.rtc.kit.R;

/**
 * @brief dialog只在JRTCDialog这里显示处理，创建交给DialogHelper工厂类处理
 */
public class JRTCDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_msg;
    private TextView tv_cancel;
    private TextView tv_ok;

    private View v_line;
    private OkOnClickListener okOnClickListener;
    private CancelOnClickListener cancelOnClickListener;

    public interface OkOnClickListener {
        void confirm();
    }

    public interface CancelOnClickListener {
        void cancel();
    }

    /**
     * Uses the kit's BoxDialog style as the theme.
     */
    public JRTCDialog(@NonNull Context context) {
        this(context, R.style.BoxDialog);
    }

    public JRTCDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The content view is set before initView, so findViewById finds the views and every
        // setter works right after construction.
        setContentView(R.layout.kit_dialog_view);
        initView();
        initAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window width is set to the display width in pixels, and the height keeps its layout
        // value.
        if (getWindow() != null) {
            WindowManager m = getWindow().getWindowManager();
            DisplayMetrics d = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(d);  //获取屏幕宽高
            WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = d.widthPixels;
            getWindow().setAttributes(p);
        }
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_msg = findViewById(R.id.tv_msg);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ok = findViewById(R.id.tv_ok);
        v_line = findViewById(R.id.v_line);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    private void initAction() {
        // The divider appears only in setNegativeButton, so a dialog with only an OK button shows
        // no divider.
        tv_cancel.setVisibility(View.GONE);
        tv_ok.setVisibility(View.GONE);
        v_line.setVisibility(View.GONE);
    }

    /**
     * This String overload writes into the layout's title view and does not call the Dialog
     * window-title setter.
     */
    public void setTitle(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    public JRTCDialog setMessage(String message) {
        if (tv_msg != null) {
            tv_msg.setText(message);
        }
        return this;
    }

    public void setPositiveButton(String okMsg, OkOnClickListener okOnClickListener) {
        if (tv_ok != null) {
            tv_ok.setVisibility(View.VISIBLE);
            tv_ok.setText(okMsg);
            this.okOnClickListener = okOnClickListener;
        }
    }

    public void setNegativeButton(String cancelMsg, CancelOnClickListener cancelOnClickListener) {
        if (tv_cancel != null) {
            tv_cancel.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
            tv_cancel.setText(cancelMsg);
            this.cancelOnClickListener = cancelOnClickListener;
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first for either button; with a null listener the click only
        // closes it.
        dismiss();
        int id = v.getId();

        if (id == R.id.tv_ok) {
            if (okOnClickListener != null) {
                okOnClickListener.confirm();
            }
        } else if (id == R.id.tv_cancel) {
            if (cancelOnClickListener != null) {
                cancelOnClickListener.cancel();
            }
        }
    }
}
