/*
 * Stand-in for the RTC SDK (com.zenrimex.rtc), a closed vendor SDK that no registry serves:
 * one log line: a code and its content.
 */
package com.zenrimex.rtc;

public class JRTCLogParam {
    private final String mText;

    private JRTCLogParam(String text) {
        mText = text;
    }

    @Override
    public String toString() {
        return mText;
    }

    public static class Builder {
        private final String mCode;
        private String mContent = "";

        public Builder(String code) {
            mCode = code;
        }

        /**
         * The content is a String.format pattern filled with the arguments.
         */
        public Builder content(String format, Object... args) {
            mContent = args.length == 0 ? format : String.format(format, args);
            return this;
        }

        public JRTCLogParam build() {
            return new JRTCLogParam("[" + mCode + "] " + mContent);
        }
    }
}
