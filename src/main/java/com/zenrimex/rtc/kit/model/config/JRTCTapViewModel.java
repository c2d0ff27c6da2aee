/*
 * Keeps a tap view's sizes and colours, each behind a getter and setter, in three static holders:
 * CircleBackground with a width and four state colours, Text with one colour, and Image with a
 * width. Beside the style it carries two int states, tapViewState and audioOutputState, whose
 * annotations on field, getter and setter parameter tie them to JRTCGlobalDefine's constants. The
 * setters store whatever int they are given without checking it.
 */
package com.zenrimex.rtc.kit.model.config;

import com.zenrimex.rtc.kit.JRTCGlobalDefine;

/**
 * 选项卡（按钮）的模版样式，以及按钮的状态
 */
public class JRTCTapViewModel {

    /**
     * 说明
     */
    private String description;

    /**
     * 宽度
     */
    private int width;

    /**
     * 高度
     */
    private int height;

    /**
     * 圆形背景
     */
    private CircleBackground circleBackground;

    /**
     * 文字
     */
    private Text text;

    /**
     * 图标
     */
    private Image image;

    /**
     * The views start in the look of this state, open.
     */
    @JRTCGlobalDefine.JRTCTapViewState
    private int tapViewState = JRTCGlobalDefine.TAP_VIEW_STATE_OPEN;

    /**
     * The speaker view starts in the look of this output, the speaker.
     */
    @JRTCGlobalDefine.JRTCAudioOutputState
    private int audioOutputState = JRTCGlobalDefine.SPEAKER;

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Null until setCircleBackground runs, so callers must check before reading its colours;
     * getText and getImage behave the same way.
     */
    public CircleBackground getCircleBackground() {
        return circleBackground;
    }

    public void setCircleBackground(CircleBackground circleBackground) {
        this.circleBackground = circleBackground;
    }

    public Text getText() {
        return text;
    }

    public void setText(Text text) {
        this.text = text;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    @JRTCGlobalDefine.JRTCTapViewState
    public int getTapViewState() {
        return tapViewState;
    }

    /**
     * Stores the value as given; the annotation on the parameter is the only thing linking it to
     * JRTCGlobalDefine's tap view states.
     */
    public void setTapViewState(@JRTCGlobalDefine.JRTCTapViewState int tapViewState) {
        this.tapViewState = tapViewState;
    }

    @JRTCGlobalDefine.JRTCAudioOutputState
    public int getAudioOutputState() {
        return audioOutputState;
    }

    /**
     * Stores the value as given with no range check, like setTapViewState; the getter keeps
     * returning SPEAKER until this runs.
     */
    public void setAudioOutputState(@JRTCGlobalDefine.JRTCAudioOutputState int audioOutputState) {
        this.audioOutputState = audioOutputState;
    }

    /**
     * 圆形背景
     */
    public static class CircleBackground {
        /**
         * 宽度
         */
        private int width;

        /**
         * 关闭状态的色值
         */
        private String closedColor;

        /**
         * 开启状态的色值
         */
        private String openColor;

        /**
         * 普通情况下的色值
         */
        private String normalColor;

        /**
         * 禁用状态的色值
         */
        private String disableColor;

        /**
         * The circle's own width, separate from the model's width and height; it reads 0 until
         * set.
         */
        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getClosedColor() {
            return closedColor;
        }

        public void setClosedColor(String closedColor) {
            this.closedColor = closedColor;
        }

        public String getOpenColor() {
            return openColor;
        }

        public void setOpenColor(String openColor) {
            this.openColor = openColor;
        }

        public String getNormalColor() {
            return normalColor;
        }

        public void setNormalColor(String normalColor) {
            this.normalColor = normalColor;
        }

        public String getDisableColor() {
            return disableColor;
        }

        public void setDisableColor(String disableColor) {
            this.disableColor = disableColor;
        }
    }

    /**
     * 文字
     */
    public static class Text {
        /**
         * 普通情况下的色值
         */
        private String normalColor;

        public String getNormalColor() {
            return normalColor;
        }

        public void setNormalColor(String normalColor) {
            this.normalColor = normalColor;
        }
    }

    /**
     * 图标
     */
    public static class Image {
        /**
         * 宽度
         */
        private int width;

        /**
         * Reads 0 until setWidth runs.
         */
        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
