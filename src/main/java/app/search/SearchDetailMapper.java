/*
 * Rx map step used by getMaterials: it casts the response to ListModel and turns it into one
 * SearchDetail through ModelMapper.toResult, reusing one shared instance.
 */
package app.search;

import com.lordavo.mobile.shop.data.goodslist.model.ListModel;

import app.mapper.ModelMapper;

import io.reactivex.functions.Function;

public final class SearchDetailMapper implements Function {
    public static final SearchDetailMapper INSTANCE;

    static {
        INSTANCE = new SearchDetailMapper();
    }

    @Override
    public final Object apply(Object obj) {
        return ModelMapper.toResult((ListModel<Object>) obj);
    }
}
