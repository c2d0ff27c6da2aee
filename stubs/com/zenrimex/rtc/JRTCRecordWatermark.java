/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * a camera watermark, which the stand-in does not draw.
 */
package com.zenrimex.rtc;

public class JRTCRecordWatermark {}
