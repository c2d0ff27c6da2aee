package com.zenrimex.rtc.kit.view.function;

/**
 * @brief boolean click listener
 */
public interface JRTCOnClickStateListener {
    /**
     * The argument is a boxed Boolean, so callers may pass null as well as true or false.
     */
    void onClickState(Boolean isClose);
}
