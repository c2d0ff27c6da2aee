/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * call options, which the stand-in does not read.
 */
package com.zenrimex.rtc;

public class JRTCCallCenterCallParam {}
