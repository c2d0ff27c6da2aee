/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * who placed an incoming call.
 */
package com.zenrimex.rtc;

public class JRTCInviter {}
