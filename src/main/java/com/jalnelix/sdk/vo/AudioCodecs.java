/*
 * Turns a set of audio codec switches into a comma-separated list of codec names.
 * AudioCodecs.Builder keeps one flag per codec, with only g729 on by default, and build() collects
 * the enabled names into a list in a fixed order. codecsToString() then joins that list, and
 * SipEngineConfig stores the result as its audioCodecs string.
 */
package com.jalnelix.sdk.vo;

import java.util.ArrayList;
import java.util.List;

public class AudioCodecs {
    // 自定义Codec,使用,分隔
    private final static String AUDIO_CODECS_G729  = "g729";
    private final static String AUDIO_CODECS__GSM  = "GSM";
    private final static String AUDIO_CODECS__ILBC  = "ILBC";
    private final static String AUDIO_CODECS__PCMU = "PCMU";
    private final static String AUDIO_CODECS__ISAC = "isac";
    private final static String AUDIO_CODECS__G722 = "g722";
    private final static String AUDIO_CODECS__OPUS = "opus";
    private final static String AUDIO_CODECS__PCMA = "PCMA";

    /**
     * Holds the same list object that was passed to the constructor; it is public and mutable, so
     * later changes to it show up in codecsToString().
     */
    public List<String> mCodecs = null;

    /**
     * Any list is accepted, including names outside the constants above; a null list makes
     * codecsToString() throw NullPointerException.
     */
    public AudioCodecs(List<String> codecs) {
        mCodecs = codecs;
    }

    /**
     * Puts "," only between names and none after the last, so ["g729","PCMU"] gives "g729,PCMU"
     * and an empty list gives "".
     */
    public String codecsToString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mCodecs.size(); i ++) {
            builder.append(mCodecs.get(i));
            if (i < mCodecs.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public static class Builder {

        private boolean is_support_g729 = true;
        private boolean is_support_gsm = false;
        private boolean is_support_ilbc = false;
        private boolean is_support_pcmu = false;
        private boolean is_support_isac = false;
        private boolean is_support_g722 = false;
        private boolean is_support_opus = false;
        private boolean is_support_pcma = false;


        /**
         * Names are added in this fixed order whatever order the setters were called in. With the
         * defaults plus setIs_support_opus(true) and setIs_support_pcmu(true), the result joins to
         * "g729,PCMU,opus". Turning g729 off with nothing else on yields an empty list, which
         * joins to "".
         */
        public AudioCodecs build() {
            List<String> codes = new ArrayList<>();
            if (is_support_g729) {
                codes.add(AUDIO_CODECS_G729);
            }

            if (is_support_gsm) {
                codes.add(AUDIO_CODECS__GSM);
            }

            if (is_support_ilbc) {
                codes.add(AUDIO_CODECS__ILBC);
            }

            if (is_support_pcmu) {
                codes.add(AUDIO_CODECS__PCMU);
            }

            if (is_support_isac) {
                codes.add(AUDIO_CODECS__ISAC);
            }

            if (is_support_g722) {
                codes.add(AUDIO_CODECS__G722);
            }

            if (is_support_opus) {
                codes.add(AUDIO_CODECS__OPUS);
            }

            if (is_support_pcma) {
                codes.add(AUDIO_CODECS__PCMA);
            }
            return new AudioCodecs(codes);
        }

        public Builder setIs_support_g722(boolean is_support_g722) {
            this.is_support_g722 = is_support_g722;
            return this;
        }

        public Builder setIs_support_g729(boolean is_support_g729) {
            this.is_support_g729 = is_support_g729;
            return this;
        }

        public Builder setIs_support_gsm(boolean is_support_gsm) {
            this.is_support_gsm = is_support_gsm;
            return this;
        }

        public Builder setIs_support_ilbc(boolean is_support_ilbc) {
            this.is_support_ilbc = is_support_ilbc;
            return this;
        }

        public Builder setIs_support_isac(boolean is_support_isac) {
            this.is_support_isac = is_support_isac;
            return this;
        }

        public Builder setIs_support_opus(boolean is_support_opus) {
            this.is_support_opus = is_support_opus;
            return this;
        }

        public Builder setIs_support_pcma(boolean is_support_pcma) {
            this.is_support_pcma = is_support_pcma;
            return this;
        }

        public Builder setIs_support_pcmu(boolean is_support_pcmu) {
            this.is_support_pcmu = is_support_pcmu;
            return this;
        }
    }
}
