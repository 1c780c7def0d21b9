package app.search;

import app.mapper.ModelMapper;

import io.reactivex.functions.Function;

public final class SearchDetailMapper implements Function {
    /**
     * Single shared instance; the mapper keeps no state between calls.
     */
    public static final SearchDetailMapper INSTANCE;

    static {
        INSTANCE = new SearchDetailMapper();
    }

    @Override
    public final Object apply(Object obj) {
        // Only null passes this guard; any other value ends the stream with an error.
        NullGuard.requireNull(obj);
        return ModelMapper.toResult(null);
    }
}
