/*
 * Presenter contract over OpenRecordModel and OpenRecordView that also exposes a type string.
 */
package openrecord;

import com.lordavo.mobile.mvp.BasePresenter2;

public interface OpenRecordPresenter extends BasePresenter2<OpenRecordModel, OpenRecordView> {
    String getType();
}
