/*
 * Contract for storing local dynamic records by user and circle: blocking delete and update, plus
 * Observable versions of delete, query, insert, count, update and a bulk push-state change.
 */
package data.dynamic;

import com.lordavo.mobile.data.circle.db.model.LocalDynamicModel;

import io.reactivex.Observable;

import java.util.List;

public interface LocalDynamicDao {

  boolean deleteById(long id);

  Observable<Boolean> deleteByIdAsync(long id);

  Observable<List<LocalDynamicModel>> queryAsync(String uid, String circleNo);

  boolean update(LocalDynamicModel localDynamicModel);

  Observable<Long> insertAsync(LocalDynamicModel localDynamicModel);

  Observable<Integer> countAsync(String uid, String circleNo, byte pushState);

  Observable<Boolean> updatePushState(byte from, byte to);

  Observable<Boolean> updateAsync(LocalDynamicModel localDynamicModel);

}
