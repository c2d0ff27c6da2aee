package com.zenrimex.rtc.kit.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen helpers for the kit's views.
 */
public class JRTCScreenUtil {

    /**
     * dp to px, rounded to the nearest pixel: densityDpi 480 turns 16dp into 48 px.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = (float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The AppCompatActivity behind a context, unwrapping ContextWrappers; null when there is none.
     */
    public static AppCompatActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
