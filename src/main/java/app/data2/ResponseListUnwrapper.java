/*
 * Shared stateless RxJava mapper that casts its input to a goods-list model and has ResponseParser
 * turn it into tab items.
 */
package app.data2;

import app.parser.ResponseParser;
import com.lordavo.mobile.shop.data.goodslist.model.ZYGoodsListModel;

import io.reactivex.functions.Function;

public final class ResponseListUnwrapper implements Function {
    public static final ResponseListUnwrapper INSTANCE = new ResponseListUnwrapper();

    @Override
    public final Object apply(Object t) {
        return ResponseParser.toTabItems((ZYGoodsListModel) t);
    }
}
