// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.l;

/** How a player view scales its video (the SDK's obfuscated name). */
public enum c {
    FIT_CENTER
}
