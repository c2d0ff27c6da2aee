/*
 * Builds and shows a JRTCDialog in one call: it sets the title and message, takes one flag for
 * both outside-touch and back-key cancelling, and adds the OK button. It adds the cancel button
 * unless told to hide it, then shows the dialog. The short overload always hides the cancel
 * button.
 */
package com.zenrimex.rtc.kit.view.dialog;

import android.content.Context;

/**
 * @brief dialog工厂类，用来创建JRTCDialog
 */
public class DialogHelper {
    public static void showDialog(Context context,
                                  String titleStr, String msg, boolean isCanceledOnTouchOutside,
                                  String okText, JRTCDialog.OkOnClickListener okListener) {
        // Forwards with the cancel button hidden, empty cancel text and no cancel listener.
        showDialog(context, titleStr, msg, true, isCanceledOnTouchOutside,
                okText, okListener, "", null);
    }

    public static void showDialog(Context context,
                                  String titleStr, String msg, boolean isHideCancelView,
                                  boolean isCanceledOnTouchOutside,
                                  String okText, JRTCDialog.OkOnClickListener okListener,
                                  String cancelText, JRTCDialog.CancelOnClickListener cancelListener) {
        JRTCDialog bd = new JRTCDialog(context);

        bd.setTitle(titleStr);

        bd.setMessage(msg);

        bd.setCanceledOnTouchOutside(isCanceledOnTouchOutside);

        // setCancelable reuses the outside-touch flag, so back-key cancelling is on exactly when
        // outside-touch cancelling is.
        bd.setCancelable(isCanceledOnTouchOutside);

        bd.setPositiveButton(okText, okListener);

        if (!isHideCancelView) {
            bd.setNegativeButton(cancelText, cancelListener);
        }
        bd.show();
    }
}
