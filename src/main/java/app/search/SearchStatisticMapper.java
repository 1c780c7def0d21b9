/*
 * Rx map step used by getStatistic: it casts the shop-config response to ShopConfigModel and
 * converts it with ModelMapper.toDetail, reusing one stateless shared instance.
 */
package app.search;

import com.lordavo.mobile.shop.data.goodslist.model.ShopConfigModel;

import app.mapper.ModelMapper;

import io.reactivex.functions.Function;

public final class SearchStatisticMapper implements Function {
    public static final SearchStatisticMapper INSTANCE;

    static {
        INSTANCE = new SearchStatisticMapper();
    }

    @Override
    public final Object apply(Object obj) {
        return ModelMapper.toDetail((ShopConfigModel) obj);
    }
}
