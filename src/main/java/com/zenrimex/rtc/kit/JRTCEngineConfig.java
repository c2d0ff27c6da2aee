package com.zenrimex.rtc.kit;

import com.zenrimex.rtc.JRTCClientInitParam;

/**
 * 引擎配置
 */
public class JRTCEngineConfig extends JRTCClientInitParam {

    /**
     * 是否使用 Camera2
     */
    boolean mUseCamera2 = true;

    /**
     * 设置是否使用 Camera2
     *
     * @param useCamera2 是否使用
     */
    public void setUseCamera2(boolean useCamera2) {
        // Camera2 stays in use unless this is called with false; the default is true.
        mUseCamera2 = useCamera2;
    }
}
