/*
 * Declares the shop's search side as RxJava streams. Each goods-list call takes a category code,
 * elite id, group id or keyword, and most also take the couponOnly flag and a sortName and
 * sortValue pair. Every list call also takes a page and pageSize, and emits one page of SearchItem
 * rows. Hot words, the statistic, a material page and the own-product page are single reads. The
 * kept keyword history is read as plain strings and wiped through a Completable.
 */
package app.repository;

import java.util.List;

import entity.HotWord;
import entity.SearchDetail;
import entity.SearchItem;
import entity.SearchPage;
import entity.SearchStatistic;
import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Goods lists and searches of the shop, the material circle, and the kept search keywords.
 */
public interface SearchRepository {

    Single<List<SearchItem>> searchPdd(int categoryCode, int couponOnly, String sortName, String sortValue, int page, int pageSize);

    Single<List<SearchItem>> searchByCategory(String eliteId, String sortName, String sortValue, int couponOnly, int page, int pageSize);

    Single<List<SearchItem>> searchProducts(int categoryCode, int couponOnly, String sortName, String sortValue, int page, int pageSize);

    Single<List<SearchItem>> searchShop(String keyword, int couponOnly, String sortName, String sortValue, int page, int pageSize);

    Single<List<SearchItem>> searchPddShop(String keyword, int couponOnly, String sortName, String sortValue, int page, int pageSize);

    Single<List<SearchItem>> searchGoodProducts(String groupId, int page, int pageSize);

    Single<List<HotWord>> getHotWords();

    Single<SearchStatistic> getStatistic();

    Single<SearchDetail> getMaterials(String categoryId, int page, int pageSize);

    Single<SearchPage> getSelfProductList(boolean newUser, int page, int pageSize);

    Single<List<String>> getSearchHistory();

    Completable clearSearchHistory();
}
