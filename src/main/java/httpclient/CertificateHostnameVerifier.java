/*
 * HostnameVerifier that checks the host against the subject alternative names of the peer's first
 * certificate. IP literals are compared with iPAddress entries (type 7), and other hosts with
 * dNSName entries (type 2), which allow a single-label left-most wildcard. The common name is not
 * consulted. Certificate parsing errors yield an empty name list, and SSL errors in verify yield
 * false.
 */
package httpclient;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

@SuppressWarnings("WeakerAccess")
public final class CertificateHostnameVerifier implements HostnameVerifier {

    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

    /**
     * Each SAN entry is a list whose element 0 is the type and element 1 the value. Short, null or
     * other-type entries are skipped, and a certificate without SANs gives an empty list.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null)
                return Collections.emptyList();

            for (Object subjectAltName : subjectAltNames) {
                List<?> entry = (List<?>) subjectAltName;
                if (entry == null || entry.size() < 2)
                    continue;
                Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null)
                    continue;
                if (altNameType != type)
                    continue;
                String altName = (String) entry.get(1);
                if (altName == null)
                    continue;
                result.add(altName);
            }

            return result;
        } catch (CertificateParsingException ignored) {
            return Collections.emptyList();
        }
    }

    /**
     * 名字和 IP 匹配
     */
    public boolean verifyHostOrIp(String hostOrIp, X509Certificate certificate) {
        // okhttp's Util.verifyAsIpAddress decides which kind of SAN is consulted, so an IP host
        // never matches a dNSName entry.
        if (Util.verifyAsIpAddress(hostOrIp))
            return verifyIpAddresses(hostOrIp, certificate);
        return verifyDnsNames(hostOrIp, certificate);
    }

    /**
     * 名字匹配
     */
    public boolean matchesDnsName(String name, String pattern) {
        // Make sure the pattern is well-formed.
        if (name == null || name.length() == 0 || name.startsWith(".") || name.endsWith("..")
            || pattern == null || pattern.length() == 0 || pattern.startsWith(".")
            || pattern.endsWith(".."))
            return false;

        // Check host names.
        if (!name.endsWith("."))
            name = name + '.';
        if (!pattern.endsWith("."))
            pattern = pattern + '.';
        // Only the pattern is lower-cased here; verifyDnsNames lower-cases the name before
        // calling.
        pattern = pattern.toLowerCase(Locale.US);

        // Asterisks may only exist in the left-most label.
        if (!pattern.contains("*"))
            return name.equals(pattern);

        // '*' must be the first character.
        // Other characters may be wildcards, but we choose not to support them.
        if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1)
            return false;

        // A wildcard stands for at least one character, so a shorter name cannot match:
        // example.com. against *.example.com. fails here.
        if (name.length() < pattern.length())
            return false;

        // The wildcard must match at least two domain labels.
        if ("*.".equals(pattern))
            return false;

        // Asterisk can only match one word, not multiple words.
        String suffix = pattern.substring(1);
        if (!name.endsWith(suffix))
            return false;

        int suffixStartIndexInName = name.length() - suffix.length();
        // Make sure there's not a '.' between the start of the host and the start of the suffix.
        return suffixStartIndexInName <= 0 || name.lastIndexOf('.', suffixStartIndexInName - 1) == -1;
    }

    /**
     * 名字匹配
     */
    public final boolean verifyDnsNames(String name, X509Certificate certificate) {
        name = name.toLowerCase(Locale.US);
        // 2: dNSName
        List<String> altNames = getSubjectAltNames(certificate, 2);
        for (String altName : altNames) {
            if (matchesDnsName(name, altName))
                return true;
        }
        return false;
    }

    /**
     * IP 匹配
     */
    public final boolean verifyIpAddresses(String ip, X509Certificate certificate) {
        // 7: iPAddress
        List<String> altNames = getSubjectAltNames(certificate, 7);
        // Compared as text ignoring case, so the host must be written the same way as the stored
        // IP string.
        for (int i = 0, size = altNames.size(); i < size; ++i) {
            if (ip.equalsIgnoreCase(altNames.get(i)))
                return true;
        }
        return false;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // Element 0 of the peer chain is the server's own certificate.
            // SSLPeerUnverifiedException is an SSLException, so an unverified peer yields false.
            X509Certificate cert = (X509Certificate) session.getPeerCertificates()[0];
            return verifyHostOrIp(host, cert);
        } catch (SSLException e) {
            return false;
        }
    }

}
