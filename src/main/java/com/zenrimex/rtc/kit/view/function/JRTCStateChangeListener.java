/*
 * Three no-argument callbacks, one for each quick record or share action.
 */
package com.zenrimex.rtc.kit.view.function;

/**
 * @brief jrtc share listener
 */
public interface JRTCStateChangeListener {
    void quickEndRecordClick();
    void quickEndShareClick();
    void quickSuspendShareClick();
}
