/*
 * Holds the style settings for the minimized call window as plain data: a description plus three
 * nested parts for the outer background, the inner background and the text. Nothing is checked or
 * defaulted beyond Java's own defaults, so unset strings and parts are null and corner values are
 * 0 until a setter runs.
 */
package com.zenrimex.rtc.kit.model.config;

/**
 * 最小化窗口的模版样式
 */
public class JRTCMiniCallWindowModel {


    /**
     * 说明
     */
    private String description;

    /**
     * 外部背景
     */
    public OutsideBackground outsideBackground;

    /**
     * 内部背景
     */
    public InsideBackground insideBackground;

    /**
     * 文字
     */
    public Text text;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The three part fields are public while description is private, so callers can read or
     * replace a part either directly or through these accessors, and both paths reach the same
     * field.
     */
    public OutsideBackground getOutsideBackground() {
        return outsideBackground;
    }

    /**
     * Stores the given reference itself, so later edits made through the caller's object show up
     * here; null is accepted and clears the part.
     */
    public void setOutsideBackground(OutsideBackground outsideBackground) {
        this.outsideBackground = outsideBackground;
    }

    public InsideBackground getInsideBackground() {
        return insideBackground;
    }

    public void setInsideBackground(InsideBackground insideBackground) {
        this.insideBackground = insideBackground;
    }

    public Text getText() {
        return text;
    }

    public void setText(Text text) {
        this.text = text;
    }

    /**
     * 外部背景
     */
    public static class OutsideBackground {
        /**
         * 颜色
         */
        private String color;

        /**
         * 圆角
         */
        private int circularAngle;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        /**
         * Returns 0 when never set; neither this getter nor the setter checks a range, so negative
         * values pass through unchanged.
         */
        public int getCircularAngle() {
            return circularAngle;
        }

        public void setCircularAngle(int circularAngle) {
            this.circularAngle = circularAngle;
        }
    }

    /**
     * 内部背景
     */
    public static class InsideBackground {
        /**
         * 颜色
         */
        private String color;

        /**
         * 圆角
         */
        private int circularAngle;

        /**
         * InsideBackground has the same fields as OutsideBackground but is a separate type, so an
         * instance of one cannot be assigned to the other part.
         */
        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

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

        /**
         * Null until set; the normal-state color is the only value this part carries.
         */
        public String getNormalColor() {
            return normalColor;
        }

        public void setNormalColor(String normalColor) {
            this.normalColor = normalColor;
        }
    }
}
