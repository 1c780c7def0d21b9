/*
 * Declares local storage access for LocalDynamic records, keyed by a long id or by a loginId and
 * circleId pair. hasLocalDynamic and deleteLocalDynamic return booleans synchronously on the
 * caller's thread; the other operations are Observable-based.
 */
package app.data;

import com.lordavo.mobile.domain.model.circle.LocalDynamic;

import io.reactivex.Observable;

import java.util.List;

public interface CircleLocalRepositoryContract {

    boolean hasLocalDynamic(long id);

    Observable<Boolean> checkLocalDynamic(long id);

    Observable<List<LocalDynamic>> getLocalDynamics(String loginId, String circleId);

    Observable<LocalDynamic> saveLocalDynamic(LocalDynamic dynamic);

    Observable<LocalDynamic> updateLocalDynamic(LocalDynamic dynamic);

    Observable<Boolean> clearLocalDynamics();

    boolean deleteLocalDynamic(LocalDynamic dynamic);

    Observable<Integer> getLocalDynamicCount(String loginId, String circleId);
}
