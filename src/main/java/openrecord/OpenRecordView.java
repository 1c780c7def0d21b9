/*
 * View contract the open-record presenter drives: it receives record items, type pairs, the
 * outcome of a refresh or load, and whether load-more is enabled. getActivity is redeclared here
 * with an Activity return type.
 */
package openrecord;

import android.app.Activity;
import android.util.Pair;

import com.lordavo.mobile.mvp.BaseView;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public interface OpenRecordView extends BaseView {

    void showRecords(List<MultiItemEntity> list);

    void showTypeList(List<Pair<String, String>> typeList);

    void showRefreshState(boolean isRefresh, boolean success);

    @Override
    Activity getActivity();

    void setEnableLoadMore(boolean isEnable);

}
