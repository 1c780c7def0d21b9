// Stand-in for the DM ads SDK's union config holder (com.bririvan.sdk; no served artifact). Beside the vendored code
// because it holds the SDK's vendored UnionConfig messages. It fetches no config, so it knows no channel.
package com.bririvan.sdk.config;

import com.bririvan.sdk.common.proto.UnionConfig;

import java.util.ArrayList;
import java.util.List;

public class AdConfigManager {
    /**
     * Created eagerly when the class initializes, which the JVM does once, so every caller gets
     * the same instance.
     */
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    /**
     * Starts empty, and nothing in this class fills it. getDspOptionList returns this same list,
     * so a change made by one caller is seen by all.
     */
    private final List<UnionConfig.UnionDspOption> dspOptions = new ArrayList<>();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public List<UnionConfig.UnionDspOption> getDspOptionList() {
        return dspOptions;
    }
}
