/*
 * Wraps ShopApi network calls as Single streams that subscribe on the io scheduler, pass through
 * ResponseTransformers.responseTransformer and deliver on the Android main thread. Goods details
 * from getGoodsDetail go through formatProduct, which fills a discount text, reformats prices and
 * turns relative image paths into full URLs through resolveUrl. PDD and JD detail models are
 * mapped field by field into the same GoodsDetailsItem without that formatting. The constructor
 * fixes the schedulers and the service once, and every call shares them.
 */
package app.shop3;

import android.text.TextUtils;

import app.api.ShopApi;
import app.entity.StatusResponse;
import app.entity.UserLevelLog;
import app.error2.ErrorMapper;
import goods.GoodsDetailsItem;
import goods.GoodsSku;
import goods.GoodsSummary;
import money.MoneyFormatter;
import com.lordavo.mobile.shop.data.goodsdetails.model.JDGoodsDetailsModel;
import com.lordavo.mobile.shop.data.goodsdetails.model.PDDGoodsDetailsModel;

import com.lordavo.mobile.shop.data.net.NetServiceManager;
import com.lordavo.mobile.shop.data.net.ResponseTransformers;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 数据仓库，对数据进行获取和预处理
 */
public class ShopDataRepository {
    public Scheduler ioScheduler;
    public Scheduler mainScheduler;
    public ShopApi service;

    /**
     * The service comes from the NetServiceManager singleton, whose base URL resolveUrl also uses.
     */
    public ShopDataRepository() {
        ioScheduler = Schedulers.io();
        mainScheduler = AndroidSchedulers.mainThread();
        service = NetServiceManager.getInstance().createService(ShopApi.class);
    }

    /**
     * formatProduct is mapped before observeOn, so main-thread subscribers receive the item
     * already formatted.
     */
    public Single<GoodsDetailsItem> fetchGoods(String id) {
        return service.getGoodsDetail(id)
                .subscribeOn(ioScheduler)
                .compose(ResponseTransformers.responseTransformer())
                .map(this::formatProduct)
                .observeOn(mainScheduler);
    }

    public Single<String> fetchByKeyPair(String candidateId, String type, String id) {
        // The key pair is sent as one string joined by "@@", e.g. type "goods" and id "42" give
        // "goods@@42". ErrorMapper runs after the response is unwrapped, and the returned string
        // is passed through resolveUrl.
        return service.getWxCode(candidateId, type + "@@" + id)
                .subscribeOn(ioScheduler)
                .compose(ResponseTransformers.<String>responseTransformer())
                .compose(ErrorMapper.<String>errorTransformer())
                .map(ShopDataRepository::resolveUrl)
                .observeOn(mainScheduler);
    }

    /**
     * Mutates the given item in place and returns it; a null item passes through as null.
     */
    public final GoodsDetailsItem formatProduct(GoodsDetailsItem goodsDetailsItem) {
        if (goodsDetailsItem == null) return null;
        // discountText is derived only when absent, as price minus discount truncated to two
        // decimals, e.g. "19.999" minus "5" gives 14.99. This step must run before price and
        // discount are reformatted below. A missing or non-numeric value leaves discountText null.
        if (goodsDetailsItem.discountText == null) {
            try {
                BigDecimal integer = new BigDecimal(goodsDetailsItem.price).subtract(new BigDecimal(goodsDetailsItem.discount)).setScale(2, RoundingMode.DOWN);
                goodsDetailsItem.discountText = MoneyFormatter.getInstance().format(integer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        goodsDetailsItem.displayBasePrice = goodsDetailsItem.basePrice;
        // The discount is padded to two decimals, e.g. "3" becomes "3.00".
        goodsDetailsItem.discount = formatPrice(goodsDetailsItem.discount);
        try {
            // The "###.##" pattern drops trailing zeros, e.g. "12.50" becomes "12.5" and "12.00"
            // becomes "12". A price that fails to parse keeps its original string.
            DecimalFormat format = new DecimalFormat("###.##");
            goodsDetailsItem.price = format.format(Float.valueOf(goodsDetailsItem.price));
        } catch (Exception e) {

        }
        // Each list is rebuilt with resolveUrl applied to every entry, and a null list stays null.
        ArrayList<String> images = goodsDetailsItem.images;
        if (images != null) {
            ArrayList<String> urls = new ArrayList<>();
            for (String url : images) {
                urls.add(resolveUrl(url));
            }
            goodsDetailsItem.images = urls;
        }
        ArrayList<String> detailImages = goodsDetailsItem.detailImages;
        if (detailImages != null) {
            ArrayList<String> urls = new ArrayList<>();
            for (String url : detailImages) {
                urls.add(resolveUrl(url));
            }
            goodsDetailsItem.detailImages = urls;
        }
        // Each spec's price is padded like the discount and its picture gets the base URL.
        if (goodsDetailsItem.skus != null) {
            for (GoodsSku sku : goodsDetailsItem.skus) {
                sku.price = formatPrice(sku.price);
                sku.image = resolveUrl(sku.image);
            }
        }
        return goodsDetailsItem;
    }

    public Single<StatusResponse> fetchList() {
        return service.isSj()
                .subscribeOn(ioScheduler)
                .compose(ResponseTransformers.responseTransformer())
                .observeOn(mainScheduler);
    }

    /**
     * The result always has two decimals and at least one integer digit, e.g. "5" becomes "5.00"
     * and ".5" becomes "0.50". Null or non-numeric input is returned unchanged.
     */
    public final String formatPrice(String price) {
        try {
            DecimalFormat format2 = new DecimalFormat("##0.00");
            float number = Float.valueOf(price);
            return format2.format(number);
        } catch (Exception e) {

        }
        return price;
    }

    public Single<Object> fetchObject(String mobile) {
        return service.setSj(mobile)
                .subscribeOn(ioScheduler)
                .compose(ResponseTransformers.responseTransformer())
                .observeOn(mainScheduler);
    }

    public Single<UserLevelLog> fetchItem(String posId) {
        return service.createUserLevelLog(posId)
                .subscribeOn(ioScheduler)
                .compose(ResponseTransformers.responseTransformer())
                .observeOn(mainScheduler);
    }

    /**
     * Null or empty strings and anything starting with "http", so https too, are returned as is.
     * Other values get the base URL prepended by plain concatenation, e.g. "img/a.png" becomes the
     * base URL followed by "img/a.png".
     */
    public static String resolveUrl(String url) {
        return TextUtils.isEmpty(url) || url.startsWith("http") ? url : NetServiceManager.getInstance().getBaseUrl() + url;
    }

    /**
     * PDD details keep the gallery URLs and the price exactly as received, because formatProduct
     * is not applied here.
     */
    public Single<GoodsDetailsItem> fetchDetail(String atid) {
        return service.getPddGoodsDetail(atid)
                .subscribeOn(ioScheduler)
                .compose(ResponseTransformers.responseTransformer())
                .map(new Function<PDDGoodsDetailsModel, GoodsDetailsItem>() {
                    public GoodsDetailsItem toProduct(PDDGoodsDetailsModel shopResponse) {
                        GoodsDetailsItem item = new GoodsDetailsItem();
                        item.id = shopResponse.goods_id;
                        item.name = shopResponse.goods_name;
                        item.subTitle = shopResponse.goods_desc;
                        item.images = shopResponse.goods_gallery_urls;
                        item.tags = shopResponse.unified_tags;
                        item.coupon = shopResponse.coupon;
                        item.price = shopResponse.now_price;
                        item.rebate = shopResponse.money2;
                        item.shareEarn = shopResponse.butie;
                        item.maxEarn = shopResponse.max_butie;
                        return item;
                    }

                    @Override
                    public GoodsDetailsItem apply(PDDGoodsDetailsModel o) {
                        return toProduct(o);
                    }
                })
                .observeOn(mainScheduler);
    }

    /**
     * JD details take both id and skuId from skuId. images becomes an empty list, not null, when
     * imageInfo or its list is missing, and subTitle is null when there is no shopInfo.
     */
    public Single<GoodsDetailsItem> fetchFormatted(String goodsId) {
        return service.getJdGoodsDetail(goodsId)
                .subscribeOn(ioScheduler)
                .compose(ResponseTransformers.responseTransformer())
                .map(new Function<JDGoodsDetailsModel, GoodsDetailsItem>() {
                    public GoodsDetailsItem toProduct(JDGoodsDetailsModel response) {
                        GoodsDetailsItem item = new GoodsDetailsItem();
                        item.id = response.skuId;
                        item.skuId = response.skuId;
                        item.name = response.skuName;
                        item.subTitle = response.shopInfo == null ? null : response.shopInfo.shopName;
                        item.images = new ArrayList<>();
                        if (response.imageInfo != null && response.imageInfo.imageList != null) {
                            for (JDGoodsDetailsModel.ImagelistDe image : response.imageInfo.imageList) {
                                item.images.add(image.url);
                            }
                        }
                        item.coupon = response.coupon;
                        // The short link of the goods is asked for with its coupon link and JD page.
                        item.shopId = response.coupon_link;
                        item.promoterId = response.materialUrl;
                        item.price = response.now_price;
                        item.rebate = response.money2;
                        item.shareEarn = response.butie;
                        item.maxEarn = response.max_butie;
                        return item;
                    }

                    @Override
                    public GoodsDetailsItem apply(JDGoodsDetailsModel o) {
                        return toProduct(o);
                    }
                })
                .observeOn(mainScheduler);
    }

    /**
     * The short URL string is returned without resolveUrl, unlike in fetchByKeyPair.
     */
    public Single<String> fetchWithParams(String productId, String productName, String productImage) {
        return service.getJdShortUrl(productId, productName, productImage)
                .subscribeOn(ioScheduler)
                .compose(ResponseTransformers.responseTransformer())
                .observeOn(mainScheduler);
    }

    /**
     * Returns the GoodsSummary as ResponseTransformers unwraps it, with no local mapping.
     */
    public Single<GoodsSummary> fetchSummary(String url) {
        return service.getPddShortUrl(url)
                .subscribeOn(ioScheduler)
                .compose(ResponseTransformers.responseTransformer())
                .observeOn(mainScheduler);
    }
}
