package com.zenrimex.rtc.kit.view;

import com.zenrimex.rtc.kit.IJRTCCommonEngine;
import com.zenrimex.rtc.kit.IJRTCCommonEngineCallback;

/**
 * @Description: View绑定使用到的接口
 */
public interface IJRTCView<T extends IJRTCCommonEngine<F>, F extends IJRTCCommonEngineCallback> {

    /**
     * 注册引擎回调事件，用于获取事件
     *
     * @param engine 引擎入口
     */
    void bind(T engine);


    /**
     * 注册引擎回调事件，用于获取事件
     *
     * @param engine 引擎入口
     * @param userId 需要监听的账号
     */
    void bind(T engine, String userId);

    /**
     * 移除引擎回调事件
     */
    void unBind();


}
