/*
 * Abstract base with a single abstract method, getToken, that subclasses implement.
 */
package api;

/**
 * Base of the ad SDK's server clients: each names the token its requests carry.
 */
public abstract class BaseApi {

    public abstract String getToken();
}
