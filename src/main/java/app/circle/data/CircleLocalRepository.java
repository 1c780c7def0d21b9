/*
 * Wraps a LocalDynamicDao so that callers work with LocalDynamic domain objects while the DAO
 * stores mapped entities, converting through DynamicMapper in one direction or the other on each
 * call. The reactive methods return the DAO's Observables with a map step added. The Sync variants
 * call the DAO directly and return its boolean.
 */
package app.circle.data;

import com.lordavo.mobile.domain.model.circle.LocalDynamic;

import logging.Logger2;

import app.domain.CircleLocalRepositoryContract;

import io.reactivex.Observable;

import java.util.List;

import app.mapper.DynamicMapper;

import app.db.LocalDynamicDao;
import app.db.LocalDynamicDaoImpl;

public class CircleLocalRepository implements CircleLocalRepositoryContract {

    /**
     * The no-arg constructor sets this to a LocalDynamicDaoImpl; the field is public, so it can be
     * replaced after construction.
     */
    public LocalDynamicDao dao;

    public CircleLocalRepository() {
        dao = new LocalDynamicDaoImpl();
    }

    @Override
    public boolean deleteSync(long localId) {
        return dao.deleteSync(localId);
    }

    @Override
    public Observable<Boolean> delete(long localId) {
        return dao.delete(localId);
    }

    @Override
    public Observable<List<LocalDynamic>> query(String userNo, String orgSeq) {
        return dao.query(userNo, orgSeq).map(DynamicMapper::toDynamics);
    }

    /**
     * Inserts the dynamic when it has no id yet, otherwise updates it.
     */
    @Override
    public Observable<LocalDynamic> save(final LocalDynamic item) {
        // A null id marks an item that was never inserted. The id returned by the insert is
        // written back onto the same object, so a later save of it takes the update branch.
        if (item.id == null) {
            return dao.insert(DynamicMapper.toEntity(item))
                    .map(id -> assignInsertedId(item, id));
        } else {
            Logger2.tag("Bsh.CircleLocalRepo").debug("update %s", item.id);
            return dao.update(DynamicMapper.toEntity(item))
                    .map(bool -> keepDynamicOnUpdate(item, bool));
        }
    }

    @Override
    public boolean updateSync(LocalDynamic item) {
        return dao.updateSync(DynamicMapper.toEntity(item));
    }

    @Override
    public Observable<Boolean> resetStates() {
        // Passes the fixed state values 1 and 0 to the DAO; count below filters on state 0.
        return dao.replaceState((byte) 1, (byte) 0);
    }

    @Override
    public Observable<Integer> count(String userNo, String orgSeq) {
        return dao.count(userNo, orgSeq, (byte) 0);
    }

    @Override
    public Observable<LocalDynamic> update(LocalDynamic item) {
        return dao.update(DynamicMapper.toEntity(item)).map(bool -> keepDynamicOnEdit(item, bool));
    }

    /**
     * Mutates and returns the given item itself, not a copy.
     */
    public static LocalDynamic assignInsertedId(LocalDynamic item, Long id) {
        Logger2.tag("Bsh.CircleLocalRepo").debug("insert %s", id);
        item.id = id;
        return item;
    }

    /**
     * Emits the caller's item whatever the update boolean is, so a false result still reaches
     * subscribers as the unchanged item.
     */
    public static LocalDynamic keepDynamicOnUpdate(LocalDynamic itme, Boolean nouse) {
        return itme;
    }

    public static LocalDynamic keepDynamicOnEdit(LocalDynamic itme, Boolean nouse) {
        return itme;
    }
}
