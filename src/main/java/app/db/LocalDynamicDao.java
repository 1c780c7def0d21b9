/*
 * Access to queued circle post rows. Each change has an Observable form, and delete and update
 * also have a blocking form that returns a boolean.
 */
package app.db;

import com.lordavo.mobile.data.circle.db.model.LocalDynamicModel;

import java.util.List;

import io.reactivex.Observable;

/** The table of circle posts waiting to be sent. */
public interface LocalDynamicDao {
    boolean deleteSync(long id);

    Observable<Boolean> delete(long id);

    Observable<List<LocalDynamicModel>> query(String userId, String circleNo);

    Observable<Long> insert(LocalDynamicModel model);

    Observable<Boolean> update(LocalDynamicModel model);

    boolean updateSync(LocalDynamicModel model);

    /** Moves every row in state from to state to. */
    Observable<Boolean> replaceState(byte from, byte to);

    /**
     * The count is taken per user, circle and push state together.
     */
    Observable<Integer> count(String userId, String circleNo, byte state);
}
