// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.model;

public class AdSlot {
    String slotId = "";

    public String getPtgSlotId() {
        return slotId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * Only the slot id is kept; size, mute and self-render are dropped.
         */
        public Builder setPtgSlotId(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setExpressViewAcceptedDpSize(float width, float height) {
            return this;
        }

        public Builder setPlayMuted(boolean muted) {
            return this;
        }

        public Builder setSelfRender(boolean selfRender) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
