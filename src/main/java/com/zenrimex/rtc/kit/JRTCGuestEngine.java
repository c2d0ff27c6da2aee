package com.zenrimex.rtc.kit;

import android.content.Context;

/**
 * 访客端引擎
 */
public abstract class JRTCGuestEngine extends JRTCCommonEngine<IJRTCGuestCallback>
        implements IJRTCGuestEngine {

    /**
     * 访客端引擎单例
     */
    protected static JRTCGuestEngine mInstance;

    JRTCGuestEngine(Context context,
                         IJRTCGuestCallback callback,
                         JRTCEngineConfig config) {
        super(context, callback, config);
    }

    /**
     * 创建访客端引擎实例
     * @param context 上下文
     * @param callback 访客端引擎回调
     * @param config 配置
     * @return 访客端引擎
     */
    public static synchronized JRTCGuestEngine create(Context context,
                                                      IJRTCGuestCallback callback,
                                                      JRTCEngineConfig config) {
        // Only the first call builds the engine, and later calls return the same instance and
        // ignore their arguments.
        if (mInstance == null) {
            mInstance = new JRTCGuestEngineImpl(context, callback, config);
        }
        return mInstance;
    }
}
