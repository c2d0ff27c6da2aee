/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * the SDK's log, written to Android's log.
 */
package com.zenrimex.rtc;

import android.util.Log;

public class JRTCLog {
    public static void info(String tag, JRTCLogParam param) {
        Log.i(tag, param.toString());
    }

    public static void error(String tag, JRTCLogParam param) {
        Log.e(tag, param.toString());
    }
}
