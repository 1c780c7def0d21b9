// Stand-in for the vivo push SDK (com.vivo.push): a push client that could not start.
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
