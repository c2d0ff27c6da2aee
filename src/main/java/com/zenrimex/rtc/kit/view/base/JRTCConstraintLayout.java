/*
 * Gives ConstraintLayout-based call views a shared way to attach to a call engine: bind stores the
 * engine and user id and registers this view for the engine's inner events, and unBind removes
 * that registration and clears both. Every event handler is an empty default, so subclasses
 * override only what they need.
 */
package com.zenrimex.rtc.kit.view.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrimex.rtc.kit.IJRTCCommonEngineCallback;
import com.zenrimex.rtc.kit.IJRTCCommonInnerEngineCallback;
import com.zenrimex.rtc.kit.JRTCCommonEngine;
import com.zenrimex.rtc.kit.view.IJRTCView;

public abstract class JRTCConstraintLayout<T extends JRTCCommonEngine<F>, F extends IJRTCCommonEngineCallback> extends ConstraintLayout
        implements IJRTCCommonInnerEngineCallback, IJRTCView<T, F> {


    /**
     * Null whenever the view is not bound, so subclasses check it before use.
     */
    protected T mEngine;

    /**
     * 绑定的用户ID
     */
    protected String mUserId;


    public JRTCConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public JRTCConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JRTCConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside the superclass constructor chain, before the subclass's own field
        // initializers, so an initView override must not rely on values those initializers set.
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
        // To switch engines, call unBind first, because this method only adds the callback to the
        // new engine and never removes it from one bound earlier.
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
