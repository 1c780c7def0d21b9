// Stand-in for the Qumeng ad SDK (no served artifact): only the members the app calls.
package com.qumeng.advlib.core;

public class QMConfig {
    public int getContext() { return 0; }
    public static class Builder {
    }
}
