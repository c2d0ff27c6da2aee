/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * the client. It keeps the login state and the user's settings and reports each change on the
 * main looper. No server stands behind it: logging in is local, and what only the server answers
 * (online message delivery, the file platform) is answered as a failure.
 */
package com.zenrimex.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Map;

public class JRTCClient {
    /**
     * Client states: 0 logged out, 1 logging in, 2 logged in.
     */
    static final int STATE_LOGGED_IN = 2;

    private static JRTCClient sInstance;

    private final Context mContext;
    private final JRTCClientCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mState;
    private int mOperationId;
    private String mUserId = "";
    private String mDisplayName = "";
    private String mServer = "";
    private String mAppKey = "";
    private String mAppName = "";

    private JRTCClient(Context context, JRTCClientCallback callback) {
        mContext = context.getApplicationContext();
        mCallback = callback;
    }

    public static JRTCClient create(Context context, JRTCClientCallback callback, JRTCClientInitParam param) {
        sInstance = new JRTCClient(context, callback);
        return sInstance;
    }

    public static void destroy() {
        sInstance = null;
    }

    /**
     * Every event of the client and of what was created from it reaches its callback here.
     */
    void post(Runnable event) {
        mHandler.post(event);
    }

    int nextOperationId() {
        return ++mOperationId;
    }

    boolean isLoggedIn() {
        return mState == STATE_LOGGED_IN;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The stand-in holds no connection that the background would pause.
     */
    public void setForeground(boolean foreground) {
    }

    public int getState() {
        return mState;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public String getServer() {
        return mServer;
    }

    public void setServer(String server) {
        mServer = server;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public boolean login(String userId, String password) {
        return login(userId, password, null);
    }

    /**
     * Starts a login when logged out; the result comes through onClientStateChanged and onLogin.
     */
    public boolean login(String userId, String password, JRTCClientLoginParam param) {
        if (mState != 0 || TextUtils.isEmpty(userId)) {
            return false;
        }
        mUserId = userId;
        mState = 1;
        post(() -> {
            mState = STATE_LOGGED_IN;
            mCallback.onClientStateChanged(STATE_LOGGED_IN, 1);
            mCallback.onLogin(true, 0);
        });
        return true;
    }

    public boolean logout() {
        if (mState == 0) {
            return false;
        }
        int oldState = mState;
        mState = 0;
        post(() -> {
            mCallback.onClientStateChanged(0, oldState);
            mCallback.onLogout(0);
        });
        return true;
    }

    /**
     * Returns the operation id, or -1 when logged out. No server delivers the message, so its
     * result is a failure.
     */
    public int sendOnlineMessage(String userId, String message) {
        if (!isLoggedIn()) {
            return -1;
        }
        int operationId = nextOperationId();
        post(() -> mCallback.onOnlineMessageSendResult(false, operationId));
        return operationId;
    }

    public JRTCP2PSession createP2PSession() {
        if (!isLoggedIn()) {
            return null;
        }
        JRTCP2PSession session = new JRTCP2PSession();
        post(() -> mCallback.onP2PSessionCreate(session, true));
        return session;
    }

    /**
     * The file platform is not there: the request is answered as a failure.
     */
    public void getUploadUrl(String filePath) {
        post(() -> mCallback.onGetUploadUrlResponse(false, "", "", "", 0));
    }

    public int requestFileUploadInfo(String token, JRTCRequestFileUploadParam param) {
        int operationId = nextOperationId();
        post(() -> mCallback.onRequestFileUploadInfoResponse(operationId, false, "", "", 0, "", 0, 0, "", "", ""));
        return operationId;
    }

    public int completeFileUpload(String token, JRTCCompleteFileUploadParam param) {
        int operationId = nextOperationId();
        post(() -> mCallback.onCompleteFileUploadResponse(operationId, false, "", "", "", ""));
        return operationId;
    }

    public int getUploadFileInfo(String token, Map<String, Object> map) {
        int operationId = nextOperationId();
        post(() -> mCallback.onGetUploadFileInfoResponse(operationId, false, Collections.emptyList(), "", ""));
        return operationId;
    }

    /**
     * A peer-to-peer session of the logged-in user.
     */
    public static class JRTCP2PSession {
    }
}
