/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * the phone's call state events.
 */
package com.zenrimex.rtc;

public interface JRTCSystemPhoneCallback {
    void onSystemPhoneStateChanged(int state, int oldState);
}
