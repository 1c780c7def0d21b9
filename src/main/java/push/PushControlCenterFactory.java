/*
 * Hands creation to MqttControl.create, whose result serves as the PushControlCenter.
 */
package push;

import mqtt.MqttControl;
import mqtt.MqttManager;

/**
 * 创建 MQTT 推送通道，地址与账号来自 SDK 登录信息
 */
public class PushControlCenterFactory {

    public static PushControlCenter create(MqttManager.Listener listener) {
        return MqttControl.create(listener);
    }
}
