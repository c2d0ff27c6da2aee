/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * the client's init parameters, which the stand-in does not read.
 */
package com.zenrimex.rtc;

public class JRTCClientInitParam {}
