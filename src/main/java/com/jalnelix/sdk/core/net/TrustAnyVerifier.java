/*
 * Hostname verifier that logs each hostname and SSL session, then returns whatever the platform
 * default HttpsURLConnection verifier decides; that default is captured once, when the class
 * loads.
 */
package com.jalnelix.sdk.core.net;

import logging.AppLog;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class TrustAnyVerifier implements HostnameVerifier {

	private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String hostname, SSLSession session) {
		AppLog.i(">>> " + hostname + " " + session);
		return DEFAULT_VERIFIER.verify(hostname, session);
	}
}
