/*
 * Shows one conversation page: a title plus a RecyclerView backed by a ChatDataAdapter built from
 * the page's MsgStorage. setMsgStorage registers a callback so that each new message in that
 * storage is appended and scrolled into view. onDestroy unregisters it.
 */
package com.zenrimex.rtc.kit.chatwindow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.rtc.kit.R;

/**
 * 聊天窗口Fragment
 */
public class ChatFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private ChatDataAdapter mChatAdapter;
    /**
     * Set only through setMsgStorage, which ChatFragmentAdapter calls before returning the
     * fragment.
     */
    private ChatDataManager.MsgStorage mMsgStorage;

    /**
     * setMsgStorage must run before onCreate. The adapter reads mMsgStorage here, and getItem in
     * ChatFragmentAdapter keeps that order. A page the system restores after the activity is
     * recreated has no storage: it is removed, and the pager builds that page again.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mMsgStorage == null) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
            return;
        }
        mChatAdapter = new ChatDataAdapter(getActivity(), mMsgStorage);
    }

    public String getUserId() {
        // Returns null for the group page. JRTCChatDetailLayout.sendMsg treats a null or empty id
        // as a group message.
        return mMsgStorage.mParticipant == null ? null : mMsgStorage.mParticipant.getUserId();
    }

    public void setMsgStorage(ChatDataManager.MsgStorage storage) {
        mMsgStorage = storage;
        // This runs before onCreate has built the adapter, so messages that arrive earlier are
        // skipped here. They are still in the storage, and the adapter copies them when it is
        // built. Scrolling happens only once the view exists.
        mMsgStorage.setDataCallback(msgBean -> {
            if (mChatAdapter != null) {
                mChatAdapter.addMsgBean(msgBean);
                if (mChatAdapter.getItemCount() > 0 && mRecyclerView != null) {
                    mRecyclerView.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops the storage from pushing messages into this destroyed fragment's adapter.
        if (mMsgStorage != null) {
            mMsgStorage.setDataCallback(null);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kit_msg_contains_layout, container, false);
        mRecyclerView = view.findViewById(R.id.kit_msg_container_list);
        // The page title is the storage's display name, which is the group label or the peer's
        // name.
        TextView mTextview = view.findViewById(R.id.kit_msg_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mChatAdapter);
        mTextview.setText(mMsgStorage.getDisplayName());
        return view;
    }
}
