/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * a record control request.
 */
package com.zenrimex.rtc;

public class JRTCRecordControlParam {}
