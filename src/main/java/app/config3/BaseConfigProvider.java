/*
 * Abstract base class with no members that makes config providers SDK components.
 */
package app.config3;

import sdk.SdkComponent;

public abstract class BaseConfigProvider implements SdkComponent {
}
