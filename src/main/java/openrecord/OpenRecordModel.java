/*
 * Model contract that supplies type pairs and keyword- and typeId-filtered records, both as
 * Singles, with records fetched one page at a time.
 */
package openrecord;

import android.util.Pair;

import com.lordavo.mobile.domain.model.openrecord.OpenRecordInfo;
import com.lordavo.mobile.mvp.MvpModel;

import io.reactivex.Single;

import java.util.List;

public interface OpenRecordModel extends MvpModel {

    Single<List<Pair<String, String>>> getTypeList();

    Single<List<OpenRecordInfo>> loadOpenRecords(String keyword, String typeId, int page, int pageSize);
}
