/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * a notify message between the parties of a call.
 */
package com.zenrimex.rtc;

public class JRTCNotifyMessage {}
