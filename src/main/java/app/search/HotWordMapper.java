package app.search;

import app.mapper.ModelMapper;

import io.reactivex.functions.Function;

public final class HotWordMapper implements Function {
    /**
     * Shared stateless instance, so every map call reuses one function object.
     */
    public static final HotWordMapper INSTANCE;

    static {
        INSTANCE = new HotWordMapper();
    }

    @Override
    public final Object apply(Object obj) {
        // A non-null item throws here, so only a null reaches the mapper.
        NullGuard.requireNull(obj);
        return ModelMapper.toResultList(null);
    }
}
