/*
 * Holds a width and height plus three holders, TextArea, VRevolveBtn and HRevolveBtn. Each holder
 * and each of its parts is a static nested class, so any level can be built alone with new and
 * linked in through setters. Nothing is checked on the way in: ints read 0, booleans false and
 * holders null until set.
 */
package com.zenrimex.rtc.kit.model.config;

/**
 * 屏幕共享窗口的模版样式。JRTCConfigCore fills it from the config file; no view reads it yet.
 */
public class JRTCScreenShareWindowModel {
    private String description;
    private int width;
    private int height;
    private TextArea textArea;
    private VRevolveBtn vRevolveBtn;
    private HRevolveBtn hRevolveBtn;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTextArea(TextArea textArea) {
        this.textArea = textArea;
    }

    /**
     * The setter names setvRevolveBtn and sethRevolveBtn keep the lower-case letter that the
     * fields vRevolveBtn and hRevolveBtn carry; code that finds setters by name must use these
     * exact spellings.
     */
    public void setvRevolveBtn(VRevolveBtn vRevolveBtn) {
        this.vRevolveBtn = vRevolveBtn;
    }

    public void sethRevolveBtn(HRevolveBtn hRevolveBtn) {
        this.hRevolveBtn = hRevolveBtn;
    }

    /**
     * Within TextArea the names Background and Text mean its own nested classes, distinct from
     * VRevolveBtn.Background and HRevolveBtn.Background even where the shapes match, so a holder
     * built for one cannot be set on another.
     */
    public static class TextArea {
        private Background background;
        private Text text;

        public void setBackground(Background background) {
            this.background = background;
        }

        public void setText(Text text) {
            this.text = text;
        }

        public static class Background {
            private String color;
            private int circularAngle;
            /**
             * align is a free string; no set of allowed values is checked here.
             */
            private String align;

            public void setColor(String color) {
                this.color = color;
            }

            public void setCircularAngle(int circularAngle) {
                this.circularAngle = circularAngle;
            }

            public void setAlign(String align) {
                this.align = align;
            }
        }

        /**
         * All fields except color are ints stored as given, so zero or negative values pass
         * through unchanged.
         */
        public static class Text {
            private int maxNumber;
            private String color;
            private int size;
            private int leftLength;
            private int rightLength;

            public void setMaxNumber(int maxNumber) {
                this.maxNumber = maxNumber;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setLeftLength(int leftLength) {
                this.leftLength = leftLength;
            }

            public void setRightLength(int rightLength) {
                this.rightLength = rightLength;
            }
        }
    }

    /**
     * Holds a background colour, a Text with left and right lengths and a colour, and a Logo with
     * a left length only.
     */
    public static class VRevolveBtn {
        private Background background;
        private Text text;
        private Logo logo;

        public void setBackground(Background background) {
            this.background = background;
        }

        public void setText(Text text) {
            this.text = text;
        }

        public void setLogo(Logo logo) {
            this.logo = logo;
        }

        public static class Background {
            private String color;

            public void setColor(String color) {
                this.color = color;
            }
        }

        public static class Text {
            private int leftLength;
            private int rightLength;
            private String color;

            public void setLeftLength(int leftLength) {
                this.leftLength = leftLength;
            }

            public void setRightLength(int rightLength) {
                this.rightLength = rightLength;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }

        public static class Logo {
            private int leftLength;

            public void setLeftLength(int leftLength) {
                this.leftLength = leftLength;
            }
        }
    }

    public static class HRevolveBtn {
        private Background background;
        /**
         * A boolean that reads false until setVisiable(true) runs.
         */
        private boolean visiable;

        public void setBackground(Background background) {
            this.background = background;
        }

        public void setVisiable(boolean visiable) {
            this.visiable = visiable;
        }

        public static class Background {
            private String color;

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}
