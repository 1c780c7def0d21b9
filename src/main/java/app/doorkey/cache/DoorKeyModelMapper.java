/*
 * Converts the SDK's KeyInfo into the app's DoorKeyModel by copying sixteen fields one to one,
 * with no conversion or checks on the values.
 */
package app.doorkey.cache;

import com.lordavo.mobile.model.DoorKeyModel;
import com.jalnelix.sdk.model.KeyInfo;

public abstract class DoorKeyModelMapper {

    /**
     * A DoorKeyModel field that is not assigned below keeps its default value after mapping.
     */
    public static DoorKeyModel toDoorKeyModel(KeyInfo keyInfo) {
        DoorKeyModel doorKeyModel = new DoorKeyModel();
        // A null KeyInfo still yields a new DoorKeyModel with default field values, so callers
        // never get null back.
        if (keyInfo != null) {
            doorKeyModel.doorId = keyInfo.getDoor_id();
            doorKeyModel.doorName = keyInfo.getDoor_name();
            doorKeyModel.doorAlias = keyInfo.getDoor_alias();
            doorKeyModel.doorGuid = keyInfo.getDoor_guid();
            doorKeyModel.doorSipNo = keyInfo.getDoor_sip_no();
            doorKeyModel.ssid = keyInfo.getSsid();
            doorKeyModel.ssidSecretkey = keyInfo.getSsid_secretkey();
            doorKeyModel.ssidPwd = keyInfo.getSsid_pwd();
            doorKeyModel.doorType = keyInfo.getDoor_type();
            doorKeyModel.isSupportToken = keyInfo.getIs_support_token();
            doorKeyModel.totpToken = keyInfo.getTotp_token();
            doorKeyModel.totpPinLength = keyInfo.getTotp_pin_length();
            doorKeyModel.totpExpiresTime = keyInfo.getTotp_expires_time();
            doorKeyModel.isOnline = keyInfo.getIs_online();
            doorKeyModel.doorVersionType = keyInfo.getDoor_version_type();
            doorKeyModel.doorVersionDescribe = keyInfo.getDoor_version_describe();
        }
        return doorKeyModel;
    }

}
