/*
 * Keeps chat history in memory for the whole process through a single eagerly created instance.
 * There is one group storage with a null participant, plus one MsgStorage for each peer, keyed by
 * user id. Adding or removing peer storages notifies one registered StorageChangeCallback, and
 * each storage pushes new messages to its own single DataCallback. Together these let the chat
 * layout rebuild pages and let open pages append rows.
 */
package com.zenrimex.rtc.kit.chatwindow;

import android.text.TextUtils;

import com.zenrimex.rtc.JRTCRoomParticipant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatDataManager {
    private static final ChatDataManager mInstance = new ChatDataManager();
    static final int DIRECTION_SEND = 0;
    static final int DIRECTION_RECEIVE = 1;

    /**
     * One-to-one histories keyed by user id. The group history is kept apart in mGroupStorage, so
     * clearing the map never replaces that object.
     */
    private final Map<String, MsgStorage> mDataMap = new HashMap<>();
    private final MsgStorage mGroupStorage = new MsgStorage(null);
    private StorageChangeCallback mStorageChangeCallback;

    public static ChatDataManager getInstance() {
        return mInstance;
    }

    /**
     * A null or empty id selects the group storage. Any other id is looked up in the map and gives
     * null until a storage has been added for it.
     */
    public MsgStorage getMsgStorage(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return mGroupStorage;
        }
        return mDataMap.get(userId);
    }

    /**
     * With isGroup set, the message goes to the group storage whatever p is. Otherwise p's user id
     * picks the storage, and p must not be null. A storage created here is not reported to the
     * StorageChangeCallback, unlike one created by addStorage.
     */
    public void addMsg(JRTCRoomParticipant p, int direction, String content, boolean isGroup) {
        MsgStorage storage;
        if (isGroup) {
            storage = mGroupStorage;
        } else {
            storage = getMsgStorage(p.getUserId());
            if (storage == null) {
                storage = new MsgStorage(p);
                mDataMap.put(p.getUserId(), storage);
            }
        }
        storage.addMsg(p, direction, content);
    }

    /**
     * Ignores null and already known ids, so the callback fires only for a storage that is really
     * new.
     */
    public void addStorage(JRTCRoomParticipant p) {
        if (p != null && !mDataMap.containsKey(p.getUserId())) {
            MsgStorage storage = new MsgStorage(p);
            mDataMap.put(p.getUserId(), storage);
            if (mStorageChangeCallback != null) {
                mStorageChangeCallback.onStorageAdd(storage);
            }
        }
    }

    public void removeStorage(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            // The callback fires only when an entry was actually removed. An unknown id does
            // nothing.
            MsgStorage storage = mDataMap.remove(userId);
            if (storage != null && mStorageChangeCallback != null) {
                mStorageChangeCallback.onStorageRemove(storage);
            }
        }
    }

    /**
     * The group storage is emptied in place and not replaced, so holders of that object see an
     * empty history. All peer storages are dropped.
     */
    public void clearStorage() {
        mGroupStorage.clearData();
        mDataMap.clear();
        if (mStorageChangeCallback != null) {
            mStorageChangeCallback.onStorageClear();
        }
    }

    void setStorageChangeCallback(StorageChangeCallback callback) {
        mStorageChangeCallback = callback;
    }

    /**
     * Holds one conversation's messages and at most one DataCallback. Each call to setDataCallback
     * replaces the previous listener.
     */
    static class MsgStorage {
        private final List<MsgBean> mDataList = new CopyOnWriteArrayList<>();
        JRTCRoomParticipant mParticipant;
        private DataCallback mCallback;

        public void setDataCallback(DataCallback callback) {
            mCallback = callback;
        }

        public MsgStorage(JRTCRoomParticipant p) {
            mParticipant = p;
        }

        /**
         * Appends first and notifies after, so a listener that reads getDataList already sees the
         * new message.
         */
        public void addMsg(JRTCRoomParticipant p, int direction, String content) {
            MsgBean msgBean = new MsgBean(p, direction, content);
            mDataList.add(msgBean);
            if (mCallback != null) {
                mCallback.onDataAdd(msgBean);
            }
        }

        public void clearData() {
            mDataList.clear();
        }

        /**
         * Returns the live list itself, not a copy.
         */
        public List<MsgBean> getDataList() {
            return mDataList;
        }

        /**
         * A null participant marks the group storage and gets a fixed label. For a peer, the
         * display name is used, or the user id when the name is empty.
         */
        public String getDisplayName() {
            if (mParticipant == null) {
                return "全体成员";
            }
            if (TextUtils.isEmpty(mParticipant.getDisplayName())) {
                return mParticipant.getUserId();
            } else {
                return mParticipant.getDisplayName();
            }
        }
    }

    interface StorageChangeCallback {
        void onStorageAdd(MsgStorage storage);

        void onStorageRemove(MsgStorage storage);

        void onStorageClear();
    }

    static class MsgBean {
        JRTCRoomParticipant participant;
        /**
         * Either DIRECTION_SEND or DIRECTION_RECEIVE.
         */
        int direction;
        String content;

        public MsgBean(JRTCRoomParticipant participant, int direction, String content) {
            this.participant = participant;
            this.direction = direction;
            this.content = content;
        }
    }

    public interface DataCallback {
        void onDataAdd(MsgBean msgBean);
    }
}
