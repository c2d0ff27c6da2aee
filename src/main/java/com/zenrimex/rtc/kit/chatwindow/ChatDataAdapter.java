/*
 * Shows one chat conversation as a scrolling list of message rows. The list is filled from a
 * ChatDataManager.MsgStorage when the adapter is built, and then grows through addMsgBean. Each
 * row is built from a single layout that holds both a left group and a right group: received
 * messages fill the left group and every other message fills the right group.
 */
package com.zenrimex.rtc.kit.chatwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.rtc.kit.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatDataAdapter extends RecyclerView.Adapter<ChatDataAdapter.VH> {
    /**
     * Holds its own list, filled from the storage once at construction and then grown only by
     * addMsgBean. Each index here is also the row's adapter position.
     */
    private final List<ChatDataManager.MsgBean> mDataList = new CopyOnWriteArrayList<>();

    public ChatDataAdapter(Context context, ChatDataManager.MsgStorage msgStorage) {
        List<ChatDataManager.MsgBean> msgBeans = msgStorage.getDataList();
        mDataList.addAll(msgBeans);
    }

    /**
     * Appends the message and reports an insert at the last index. This keeps the row positions
     * the same as the list indices. ChatFragment calls it for each message that its storage
     * reports after the adapter exists.
     */
    public void addMsgBean(ChatDataManager.MsgBean msgBean) {
        mDataList.add(msgBean);
        notifyItemInserted(mDataList.size() - 1);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View msgBox = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kit_msg_box_item, parent, false);
        return new VH(msgBox);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        ChatDataManager.MsgBean msgBean = mDataList.get(position);
        // Only DIRECTION_RECEIVE rows use the left side with the sender's name. Any other
        // direction value is drawn on the right under a fixed label.
        boolean isRec = msgBean.direction == ChatDataManager.DIRECTION_RECEIVE;
        setDisappear(isRec, holder);
        if (isRec) {
            holder.leftTitle.setText(msgBean.participant.getDisplayName());
            holder.leftText.setText(msgBean.content);
        } else {
            holder.rightTitle.setText("我");
            holder.rightText.setText(msgBean.content);
        }
    }

    /**
     * Both sides are set on every bind because holders are recycled. Without this, a holder last
     * used for a received message would still show its left views when bound to a sent one.
     */
    private void setDisappear(boolean isLeft, VH holder) {
        if (isLeft) {
            holder.leftText.setVisibility(View.VISIBLE);
            holder.leftHead.setVisibility(View.VISIBLE);
            holder.leftTitle.setVisibility(View.VISIBLE);
            holder.rightHead.setVisibility(View.GONE);
            holder.rightText.setVisibility(View.GONE);
            holder.rightTitle.setVisibility(View.GONE);
        } else {
            holder.leftText.setVisibility(View.GONE);
            holder.leftHead.setVisibility(View.GONE);
            holder.leftTitle.setVisibility(View.GONE);
            holder.rightHead.setVisibility(View.VISIBLE);
            holder.rightText.setVisibility(View.VISIBLE);
            holder.rightTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the six row views once for each inflated row, so binding doesn't search the view
     * tree again.
     */
    public static class VH extends RecyclerView.ViewHolder {
        TextView leftTitle;
        TextView rightTitle;
        TextView leftText;
        TextView rightText;
        LinearLayout rightHead;
        LinearLayout leftHead;

        public VH(View v) {
            super(v);
            rightTitle = v.findViewById(R.id.kit_msg_title_right);
            rightText = v.findViewById(R.id.kit_msg_text_right);
            rightHead = v.findViewById(R.id.kit_right_head);

            leftTitle = v.findViewById(R.id.kit_msg_title);
            leftHead = v.findViewById(R.id.kit_left_head);
            leftText = v.findViewById(R.id.kit_msg_text);
        }
    }
}
