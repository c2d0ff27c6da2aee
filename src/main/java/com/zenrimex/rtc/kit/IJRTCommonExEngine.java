package com.zenrimex.rtc.kit;

import com.zenrimex.rtc.JRTCRecordLocalParam;
import com.zenrimex.rtc.JRTCRecordRemoteParam;
import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.kit.view.IJRTCView;

import java.util.List;

/**
 * @hide
 */
interface IJRTCommonExEngine<T extends IJRTCCommonEngineCallback> {

    /**
     * 绑定视图
     *
     * @param callBack 视图
     */
    void bind(IJRTCView<JRTCCommonEngine<T>, T> callBack);

    /**
     * 绑定视图
     *
     * @param callBack 视图
     * @param viewTag  视图标签
     */
    void bind(IJRTCView<JRTCCommonEngine<T>, T> callBack, String viewTag);

    /**
     * 批量绑定视图
     *
     * @param callBackList 视图列表
     */
    void bind(List<IJRTCView<JRTCCommonEngine<T>, T>> callBackList);

    /**
     * 批量绑定视图
     *
     * @param callBackList 视图列表
     * @param viewTag      视图标签
     */
    void bind(List<IJRTCView<JRTCCommonEngine<T>, T>> callBackList, String viewTag);

    /**
     * 解绑视图
     *
     * @param callBack 视图
     */
    void unBind(IJRTCView<JRTCCommonEngine<T>, T> callBack);

    /**
     * 批量解绑视图
     *
     * @param callBackList 视图列表
     */
    void unBind(List<IJRTCView<JRTCCommonEngine<T>, T>> callBackList);

    /**
     * 添加回调监听
     *
     * @param callBack JRTCCommonEngineCallback 回调接口
     */
    void addCallBack(T callBack);

    /**
     * 移除回调监听
     *
     * @param callBack JRTCCommonEngineCallback 回调接口
     */
    void removeCallBack(T callBack);

    /**
     * 添加会话回调监听
     *
     * @param callBack IJRTCCommonInnerEngineCallback 回调接口
     */
    void addCommonInnerEngineCallback(IJRTCCommonInnerEngineCallback callBack);

    /**
     * 移除会话回调监听
     *
     * @param callBack IJRTCCommonInnerEngineCallback 回调接口
     */
    void removeCommonInnerEngineCallback(IJRTCCommonInnerEngineCallback callBack);


    /**
     * 获取所有角色
     *
     * @return 所有角色列表
     */
    List<JRTCRoomParticipant> getParticipants();

    /**
     * 发送消息
     *
     * @param messageType 消息类型
     * @param message     消息
     * @param groupData   接收方
     * @return 操作结果成功/失败
     */
    boolean sendMessage(String messageType, String message, String groupData);

    /**
     * 开/关 屏幕共享
     *
     * @param enable true 开启， false 关闭
     * @return 操作结果 true 成功 ， false 失败
     */
    boolean enableScreenShare(boolean enable);

    /**
     * 判断是否暂停屏幕共享
     *
     * @return true 暂停 ， false 恢复
     */
    boolean isSuspendScreenShare();

    /**
     * 开/关 上行音频流
     *
     * @param enable true 开启上行媒体流， false 关闭上行媒体流
     * @return 操作结果 true 成功 ， false 失败
     */
    boolean enableUploadAudioStream(boolean enable);

    /**
     * 开/关 上行视频流
     *
     * @param enable true 开启上行媒体流， false 关闭上行媒体流
     * @return 操作结果 true 成功 ， false 失败
     */
    boolean enableUploadVideoStream(boolean enable);

    /**
     * 获取分享用户id
     *
     * @return 返回分享用户id
     */
    String getShareUserId();

    /**
     * 判断是否正在本地录制
     *
     * @return true 本地录制 ， false 没录制
     */
    boolean isLocalRecording();

    /**
     * 开始本地录制
     *
     * @param enable true 开始录制 , false 停止录制
     * @return 操作结果 true 成功 ， false 失败
     */
    boolean enableLocalRecord(boolean enable, JRTCRecordLocalParam localRecordParam);

    /**
     * 获取远端录制状态
     *
     * @return state 状态
     */
    int getRemoteRecordState();

    /**
     * 开始远程录制
     *
     * @param enable 开始远程录制
     * @return 操作结果 true 成功 ， false 失败
     */
    boolean enableRemoteRecord(boolean enable, JRTCRecordRemoteParam param);

    /**
     * 设置子屏分享
     *
     * @param enable 是否子屏分享
     * @return 操作结果 true 成功 ， false 失败
     */
    boolean setSubScreenShare(boolean enable);

    /**
     * 是否为子屏共享
     *
     * @return 是否为子屏共享true：子屏
     */
    boolean isSubScreenShare();
}
