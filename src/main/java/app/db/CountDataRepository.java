/*
 * Static helpers that reach the greenDAO count-record table through the shared DbManager session.
 * They let callers insert one record, or read or delete every record tied to a user number.
 */
package app.db;

import android.text.TextUtils;

import com.lordavo.mobile.business.db.model.CountDataModel;
import com.lordavo.mobile.greendao.CountDataModelDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;

public abstract class CountDataRepository {
    public static CountDataModelDao getDao() {
        return DbManager.getInstance().getSession().getCountDataModelDao();
    }

    public static void insert(final CountDataModel model) {
        getDao().insert(model);
    }

    /**
     * An empty or null user number deletes nothing. Otherwise the matching rows are fetched first
     * and then removed in a single transaction.
     */
    public static void deleteByUserNo(String userNo) {
        if (TextUtils.isEmpty(userNo)) {
            return;
        }
        ArrayList<CountDataModel> list = queryByUserNo(userNo);
        CountDataModelDao modelDao = getDao();
        modelDao.deleteInTx(list);
    }

    /**
     * Returns null, not an empty list, for an empty user number, so callers must check before
     * iterating.
     */
    public static ArrayList<CountDataModel> queryByUserNo(String userNo) {
        if (TextUtils.isEmpty(userNo)) {
            return null;
        }
        CountDataModelDao modelDao = getDao();
        QueryBuilder<CountDataModel> queryBuilder = modelDao.queryBuilder();
        WhereCondition condition  = CountDataModelDao.Properties.User_no.eq(userNo);
        return (ArrayList<CountDataModel>) queryBuilder.where(condition).list();
    }
}
