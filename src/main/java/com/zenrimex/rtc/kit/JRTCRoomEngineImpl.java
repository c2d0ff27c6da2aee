/*
 * Adapts a JRTCRoom to the engine interface. It creates the room from the inherited client and
 * media device and registers itself as the room's callback. It forwards each room event to every
 * public IJRTCRoomCallback in mCallbacks, then for some events to each inner callback in
 * mCommonExEngineCallbackList as call begin, end, member, volume, net or message notices. Calls
 * the other way go straight to mRoom behind a null check, so after destroy clears mRoom they
 * return a fixed default instead of failing. The constructor is package-private, and
 * JRTCRoomEngine.create is the entry point shown.
 */
package com.zenrimex.rtc.kit;

import android.content.Context;

import com.zenrimex.rtc.JRTCRecordLocalParam;
import com.zenrimex.rtc.JRTCRecordRemoteParam;
import com.zenrimex.rtc.JRTCRoom;
import com.zenrimex.rtc.JRTCRoomCallback;
import com.zenrimex.rtc.JRTCRoomJoinParam;
import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.JRTCRoomQueryInfo;
import com.zenrimex.rtc.JRTCSipInviteParam;
import com.zenrimex.rtc.JRTCVideoSize;
import com.zenrimex.rtc.kit.view.IJRTCView;

import java.util.List;
import java.util.Map;

class JRTCRoomEngineImpl extends JRTCRoomEngine implements IJRTCRoomEngine, JRTCRoomCallback{

    /**
     * proxy
     */

    JRTCRoom mRoom;

    JRTCRoomEngineImpl(Context context, IJRTCRoomCallback _callback, JRTCEngineConfig config) {
        super(context, _callback, config);
        // This runs after super returns, so the room is built from the inherited mClient and
        // mMediaDevice. Passing this as the JRTCRoomCallback is what routes room events into the
        // on* methods below.
        mRoom = JRTCRoom.create(mClient, mMediaDevice, this);
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        // The static JRTCRoom.destroy is called before super.destroy, so the room is torn down
        // while the shared engine state it was built from still exists. After this call every
        // getter and action below takes its no-room branch.
        JRTCRoom.destroy();
        super.destroy();
        mRoom = null;
        // Clearing the static singleton lets the next JRTCRoomEngine.create build a fresh engine.
        // Without this, create would return this destroyed object, whose mRoom is null.
        mInstance = null;
    }

    /**
     * 将view绑定到当前引擎
     *
     * @param view 需要绑定的view
     */
    @Override
    public void bind(IJRTCView<JRTCCommonEngine<IJRTCRoomCallback>, IJRTCRoomCallback> view) {
        // The bind and unBind overrides add nothing beyond the superclass. Their generic types tie
        // each view to an engine whose callbacks are IJRTCRoomCallback.
        super.bind(view);
    }

    /**
     * 将view解绑
     *
     * @param view 需要解绑的view
     */
    @Override
    public void unBind(IJRTCView<JRTCCommonEngine<IJRTCRoomCallback>, IJRTCRoomCallback> view) {
        super.unBind(view);
    }

    /**
     * 将多个view绑定到当前引擎
     *
     * @param viewList 需要绑定的view列表
     */
    @Override
    public void bind(List<IJRTCView<JRTCCommonEngine<IJRTCRoomCallback>, IJRTCRoomCallback>> viewList) {
        super.bind(viewList);
    }

    /**
     * 将多个view解绑
     *
     * @param viewList 需要解绑的view列表
     */
    @Override
    public void unBind(List<IJRTCView<JRTCCommonEngine<IJRTCRoomCallback>, IJRTCRoomCallback>> viewList) {
        super.unBind(viewList);
    }


    /**
     * 回调函数，房间状态改变时触发的回调
     * 
     * @param newState 新的状态
     * @param reason 旧的状态
     * @param room 房间对象
     */
    public void onRoomStateChanged(int newState, int reason, JRTCRoom room) {
        // Each room event is passed to the public listeners in list order on the calling thread.
        // An exception thrown by one listener propagates and skips the listeners after it,
        // including any inner callbacks.
        for (IJRTCRoomCallback c : mCallbacks) {
            c.onRoomStateChanged(newState, reason, room);
        }
    }

    /**
     * 回调函数，房间属性改变时触发的回调
     * 
     * @param roomProperties 房间属性
     * @param room 房间
     */
    public void onRoomPropertyChanged(JRTCRoom.PropChangeParam roomProperties, JRTCRoom room) {
        for (IJRTCRoomCallback c : mCallbacks) {
            c.onRoomPropertyChanged(roomProperties, room);
        }
    }

    /**
     * 回调函数，加入房间结果的回调
     */
    public void onJoin(boolean success, int reason, String roomId, JRTCRoom room) {
        // Public listeners are notified first. Inner callbacks then get onCallBegin, only when the
        // room was joined.
        for (IJRTCRoomCallback c : mCallbacks) {
            c.onJoin(success, reason, roomId, room);
        }
        // The success test sits inside the loop, so a failed join still walks the inner list but
        // calls nothing. The reason code is not passed to inner callbacks.
        for (IJRTCCommonInnerEngineCallback c : mCommonExEngineCallbackList) {
            if (success) {
                c.onCallBegin();
            }
        }
    }

    /**
     * 回调函数，当离开房间时触发的回调
     * 
     * @param reason 离开原因
     * @param roomId 房间号
     * @param room 房间对象
     */
    public void onLeave(int reason, String roomId, JRTCRoom room) {
        for (IJRTCRoomCallback c : mCallbacks) {
            c.onLeave(reason, roomId, room);
        }
        // Every leave, whatever its reason, ends the call for inner callbacks. There is no
        // matching success check as in onJoin.
        for (IJRTCCommonInnerEngineCallback c : mCommonExEngineCallbackList) {
            c.onCallEnd();
        }
    }

    /**
     * 回调函数，当房间查询信息返回时触发的回调
     * 
     * @param queryId 查询ID
     * @param success 是否成功
     * @param reason 查询失败原因
     * @param queryInfo 查询信息
     * @param room 房间
     */
    public void onQuery(int queryId, boolean success, int reason, JRTCRoomQueryInfo queryInfo, JRTCRoom room) {
        for (IJRTCRoomCallback c : mCallbacks) {
            c.onQuery(queryId, success, reason, queryInfo, room);
        }
    }

    /**
     * 回调函数，当有人进入房间时触发的回调
     * 
     * @param user 进入房间的用户
     * @param room 房间
     */
    public void onParticipantJoin(JRTCRoomParticipant user, JRTCRoom room) {
        for (IJRTCRoomCallback c : mCallbacks) {
            c.onParticipantJoin(user, room);
        }

        for (IJRTCCommonInnerEngineCallback c : mCommonExEngineCallbackList) {
            // Inner callbacks receive only the user id, so user must be non-null here or getUserId
            // throws after the public listeners have already run.
            c.onCallMemberJoin(user.getUserId());
        }
    }

    /**
     * 回调函数，当有人离开房间时触发的回调
     * 
     * @param user 离开房间的用户
     * @param reason 离开原因
     * @param room 房间
     */
    public void onParticipantLeft(JRTCRoomParticipant user, int reason, JRTCRoom room) {
        for (IJRTCRoomCallback c : mCallbacks) {
            c.onParticipantLeft(user, reason, room);
        }
        for (IJRTCCommonInnerEngineCallback c : mCommonExEngineCallbackList) {
            // This mirrors onParticipantJoin: the leave reason goes only to public listeners, and
            // inner callbacks get just the user id.
            c.onCallMemberLeft(user.getUserId());
        }
    }

    /**
     * 回调函数，当参与者信息更新时触发的回调
     * 
     * @param user 参与者用户信息
     * @param changedProperties 更新的信息
     * @param room 房间
     */
    public void onParticipantUpdate(JRTCRoomParticipant user, JRTCRoomParticipant.ChangeParam changedProperties, JRTCRoom room) {
        for (IJRTCRoomCallback c : mCallbacks) {
            c.onParticipantUpdate(user, changedProperties, room);
        }

        // Inner callbacks hear only about the properties flagged in changedProperties. For
        // example, if volumeStatus is true and netStatus is false, each inner callback gets
        // onCallVolumeChanged with the participant's current volume status and no
        // onCallNetChanged. If both are true, the volume notices go to the whole list before the
        // net notices.
        if (changedProperties.volumeStatus) {
            for (IJRTCCommonInnerEngineCallback c : mCommonExEngineCallbackList) {
                c.onCallVolumeChanged(user.getUserId(), user.getVolumeStatus());
            }
        }

        // The current net status is read from user rather than from changedProperties, which
        // carries only the flag.
        if (changedProperties.netStatus) {
            for (IJRTCCommonInnerEngineCallback c : mCommonExEngineCallbackList) {
                c.onCallNetChanged(user.getUserId(), user.getNetStatus());
            }
        }
    }

    /**
     * 回调函数，当收到消息时触发的回调
     * 
     * @param type 消息类型
     * @param content 消息内容
     * @param fromUserId 发送者用户ID
     * @param room 房间
     */
    public void onMessageReceived(String type, String content, String fromUserId, JRTCRoom room) {
        for (IJRTCRoomCallback c : mCallbacks) {
            c.onMessageReceived(type, content, fromUserId, room);
        }

        for (IJRTCCommonInnerEngineCallback c : mCommonExEngineCallbackList) {
            // Inner callbacks get the same type, content and sender, plus a fixed true as the
            // second argument. The room itself is not passed on.
            c.onCallMessageMessageReceived(type, true, content, fromUserId);
        }
    }

    /**
     * This event and the three after it (delivery abort, file audio input finish and the advanced
     * record result) reach only the public listeners. No inner callback is told about them.
     */
    public void onInviteSipUserResult(int inviteId, boolean success, int reason, JRTCRoom room) {
        for (IJRTCRoomCallback c : mCallbacks) {
            c.onInviteSipUserResult(inviteId, success, reason, room);
        }
    }

    public void onDeliveryAbort(boolean isShutDown, String callId, String endpoint, JRTCRoom room) {
        for (IJRTCRoomCallback c : mCallbacks) {
            c.onDeliveryAbort(isShutDown, callId, endpoint, room);
        }
    }

    public void onFileAudioInputFinish(JRTCRoom room) {
        for (IJRTCRoomCallback c : mCallbacks) {
            c.onFileAudioInputFinish(room);
        }
    }

    public void onEnableRemoteAdvancedRecordResult(JRTCRoom room, boolean success, String callerId) {
        for (IJRTCRoomCallback c : mCallbacks) {
            c.onEnableRemoteAdvancedRecordResult(room, success, callerId);
        }
    }


    /**
     * 返回房间的房间号，如果没有房间返回null
     */
    @Override
    public String getRoomId() {
        // The query methods below all follow one pattern: delegate to mRoom if it exists,
        // otherwise return a fixed fallback. The fallbacks differ by method (null, empty string,
        // 0, -1 or false), so callers must check each method's own no-room value.
        return mRoom != null ? mRoom.getRoomId() : null;
    }

    /**
     * 返回房间的密码，如果没有房间返回null
     */
    @Override
    public String getPassword() {
        return mRoom != null ? mRoom.getPassword() : null;
    }

    /**
     * 返回本次通话的ID，如果当前没有房间返回null
     */
    @Override
    public String getCallId() {
        return mRoom != null ? mRoom.getCallId() : null;
    }

    /**
     * 返回房间的标题，如果没有房间返回null
     */
    @Override
    public String getTitle() {
        return mRoom != null ? mRoom.getTitle() : null;
    }

    /**
     * 返回房间的状态，如果没有房间返回0
     */
    @Override
    public int getRoomState() {
        // With no room this returns 0, so callers cannot tell "no room" apart from a room whose
        // own state value is 0.
        return mRoom != null ? mRoom.getState() : 0;
    }

    /**
     * 返回当前房间中的参与者的用户信息，如果没有房间，返回null
     */
    @Override
    public List<JRTCRoomParticipant> getParticipants() {
        return mRoom != null ? mRoom.getParticipants() : null;
    }

    /**
     * 返回当前房间支持的上传分辨率，如果没有房间，返回null
     */
    @Override
    public List<JRTCVideoSize> getSupportVideoSizes() {
        return mRoom != null ? mRoom.getSupportVideoSizes() : null;
    }

    /**
     * 返回房间当前的上传本地音频状态
     */
    @Override
    public boolean getUploadLocalAudio() {
        // The three upload and output flags report false when there is no room, the same value as
        // a room with that feature turned off.
        return mRoom != null ? mRoom.getUploadLocalAudio() : false;
    }

    /**
     * 返回房间当前的上传本地视频状态
     */
    @Override
    public boolean getUploadLocalVideo() {
        return mRoom != null ? mRoom.getUploadLocalVideo() : false;
    }

    /**
     * 返回房间是否打开声音播放
     */
    @Override
    public boolean getAudioOutput() {
        return mRoom != null ? mRoom.getAudioOutput() : false;
    }

    /**
     * 返回共享屏幕流的id
     */
    @Override
    public String getShareStreamId() {
        // The screen-share ids fall back to an empty string, not null as getRoomId does, so a null
        // check alone will not detect the no-room case.
        return mRoom != null ? mRoom.getShareStreamId() : "";
    }

    /**
     * 返回共享屏幕流的user id
     */
    @Override
    public String getShareUserId() {
        return mRoom != null ? mRoom.getShareUserId() : "";
    }

    /**
     * 返回是否进行了本地录制
     */
    @Override
    public boolean isLocalRecording() {
        return mRoom != null ? mRoom.isLocalRecording() : false;
    }

    /**
     * 返回远程录制状态，如果没有房间返回-1
     */
    @Override
    public int getRemoteRecordState() {
        // Unlike getCDNState and getRoomState, which return 0, this uses -1 as its no-room value,
        // which keeps it apart from a room-reported 0.
        return mRoom != null ? mRoom.getRemoteRecordState() : -1;
    }

    /**
     * 获取CDN状态，如果没有房间返回0
     */
    @Override
    public int getCDNState() {
        return mRoom != null ? mRoom.getCDNState() : 0;
    }

    /**
     * 是否开启外部屏幕捕获控制
     */
    @Override
    public void setUseExternalScreenCaptureControl(boolean use) {
        // Setters that return void do nothing at all without a room. The choice is not remembered,
        // so it must be made again once a new engine exists.
        if (mRoom != null) {
            mRoom.setUseExternalScreenCaptureControl(use);
        }
    }

    /**
     * 设置是否开启音量大小检测。当开启之后，房间内参与者的音量大小发生改变时，会收到
     * {@link IJRTCRoomCallback#onParticipantUpdate}
     */
    @Override
    public void setNotifyVolumeChange(boolean notify) {
        if (mRoom != null) {
            mRoom.setNotifyVolumeChange(notify);
        }
    }

    /**
     * 返回音量大小检测状态
     */
    @Override
    public boolean isNotifyVolumeChange() {
        return mRoom != null ? mRoom.isNotifyVolumeChange() : false;
    }

    /**
     * 查询房间，结果通过 {@link IJRTCRoomCallback#onQuery(int, boolean, int, JRTCRoomQueryInfo, JRTCRoom) } 回调
     */
    @Override
    public int query(String roomId) {
        // Without a room this returns 0 and never reaches mRoom. Otherwise the id mRoom returns is
        // passed straight back to the caller, and the outcome arrives through onQuery above.
        return mRoom != null ? mRoom.query(roomId) : 0;
    }

    /**
     * 加入房间，结果通过 {@link IJRTCRoomCallback#onJoin(boolean, int, String, JRTCRoom) } 回调
     *
     * @param roomId id
     * @param param JRTCRoomJoinParam Object
     */
    @Override
    public boolean join(String roomId, JRTCRoomJoinParam param) {
        // Returns false without a room. When mRoom accepts the request, the outcome comes later
        // through onJoin, which is also where inner callbacks get onCallBegin.
        return mRoom != null ? mRoom.join(roomId, param) : false;
    }

    /**
     * 离开房间，结果通过 {@link IJRTCRoomCallback#onLeave(int, String, JRTCRoom) } 回调
     */
    @Override
    public boolean leave() {
        // The boolean only reports whether the request was made. Inner callbacks learn the call
        // has ended through onLeave, not from this return value.
        return mRoom != null ? mRoom.leave() : false;
    }

    /**
     * 是否开启音频播放
     *
     * @param audioOutput 音频播放控制
     */
    @Override
    public boolean enableAudioOutput(boolean audioOutput) {
        return mRoom != null ? mRoom.enableAudioOutput(audioOutput) : false;
    }

    /**
     * 请求对方发送视频流。
     *
     * @param user 需要请求视频流的用户
     * @param qs   需要请求的视频流质量
     */
    @Override
    public boolean requestVideo(JRTCRoomParticipant user, JRTCVideoSize qs) {
        // With no room the request is dropped and false is returned. The user and size are passed
        // through unchanged.
        return mRoom != null ? mRoom.requestVideo(user, qs) : false;
    }

    /**
     * 取消请求这个人的视频流。
     *
     * @param user 视图显示的用户
     */
    @Override
    public boolean unRequestVideo(JRTCRoomParticipant user) {
        return mRoom != null ? mRoom.unRequestVideo(user) : false;
    }

    /**
     * 请求对方发送屏幕流。
     *
     * @param qs 需要请求的视频流质量
     */
    @Override
    public boolean requestScreenVideo(JRTCVideoSize qs) {
        return mRoom != null ? mRoom.requestScreenVideo(qs) : false;
    }

    /**
     * 取消请求屏幕共享视频流。
     */
    @Override
    public boolean unRequestScreenVideo() {
        return mRoom != null ? mRoom.unRequestScreenVideo() : false;
    }

    /**
     * 是否进行本地录制。
     *
     * @param enabled  是否进行本地录制
     * @param recordParam 进行本地录制的具体参数参数
     */
    @Override
    public boolean enableLocalRecord(boolean enabled, JRTCRecordLocalParam recordParam) {
        // The enabled flag and its parameters are passed together to mRoom, and false means no
        // room.
        return mRoom != null ? mRoom.enableLocalRecord(enabled, recordParam) : false;
    }

    /**
     * 更新本地录制布局参数。
     *
     * @param recordLayoutList 本地录制布局参数
     */
    @Override
    public boolean updateLocalRecordLayout(List<JRTCRecordLocalParam.RecordLayout> recordLayoutList) {
        return mRoom != null ? mRoom.updateLocalRecordLayout(recordLayoutList) : false;
    }

    /**
     * 是否进行CDN。
     *
     * @param enabled  是否进行CDN
     * @param interval 关键帧间隔
     */
    @Override
    public boolean enableCdn(boolean enabled, int interval) {
        // The key-frame interval is handed to mRoom as given; no range check is done here.
        return mRoom != null ? mRoom.enableCdn(enabled, interval) : false;
    }

    /**
     * 是否进行远程录制。
     *
     * @param enabled  是否进行远程录制
     * @param recordParam 进行远程录制的具体参数
     */
    @Override
    public boolean enableRemoteRecord(boolean enabled, JRTCRecordRemoteParam recordParam) {
        return mRoom != null ? mRoom.enableRemoteRecord(enabled, recordParam) : false;
    }

    /**
     * 更新远程录制布局参数。
     *
     * @param recordLayoutList 远程录制布局列表
     */
    @Override
    public boolean updateRemoteRecordLayout(List<JRTCRecordRemoteParam.RecordLayout> recordLayoutList) {
        return mRoom != null ? mRoom.updateRemoteRecordLayout(recordLayoutList) : false;
    }

    /**
     * 更新远程录制水印参数。
     *
     * @param recordWatermarkMap 远程录制水印参数
     */
    @Override
    public boolean updateRemoteRecordWatermark(Map<String, String> recordWatermarkMap) {
        return mRoom != null ? mRoom.updateRemoteRecordWatermark(recordWatermarkMap) : false;
    }

    /**
     * 开启高级远程录制
     */
    @Override
    public boolean enableRemoteAdvancedRecord() {
        return mRoom != null ? mRoom.enableRemoteAdvancedRecord() : false;
    }

    /**
     * 是否发送共享屏幕
     */
    @Override
    public boolean enableScreenShare(boolean enabled) {
        return mRoom != null ? mRoom.enableScreenShare(enabled) : false;
    }

    @Override
    public boolean suspendScreenShare(boolean enabled, String reason) {
        // Both the suspend flag and its reason string are passed through unchanged, and false
        // means no room.
        return mRoom != null ? mRoom.suspendScreenShare(enabled, reason) : false;
    }

    @Override
    public boolean isSuspendScreenShare() {
        return mRoom != null ? mRoom.isSuspendScreenShare() : false;
    }

    /**
     * 将当前通话是否上传本地音频。
     */
    @Override
    public boolean enableUploadAudioStream(boolean uploadAudio) {
        return mRoom != null ? mRoom.enableUploadAudioStream(uploadAudio) : false;
    }

    /**
     * 将当前通话是否上传本地视频。
     */
    @Override
    public boolean enableUploadVideoStream(boolean uploadVideo) {
        return mRoom != null ? mRoom.enableUploadVideoStream(uploadVideo) : false;
    }

    /**
     * 返回参与者对象，如果没有，则返回null
     */
    @Override
    public JRTCRoomParticipant getParticipant(String userId) {
        return mRoom != null ? mRoom.getParticipant(userId) : null;
    }

    /**
     * 返回房间统计数据
     */
    @Override
    public String getStatistics() {
        // Both statistics methods return an empty string without a room, so an empty result is not
        // proof that a room produced no data.
        return mRoom != null ? mRoom.getStatistics() : "";
    }

    /**
     * 返回房间统计数据，json格式
     */
    @Override
    public String getJsonStats() {
        return mRoom != null ? mRoom.getJsonStats() : "";
    }

    /**
     * 设置自定义属性
     *
     * @param key   自定义属性的键
     * @param value 自定义属性的值
     */
    @Override
    public boolean setCustomProperty(String key, String value) {
        return mRoom != null ? mRoom.setCustomProperty(key, value) : false;
    }

    /**
     * 获取自定义属性的值
     *
     * @param key    需要获取自定义属性的键
     */
    @Override
    public String getCustomProperty(String key) {
        // A missing room and an empty property value both show up as an empty string here.
        return mRoom != null ? mRoom.getCustomProperty(key) : "";
    }

    /**
     * 发送消息。对方将收到{@link IJRTCRoomCallback#onMessageReceived(String, String, String, JRTCRoom)}回调。
     *
     * @param type     消息类型
     * @param content  消息内容
     * @param toUserId 发送目标的用户Id
     */
    @Override
    public boolean sendMessage(String type, String content, String toUserId) {
        // Returns false without a room. On the receiving side the message arrives through
        // onMessageReceived, which also informs inner callbacks.
        return mRoom != null ? mRoom.sendMessage(type, content, toUserId) : false;
    }

    /**
     * 邀请Sip用户，结果通过{@link IJRTCRoomCallback#onInviteSipUserResult(int, boolean, int, JRTCRoom)}回调
     *
     * @param param 邀请Sip用户参数
     */
    @Override
    public int inviteSipUser(JRTCSipInviteParam param) {
        // Returns 0 without a room. Otherwise the int mRoom returns is passed back, and the result
        // comes through onInviteSipUserResult, which only public listeners see.
        return mRoom != null ? mRoom.inviteSipUser(param) : 0;
    }

    /**
     * 设置变速比例
     *
     * @param ratio 变速比例
     */
    @Override
    public boolean setRatio(float ratio) {
        return mRoom != null ? mRoom.setRatio(ratio) : false;
    }

    /**
     * 设置是否发送空音频包
     *
     * @param empty true--发送空包；false--不发送空包
     */
    @Override
    public boolean sendAudioEmptyPack(boolean empty) {
        // The empty-packet switches for audio and video are independent calls. Each returns false
        // without a room.
        return mRoom != null ? mRoom.sendAudioEmptyPack(empty) : false;
    }

    /**
     * 设置是否发送空视频包
     *
     * @param empty true--发送空包；false--不发送空包
     */
    @Override
    public boolean sendVideoEmptyPack(boolean empty) {
        return mRoom != null ? mRoom.sendVideoEmptyPack(empty) : false;
    }

    /**
     * 设置打点信息
     */
    @Override
    public boolean setVideoDot(String dotStatus, String dotTime) {
        return mRoom != null ? mRoom.setVideoDot(dotStatus, dotTime) : false;
    }

    /**
     * 设置是否开启自动增益控制。
     * @param enabled 是否开启
     */
    @Override
    public boolean enableMicAgc(boolean enabled) {
        return mRoom != null ? mRoom.enableMicAgc(enabled) : false;
    }

    /**
     * 设置是否发送第二路屏幕共享流
     */
    @Override
    public boolean setSubScreenShare(boolean enable) {
        // Without a room the second screen-share stream cannot be set, and isSubScreenShare then
        // reports false.
        return mRoom != null ? mRoom.setSubScreenShare(enable) : false;
    }

    /**
     * 是否正在发送第二路屏幕共享流
     */
    @Override
    public boolean isSubScreenShare() {
        return mRoom != null ? mRoom.isSubScreenShare() : false;
    }
}
