// Stand-in for the DM ads SDK's union billing tracker message (com.bririvan.sdk; no served artifact): plain
// value classes in place of its generated protobuf code, with the members its vendored code calls.
package com.bririvan.sdk.common.proto;

public final class UnionTracker {
    public enum CostMode {
        CPM
    }

    /** A channel ad's material. */
    public static final class Material {
    }

    public static final class UnionDspTracker {
        private final Builder values;

        /**
         * The tracker keeps the builder itself, so setters called after build change this tracker
         * too, unlike protobuf, where build returns an immutable copy.
         */
        private UnionDspTracker(Builder values) {
            this.values = values;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getUnionDspId() {
            return values.unionDspId;
        }

        public long getBid() {
            return values.bid;
        }

        /**
         * Most values set here have no getter on the tracker.
         */
        public static final class Builder {
            private int unionDspId;
            private String unionAppid = "";
            private String unionAdZoneId = "";
            private CostMode bidMode = CostMode.CPM;
            private CostMode costMode = CostMode.CPM;
            private long bid;
            private long bidTs;
            private int profit;
            private Material material;

            public Builder setUnionDspId(int value) {
                unionDspId = value;
                return this;
            }

            public Builder setUnionAppid(String value) {
                unionAppid = value;
                return this;
            }

            public Builder setUnionAdZoneId(String value) {
                unionAdZoneId = value;
                return this;
            }

            public Builder setBidMode(CostMode value) {
                bidMode = value;
                return this;
            }

            public Builder setCostMode(CostMode value) {
                costMode = value;
                return this;
            }

            public Builder setBid(long value) {
                bid = value;
                return this;
            }

            public Builder setBidTs(long value) {
                bidTs = value;
                return this;
            }

            public Builder setProfit(int value) {
                profit = value;
                return this;
            }

            public Builder setMaterial(Material value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                material = value;
                return this;
            }

            public UnionDspTracker build() {
                return new UnionDspTracker(this);
            }
        }
    }
}
