/*
 * Supplies one shared room engine: create builds a JRTCRoomEngineImpl on its first call and
 * returns that same object on later calls. The arguments of those later calls are ignored.
 */
package com.zenrimex.rtc.kit;

import android.content.Context;

/**
 * 房间引擎
 */

public abstract class JRTCRoomEngine extends JRTCCommonEngine<IJRTCRoomCallback> implements IJRTCRoomEngine {

    protected static JRTCRoomEngine mInstance;

    JRTCRoomEngine(Context context, IJRTCRoomCallback _callback, JRTCEngineConfig config) {
        super(context, _callback, config);
    }

    /**
     * 创建JRTCRoomEngine对象
     *
     * @param context  应用上下文
     * @param _callback 回调函数
     * @param config   配置参数
     *
     * @return JRTCRoomEngine对象
     */
    public synchronized static JRTCRoomEngine create(Context context, IJRTCRoomCallback _callback, JRTCEngineConfig config) {
        // The method is synchronized, so two threads calling create at the same time cannot both
        // see null and build two engines.
        if (mInstance == null) {
            mInstance = new JRTCRoomEngineImpl(context, _callback, config);
        }
        return mInstance;
    }

}
