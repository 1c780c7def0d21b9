// Stand-in for the Qumeng ad SDK (no served artifact): only the members the app calls.
package com.qumeng.advlib.common;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class f_2 {

    /** Whether the host app runs on androidx. */
    public static boolean a() {
        try {
            Class.forName("androidx.fragment.app.Fragment");
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /** MD5 of the stream from offset, length bytes (-1: to its end), as lower-case hex; the stream is closed. */
    public static String a(InputStream in, int offset, int length) throws java.io.IOException {
        try {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new java.io.IOException(e);
            }
            in.skip(offset);
            byte[] buffer = new byte[8192];
            int left = length;
            int n;
            while (left != 0 && (n = in.read(buffer, 0, left < 0 ? buffer.length : Math.min(left, buffer.length))) > 0) {
                digest.update(buffer, 0, n);
                if (left > 0) {
                    left -= n;
                }
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } finally {
            in.close();
        }
    }

    /** Copies the stream to the end. */
    public static void a(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    public static void b(InputStream in, OutputStream out) throws java.io.IOException {
        a(in, out);
    }
}
