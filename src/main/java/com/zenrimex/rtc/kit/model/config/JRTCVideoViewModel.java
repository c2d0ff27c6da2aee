/*
 * Holds a circularAngle and four holders, Border, Background, TextArea and CenterArea, all static
 * nested classes that can be built alone and attached through the model's setters. TextArea and
 * CenterArea nest further: TextArea has its own Background, Text and CallVolumeState, and
 * CenterArea has a Mode with a NameMode, plus its own Text. Unset strings and holders stay null,
 * ints 0 and booleans false.
 */
package com.zenrimex.rtc.kit.model.config;

/**
 * 会议小窗的模版样式。JRTCConfigCore fills it from the config file; no view reads it yet.
 */
public class JRTCVideoViewModel {
    private String description;
    /**
     * This angle belongs to the model itself and is separate from the circularAngle inside
     * TextArea's own Background.
     */
    private int circularAngle;
    private Border border;
    private Background background;
    private TextArea textArea;
    private CenterArea centerArea;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCircularAngle(int circularAngle) {
        this.circularAngle = circularAngle;
    }

    public void setBorder(Border border) {
        this.border = border;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public void setTextArea(TextArea textArea) {
        this.textArea = textArea;
    }

    public void setCenterArea(CenterArea centerArea) {
        this.centerArea = centerArea;
    }

    /**
     * Keeps a colour and a visiable flag; because the flag starts false, the border reads as not
     * visible until setVisiable(true) runs.
     */
    public static class Border {
        private String color;
        private boolean visiable;

        public void setColor(String color) {
            this.color = color;
        }

        public void setVisiable(boolean visiable) {
            this.visiable = visiable;
        }
    }

    public static class Background {
        private String color;

        public void setColor(String color) {
            this.color = color;
        }
    }

    public static class TextArea {
        /**
         * Inside TextArea, Background means TextArea.Background, with circularAngle and align,
         * because the member type shadows the model-level one; code in here must write
         * JRTCVideoViewModel.Background to reach the outer class.
         */
        private Background background;
        private Text text;
        private CallVolumeState callVolumeState;

        public void setBackground(Background background) {
            this.background = background;
        }

        public void setText(Text text) {
            this.text = text;
        }

        public void setCallVolumeState(CallVolumeState callVolumeState) {
            this.callVolumeState = callVolumeState;
        }

        public static class Background {
            private String color;
            private int circularAngle;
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
         * Same fields as the screen-share window's TextArea.Text but a separate type, so one
         * cannot be set in place of the other.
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

        /**
         * Holds a single width int, 0 until set.
         */
        public static class CallVolumeState {
            private int width;

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }

    public static class CenterArea {
        private Mode mode;
        /**
         * Inside CenterArea, Text means CenterArea.Text, which holds only topLength and not
         * TextArea's text fields.
         */
        private Text text;

        public void setMode(Mode mode) {
            this.mode = mode;
        }

        public void setText(Text text) {
            this.text = text;
        }

        /**
         * Holds a width and a NameMode whose background colour, text colour and int text size are
         * each set separately.
         */
        public static class Mode {
            private int width;
            private NameMode nameMode;

            public void setWidth(int width) {
                this.width = width;
            }

            public void setNameMode(NameMode nameMode) {
                this.nameMode = nameMode;
            }

            public static class NameMode {
                private String backgroundColor;
                private String textColor;
                private int textSize;

                public void setBackgroundColor(String backgroundColor) {
                    this.backgroundColor = backgroundColor;
                }

                public void setTextColor(String textColor) {
                    this.textColor = textColor;
                }

                public void setTextSize(int textSize) {
                    this.textSize = textSize;
                }
            }
        }

        public static class Text {
            private int topLength;

            public void setTopLength(int topLength) {
                this.topLength = topLength;
            }
        }
    }
}
