/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * a SIP invitation, which needs the SIP gateway the stand-in has none of.
 */
package com.zenrimex.rtc;

public class JRTCSipInviteParam {}
