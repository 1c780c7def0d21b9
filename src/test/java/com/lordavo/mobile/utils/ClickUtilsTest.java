/*
 * Walks the double-tap guard on Robolectric's fake clock. The first tap comes one second in and
 * counts. A tap 100 ms later is reported as fast. A tap 600 ms after that counts again, being more
 * than half a second after both earlier taps.
 */
package com.lordavo.mobile.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lordavo.mobile.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** A second tap within half a second does nothing; a later one counts again. */
@RunWith(AppTestRunner.class)
public class ClickUtilsTest {

    @Test
    public void repeatedTapIsDropped() {
        // The clock is moved first so the first tap is over half a second past any earlier one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertFalse(ClickUtils.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        assertTrue(ClickUtils.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertFalse(ClickUtils.isFastClick());
    }
}
