// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.template.rendering.feed;

/** The media's settings for rendering one feed template. */
public class FeedRenderConfig {
}
