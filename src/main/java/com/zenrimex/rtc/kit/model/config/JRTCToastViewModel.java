/*
 * Describes the look of toast messages as plain data: a description, a width value and one nested
 * style for each of three toast kinds, namely loading, state and normal. Each kind declares its
 * own SquareBackground and MainText classes with matching fields, so these are distinct types that
 * cannot be shared between kinds. Only the loading kind adds a TipText part. Nothing here
 * validates input: unset objects and strings stay null and ints stay 0.
 */
package com.zenrimex.rtc.kit.model.config;

public class JRTCToastViewModel {

    /**
     * 说明
     */
    private String description;

    /**
     * Toast 宽度最大宽度
     */
    private int width;

    /**
     * loading 样式
     */
    private LoadingToast loadingToast;

    /**
     * 异常状态样式样式
     */
    private StateToast stateToast;


    /**
     * 普通的Toast
     */
    private NormalToast normalToast;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns 0 when never set; no bound is checked, so a caller reading it decides how to treat 0
     * or negative values.
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Any of the three kind getters returns null if its setter was never called, so check before
     * reaching into nested parts.
     */
    public LoadingToast getLoadingToast() {
        return loadingToast;
    }

    /**
     * Keeps the passed reference itself, so later edits to that object are seen through this
     * model.
     */
    public void setLoadingToast(LoadingToast loadingToast) {
        this.loadingToast = loadingToast;
    }

    public StateToast getStateToast() {
        return stateToast;
    }

    public void setStateToast(StateToast stateToast) {
        this.stateToast = stateToast;
    }

    public NormalToast getNormalToast() {
        return normalToast;
    }

    public void setNormalToast(NormalToast normalToast) {
        this.normalToast = normalToast;
    }

    /**
     * Its three parts are independent, and setting one leaves the others null.
     */
    public static class LoadingToast {

        /**
         * 外部背景
         */
        private SquareBackground squareBackground;

        /**
         * Main text and tip text each wrap one normal-state color and are held as separate
         * objects, so the two colors can be set apart.
         */
        private MainText mainText;

        private TipText tipText;

        public SquareBackground getSquareBackground() {
            return squareBackground;
        }

        public void setSquareBackground(SquareBackground squareBackground) {
            this.squareBackground = squareBackground;
        }

        public MainText getMainText() {
            return mainText;
        }

        public void setMainText(MainText mainText) {
            this.mainText = mainText;
        }

        public TipText getTipText() {
            return tipText;
        }

        public void setTipText(TipText tipText) {
            this.tipText = tipText;
        }

        /**
         * Refer to it as LoadingToast.SquareBackground where the other kinds are also in use,
         * since the simple name clashes with StateToast.SquareBackground and
         * NormalToast.SquareBackground.
         */
        public static class SquareBackground {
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
             * Corner value, 0 when not set; no range is checked.
             */
            public int getCircularAngle() {
                return circularAngle;
            }

            public void setCircularAngle(int circularAngle) {
                this.circularAngle = circularAngle;
            }
        }

        public static class MainText {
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
         * TipText has the same single field as MainText but is its own class, so a MainText object
         * cannot be passed to setTipText.
         */
        public static class TipText {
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

    /**
     * Holds a background and a main text, with no tip text part.
     */
    public static class StateToast {

        private SquareBackground squareBackground;

        private MainText mainText;

        public SquareBackground getSquareBackground() {
            return squareBackground;
        }

        public void setSquareBackground(SquareBackground squareBackground) {
            this.squareBackground = squareBackground;
        }

        public MainText getMainText() {
            return mainText;
        }

        public void setMainText(MainText mainText) {
            this.mainText = mainText;
        }

        /**
         * Its fields mirror LoadingToast.SquareBackground, but a change to one class does not
         * carry over, so a new field must be added to each kind separately.
         */
        public static class SquareBackground {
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

            public int getCircularAngle() {
                return circularAngle;
            }

            public void setCircularAngle(int circularAngle) {
                this.circularAngle = circularAngle;
            }
        }

        /**
         * Null color until set; a separate type from the other kinds' MainText classes.
         */
        public static class MainText {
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

    /**
     * Its fields match StateToast, yet a part built for one cannot be set on the other because the
     * nested types differ.
     */
    public static class NormalToast {

        private SquareBackground squareBackground;

        private MainText mainText;

        public SquareBackground getSquareBackground() {
            return squareBackground;
        }

        public void setSquareBackground(SquareBackground squareBackground) {
            this.squareBackground = squareBackground;
        }

        public MainText getMainText() {
            return mainText;
        }

        public void setMainText(MainText mainText) {
            this.mainText = mainText;
        }

        public static class SquareBackground {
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
             * Corner value, 0 when not set; no range is checked.
             */
            public int getCircularAngle() {
                return circularAngle;
            }

            public void setCircularAngle(int circularAngle) {
                this.circularAngle = circularAngle;
            }
        }

        public static class MainText {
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
}
