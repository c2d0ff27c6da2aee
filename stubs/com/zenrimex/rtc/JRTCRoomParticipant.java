/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * a member of a room or call, as the server reports it. A new member sends audio and video.
 */
package com.zenrimex.rtc;

public class JRTCRoomParticipant {
    private final String mUserId;
    private final String mDisplayName;
    boolean mAudio = true;
    boolean mVideo = true;
    private int mVolumeStatus;
    private int mNetStatus;

    public JRTCRoomParticipant(String userId, String displayName) {
        mUserId = userId;
        mDisplayName = displayName;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public boolean isAudio() {
        return mAudio;
    }

    public boolean isVideo() {
        return mVideo;
    }

    public int getVolumeStatus() {
        return mVolumeStatus;
    }

    /**
     * Set from the server's volume report.
     */
    public void setVolumeStatus(int volumeStatus) {
        mVolumeStatus = volumeStatus;
    }

    public int getNetStatus() {
        return mNetStatus;
    }

    /**
     * Set from the server's network report.
     */
    public void setNetStatus(int netStatus) {
        mNetStatus = netStatus;
    }

    /**
     * What an update changed.
     */
    public static class ChangeParam {
        public boolean audio;
        public boolean video;
        public boolean volumeStatus;
        public boolean netStatus;
    }
}
