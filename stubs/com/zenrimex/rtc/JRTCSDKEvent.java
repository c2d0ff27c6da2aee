/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * an SDK event, which only the real SDK raises.
 */
package com.zenrimex.rtc;

public class JRTCSDKEvent {}
