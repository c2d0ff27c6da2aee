/*
 * Agent-side engine base that keeps one shared instance; the synchronized factory builds the
 * implementation on the first call and returns that same object afterwards.
 */
package com.zenrimex.rtc.kit;

import android.content.Context;

/**
 * 座席引擎
 */
public abstract class JRTCAgentEngine extends JRTCCommonEngine<IJRTCAgentCallback>
        implements IJRTCAgentEngine {

    /**
     * 座席引擎单例
     */
    protected static JRTCAgentEngine mInstance;

    JRTCAgentEngine(Context context,
                           IJRTCAgentCallback callback,
                           JRTCEngineConfig config) {
        super(context, callback, config);
    }

    /**
     * 创建座席引擎实例
     *
     * @param context 上下文
     * @param callback 座席引擎回调
     * @param config 引擎配置
     * @return 座席引擎
     */
    public static synchronized JRTCAgentEngine create(Context context,
                                                      IJRTCAgentCallback callback,
                                                      JRTCEngineConfig config) {
        // Only the first call builds the engine; later calls ignore their arguments until destroy
        // clears the field.
        if (mInstance == null) {
            mInstance = new JRTCAgentEngineImpl(context, callback, config);
        }
        return mInstance;
    }
}
