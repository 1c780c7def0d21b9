package app.search;

import com.lordavo.mobile.shop.data.goodslist.model.ZYGoodsListModel;

import app.mapper.ModelMapper;

import io.reactivex.functions.Function;

public final class ShopInfoMapper implements Function {
   public static final ShopInfoMapper INSTANCE = new ShopInfoMapper();

   /**
    * Used as an Rx map step: a page of own-brand goods becomes a search page.
    */
   public final Object apply(Object goodsPage) {
      return ModelMapper.toGroup((ZYGoodsListModel) goodsPage);
   }
}
