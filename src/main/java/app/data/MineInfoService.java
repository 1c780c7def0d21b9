/*
 * Declares four Single reads of the user's mine-info data: address, a list paged by a String
 * pageNum for a userId, devices, and an export driven by a params string.
 */
package app.data;

import com.lordavo.mobile.domain.model.mineinfo.MineInfoAddressData;
import com.lordavo.mobile.domain.model.mineinfo.MineInfoDeviceData;
import com.lordavo.mobile.domain.model.mineinfo.MineInfoExportData;
import com.lordavo.mobile.domain.model.mineinfo.MineInfoListData;

import io.reactivex.Single;

public interface MineInfoService {
    Single<MineInfoAddressData> getMineAddress();

    Single<MineInfoListData> getMineInfoList(String userId, String pageNum);

    Single<MineInfoDeviceData> getMineDevices();

    Single<MineInfoExportData> exportMineInfo(String params);
}
