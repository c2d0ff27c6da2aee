/*
 * Gives RelativeLayout-based call views the same engine binding as the ConstraintLayout base: bind
 * stores the engine and user id and registers this view for inner engine events, and unBind
 * removes the registration and clears both. It also receives the quick end-record, end-share and
 * suspend-share clicks. All event and click handlers are empty defaults for subclasses to override
 * as needed.
 */
package com.zenrimex.rtc.kit.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zenrimex.rtc.kit.IJRTCCommonEngineCallback;
import com.zenrimex.rtc.kit.IJRTCCommonInnerEngineCallback;
import com.zenrimex.rtc.kit.JRTCCommonEngine;
import com.zenrimex.rtc.kit.view.IJRTCView;
import com.zenrimex.rtc.kit.view.function.JRTCStateChangeListener;

public abstract class JRTCRelativeLayout<T extends JRTCCommonEngine<F>, F extends IJRTCCommonEngineCallback> extends RelativeLayout
        implements IJRTCCommonInnerEngineCallback, IJRTCView<T, F>, JRTCStateChangeListener {


    /**
     * Null when unbound, including after unBind, so subclasses check it before use.
     */
    protected T mEngine;

    /**
     * 绑定的用户ID
     */
    protected String mUserId;

    public JRTCRelativeLayout(Context context) {
        this(context, null);
    }

    public JRTCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JRTCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before the subclass's own field initializers, so an initView override must not
        // depend on them.
        initView();
    }

    /**
     * 初始化界面
     */
    protected abstract void initView();

    @Override
    public void bind(T engine) {
        bind(engine, null);
    }

    @Override
    public void bind(T engine, String userId) {
        // To switch engines, call unBind first, because this method only registers with the new
        // engine and leaves any earlier registration in place.
        mEngine = engine;
        if (mEngine != null) {
            mEngine.addCommonInnerEngineCallback(this);
            mUserId = userId;
        }
    }

    @Override
    public void unBind() {
        // A second call, or a call before any bind, finds mEngine null and does nothing.
        if (mEngine != null) {
            mEngine.removeCommonInnerEngineCallback(this);
            mEngine = null;
            mUserId = null;
        }
    }


    /**
     * Click callbacks from JRTCStateChangeListener are empty here, so a subclass that shows these
     * controls must override them to react.
     */
    @Override
    public void quickEndRecordClick() {

    }

    @Override
    public void quickEndShareClick() {

    }

    @Override
    public void quickSuspendShareClick() {

    }

    @Override
    public void onAudioRouteTypeChanged(int audioRouteType) {

    }

    @Override
    public void onCallVolumeChanged(String userId, int volumeStatus) {

    }

    @Override
    public void onCallNetChanged(String userId, int netStatus) {

    }

    @Override
    public void onCallMemberJoin(String userId) {
    }

    @Override
    public void onCallMemberLeft(String userId) {

    }

    @Override
    public void onCallBegin() {
    }

    @Override
    public void onCallEnd() {
    }

    @Override
    public void onCallMessageMessageReceived(String contentType, boolean isGroup, String content, String fromUserId) {

    }
}
