/*
 * Queues short tips and shows at most six at once inside a layout supplied by the caller, removing
 * each after its own number of seconds. Adding a tip starts a background ticker thread if none is
 * recorded. Each second the ticker posts a message to a handler that runs on the thread that built
 * the manager. The handler moves waiting tips into the visible list, counts visible ones down and
 * removes expired ones from the layout. When both lists are empty, the handler drops the thread
 * reference and flag, ending that ticker, and the next added tip starts a new one.
 */
package com.zenrimex.rtc.kit.view.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JRTCToastManager {
    private static JRTCToastManager instance;
    
    /**
     * Waiting tips; copy-on-write lists let the loops below remove entries while they iterate over
     * a snapshot.
     */
    private List<JRTCToastMsg> toastMsgs;
    /**
     * Tips currently counting down, capped at six; the list is created on the first tick.
     */
    private List<JRTCToastMsg> appearToastMsgs;
    private LinearLayout mTipLayout;
    
    /**
     * Built without a looper argument, so it binds to the looper of the thread that first calls
     * getInstance, and all list and view work in checkMsgStatus runs there.
     */
    private final Handler mTimeHandler = new TimeHandler(this);
    private volatile Thread timeThread;
    /**
     * Keeps the ticker looping; the handler clears it once nothing is waiting or shown.
     */
    private boolean timeFlag;
    
    private JRTCToastManager() {}
    
    public static JRTCToastManager getInstance() {
        if (instance == null) {
            instance = new JRTCToastManager();
        }
        return instance;
    }
    
    public void setTipLayout(LinearLayout tipLayout){
        mTipLayout = tipLayout;
    }
    
    public void showMessage(Context context, String text) {
        JRTCToastMsg.Builder tmb = new JRTCToastMsg.Builder();
        tmb.tipText(text);
        addMessageTip(tmb.buildNormalTip(context));
    }
    
    public void showMessage(Context context, int logoRes, String text) {
        JRTCToastMsg.Builder tmb = new JRTCToastMsg.Builder();
        tmb.tipText(text);
        addMessageTip(tmb.buildStatusTip(logoRes, context));
    }
    
    public void addMessageTip(JRTCToastMsg tipMsg) {
        if (toastMsgs == null) {
            toastMsgs = new CopyOnWriteArrayList<>();
        }
        toastMsgs.add(tipMsg);
        checkThreadStatus();
    }
    
    private void checkThreadStatus(){
        // The flag is raised on every add, which keeps a running ticker alive; a new thread starts
        // only when the handler has dropped the reference or none existed yet.
        timeFlag = true;
        if (timeThread == null) {
            timeThread = new Thread(() -> {
                while (timeFlag) {
                    try {
                        Thread.sleep(1000);
                        // A ticker stopped while it slept ends here, even when a newer one runs.
                        if (timeThread != Thread.currentThread()) {
                            return;
                        }
                        Message message = new Message();
                        message.what = 0x2537;
                        // Posting hands each tick to the handler's thread, so the ticker itself
                        // touches no lists or views.
                        mTimeHandler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            timeThread.start();
        }
    }
    
    private static class TimeHandler extends Handler {
        JRTCToastManager toastManager;
        
        TimeHandler(JRTCToastManager toastManager) {
            this.toastManager = toastManager;
        }
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x2537) {
                toastManager.checkMsgStatus();
            }
        }
    }
    
    private void checkMsgStatus(){
        if (appearToastMsgs == null) {
            appearToastMsgs = new CopyOnWriteArrayList<>();
        }
        // Free slots are filled before the countdown, so a newly added tip appears on the next
        // tick.
        if (appearToastMsgs.size() < 6) {
            chooseTipsToList();
        }
        for (JRTCToastMsg tipMsg : appearToastMsgs) {
            // A shown tip loses one second per tick and is removed on the tick after it reaches
            // zero. With 3 it goes 2, 1, 0 over three ticks and leaves on the fourth, about three
            // seconds after appearing.
            if (tipMsg.getLastTime() < 1) {
                removeMsgFromUi(tipMsg);
                appearToastMsgs.remove(tipMsg);
                continue;
            }
            if (tipMsg.isAppear()) {
                tipMsg.timeReduce(1);
            } else {
                // Tips not yet marked as shown are attached here.
                addMsgToUi(tipMsg);
            }
        }
        // With both lists empty the ticker stops, and dropping the reference lets the next add
        // start a new thread.
        if (appearToastMsgs.size() == toastMsgs.size() && toastMsgs.size() == 0) {
            timeThread = null;
            timeFlag = false;
        }
    }
    
    private void chooseTipsToList() {
        // If everything waiting fits in the free slots, it is all moved; otherwise only as many as
        // fit are taken from the front. For example, 4 shown and 5 waiting leaves 2 free, so 2
        // move.
        if(toastMsgs.size()<6 - appearToastMsgs.size()) {
            for(JRTCToastMsg tipMsg:toastMsgs){
                appearToastMsgs.add(tipMsg);
                addMsgToUi(tipMsg);
                toastMsgs.remove(tipMsg);
            }
        }else {
            // take the free slots from the head of the queue
            int count = 6 - appearToastMsgs.size();
            for (int i = 0; i < count; i++) {
                JRTCToastMsg tipMsg = toastMsgs.get(0);
                appearToastMsgs.add(tipMsg);
                addMsgToUi(tipMsg);
                toastMsgs.remove(tipMsg);
            }
        }
    }
    
    private void addMsgToUi(JRTCToastMsg tipMsg){
        if(mTipLayout!=null){
            // A tip is marked as shown only when a layout exists; it is centred horizontally in
            // that layout.
            tipMsg.setAppear();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            mTipLayout.addView(tipMsg.getMsgTipLayout(),lp);
        }
    }
    
    private void removeMsgFromUi(JRTCToastMsg tipMsg){
        if(mTipLayout!=null){
            mTipLayout.removeView(tipMsg.getMsgTipLayout());
        }
    }
}
