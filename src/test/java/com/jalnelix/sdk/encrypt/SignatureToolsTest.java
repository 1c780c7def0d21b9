package com.jalnelix.sdk.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lordavo.mobile.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

/** Request signing through the native BEncrypt library: sorted keys, trimmed Base64 values. */
@RunWith(AppTestRunner.class)
public class SignatureToolsTest {

    @Test
    public void signsSortedBase64Parameters() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", " 13800000001 ");
        params.put("appId", "bsh");
        String expected = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest("appId=YnNo&mobile=MTM4MDAwMDAwMDE=".getBytes(StandardCharsets.UTF_8))));
        assertEquals(expected, SignatureTools.sign(RuntimeEnvironment.getApplication(), params));
        assertNull(SignatureTools.sign(RuntimeEnvironment.getApplication(), new HashMap<>()));
    }
}
