/*
 * Feeds raw scanned text through the filter chains FormUtils builds for each card field and
 * compares the whole cleaned string, one assertion per field kind.
 */
package app.route.auth;

import static org.junit.Assert.assertEquals;

import com.lordavo.mobile.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Card fields read from a scan are cleaned through the input filters before they are shown. */
@RunWith(AppTestRunner.class)
public class FormUtilsTest {

    @Test
    public void filtersCleanTheWholeText() {
        assertEquals("张三", FormUtils.applyFilters(FormUtils.createNameFilters(20), " 张 三\r\n"));
        // A name limit of 5 keeps only the first five letters of "abcdefgh", so the length filter
        // cuts the text rather than rejecting it.
        assertEquals("abcde", FormUtils.applyFilters(FormUtils.createNameFilters(5), "abcdefgh"));
        assertEquals("11010119900307123x", FormUtils.applyFilters(FormUtils.createIdCardFilters(), "1101 0119-9003 07123x"));
        assertEquals("13800138000", FormUtils.applyFilters(FormUtils.createPhoneFilters(20), "138-0013 8000"));
    }
}
