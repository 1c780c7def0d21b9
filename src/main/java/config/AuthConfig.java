/*
 * Holds app-lifetime flags for the authorisation screens in static fields, and the class cannot be
 * instantiated.
 */
package config;

/**
 * Settings of the authorisation screens kept for the app's lifetime.
 */
public final class AuthConfig {
    /** The face description is shown once, the first time the face list arrives. */
    public static boolean needShowFaceDesc = true;

    private AuthConfig() {
    }
}
