package housecontract;

import com.lordavo.mobile.mvp.BaseView;

/**
 * 房屋信息编辑页；结果经 LiveData 送达
 */
public interface HouseEditView extends BaseView {
}
