/*
 * A Robolectric shadow that replaces libcore's numeric-address parse so that only address literals
 * count as addresses.
 */
package com.lordavo.mobile;

import java.net.InetAddress;
import java.net.UnknownHostException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Android's check of an address literal (`InetAddresses.isNumericAddress`, getaddrinfo with
 * AI_NUMERICHOST): Robolectric's own shadow resolves the string, so a host name that resolves here
 * (the picture store's) would count as an IP address. A name is no address literal.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class ShadowInetAddressUtils {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        // Only a dotted quad of 1–3 digit groups, or any text with a colon taken as IPv6, goes on
        // to parsing; a host name returns null without any lookup.
        if (!address.matches("\\d{1,3}(\\.\\d{1,3}){3}") && !address.contains(":")) {
            return null;
        }
        try {
            // A failed parse gives null, so callers never see an exception.
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
