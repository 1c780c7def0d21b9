/*
 * Rx map step used by searchGoodProducts: it casts the response to ZYGoodsListModel and turns its
 * data list into search items through the repository's toSearchResults.
 */
package app.search;

import com.lordavo.mobile.shop.data.goodslist.model.ZYGoodsListModel;

import io.reactivex.functions.Function;

public final class SearchResultMapper implements Function {
   public static final SearchResultMapper INSTANCE = new SearchResultMapper();

   public final Object apply(Object goodsPage) {
      return SearchHistoryRepository.toSearchResults((ZYGoodsListModel) goodsPage);
   }
}
