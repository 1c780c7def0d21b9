// Stand-in for the JuTui ad SDK (cj.mobile.jt, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.jt.core;

public class JuTuiAdSlot {
    String slotId = "";

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
        private final JuTuiAdSlot slot = new JuTuiAdSlot();

        public Builder setSlotId(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setAdType(int type) {
            return this;
        }

        public Builder setFetchTime(int millis) {
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder setMaxAdNum(int num) {
            return this;
        }

        public JuTuiAdSlot build() {
            return slot;
        }
    }
}
