// Stand-in for the JY ad SDK (no served artifact): only the members the app calls.
package cn.jy.ad.sdk.model;

public class AdCode {
    String codeId = "";

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdCode code = new AdCode();

        public Builder setCodeId(String codeId) {
            code.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImgAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setMute(boolean mute) {
            return this;
        }

        public AdCode build() {
            return code;
        }
    }
}
