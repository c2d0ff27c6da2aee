/*
 * Carries a width and height plus two holders, Background with a colour string and a circularAngle
 * int, and Text with one colour string, each value behind a getter and setter. Both holders are
 * static nested classes, so they can be built with new JRTCFloatViewModel.Background() without a
 * model and attached through the setters. Until set, ints read 0 and holders null.
 */
package com.zenrimex.rtc.kit.model.config;

/**
 * 悬浮按钮（结束共享、结束录制）的模版样式
 */
public class JRTCFloatViewModel {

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
     * 背景
     */
    private Background background;

    /**
     * 文字
     */
    private Text text;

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
     * Returns null until setBackground runs, and getText likewise until setText runs, so a reader
     * must check before reading colours from either.
     */
    public Background getBackground() {
        return background;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public Text getText() {
        return text;
    }

    public void setText(Text text) {
        this.text = text;
    }

    /**
     * 背景
     */
    public static class Background {
        /**
         * 颜色
         */
        private String normalColor;

        /**
         * 圆角
         */
        private int circularAngle;

        public String getNormalColor() {
            return normalColor;
        }

        public void setNormalColor(String normalColor) {
            this.normalColor = normalColor;
        }

        /**
         * Reads 0 until setCircularAngle runs; the setter stores any int, negative included,
         * without checks.
         */
        public int getCircularAngle() {
            return circularAngle;
        }

        public void setCircularAngle(int circularAngle) {
            this.circularAngle = circularAngle;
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
}
