/*
 * Holds the style of the volume display as plain data: a description, a width value and a Vocal
 * part with two color strings, one for the microphone and one for the volume level.
 */
package com.zenrimex.rtc.kit.model.config;

public class JRTCVolumeViewModel {


    /**
     * 说明
     */
    private String description;

    /**
     * 最大宽度
     */
    private int width;


    /**
     * Public as well as exposed through getVocal and setVocal; both reach the same field, which is
     * null until assigned.
     */
    public Vocal vocal;


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Vocal getVocal() {
        return vocal;
    }

    public void setVocal(Vocal vocal) {
        this.vocal = vocal;
    }

    public static class Vocal {

        /**
         * 麦克风的色值
         */
        private String micColor;

        /**
         * 音量的色值
         */
        private String volumeColor;

        public String getMicColor() {
            return micColor;
        }

        public void setMicColor(String micColor) {
            this.micColor = micColor;
        }

        public String getVolumeColor() {
            return volumeColor;
        }

        public void setVolumeColor(String volumeColor) {
            this.volumeColor = volumeColor;
        }
    }

}
