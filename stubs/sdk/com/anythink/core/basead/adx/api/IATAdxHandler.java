// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.core.basead.adx.api;

public class IATAdxHandler {
}
