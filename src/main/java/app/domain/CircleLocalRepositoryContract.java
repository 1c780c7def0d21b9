/*
 * Contract for the local queue of circle posts. save and update emit the stored item back, while
 * deleteSync and updateSync answer with a plain boolean.
 */
package app.domain;

import com.lordavo.mobile.domain.model.circle.LocalDynamic;

import java.util.List;

import io.reactivex.Observable;

/**
 * The circle posts waiting to be sent, kept on the phone until the server has them
 * (app.circle.data.CircleLocalRepository). pushState 0 waits or failed, 1 is being sent.
 */
public interface CircleLocalRepositoryContract {
    boolean deleteSync(long localId);

    Observable<Boolean> delete(long localId);

    Observable<List<LocalDynamic>> query(String userNo, String circleNo);

    Observable<LocalDynamic> save(LocalDynamic item);

    boolean updateSync(LocalDynamic item);

    Observable<Boolean> resetStates();

    /**
     * count takes no state argument, unlike LocalDynamicDao.count.
     */
    Observable<Integer> count(String userNo, String circleNo);

    Observable<LocalDynamic> update(LocalDynamic item);
}
