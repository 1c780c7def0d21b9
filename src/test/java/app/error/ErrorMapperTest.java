/*
 * Checks ErrorMapper.toCustomException on an HTTP error, on SDK error codes, on an existing app
 * exception and on a connection failure.
 */
package app.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.jalnelix.sdk.core.exception.CustomerThrowable;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.data.R;
import com.lordavo.mobile.exception.BshCustomException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The error every screen shows: the code and text ErrorMapper gives a failure. */
@RunWith(AppTestRunner.class)
public class ErrorMapperTest {

    @Test
    public void httpStatusGivesItsText() {
        // A 401 with an empty body keeps 401 as its code and takes its message from the
        // unauthorised string resource.
        HttpException e = new HttpException(Response.error(401, ResponseBody.create(MediaType.get("text/plain"), "")));
        BshCustomException mapped = ErrorMapper.toCustomException(e);
        assertEquals(401, mapped.getCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_error_unauthorized), mapped.getMessage());
    }

    @Test
    public void sdkCodesAreMappedAndOwnErrorsKept() {
        // SDK code 1005 becomes 51005, while 40119 is kept as it is.
        assertEquals(51005, ErrorMapper.toCustomException(new CustomerThrowable(1005, "")).getCode());
        assertEquals(40119, ErrorMapper.toCustomException(new CustomerThrowable(40119, "x")).getCode());
        BshCustomException own = new BshCustomException(null, 7);
        // An exception that is already the app's type is returned as the same instance.
        assertSame(own, ErrorMapper.toCustomException(own));
    }

    @Test
    public void noConnectionIsANetworkError() {
        BshCustomException mapped = ErrorMapper.toCustomException(new ConnectException());
        // A ConnectException with no message maps to 51002.
        assertEquals(51002, mapped.getCode());
    }
}
