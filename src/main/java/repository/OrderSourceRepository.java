/*
 * The Single emits the whole list of SourceOrderData once, or an error.
 */
package repository;

import order.SourceOrderData;

import io.reactivex.Single;

import java.util.List;

/**
 * The shop user's delivery addresses.
 */
public interface OrderSourceRepository {

    Single<List<SourceOrderData>> fetchSources();
}
