/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * a guest's events.
 */
package com.zenrimex.rtc;

public interface JRTCGuestCallback extends JRTCCallCenterCallback {
}
