/*
 * Records tracking events as CountDataModel rows in a local database and later sends them,
 * deleting the rows only after a successful send. Record methods read the user and the current
 * room's depId on the caller thread, then build and insert the data_info string on the
 * ThreadPoolManager pool. Timestamps are shifted by a server offset that syncServerTime stores.
 * uploadIfOnline joins a user's rows into one report for reportPendingData, whose success callback
 * deletes the ids that were read.
 */
package business;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.business.countdata.ServiceTimeData;
import com.lordavo.mobile.business.db.model.CountDataModel;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.model.BshHttpResponse2;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.NetworkUtils;
import com.lordavo.mobile.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import app.config.SessionManager;
import app.db.CountDataRepository;
import app.db.ThreadPoolManager;
import app.prefs.SpUtils;
import app.session2.UserManager;

/**
 * 埋点数据的记录、存储与上报
 */
public abstract class CountDataReporter {
    /**
     * Runs on the pool and deletes the keys in one transaction; it is only reached after a report
     * succeeded.
     */
    public static void clearUploadedIds(List<Long> ids) {
        ThreadPoolManager.execute(() -> CountDataRepository.getDao().deleteByKeyInTx(ids));
    }

    /**
     * Stores count type 48 with type_id and deparId as payload; an empty deparId records nothing.
     */
    public static void recordEvent(int type_id, String deparId) {
        if (TextUtils.isEmpty(deparId)) {
            return;
        }
        enqueueCountData(48, type_id, deparId);
    }

    public static void recordEventWithId(String id, int data_info_id, String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        enqueueCountData(46, id, data_info_id, info);
    }

    /**
     * Empty names and chat ids become "" so they are written as blank fields instead of aborting
     * the row as null would; an empty id records nothing.
     */
    public static void recordDetailEvent(String id, int data_info_id, int position, String toName, String toChatId) {
        if (TextUtils.isEmpty(toName)) toName = "";
        if (TextUtils.isEmpty(toChatId)) toChatId = "";
        if (TextUtils.isEmpty(id)) return;
        enqueueCountData(45, id, data_info_id, position, toName, toChatId);
    }

    public static void recordSimpleEvent(int type_id) {
        enqueueCountData(49, type_id);
    }

    public static void recordTypedEvent(int dataTypeId, String dataInfoId) {
        if (TextUtils.isEmpty(dataInfoId)) {
            return;
        }
        enqueueCountData(44, dataTypeId, dataInfoId);
    }

    /**
     * 插入到数据库
     */
    public static void saveCountData(final int type_id, Object... objs) {
        // Unlike enqueueCountData, data_info comes from buildDataInfo with depId as its info field
        // and without the user number, and null payload entries are not rejected.
        final String userNo = UserManager.getInstance().getUser().getUserNo();
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        // Nothing is stored when no RoomService is found or the current room lacks a depId.
        if (roomService == null || roomService.getCurrentRoom() == null || TextUtils.isEmpty(roomService.getCurrentRoom().depId)) {
            return;
        }

        final String depId = roomService.getCurrentRoom().depId;
        // 线程池处理数据
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                String data_info = buildDataInfo(depId, type_id, objs);
                CountDataModel dataModel = new CountDataModel();
                dataModel.dep_id = depId;
                dataModel.count_type = String.valueOf(type_id);
                dataModel.data_info = data_info;
                dataModel.user_no = userNo;
                CountDataRepository.insert(dataModel);
            }
        });
    }

    /**
     * Returns false without scheduling when there is no payload or no room depId. True means only
     * that the insert was scheduled. Example: type 49, payload 7, depId d1, user u1, local 1000 s
     * and offset 10 give "49:990-d1-u1-7".
     */
    public static boolean enqueueCountData(int type_id, Object... objs) {
        if (objs == null || objs.length == 0) {
            return false;
        }
        final String userNo = UserManager.getInstance().getUser().getUserNo();
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        if (roomService == null || roomService.getCurrentRoom() == null || TextUtils.isEmpty(roomService.getCurrentRoom().depId)) {
            return false;
        }

        final String depId = roomService.getCurrentRoom().depId;
        // 线程池处理数据
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                // Subtracting the stored offset (local minus server seconds) turns local time into
                // server-aligned seconds.
                long diffTime = SpUtils.getServerDiffTime();
                String time_s = String.valueOf(System.currentTimeMillis() / 1000 - diffTime);
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(type_id);
                stringBuffer.append(":");
                stringBuffer.append(time_s);
                stringBuffer.append("-");
                stringBuffer.append(depId);
                stringBuffer.append("-");
                stringBuffer.append(userNo);
                for (Object o : objs) {
                    // 一旦参数有null值，立即返回，不写入db
                    if (o == null) {
                        // A single null entry drops the whole event, not just that field.
                        return;
                    }
                    stringBuffer.append("-");
                    stringBuffer.append(String.valueOf(o));
                }
                String data_info = stringBuffer.toString();
                CountDataModel dataModel = new CountDataModel();
                dataModel.dep_id = depId;
                dataModel.count_type = String.valueOf(type_id);
                dataModel.data_info = data_info;
                dataModel.user_no = userNo;
                CountDataRepository.insert(dataModel);
            }
        });
        return true;
    }

    /**
     * The response or the error goes to onServerTimeSynced; singleOrError also reports an empty or
     * multi-item stream as an error.
     */
    public static void syncServerTime() {
        final String token = BshBaseMapPars.token;
        SessionManager
                .getInstance()
                .getService(CountDataApi.class)
                .fetchServiceTime(token)
                .compose(RxUtils.<BshHttpResponse2<ServiceTimeData>>flowableIoToMain())
                .singleOrError()
                .subscribe((resp, e) -> onServerTimeSynced(resp, e));
    }

    /**
     * 拼接data_info
     */
    public static String buildDataInfo(String info, int type_id, Object... objs) {
        // Uses the same time prefix as enqueueCountData. Only cases 11, 12 and 40 to 43 read objs,
        // so those need entries at the indexes they read; other types give just
        // "type:seconds-info".
        long diffTime = SpUtils.getServerDiffTime();
        String time_s = String.valueOf(System.currentTimeMillis() / 1000 - diffTime);
        StringBuffer stringBuffer = new StringBuffer("");
        stringBuffer.append(type_id);
        stringBuffer.append(":");
        stringBuffer.append(time_s);
        stringBuffer.append("-");
        stringBuffer.append(info);
        switch (type_id) {
            case 11:
                if (objs[0] == null) {
                    stringBuffer.append("-keys-");
                    stringBuffer.append("0");
                }
                break;
            case 12:// 按objs[1]区分banner、keys、startup
                // objs[1] is parsed as an integer, and 0, 1 and 2 pick the banner, keys and
                // startup tags; "0" follows only when objs[0] is null, e.g. {null, 1} adds
                // "-ckkeys-0".
                if (Integer.valueOf(objs[1].toString()) == 0) {
                    stringBuffer.append("-ckbanner-");
                } else if (Integer.valueOf(objs[1].toString()) == 1) {
                    stringBuffer.append("-ckkeys-");
                } else if (Integer.valueOf(objs[1].toString()) == 2) {
                    stringBuffer.append("-ckstartup-");
                }
                if (objs[0] == null) {
                    stringBuffer.append("0");
                }
                break;
            case 40:
                int videoId = 0;
                int position = 0;
                if (objs[0] != null) {
                    videoId = (int) objs[0];
                }
                if (objs[0] != null) {
                    position = (int) objs[1];
                }
                // Example: objs {5, 2} appends "-1-5-2".
                stringBuffer.append("-").append("1").append("-").append(videoId).append("-").append(position);
                break;
            case 41:
                // Cases 41 to 43 append one field each and use "" or 0 when the entry is null;
                // case 43 puts a fixed 1 before it.
                String toName = "";
                if (objs[0] != null) {
                    toName = (String) objs[0];
                }
                stringBuffer.append("-").append(toName);
                break;
            case 42:
                int count = 0;
                if (objs[0] != null) {
                    count = (int) objs[0];
                }
                stringBuffer.append("-").append(count);
                break;
            case 43:
                String cls = "";
                if (objs[0] != null) {
                    cls = (String) objs[0];
                }
                stringBuffer.append("-").append(1).append("-").append(cls);
                break;
            default:
                break;
        }
        return stringBuffer.toString();
    }

    /**
     * Deletes all stored rows for the user without sending them.
     */
    public static void submitCountData(final String userNo) {
        CountDataRepository.deleteByUserNo(userNo);
    }

    public static void onServerTimeSynced(BshHttpResponse2 response, Throwable error) {
        if(error == null) {
            // Example: local 1000 and server 990 store 10. On error the previous offset is kept.
            SpUtils.setServerDiffTime(System.currentTimeMillis() / 1000 - ((ServiceTimeData) response.getData()).timestamp);
        }
    }

    public static void uploadDataInfo(final String userNo) {
        List<CountDataModel> list = CountDataRepository.queryByUserNo(userNo);
        if (list == null || list.size() == 0) {
            return;
        }

        final List<Long> countIds;
        StringBuffer strBuff = new StringBuffer("");
        int size = list.size();
        countIds = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Ids are collected for every row, including rows with depId "0", so those rows are
            // deleted after a successful report even though they were never sent.
            countIds.add(list.get(i).getId());
            if (list.get(i) != null && !"0".equals(list.get(i).dep_id)) {
                strBuff.append(list.get(i).data_info);
                if (i < size - 1) {
                    strBuff.append(",");
                }
            }
        }
        // When every row is filtered out, nothing is sent and no rows are deleted.
        if (strBuff.length() > 0) {
            reportPendingData(strBuff.toString(), countIds);
            Log.e("CountDataBusiness", "~~~countData~~~~~~" + strBuff.toString());
        }
    }

    /**
     * On error the rows stay and are sent again with the next upload.
     */
    public static void onCountDataUploaded(final List countIds, BshHttpResponse2 response, Throwable error) {
        if(error == null) {
            clearUploadedIds(countIds);
        }
    }

    public static void uploadIfOnline(final String userNo) {
        // The network check runs on the caller thread; the database read and report run on the
        // pool.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getRealApplication())) {
            return;
        }
        ThreadPoolManager.execute(() -> uploadDataInfo(userNo));
    }

    /**
     * countIds must match the rows that make up countData, because they are deleted once the
     * backend answers without error.
     */
    public static void reportPendingData(String countData, List<Long> countIds) {
        String token = BshBaseMapPars.token;
        SessionManager.getInstance().getService(CountDataApi.class)
                .reportCountData(countData,token)
                .compose(RxUtils.flowableIoToMain())
                .singleOrError()
                .subscribe((resp, e) -> onCountDataUploaded(countIds,resp, e));
    }
}
