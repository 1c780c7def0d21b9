/*
 * greenDAO-backed DAO in which every Observable wraps the blocking call in fromCallable. Nothing
 * touches the database until subscription, and because no scheduler is set here the work runs on
 * whatever thread subscribes.
 */
package app.db;

import com.lordavo.mobile.data.circle.db.model.LocalDynamicModel;
import com.lordavo.mobile.greendao.LocalDynamicModelDao;

import java.util.List;

import io.reactivex.Observable;

/** LocalDynamicDao on the app's greenDAO database (DbManager). */
public class LocalDynamicDaoImpl implements LocalDynamicDao {

    /**
     * The DAO is fetched from DbManager's session on each call and never cached in a field.
     */
    public LocalDynamicModelDao dao() {
        return DbManager.getInstance().getSession().getLocalDynamicModelDao();
    }

    @Override
    public boolean deleteSync(long id) {
        // The result is true whether or not a row had that id; only an exception signals failure.
        dao().deleteByKey(id);
        return true;
    }

    @Override
    public Observable<Boolean> delete(long id) {
        return Observable.fromCallable(() -> deleteSync(id));
    }

    @Override
    public Observable<List<LocalDynamicModel>> query(String userId, String circleNo) {
        return Observable.fromCallable(() -> dao().queryBuilder()
                .where(LocalDynamicModelDao.Properties.UserId.eq(userId), LocalDynamicModelDao.Properties.CircleNo.eq(circleNo))
                .orderDesc(LocalDynamicModelDao.Properties.PushTime)
                .list());
    }

    @Override
    public Observable<Long> insert(LocalDynamicModel model) {
        // Emits the row id that greenDAO's insert returns.
        return Observable.fromCallable(() -> dao().insert(model));
    }

    @Override
    public Observable<Boolean> update(LocalDynamicModel model) {
        return Observable.fromCallable(() -> updateSync(model));
    }

    @Override
    public boolean updateSync(LocalDynamicModel model) {
        dao().update(model);
        return true;
    }

    @Override
    public Observable<Boolean> replaceState(byte from, byte to) {
        return Observable.fromCallable(() -> {
            // This query has no user or circle filter, so rows of every user change state.
            List<LocalDynamicModel> rows = dao().queryBuilder()
                    .where(LocalDynamicModelDao.Properties.PushState.eq(from)).list();
            for (LocalDynamicModel row : rows) {
                row.pushState = to;
            }
            // updateInTx writes all rows in one transaction, and an empty list still completes
            // with true.
            dao().updateInTx(rows);
            return true;
        });
    }

    @Override
    public Observable<Integer> count(String userId, String circleNo, byte state) {
        // greenDAO's count is a long, and the cast to int fits the Observable's type.
        return Observable.fromCallable(() -> (int) dao().queryBuilder()
                .where(LocalDynamicModelDao.Properties.UserId.eq(userId), LocalDynamicModelDao.Properties.CircleNo.eq(circleNo),
                        LocalDynamicModelDao.Properties.PushState.eq(state))
                .count());
    }
}
