/*
 * Rx map step used by getHotWords: it casts the untyped response to ListModel and converts it with
 * ModelMapper.toResultList, reusing one stateless shared instance.
 */
package app.search;

import com.lordavo.mobile.shop.data.goodslist.model.ListModel;

import app.mapper.ModelMapper;

import io.reactivex.functions.Function;

public final class HotWordMapper implements Function {
    public static final HotWordMapper INSTANCE;

    static {
        INSTANCE = new HotWordMapper();
    }

    @Override
    public final Object apply(Object obj) {
        return ModelMapper.toResultList((ListModel<Object>) obj);
    }
}
