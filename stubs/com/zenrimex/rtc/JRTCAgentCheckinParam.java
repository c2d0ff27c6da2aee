/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * check-in options, which the stand-in does not read.
 */
package com.zenrimex.rtc;

public class JRTCAgentCheckinParam {}
