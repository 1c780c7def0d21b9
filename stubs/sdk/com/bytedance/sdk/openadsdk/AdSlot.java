// Stand-in for the CSJ/GroMore (Pangle) ad SDK (no served artifact): only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId = "";
    int width;
    int height;

    public String getCodeId() {
        return codeId;
    }

    public int getExpressViewAcceptedWidth() {
        return width;
    }

    public int getExpressViewAcceptedHeight() {
        return height;
    }

    public int getImgAcceptedWidth() {
        return width;
    }

    public int getImgAcceptedHeight() {
        return height;
    }

    /**
     * Always empty in this stub; the real slot returns the media extra set on its builder.
     */
    public String getMediaExtra() {
        return "";
    }

    public String getExt() {
        return "";
    }

    public String getUserID() {
        return "";
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * Image and express sizes share one field pair here; the real slot keeps them apart.
         */
        public Builder setImageAcceptedSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.width = (int) width;
            slot.height = (int) height;
            return this;
        }

        /**
         * Ignored here, unlike the real builder, which keeps it.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setAdLoadType(int type) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
