/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * an upload request for the file platform, which the stand-in has none of.
 */
package com.zenrimex.rtc;

public class JRTCRequestFileUploadParam {}
