/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * a call-centre group, which only the server lists.
 */
package com.zenrimex.rtc;

public class JRTCCallCenterGroupItem {}
