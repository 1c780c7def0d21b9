// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.config;

public abstract class HXPrivacyConfig {
}
