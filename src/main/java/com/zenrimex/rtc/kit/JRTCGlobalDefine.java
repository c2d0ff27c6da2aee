/*
 * Groups the int constants for audio output and tab-view state, each set bound to an IntDef
 * annotation so annotated parameters and returns are checked against the listed values.
 */
package com.zenrimex.rtc.kit;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 全局定义
 */
public class JRTCGlobalDefine {

    /**
     * 音频输出模式
     */
    @IntDef({DISABLE, SPEAKER, RECEIVER, EARPHONE, BLUETOOTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface JRTCAudioOutputState {
    }

    /**
     * SOURCE retention limits that check to compile time and lint; at run time these are plain
     * ints and nothing stops other values.
     */
    public final static int DISABLE = 0;
    public final static int SPEAKER = 1;
    public final static int RECEIVER = 2;
    public final static int EARPHONE = 3;
    public final static int BLUETOOTH = 4;


    /**
     * 选项卡 View 状态
     */
    @IntDef({TAP_VIEW_STATE_DISABLE, TAP_VIEW_STATE_NORMAL, TAP_VIEW_STATE_OPEN, TAP_VIEW_STATE_CLOSED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface JRTCTapViewState {
    }

    public final static int TAP_VIEW_STATE_DISABLE = 0;
    public final static int TAP_VIEW_STATE_NORMAL = 1;
    public final static int TAP_VIEW_STATE_OPEN = 2;
    public final static int TAP_VIEW_STATE_CLOSED = 3;

    /**
     * TAB KEY : 本地录制
     */
    public final static String TAP_KEY_LOCAL_RECORD = "localRecordKey";
}
