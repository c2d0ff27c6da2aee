/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * a file record of the upload platform, which the stand-in has none of.
 */
package com.zenrimex.rtc;

public class JRTCUploadFileInfo {}
