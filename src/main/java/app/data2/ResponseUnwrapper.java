/*
 * Shared stateless RxJava mapper that casts its input to a Gson JsonObject and has ResponseParser
 * build a DeviceDetail from it.
 */
package app.data2;

import app.parser.ResponseParser;
import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

public final class ResponseUnwrapper implements Function {
    public static final ResponseUnwrapper INSTANCE = new ResponseUnwrapper();

    @Override
    public final Object apply(Object t) {
        return ResponseParser.toDeviceDetail((JsonObject) t);
    }
}
