/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * the phone's own calls. It follows the call state Android's TelephonyManager reports and tells
 * each added callback of every change.
 */
package com.zenrimex.rtc;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JRTCSystemPhone {
    private static JRTCSystemPhone sInstance;

    private final List<JRTCSystemPhoneCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private int mState = TelephonyManager.CALL_STATE_IDLE;

    private JRTCSystemPhone(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                int oldState = mState;
                mState = state;
                if (state != oldState) {
                    for (JRTCSystemPhoneCallback callback : mCallbacks) {
                        callback.onSystemPhoneStateChanged(state, oldState);
                    }
                }
            }
        }, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public static synchronized JRTCSystemPhone getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new JRTCSystemPhone(context.getApplicationContext());
        }
        return sInstance;
    }

    public void addCallback(JRTCSystemPhoneCallback callback) {
        mCallbacks.add(callback);
    }

    public void removeCallback(JRTCSystemPhoneCallback callback) {
        mCallbacks.remove(callback);
    }
}
