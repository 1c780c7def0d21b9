/*
 * Backs LocalDynamicDao with the greenDAO session held by DbManager. Each async method wraps a
 * blocking call in Observable.fromCallable and subscribes on one scheduler built from the
 * ThreadPoolManager executor. Nothing runs until a subscriber arrives, and then the work runs on
 * that pool. Rows are matched by user id and circle number, and the bulk push-state change goes
 * through raw SQL instead of the DAO.
 */
package data.dynamic;

import com.lordavo.mobile.data.circle.db.model.LocalDynamicModel;
import com.lordavo.mobile.greendao.LocalDynamicModelDao;

import app.db.DbManager;
import app.db.ThreadPoolManager;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.Property;

public class LocalDynamicDaoImpl implements LocalDynamicDao {
  /**
   * Shared by every instance; getScheduler creates it on first use and reuses it after that.
   */
  public static Scheduler scheduler;

  private Boolean deleteByIdSync(long id) {
    return deleteById(id);
  }

  private Long insertSync(LocalDynamicModel localDynamicModel) {
    LocalDynamicModelDao dao = getDao();
    long id = dao.insert(localDynamicModel);
    return Long.valueOf(id);
  }

  /**
   * The DAO returns the count as a long, and it is narrowed to int here.
   */
  private Integer countSync(String uid, String circleNo, byte withPushState) {
    long count = getDao().queryBuilder()
        .where(LocalDynamicModelDao.Properties.UserId.eq(uid),
            LocalDynamicModelDao.Properties.CircleNo.eq(circleNo),
            LocalDynamicModelDao.Properties.PushState.eq(withPushState))
        .count();
    return (int) count;
  }

  /**
   * Rows come back newest first by PushTime, and this raw List becomes the typed list that
   * queryAsync emits.
   */
  private List querySync(String uid, String circleNo) {
    return getDao().queryBuilder()
        .where(LocalDynamicModelDao.Properties.UserId.eq(uid),
            LocalDynamicModelDao.Properties.CircleNo.eq(circleNo))
        .orderDesc(LocalDynamicModelDao.Properties.PushTime).list();
  }

  private Boolean updateSync(LocalDynamicModel localDynamicModel) {
    getDao().update(localDynamicModel);
    return true;
  }

  /**
   * Any exception from deleteByKey is caught and printed, never thrown to the caller.
   */
  @Override
  public boolean deleteById(long id) {
    try {
      getDao().deleteByKey(id);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    // deletion failed: report success only if the row no longer exists
    return getDao().queryBuilder().where(LocalDynamicModelDao.Properties.Id.eq(id)).count() == 0L;
  }

  @Override
  public Observable<Boolean> deleteByIdAsync(long id) {
    // Lazy: the delete runs only on subscribe, on the shared scheduler.
    return Observable.fromCallable(() -> deleteByIdSync(id)).subscribeOn(getScheduler());
  }

  @Override
  public Observable<List<LocalDynamicModel>> queryAsync(String uid, String circleNo) {
    // Null ids fail the stream at once without touching the database; countAsync has no such
    // check.
    if (uid == null || circleNo == null) {
      return Observable.error(new Exception("params == null"));
    }
    return Observable.fromCallable(() -> querySync(uid, circleNo)).subscribeOn(getScheduler());
  }

  @Override
  public boolean update(LocalDynamicModel localDynamicModel) {
    getDao().update(localDynamicModel);
    return true;
  }

  @Override
  public Observable<Long> insertAsync(LocalDynamicModel localDynamicModel) {
    if (localDynamicModel == null) {
      return Observable.error(new Exception("动态为空"));
    }
    return Observable.fromCallable(() -> insertSync(localDynamicModel)).subscribeOn(getScheduler());
  }

  @Override
  public Observable<Integer> countAsync(String uid, String circleNo, byte withPushState) {
    return Observable.fromCallable(() -> countSync(uid, circleNo, withPushState))
        .subscribeOn(getScheduler());
  }

  @Override
  public Observable<Boolean> updatePushState(final byte from, final byte to) {
    // Emits true once the statement has run, and an execSQL failure reaches subscribers as an
    // error.
    return Observable.fromCallable(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        executePushStateUpdate(from, to);
        return true;
      }
    }).subscribeOn(getScheduler());
  }

  @Override
  public Observable<Boolean> updateAsync(LocalDynamicModel localDynamicModel) {
    return Observable.fromCallable(() -> updateSync(localDynamicModel))
        .subscribeOn(getScheduler());
  }

  public final Scheduler getScheduler() {
    if (scheduler == null) {
      scheduler = Schedulers.from(ThreadPoolManager.getExecutor());
    }
    return scheduler;
  }

  /**
   * Looked up on every call, so each operation uses whatever session DbManager holds at that
   * moment.
   */
  public LocalDynamicModelDao getDao() {
    return DbManager.getInstance().getSession().getLocalDynamicModelDao();
  }

  /**
   * Builds the statement by concatenation, and bytes print as decimals: from 0 and to 1 give
   * UPDATE CIRCLE_PUSH_DYNAMIC_TABS SET col=1 WHERE col=0; where col is the PushState column name.
   * The table name is written literally rather than taken from the DAO.
   */
  public final void executePushStateUpdate(byte from, byte to) {
    Property pushState = LocalDynamicModelDao.Properties.PushState;
    StringBuilder b = new StringBuilder();
    b.append("UPDATE ").append("CIRCLE_PUSH_DYNAMIC_TABS").append(" SET ");
    b.append(pushState.columnName).append("=").append(to);
    b.append(" WHERE ");
    b.append(pushState.columnName).append("=").append(from).append(';');
    getDao().getDatabase().execSQL(b.toString());
  }
}
