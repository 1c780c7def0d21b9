/*
 * Turns a set of video codec switches into a comma-separated list of codec names.
 * VideoCodecs.Builder keeps one flag per name, with only H264 on by default. Its build() hands the
 * flags to the private constructor, which appends the enabled names in a fixed order.
 * codecsToString() joins them into SipEngineConfig's videoCodecs string.
 */
package com.jalnelix.sdk.vo;

import java.util.ArrayList;
import java.util.List;

public class VideoCodecs {
    // 自定义Codec,使用,分隔
    private final static String VIDEO_CODECS_VP8  = "VP8";

    private final static String VIDEO_CODECS_VP9  = "VP9";

    private final static String VIDEO_CODECS_H264  = "H264";

    private final static String VIDEO_CODECS_RED  = "red";

    private final static String VIDEO_CODECS_ULPFEC  = "ulpfec";

    private final static String VIDEO_CODECS_RTX  = "rtx";

    /**
     * Filled by the constructor and public, so any names added later also appear in
     * codecsToString().
     */
    public List<String> codeList = new ArrayList<>();

    /**
     * Puts "," only between names: with VP8 and H264 on this gives "VP8,H264", and with all flags
     * off it gives "".
     */
    public String codecsToString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < codeList.size(); i ++) {
            builder.append(codeList.get(i));
            if (i < codeList.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * The order is fixed here as VP8, VP9, H264, red, ulpfec, rtx, whatever order the setters ran
     * in.
     */
    private VideoCodecs(Builder builder) {
        if (builder.is_support_vp8) {
            codeList.add(VIDEO_CODECS_VP8);
        }

        if (builder.is_support_vp9) {
            codeList.add(VIDEO_CODECS_VP9);
        }

        if (builder.is_support_h264) {
            codeList.add(VIDEO_CODECS_H264);
        }

        if (builder.is_support_red) {
            codeList.add(VIDEO_CODECS_RED);
        }

        if (builder.is_support_ulpfec) {
            codeList.add(VIDEO_CODECS_ULPFEC);
        }

        if (builder.is_support_rtx) {
            codeList.add(VIDEO_CODECS_RTX);
        }
    }

    /**
     * The only way to get a VideoCodecs, since its constructor is private.
     */
    public static class Builder {


        private boolean is_support_vp8 = false;
        private boolean is_support_vp9 = false;
        private boolean is_support_h264 = true;
        private boolean is_support_red = false;
        private boolean is_support_ulpfec = false;
        private boolean is_support_rtx = false;

        public Builder setIs_support_vp8(boolean is_support_vp8) {
            this.is_support_vp8 = is_support_vp8;
            return this;
        }

        public Builder setIs_support_vp9(boolean is_support_vp9) {
            this.is_support_vp9 = is_support_vp9;
            return this;
        }

        public Builder setIs_support_h264(boolean is_support_h264) {
            this.is_support_h264 = is_support_h264;
            return this;
        }

        public Builder setIs_support_red(boolean is_support_red) {
            this.is_support_red = is_support_red;
            return this;
        }

        public Builder setIs_support_ulpfec(boolean is_support_ulpfec) {
            this.is_support_ulpfec = is_support_ulpfec;
            return this;
        }

        public Builder setIs_support_rtx(boolean is_support_rtx) {
            this.is_support_rtx = is_support_rtx;
            return this;
        }

        public VideoCodecs build() {
            return new VideoCodecs(this);
        }
    }
}
