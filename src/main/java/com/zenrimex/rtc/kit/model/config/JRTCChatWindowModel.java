/*
 * Holds the chat window's style values as a tree of holders: the model keeps one reference per
 * region, and each region keeps its colours as strings and its sizes as ints. A field never set
 * keeps its Java default, so strings and holders read null and ints read 0. Every nested holder
 * except SendBtn is an inner (non-static) class, so it can only be built against an enclosing
 * instance: model.new Pop() first, then pop.new Background() on that Pop.
 */
package com.zenrimex.rtc.kit.model.config;

/**
 * 聊天窗口的模版样式。JRTCConfigCore fills it from the config file; no view reads it yet.
 */
public class JRTCChatWindowModel {
    private String description;
    /**
     * Keeps two heights, halfHeight and fullHeight, as separate ints; each reads 0 until its
     * setter runs.
     */
    private CenterBackground centerBackground;
    /**
     * Pop groups three holders of its own, Background, Content and Name, each an inner class of
     * Pop, so building any of them needs a Pop instance first.
     */
    private Pop pop;
    private TopBackground topBackground;
    private Title title;
    private DragBtn dragBtn;
    private BottomBackground bottomBackground;
    private Text text;
    private SendBtn sendBtn;
    private MemberSelection memberSelection;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCenterBackground(CenterBackground centerBackground) {
        this.centerBackground = centerBackground;
    }

    public void setPop(Pop pop) {
        this.pop = pop;
    }

    public void setTopBackground(TopBackground topBackground) {
        this.topBackground = topBackground;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public void setDragBtn(DragBtn dragBtn) {
        this.dragBtn = dragBtn;
    }

    public void setBottomBackground(BottomBackground bottomBackground) {
        this.bottomBackground = bottomBackground;
    }

    public void setText(Text text) {
        this.text = text;
    }

    public void setSendBtn(SendBtn sendBtn) {
        this.sendBtn = sendBtn;
    }

    public void setMemberSelection(MemberSelection memberSelection) {
        this.memberSelection = memberSelection;
    }

    /**
     * Built as model.new CenterBackground(), since it is an inner class of the model.
     */
    public class CenterBackground {
        private int halfHeight;
        private int fullHeight;

        public void setHalfHeight(int halfHeight) {
            this.halfHeight = halfHeight;
        }

        public void setFullHeight(int fullHeight) {
            this.fullHeight = fullHeight;
        }
    }

    public class Pop {
        private Background background;
        private Content content;
        private Name name;

        public void setBackground(Background background) {
            this.background = background;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setName(Name name) {
            this.name = name;
        }

        /**
         * Keeps separate colours under myColor and otherColor, plus a circularAngle int that stays
         * 0 if never set.
         */
        public class Background {
            private String otherColor;
            private String myColor;
            private int circularAngle;

            public void setOtherColor(String otherColor) {
                this.otherColor = otherColor;
            }

            public void setMyColor(String myColor) {
                this.myColor = myColor;
            }

            public void setCircularAngle(int circularAngle) {
                this.circularAngle = circularAngle;
            }
        }

        /**
         * Content and Name have the same single-colour shape but stay distinct types, so a Content
         * cannot be passed to setName or the reverse.
         */
        public class Content {
            private String color;

            public void setColor(String color) {
                this.color = color;
            }
        }

        public class Name {
            private String color;

            public void setColor(String color) {
                this.color = color;
            }
        }
    }

    /**
     * TopBackground, Title, DragBtn and BottomBackground share one shape, a single colour string,
     * but each is its own type, so each model setter accepts only its own holder.
     */
    public class TopBackground {
        private String color;

        public void setColor(String color) {
            this.color = color;
        }
    }

    public class Title {
        private String color;

        public void setColor(String color) {
            this.color = color;
        }
    }

    public class DragBtn {
        private String color;

        public void setColor(String color) {
            this.color = color;
        }
    }

    public class BottomBackground {
        private String color;

        public void setColor(String color) {
            this.color = color;
        }
    }

    /**
     * Two colours, beforeInputColor and inputColor, set independently; either stays null until
     * set.
     */
    public class Text {
        private String beforeInputColor;
        private String inputColor;

        public void setBeforeInputColor(String beforeInputColor) {
            this.beforeInputColor = beforeInputColor;
        }

        public void setInputColor(String inputColor) {
            this.inputColor = inputColor;
        }
    }

    /**
     * Unlike its siblings, SendBtn is static, so new JRTCChatWindowModel.SendBtn() works without
     * any model instance.
     */
    public static class SendBtn {
        private String backgroundColor;
        private String textColor;

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }

    /**
     * Keeps a left text colour and a Select holder; Select is an inner class of MemberSelection.
     */
    public class MemberSelection {
        private String leftTextColor;
        private Select select;

        public void setLeftTextColor(String leftTextColor) {
            this.leftTextColor = leftTextColor;
        }

        public void setSelect(Select select) {
            this.select = select;
        }

        /**
         * Built as memberSelection.new Select(), since it is inner to MemberSelection; it holds
         * border, background and text colours.
         */
        public class Select {
            private String borderColor;
            private String backgroundColor;
            private String textColor;

            public void setBorderColor(String borderColor) {
                this.borderColor = borderColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public void setTextColor(String textColor) {
                this.textColor = textColor;
            }
        }
    }
}
