/*
 * Holds a Background, with a colour string and a circularAngle int, and a Text with one colour
 * string. Both holders are static nested classes, so they can be built alone, as new
 * JRTCScrawlViewModel.Text(), and attached through the model's setters; anything left unset stays
 * null or 0.
 */
package com.zenrimex.rtc.kit.model.config;

/**
 * 涂鸦按钮的模版样式。JRTCConfigCore fills it from the config file; no view reads it yet.
 */
public class JRTCScrawlViewModel {
    private String description;
    private Background background;
    private Text text;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public void setText(Text text) {
        this.text = text;
    }

    public static class Background {
        private String color;
        private int circularAngle;

        public void setColor(String color) {
            this.color = color;
        }

        public void setCircularAngle(int circularAngle) {
            this.circularAngle = circularAngle;
        }
    }

    public static class Text {
        private String normalColor;

        public void setNormalColor(String normalColor) {
            this.normalColor = normalColor;
        }
    }
}
