/*
 * Holds one tip's text, kind, display length and view; it is created through the builder and
 * counted down by the toast manager. The constructor fills in defaults, sets the remaining time to
 * the display length and builds the view at once, so every tip carries a ready view. lastTime is
 * the live countdown, and isAppear records that the view has been attached.
 */
package com.zenrimex.rtc.kit.view.toast;

import android.content.Context;
import android.text.TextUtils;

import com.zenrimex.rtc.kit.util.JRTCScreenUtil;

public class JRTCToastMsg {
    private final String tipText;
    private final int appearTime;
    private final int logoRes;
    private final String subTip;
    /**
     * Built once in the constructor and always returned as the same instance, so the manager adds
     * and later removes exactly this view.
     */
    private JRTCToastView msgTipLayout;
    
    private final TipType tipType;
    /**
     * Seconds left to show; the manager removes the tip once this falls below one.
     */
    private int lastTime;
    private boolean isAppear;
    
    public JRTCToastView getMsgTipLayout() {
        return msgTipLayout;
    }
    
    enum TipType {
        NormalTip, StatusTip, ProcessBarTip
    }
    
    private void setMsgTipLayout(Context context) {
        msgTipLayout = new JRTCToastView(context);
        msgTipLayout.setMainText(tipText);
        switch (tipType) {
            case NormalTip:
            default:
                break;
            case StatusTip:
                msgTipLayout.setMsgLogo(logoRes);
                break;
            case ProcessBarTip:
                msgTipLayout.setSubText(subTip);
                break;
        }
        // The bottom padding spaces out tips stacked in the manager's layout.
        msgTipLayout.setPadding(0,0,0, JRTCScreenUtil.dp2px(context,14));
    }
    
    public void setAppear() {
        isAppear = true;
    }
    
    public void setDisAppear() {
        // Forces removal on the manager's next tick, since -1 is below one; this is the only path
        // to a negative count.
        lastTime = -1;
    }
    
    public boolean isAppear() {
        return isAppear;
    }
    
    private JRTCToastMsg(JRTCToastMsg.Builder builder,Context context) {
        // Empty or null text falls back to a fixed default text, and a display time under one
        // becomes 3, so a builder given no time shows the tip for three seconds.
        tipText = TextUtils.isEmpty(builder.tipText) ? "提示" : builder.tipText;
        appearTime = builder.appearTime < 1 ? 3 : builder.appearTime;
        tipType = builder.tipType;
        logoRes = builder.logoRes;
        subTip = builder.subTips;
        lastTime = appearTime;
        setMsgTipLayout(context);
    }
    
    public void timeReduce(int reduce) {
        lastTime = lastTime - reduce;
        // The count is clamped at zero, so a large reduction never leaves it negative.
        if(lastTime < 0){
            lastTime = 0;
        }
    }
    
    public int getLastTime() {
        return lastTime;
    }
    
    public String getTipText() {
        return tipText;
    }
    
    public int getAppearTime() {
        return appearTime;
    }
    
    public TipType getTipType() {
        return tipType;
    }
    
    public int getLogoRes() {
        return logoRes;
    }
    
    public String getSubTip() {
        return subTip;
    }
    
    /**
     * Fields stay set between builds, so reusing one builder carries text, time, logo and sub text
     * over to the next tip.
     */
    public static class Builder {
        private String tipText;
        private int appearTime;
        
        private TipType tipType;
        private int logoRes;
        private String subTips;
        
        public Builder() {}
        
        public Builder tipText(String text) {
            this.tipText = text;
            return this;
        }
        
        public Builder appearTime(int time) {
            this.appearTime = time;
            return this;
        }
        
        public JRTCToastMsg buildNormalTip(Context context) {
            tipType = TipType.NormalTip;
            return new JRTCToastMsg(this,context);
        }
        
        public JRTCToastMsg buildStatusTip(int resId,Context context) {
            logoRes = resId;
            tipType = TipType.StatusTip;
            return new JRTCToastMsg(this,context);
        }
        
        public JRTCToastMsg buildProcessBarTip(String subTip,Context context) {
            subTips = subTip;
            tipType = TipType.ProcessBarTip;
            // Progress tips always last 60 seconds, replacing any appearTime given earlier.
            this.appearTime = 60;
            return new JRTCToastMsg(this,context);
        }
    }
    
}
