/*
 * Converts shop server models into search-screen entities through static methods, one per source
 * model. Rows typed only as Object go through a Gson round trip: each is serialized to a JSON
 * tree, then read back as the concrete model before its fields are copied. The list methods
 * presize their output with ListUtils.getListSize and add nothing when the input list is null.
 * Goods rows from three sources get platform codes 1, 2 and 3 in SearchItem.
 */
package app.mapper;

import com.google.gson.Gson;
import com.lordavo.mobile.shop.data.goodslist.model.CircleCategoryModel;
import com.lordavo.mobile.shop.data.goodslist.model.CircleGoodsModel;
import com.lordavo.mobile.shop.data.goodslist.model.JDGoodsModel;
import com.lordavo.mobile.shop.data.goodslist.model.ListModel;
import com.lordavo.mobile.shop.data.goodslist.model.PDDGoodsModel;
import com.lordavo.mobile.shop.data.goodslist.model.ShopConfigModel;
import com.lordavo.mobile.shop.data.goodslist.model.ZYGoodsListModel;
import com.lordavo.mobile.shop.data.goodslist.model.ZYGoodsModel;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import entity.HotWord;
import entity.MaterialData;
import entity.ProductData;
import entity.SearchDetail;
import entity.SearchItem;
import entity.SearchPage;
import entity.SearchStatistic;

/**
 * 搜索页面结果转换
 */
public abstract class ModelMapper {

  /**
   * Static conversions from the shop server's models to search models.
   */
  public static SearchDetail toResult(ListModel<Object> data) {
    // The ListModel itself must be non-null; only its row list may be null.
    SearchDetail detail = new SearchDetail();
    detail.total = data.total;
    detail.items = new ArrayList<>(ListUtils.getListSize(data.data));
    Gson gson = JsonUtils.getGson();
    if (data.data != null) {
      for (Object row : data.data) {
        // Converting the untyped row to a JSON tree and back fills CircleGoodsModel by matching
        // field names, so rows of any shape that Gson can serialize are accepted.
        CircleGoodsModel goods = gson.fromJson(gson.toJsonTree(row), CircleGoodsModel.class);
        MaterialData item = new MaterialData();
        item.title = goods.content;
        item.subtitle = goods.goods_id;
        item.sortOrder = goods.type;
        item.images = goods.images_url;
        detail.items.add(item);
      }
    }
    // Pages before this one were full.
    int perPage = Integer.parseInt(data.per_page);
    // Example: on page 3 with 20 per page and 7 rows here, loaded = (3 - 1) * 20 + 7 = 47.
    detail.loaded = (data.current_page - 1) * perPage + detail.items.size();
    return detail;
  }

  /**
   * Maps one PDDGoodsModel to a search row with platform code 3; the dto must be non-null, and
   * salesVolume takes the goods_desc text.
   */
  public static SearchItem toDtoEntity(PDDGoodsModel dto) {
    SearchItem item = new SearchItem();
    item.id = dto.goods_id;
    item.platform = 3;
    item.title = dto.goods_name;
    item.backgroundUrl = dto.goods_thumbnail_url;
    item.recommendation = dto.mall_name;
    item.couponPrice = dto.now_price;
    item.originalPrice = dto.min_group_price;
    item.couponAmount = dto.coupon;
    item.selfBuySaving = dto.money2;
    item.shareEarning = dto.butie;
    item.salesVolume = dto.goods_desc;
    return item;
  }

  /**
   * Applies toDtoEntity to each element in input order, so every element must be non-null.
   */
  public static List<SearchItem> toDtoEntityList(List<PDDGoodsModel> dtos) {
    List<SearchItem> intents = new ArrayList<>(ListUtils.getListSize(dtos));
    if (dtos != null) {
      for (PDDGoodsModel dto : dtos) {
        intents.add(toDtoEntity(dto));
      }
    }
    return intents;
  }

  /**
   * Turns each untyped row into a CircleCategoryModel through the same Gson round trip and keeps
   * only its id and name as a HotWord.
   */
  public static List<HotWord> toResultList(ListModel<Object> data) {
    List<HotWord> words = new ArrayList<>(ListUtils.getListSize(data.data));
    Gson gson = JsonUtils.getGson();
    if (data.data != null) {
      for (Object row : data.data) {
        CircleCategoryModel category = gson.fromJson(gson.toJsonTree(row), CircleCategoryModel.class);
        HotWord word = new HotWord();
        word.id = category.circle_category_id;
        word.text = category.name;
        words.add(word);
      }
    }
    return words;
  }

  /**
   * Copies current_page, last_page and banner as they are, then converts each ZYGoodsModel entry
   * into ProductData in server order; groupDto must be non-null.
   */
  public static SearchPage toGroup(ZYGoodsListModel groupDto) {
    SearchPage page = new SearchPage();
    page.currentPage = groupDto.current_page;
    page.totalPage = groupDto.last_page;
    page.headerImage = groupDto.banner;
    page.goods = new ArrayList<>(ListUtils.getListSize(groupDto.data));
    if (groupDto.data != null) {
      for (ZYGoodsModel goods : groupDto.data) {
        ProductData data = new ProductData();
        data.id = goods.goods_id;
        data.image = goods.goods_image;
        data.title = goods.name;
        data.description = goods.desc;
        data.price = goods.price;
        data.originalPrice = goods.old_price;
        data.saveAmount = goods.buy_commission;
        data.shareAmount = goods.share_commission;
        data.soldCount = goods.count;
        page.goods.add(data);
      }
    }
    return page;
  }

  /**
   * Keeps only cirle_content and cirle_images_url from the config; every other config field is
   * dropped.
   */
  public static SearchStatistic toDetail(ShopConfigModel infoDto) {
    SearchStatistic statistic = new SearchStatistic();
    statistic.subtitle = infoDto.cirle_content;
    statistic.images = infoDto.cirle_images_url;
    return statistic;
  }

  /**
   * Maps a JDGoodsModel with platform code 2; the nested image, shop and price objects may each be
   * null, which leaves the matching field null.
   */
  public static SearchItem toEntity(JDGoodsModel dto) {
    SearchItem item = new SearchItem();
    item.id = dto.skuId;
    item.platform = 2;
    item.title = dto.skuName;
    // Only the first image of a non-empty list becomes the background; a null or empty list leaves
    // backgroundUrl unset.
    if (dto.imageInfo != null && !ListUtils.isListEmpty(dto.imageInfo.imageList)) {
      item.backgroundUrl = dto.imageInfo.imageList.get(0).url;
    }
    item.recommendation = dto.shopInfo == null ? null : dto.shopInfo.shopName;
    item.couponPrice = dto.nowPrice;
    item.originalPrice = dto.priceInfo == null ? null : dto.priceInfo.price;
    item.couponAmount = dto.coupon;
    item.selfBuySaving = dto.money1;
    item.shareEarning = dto.money2;
    return item;
  }

  /**
   * Applies toEntity to each element in input order, so every element must be non-null.
   */
  public static List<SearchItem> toEntityList(List<JDGoodsModel> dtos) {
    List<SearchItem> entities = new ArrayList<>(ListUtils.getListSize(dtos));
    if (dtos != null) {
      for (JDGoodsModel dto : dtos) {
        entities.add(toEntity(dto));
      }
    }
    return entities;
  }

  /**
   * Own-brand goods of a group as search rows.
   */
  public static List<SearchItem> toResultEntityList(List<ZYGoodsModel> goods) {
    // Rows are built inline with platform code 1; here recommendation receives the goods
    // description and salesVolume the count.
    List<SearchItem> entities = new ArrayList<>(ListUtils.getListSize(goods));
    if (goods != null) {
      for (ZYGoodsModel dto : goods) {
        SearchItem item = new SearchItem();
        item.id = dto.goods_id;
        item.platform = 1;
        item.title = dto.name;
        item.backgroundUrl = dto.goods_image;
        item.recommendation = dto.desc;
        item.couponPrice = dto.price;
        item.originalPrice = dto.old_price;
        item.salesVolume = dto.count;
        item.selfBuySaving = dto.buy_commission;
        item.shareEarning = dto.share_commission;
        entities.add(item);
      }
    }
    return entities;
  }
}
