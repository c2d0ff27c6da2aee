/*
 * Supplies one ChatFragment page for each MsgStorage, in list order, to a ViewPager. Fragments are
 * cached by storage, so a storage keeps its fragment across list changes. getItemPosition and
 * getItemId make the pager recheck every page and match fragments by storage rather than by
 * position. Removing a storage drops its cached fragment, and clearFragments removes every cached
 * fragment from the FragmentManager.
 */
package com.zenrimex.rtc.kit.chatwindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatFragmentAdapter extends FragmentPagerAdapter {
    FragmentManager mFragmentManager;
    private final List<ChatDataManager.MsgStorage> mDataList = new ArrayList<>();
    /**
     * Keyed by the MsgStorage object itself. MsgStorage declares no equals or hashCode, so keys
     * are compared by identity.
     */
    private final Map<ChatDataManager.MsgStorage,ChatFragment> mFragmentMap = new HashMap<>();

    public ChatFragmentAdapter(FragmentManager fm, List<ChatDataManager.MsgStorage> dataList) {
        super(fm);
        mFragmentManager = fm;
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    /**
     * Removes every cached fragment in one transaction and runs it right away. The manager then
     * holds none of them when the pager next asks for pages, and the cleared map makes getItem
     * build fresh ones.
     */
    public void clearFragments() {
        if (!mFragmentMap.isEmpty()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            for (Map.Entry<ChatDataManager.MsgStorage, ChatFragment> e : mFragmentMap.entrySet()) {
                ft.remove(e.getValue());
            }
            ft.commit();
            mFragmentManager.executePendingTransactions();
        }
        mFragmentMap.clear();
    }

    /**
     * Replaces the whole page list. A null list leaves the pager with zero pages.
     */
    public void setStorageList(List<ChatDataManager.MsgStorage> storageList) {
        mDataList.clear();
        if (storageList != null) {
            mDataList.addAll(storageList);
        }
        notifyDataSetChanged();
    }

    /**
     * Every notifyDataSetChanged makes the pager drop and recheck each page. Pages that moved or
     * went away then show the current list.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void removeStorage(ChatDataManager.MsgStorage storage) {
        if (mDataList.contains(storage)) {
            mDataList.remove(storage);
            // Drops the cached fragment as well, so a storage added again gets a new page
            // fragment.
            mFragmentMap.remove(storage);
            notifyDataSetChanged();
        }
    }

    public void addStorage(ChatDataManager.MsgStorage storage) {
        if (!mDataList.contains(storage)) {
            mDataList.add(storage);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Also called from JRTCChatDetailLayout to read the current page's user id. It returns the
        // cached fragment instead of building a second one, and it sets the storage before
        // returning, which gives ChatFragment.onCreate the order it needs.
        ChatDataManager.MsgStorage storage = mDataList.get(position);
        ChatFragment fragment = mFragmentMap.get(storage);
        if (fragment == null) {
            fragment = new ChatFragment();
            fragment.setMsgStorage(storage);
            mFragmentMap.put(storage, fragment);
        }
        return fragment;
    }

    /**
     * The pager tags each page's fragment with this id: one per storage, so that a page keeps its
     * own fragment when members leaving move it to another position.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mDataList.get(position));
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }
}
