package app.data2;

import app.parser.ResponseParser;
import app.search.NullGuard;

import io.reactivex.functions.Function;

public final class ResponseListUnwrapper implements Function {
    public static final ResponseListUnwrapper INSTANCE = new ResponseListUnwrapper();

    @Override
    public final Object apply(Object t) {
        NullGuard.requireNull(t);
        return ResponseParser.toTabItems(null);
    }
}
