/*
 * Declares a Single read of RecommendData for an id and a synchronous void cache call.
 */
package app.data;

import com.lordavo.mobile.domain.model.home.RecommendData;

import io.reactivex.Single;

import java.util.List;

public interface RecommendRepository {
    Single<List<RecommendData>> getRecommendations(String id);

    void cacheRecommendations(String id, boolean data, String isLeaf);
}
