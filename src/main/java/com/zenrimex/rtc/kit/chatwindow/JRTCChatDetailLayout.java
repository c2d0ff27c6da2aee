/*
 * Provides the bottom chat panel of a call: a TabLayout and a ViewPager of ChatFragment pages, an
 * input row, and a drag handle that resizes the panel. Engine callbacks for member join or leave
 * rebuild the tabs and pages through refreshMsgStorage. Received text messages go into
 * ChatDataManager, whose per-storage callbacks update the open page. The layout also registers
 * itself as ChatDataManager's StorageChangeCallback and forwards storage changes to
 * ChatFragmentAdapter. Tab index and page index stay equal because both lists are built from the
 * same participant loop, and mCurrentPosition records the page shown.
 */
package com.zenrimex.rtc.kit.chatwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenrimex.rtc.JRTCLog;
import com.zenrimex.rtc.JRTCLogParam;
import com.zenrimex.rtc.JRTCRoomParticipant;
import com.zenrimex.rtc.kit.IJRTCCommonEngineCallback;
import com.zenrimex.rtc.kit.IJRTCCommonInnerEngineCallback;
import com.zenrimex.rtc.kit.JRTCCommonEngine;
import com.zenrimex.rtc.kit.R;
import com.zenrimex.rtc.kit.util.JRTCScreenUtil;
import com.zenrimex.rtc.kit.view.base.JRTCConstraintLayout;
import com.zenrimex.rtc.kit.view.toast.JRTCToastManager;

import java.util.ArrayList;
import java.util.List;

public class JRTCChatDetailLayout<T extends JRTCCommonEngine<F>, F extends IJRTCCommonEngineCallback> extends JRTCConstraintLayout<T, F> implements IJRTCCommonInnerEngineCallback, ChatDataManager.StorageChangeCallback {
    private final String TAG = getClass().getSimpleName();
    private ViewPager mViewPager;
    /**
     * Screen height in pixels, read once in initView. All panel heights are derived from it.
     */
    private int mMaxHeight;

    /**
     * Touch y inside the panel when the gesture starts. Dragging only works when this is within
     * the top 50dp.
     */
    private float startY;
    /**
     * Finger y on the screen at ACTION_DOWN, the base for the drag distance.
     */
    private float startRawY;
    /**
     * The panel's own y at ACTION_DOWN. On release it is compared with the new y to pick the next
     * state.
     */
    private float firstY;

    private AppearStatus mAppearStatus;
    /**
     * 328dp, the height of the panel in its half-screen state.
     */
    private int mTotalHeight;
    private TabLayout mTabLayout;
    /**
     * Index of the page shown, updated in onPageSelected. It picks the recipient when sending.
     */
    private int mCurrentPosition;
    private ChatFragmentAdapter mFragmentAdapter;

    public JRTCChatDetailLayout(@NonNull Context context) {
        this(context, null);
    }

    public JRTCChatDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JRTCChatDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int getScreenHeight(Context context) {
        // 获取当前屏幕
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // 获取屏幕的高
        return dm.heightPixels;
    }

    /**
     * setHeight treats its argument as the gap above the panel, so this gives a full-screen height
     * of four fifths of the screen. For example, on a 2000px screen this is 400, and the panel
     * becomes 1600px tall.
     */
    public int resHeight() {
        return mMaxHeight / 5;
    }

    @Override
    protected void initView() {
        mMaxHeight = getScreenHeight(getContext());

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mAppearStatus = AppearStatus.DISMISS;
        mTotalHeight = JRTCScreenUtil.dp2px(getContext(), 328);
        View view = inflater.inflate(R.layout.kit_bottom_msg_layout, this);
        mViewPager = view.findViewById(R.id.kit_msg_viewpage);
        final Button sendButton = view.findViewById(R.id.kit_msg_send);
        final EditText editText = view.findViewById(R.id.kit_msg_edit);
        LinearLayout inputLayout = view.findViewById(R.id.kit_input_layout);
        // A clickable child consumes its own touches. Taps on the input row therefore never reach
        // this layout's onTouchEvent and can't change the panel state.
        inputLayout.setOnClickListener(v -> {
            // 点击区域不做下层View点击处理
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is shown only while the input holds text.
                if (!TextUtils.isEmpty(editText.getText())) { // 设置按钮状态
                    sendButton.setVisibility(VISIBLE);
                } else {
                    sendButton.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        sendButton.setOnClickListener(v -> { // 发送消息
            if (mEngine != null) {
                // Sends to the user of the page shown. The group page gives a null id, which
                // becomes a group message. The input is cleared even when no engine is set.
                sendMsg(editText.getText().toString(), ((ChatFragment) mFragmentAdapter.getItem(mCurrentPosition)).getUserId());
            }
            editText.setText("");
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab in step with a swiped page. Because mCurrentPosition is updated
                // first, the guard in onTabSelected stops this from setting the page again.
                mCurrentPosition = position;
                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabLayout = view.findViewById(R.id.kit_tab_layout);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager only when the tab differs from the page shown, which avoids
                // feedback from the page listener above.
                if (mCurrentPosition != tab.getPosition()) {
                    mViewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        AppCompatActivity appCompatActivity = JRTCScreenUtil.findActivity(getContext());
        if (appCompatActivity != null) {
            mFragmentAdapter = new ChatFragmentAdapter(appCompatActivity.getSupportFragmentManager(), null);
            mViewPager.setAdapter(mFragmentAdapter);
            // ChatDataManager keeps one callback, so the most recently set up panel receives all
            // storage changes.
            ChatDataManager.getInstance().setStorageChangeCallback(this);
        } else {
            // Without an AppCompatActivity, no page adapter is created and no storage callback is
            // registered.
            JRTCLog.error(TAG, new JRTCLogParam.Builder("C33").content("JRTCChatDetailLayout must attach to AppCompatActivity").build());
        }
    }

    /**
     * Keeps mAppearStatus in step with visibility: GONE means dismissed and VISIBLE means half
     * screen. INVISIBLE leaves the status as it was.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE) { // dismiss
            mAppearStatus = AppearStatus.DISMISS;
        }
        if (visibility == VISIBLE) {
            mAppearStatus = AppearStatus.HALF_SCREEN;
        }
    }

    public void setLayoutVisibility(int visible) {
        // Selecting tab 0, the all-members tab, also moves the pager to the group page through the
        // tab listener before the panel is shown.
        TabLayout.Tab tab = mTabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
        setVisibility(visible);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the panel receives the whole gesture, from down through move to
        // up.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRawY = event.getRawY();
                startY = event.getY();
                firstY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only drags that start within the top 50dp resize the panel. The new gap is the
                // panel's start y plus the finger's travel, and it is never smaller than
                // resHeight. For example, with firstY 800 and a travel of -500, the gap is 300.
                // That is below 400, so it is held at 400, and the panel is 1600px tall on a
                // 2000px screen.
                if (startY < JRTCScreenUtil.dp2px(getContext(), 50)) {
                    float moveOffset = event.getRawY() - startRawY;
                    float heightOffset = firstY + moveOffset;
                    if (heightOffset < resHeight()) {
                        setHeight(resHeight());
                    } else {
                        setHeight(heightOffset);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // An upward drag expands the panel to full screen. A downward drag steps from full
                // to half, or from half to dismissed. A tap keeps the panel as it is.
                if (getY() - firstY < 0) { // 向上移动
                    mAppearStatus = AppearStatus.FULL_SCREEN;
                } else if (getY() - firstY > 0) {
                    if (mAppearStatus == AppearStatus.HALF_SCREEN) {
                        mAppearStatus = AppearStatus.DISMISS;
                    } else {
                        mAppearStatus = AppearStatus.HALF_SCREEN;
                    }
                }
                setAppear(mAppearStatus);
                // Each release is reported as a click, so accessibility click handling still fires
                // for this view that handles its own touches.
                performClick();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * FULL_SCREEN sets the height to screen height minus resHeight. HALF_SCREEN sets it to
     * mTotalHeight, because the gap passed in is mMaxHeight minus mTotalHeight. DISMISS hides the
     * panel and resets it to the half height, so the next show starts at half screen.
     */
    private void setAppear(AppearStatus status) {
        switch (status) {
            case FULL_SCREEN:
                setHeight(resHeight());
                break;
            case HALF_SCREEN:
                setHeight(mMaxHeight - mTotalHeight);
                break;
            case DISMISS:
                setVisibility(GONE);
                setHeight(mMaxHeight - mTotalHeight);
                break;
            default:
                JRTCLog.error(TAG, new JRTCLogParam.Builder("C33").content("JRTCChatDetailLayout appearStatus is not initialize").build());
                break;
        }
    }

    /**
     * The argument is the gap from the top of the screen, and the height is whatever remains. The
     * layout params must be ConstraintLayout.LayoutParams, or the cast fails.
     */
    private void setHeight(float offset) {
        float height = mMaxHeight - offset;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
        params.height = (int) height;
        setLayoutParams(params);
    }


    public void refreshMsgStorage() { // 更新有关和成员的Tab信息
        // The page shown stays shown, when its member is still in the call.
        String shownUserId = mCurrentPosition < mFragmentAdapter.getCount()
                ? ((ChatFragment) mFragmentAdapter.getItem(mCurrentPosition)).getUserId() : null;
        // Tab 0 is always the all-members tab. It matches the group storage that getMsgStorageList
        // puts at index 0.
        mTabLayout.removeAllTabs();
        mTabLayout.addTab(mTabLayout.newTab().setText(getContext().getString(R.string.kit_all_members)));
        List<JRTCRoomParticipant> participantList = mEngine.getParticipants();
        if (participantList != null) {
            for (JRTCRoomParticipant p : participantList) {
                if (!TextUtils.equals(p.getUserId(), mEngine.getUserId())) { // 不显示自己
                    // Creates a storage for a new member. Through onStorageAdd this appends a page
                    // that setStorageList below puts back into tab order.
                    ChatDataManager.getInstance().addStorage(p);
                    String displayName = p.getDisplayName();
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = p.getUserId();
                    }
                    mTabLayout.addTab(mTabLayout.newTab().setText(displayName));
                }
            }
        }
        List<ChatDataManager.MsgStorage> storageList = getMsgStorageList(participantList);
        mFragmentAdapter.setStorageList(storageList);
        // If the page shown was the group page, its null id maps to the group storage at index 0.
        // If its member has left, indexOf gives -1, and Math.max falls back to the group page.
        int shown = storageList.indexOf(ChatDataManager.getInstance().getMsgStorage(shownUserId));
        mViewPager.setCurrentItem(Math.max(0, shown), false);
    }

    public void sendMsg(String content, String userId) {
        // Sends through the engine first, then records the message locally as sent. An empty
        // userId makes it a group message.
        mEngine.sendMessage("text", content, userId);
        ChatDataManager.getInstance().addMsg(getParticipant(userId), ChatDataManager.DIRECTION_SEND, content, TextUtils.isEmpty(userId));
    }

    /**
     * Builds the group storage and then each other participant's storage, using the same self
     * filter and order as the tab loop, so page i matches tab i. An id with no storage yet gives a
     * null entry, which is why refreshMsgStorage calls addStorage first.
     */
    public List<ChatDataManager.MsgStorage> getMsgStorageList(List<JRTCRoomParticipant> participantList) {
        List<ChatDataManager.MsgStorage> list = new ArrayList<>();
        list.add(ChatDataManager.getInstance().getMsgStorage(null));
        if (participantList != null) {
            for (JRTCRoomParticipant p : participantList) {
                if (!TextUtils.equals(p.getUserId(), mEngine.getUserId())) { // 不显示自己
                    list.add(ChatDataManager.getInstance().getMsgStorage(p.getUserId()));
                }
            }
        }
        return list;
    }

    /**
     * Searches the engine's current participants in order. It returns null for an empty id or a
     * user not in the call.
     */
    private JRTCRoomParticipant getParticipant(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            List<JRTCRoomParticipant> participantList = mEngine.getParticipants();
            if (participantList != null) {
                for (JRTCRoomParticipant p : participantList) {
                    if (TextUtils.equals(p.getUserId(), userId)) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onStorageAdd(ChatDataManager.MsgStorage storage) { // 成员被添加
        mFragmentAdapter.addStorage(storage);
    }

    @Override
    public void onStorageRemove(ChatDataManager.MsgStorage storage) { // 成员被移除
        mFragmentAdapter.removeStorage(storage);
    }

    @Override
    public void onStorageClear() { // 清空所有成员列表
        // The pager is emptied before the cached fragments are removed from the manager.
        mFragmentAdapter.setStorageList(null);
        mFragmentAdapter.clearFragments();
    }

    @Override
    public void onCallMessageMessageReceived(String contentType, boolean isGroup, String content, String fromUserId) {
        // Only the "text" content type is handled. A toast announces the message, and adding it to
        // storage pushes it to that conversation's page if one is open.
        if (!TextUtils.equals(contentType, "text")) { // 仅支持文字类型
            return;
        }
        JRTCToastManager.getInstance().showMessage(getContext(), getContext().getString(R.string.kit_receive_message));
        ChatDataManager.getInstance().addMsg(getParticipant(fromUserId), ChatDataManager.DIRECTION_RECEIVE, content, isGroup);
    }

    @Override
    public void onCallMemberJoin(String userId) { // 有成员加入
        // Join and leave both rebuild every tab and page, and the userId passed in is not used.
        refreshMsgStorage();
    }

    @Override
    public void onCallMemberLeft(String userId) { // 有成员离开
        refreshMsgStorage();
    }

    enum AppearStatus {
        FULL_SCREEN,
        DISMISS,
        HALF_SCREEN,
    }
}
