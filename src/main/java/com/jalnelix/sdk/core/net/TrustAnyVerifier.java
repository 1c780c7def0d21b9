package com.jalnelix.sdk.core.net;

import logging.AppLog;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class TrustAnyVerifier implements HostnameVerifier {

	@Override
	public boolean verify(String hostname, SSLSession session) {
		AppLog.i(">>> " + hostname + " " + session);
		return true;
	}
}
