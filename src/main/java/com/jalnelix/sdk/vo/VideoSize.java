/*
 * Describes a video capture setting as width, height, bitrate and frame rate, optionally tagged
 * with a VideoSizeMode. The Builder turns a mode into one of five fixed presets, with a fallback
 * for any other value.
 */
package com.jalnelix.sdk.vo;

import com.jalnelix.utils.VideoSizeMode;

import fc.SdkDefaults;

public class VideoSize {

    public int       width;
    public int       height;
    public int       bitrate;
    public int       fps;

    public VideoSizeMode videoSizeMode;

    /**
     * Leaves videoSizeMode null; use the five-argument constructor to tag the size with a mode.
     */
    public VideoSize(int width, int height, int bitrate, int fps) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.fps = fps;
    }

    @Override
    public String toString() {
        return "VideoSize{" +
                "width=" + width +
                ", height=" + height +
                ", bitrate=" + bitrate +
                ", fps=" + fps +
                ", videoSizeMode=" + videoSizeMode +
                '}';
    }

    public VideoSize(int width, int height, int bitrate, int fps, VideoSizeMode videoSizeMode) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.fps = fps;
        this.videoSizeMode = videoSizeMode;
    }

    public static class Builder {

        /**
         * Starts from SdkDefaults.DEFAULT_VIDEO_SIZE_MODE until setVideoSizeType is called.
         */
        private VideoSizeMode videoSizeType = SdkDefaults.DEFAULT_VIDEO_SIZE_MODE;

        public VideoSize build() {
            // Modes are compared by reference with ==, so a null mode causes no error. A null
            // mode, or one that no branch matches, gets the 320x240 values at the end, and that
            // mode is still stored in the result.
            if (VideoSizeMode.QCIF == videoSizeType) {
                return new VideoSize(176, 144, 128, 15, videoSizeType);
            } else if (VideoSizeMode.QVGA == videoSizeType) {
                return new VideoSize(320, 240, 256, 15, videoSizeType);
            } else if (VideoSizeMode.CIF == videoSizeType) {
                return new VideoSize(352, 288, 384, 15, videoSizeType);
            } else if (VideoSizeMode.VGA == videoSizeType) {
                return new VideoSize(640, 480, 512, 15, videoSizeType);
            } else if (VideoSizeMode.HD == videoSizeType) {
                return new VideoSize(1280, 720, 1024, 17, videoSizeType);
            }

            return new VideoSize(320, 240, 256, 15, videoSizeType);
        }

        public Builder setVideoSizeType(VideoSizeMode videoSizeType) {
            this.videoSizeType = videoSizeType;
            return this;
        }

    }
}
