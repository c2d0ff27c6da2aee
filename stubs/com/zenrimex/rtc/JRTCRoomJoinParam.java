/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * what a room is joined with.
 */
package com.zenrimex.rtc;

public class JRTCRoomJoinParam {
    String password = "";
    String title;

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Without a title the room takes its id as one.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
