/*
 * Holds one static string key, authSeedKey, for authentication code.
 */
package app.constants;

public abstract class AuthConstants {
    public static String authSeedKey = "cl_jm_a1";
}
