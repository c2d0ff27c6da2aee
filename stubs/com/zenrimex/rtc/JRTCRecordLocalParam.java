/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * what a local recording writes to. The stand-in records no media, only the state.
 */
package com.zenrimex.rtc;

public class JRTCRecordLocalParam {
    String filePath;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFrameRate(int frameRate) {
    }

    public void setIntelligentMergeMode(int mode) {
    }

    public void setMergeMode(int mode) {
    }

    public void setScsMergeMode(int mode) {
    }

    public static class RecordLayout {
    }
}
