/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * what a room query answers beside its count.
 */
package com.zenrimex.rtc;

public class JRTCRoomQueryInfo {}
