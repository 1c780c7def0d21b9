// Stand-in for the DM ads SDK's ad response message (com.bririvan.sdk; no served artifact): plain value
// classes in place of its generated protobuf code, with the members its vendored code reads.
package com.bririvan.sdk.common.proto;

public final class DMAdsApi {
    public static final class RTBAdsResponseInfo {
        public static final class Seat {
            public static final class Ad {
                /**
                 * These are plain mutable fields here, whereas generated protobuf messages are
                 * immutable.
                 */
                public String appName = "";
                public String appVersion = "";
                public String developer = "";
                public String appPrivacy = "";
                public String appPermission = "";
                public String introduction = "";
                public String downloadUrl = "";
                public Material material;

                public String getAppName() {
                    return appName;
                }

                public String getAppVersion() {
                    return appVersion;
                }

                public String getDeveloper() {
                    return developer;
                }

                public String getAppPrivacy() {
                    return appPrivacy;
                }

                public String getAppPermission() {
                    return appPermission;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                /**
                 * This gives null until set, unlike protobuf getters, which return the default
                 * instance for an unset message field.
                 */
                public Material getMaterial() {
                    return material;
                }

                public static final class Material {
                    public String iconUrl = "";

                    public String getIconUrl() {
                        return iconUrl;
                    }
                }
            }
        }
    }
}
