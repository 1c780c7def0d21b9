// Stand-in for the insight ad SDK's template ad event (com.talnobex.insightvision; no served artifact): only what the app uses.
package com.talnobex.insightvision.openadsdk.template.rendering.feed;

/** The events a feed template reports to its host; the vendored templates only hand it on. */
public interface ITemplateAdEvent {
}
