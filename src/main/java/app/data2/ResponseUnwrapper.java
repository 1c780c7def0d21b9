package app.data2;

import app.parser.ResponseParser;
import app.search.NullGuard;

import io.reactivex.functions.Function;

public final class ResponseUnwrapper implements Function {
    public static final ResponseUnwrapper INSTANCE = new ResponseUnwrapper();

    @Override
    public final Object apply(Object t) {
        NullGuard.requireNull(t);
        return ResponseParser.toDeviceDetail(null);
    }
}
