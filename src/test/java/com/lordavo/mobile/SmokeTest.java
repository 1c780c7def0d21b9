package com.lordavo.mobile;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;


@RunWith(AppTestRunner.class)
public class SmokeTest {
    @Test
    public void resources() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals(0x7f120000, c.getResources().getIdentifier("Illegal_info", "string", "com.lordavo.mobile"));
        assertEquals("Illegal info", c.getString(0x7f120000));
    }
}
