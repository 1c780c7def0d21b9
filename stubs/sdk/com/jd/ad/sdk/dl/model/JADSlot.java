// Stand-in for the JD ad SDK (no served artifact): only the members the app calls.
package com.jd.ad.sdk.dl.model;

public class JADSlot {
    String slotId = "";

    public String getSlotID() {
        return slotId;
    }

    public static class Builder {
        private final JADSlot slot = new JADSlot();

        public Builder setSlotID(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        /**
         * This stub ignores the size, as it does the close-button, skip and tolerate-time settings
         * below, so only the slot id reaches build(); the JD SDK's slot keeps these settings.
         */
        public Builder setSize(float width, float height) {
            return this;
        }

        public Builder setCloseButtonHidden(boolean hidden) {
            return this;
        }

        public Builder setSkipButtonHidden(boolean hidden) {
            return this;
        }

        public Builder setSkipTime(int seconds) {
            return this;
        }

        public Builder setTolerateTime(float seconds) {
            return this;
        }

        public JADSlot build() {
            return slot;
        }
    }
}
