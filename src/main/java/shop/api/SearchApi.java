package shop.api;

import bj.c;
import bj.e_2;
import bj.o_2;

import com.lordavo.mobile.shop.data.net.BShopHttpResponse;

import shop.dto.GoodsFindDto;
import shop.dto.JdGoodsDto;
import shop.dto.PageResultDto;
import shop.dto.PddGoodsDto;
import shop.dto.SearchRequestDto;
import shop.dto.SearchResponseDto;
import shop.dto.ShopConfigDto;

import shop.search.SearchRawResult;

import io.reactivex.Single;

import java.util.List;

/**
 * Shop search and listing endpoints. Every path starts with a slash.
 */
public interface SearchApi {

    /**
     * The CPS list and keyword calls page with page and limit. The finds calls below use page and
     * per_page instead.
     */
    @o_2("/app/cps/get_pdd_goods_list")
    @e_2
    Single<BShopHttpResponse<List<PddGoodsDto>>> getPddGoodsList(@c("cid") int cid,
                                                                 @c("coupon") int coupon,
                                                                 @c("sort_name") String sortName,
                                                                 @c("sort_value") String sortValue,
                                                                 @c("page") int pageNo,
                                                                 @c("limit") int pageSize);

    /**
     * Callers pass coupon as an int, and sort_name and sort_value as a pair of strings.
     */
    @o_2("/app/cps/get_jd_goods_keyword")
    @e_2
    Single<BShopHttpResponse<SearchResponseDto>> searchJdGoods(@c("keyword") String keyword,
                                                               @c("coupon") int coupon,
                                                               @c("sort_name") String sortName,
                                                               @c("sort_value") String sortValue,
                                                               @c("page") int pageNo,
                                                               @c("limit") int pageSize);

    /**
     * Parameter order differs from the sibling calls: coupon comes after the sort pair. Since
     * coupon, page and limit are all ints, mixing up the order still compiles.
     */
    @o_2("/app/cps/get_jd_theme_goods")
    @e_2
    Single<BShopHttpResponse<List<JdGoodsDto>>> getJdThemeGoods(@c("eliteId") String eliteId,
                                                                @c("sort_name") String sortName,
                                                                @c("sort_value") String sortValue,
                                                                @c("coupon") int coupon,
                                                                @c("page") int pageNo,
                                                                @c("limit") int pageSize);

    /**
     * Its response type is SearchRequestDto, not the SearchResponseDto used by searchJdGoods.
     */
    @o_2("/app/cps/get_pdd_goods_keyword")
    @e_2
    Single<BShopHttpResponse<SearchRequestDto>> searchPddGoods(@c("keyword") String keyword,
                                                               @c("coupon") int coupon,
                                                               @c("sort_name") String sortName,
                                                               @c("sort_value") String sortValue,
                                                               @c("page") int pageNo,
                                                               @c("limit") int pageSize);

    @o_2("/app/cps/get_jd_goods_list")
    @e_2
    Single<BShopHttpResponse<List<JdGoodsDto>>> getJdGoodsList(@c("cid") int cid,
                                                               @c("coupon") int coupon,
                                                               @c("sort_name") String sortName,
                                                               @c("sort_value") String sortValue,
                                                               @c("page") int pageNo,
                                                               @c("limit") int pageSize);

    /**
     * Items come back as Object, so callers must cast or convert them themselves.
     */
    @o_2("/app/circle_category/finds")
    @e_2
    Single<BShopHttpResponse<PageResultDto<Object>>> getCircleCategoryFinds(@c("page") int page,
                                                                            @c("per_page") int perPage);

    /**
     * The Java parameter is called type, but it is sent as shop_config_id.
     */
    @o_2("/app/user/get_shop_config")
    @e_2
    Single<BShopHttpResponse<ShopConfigDto>> getShopConfig(@c("shop_config_id") String type);

    @o_2("/app/circle/finds")
    @e_2
    Single<BShopHttpResponse<PageResultDto<Object>>> getCircleFinds(@c("circle_category_id") String circleCategoryId,
                                                                    @c("page") int page,
                                                                    @c("per_page") int perPage);

    @o_2("/app/group_goods/finds")
    @e_2
    Single<BShopHttpResponse<SearchRawResult>> getGroupGoodsFinds(@c("group_id") String groupId,
                                                                  @c("page") int page,
                                                                  @c("per_page") int perPage);

    /**
     * isNew is sent as an int flag, not a boolean.
     */
    @o_2("/app/goods/finds")
    @e_2
    Single<BShopHttpResponse<GoodsFindDto>> getGoodsFinds(@c("is_new") int isNew,
                                                          @c("page") int page,
                                                          @c("per_page") int perPage);
}
