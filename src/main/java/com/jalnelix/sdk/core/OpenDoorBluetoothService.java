/*
 * Runs as an Android service that broadcasts a non-connectable BLE advertisement carrying 18 bytes
 * of manufacturer data built from a phone number, a nation code and an integer id passed as intent
 * extras. onCreate fetches the Bluetooth adapter and stops the service when it is missing or
 * switched off. Each onStartCommand first stops any running advertisement; when the action extra
 * is nonzero it checks adapter support, rebuilds the settings, callback and advertiser, builds the
 * data and starts advertising. isAdvertising is shared by the start path, the advertise callback
 * and stopBle, and stopBle uses it to decide whether stopAdvertising must be called.
 */
package com.jalnelix.sdk.core;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import logging.AppLog;

public class OpenDoorBluetoothService extends Service {
    private static final String TAG = "DoorBluetoothService";
    // 广播蓝牙名称
    private static final String DEVICE_NAME = "APP";
    /**
     * Set by buildAdvertising and cleared by stopBle; while it is null, onStartCommand skips
     * startAdvertising.
     */
    private BluetoothLeAdvertiser bluetoothLeAdvertiser;
    private AdvertiseData advertiseData;
    private AdvertiseSettings advertiseSettings;
    private AdvertiseCallback mAdvertiseCallback;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Becomes true as soon as startAdvertising returns and again on onStartSuccess; stopBle calls
     * stopAdvertising only while it is true and the adapter is enabled.
     */
    private boolean isAdvertising = false;

    /**
     * 创建广播信息
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void buildAdvertising() {
        Log.d(TAG, "buildAdvertising");
        // A timeout of 0 keeps the advertisement running until it is stopped; non-connectable
        // means centrals can only read the broadcast data.
        advertiseSettings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED)
                .setConnectable(false)
                .setTimeout(0)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .build();

        // A new callback is made on every build, and stopAdvertising must receive this same
        // instance to stop the matching advertisement, so stopBle passes the field.
        mAdvertiseCallback = new AdvertiseCallback() {
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                //广播启动成功
                Log.i(TAG, "广播成功");
                isAdvertising = true;
            }

            @Override
            public void onStartFailure(int errorCode) {
                //广播启动失败
                Log.e(TAG, "启动蓝牙广播失败" + errorCode);
                isAdvertising = false;
            }
        };

        // The platform returns null here when advertising is unavailable; then onStartCommand
        // skips starting and only this log remains.
        bluetoothLeAdvertiser = mBluetoothAdapter.getBluetoothLeAdvertiser();
        if (bluetoothLeAdvertiser == null) {
            Log.e(TAG, "启动ble失败");
        }
    }

    /**
     * 停止蓝牙
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void stopBle() {
        if (bluetoothLeAdvertiser != null) {
            Log.d(TAG, "stopBle");
            //如果广播还在运行，则停止广播
            if (mBluetoothAdapter.isEnabled() && isAdvertising) {
                bluetoothLeAdvertiser.stopAdvertising(mAdvertiseCallback);
            }
            isAdvertising = false;
        }
        // Both fields are cleared even when the advertiser was already null, so the next start
        // must go through initBle to rebuild them.
        bluetoothLeAdvertiser = null;
        mAdvertiseCallback = null;
    }

    /**
     * 构建广播数据
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void createAdvertiseDate(String phoneNumber, String nationCode, int companyId) {
        BluetoothOpenData bluetoothOpenData = new BluetoothOpenData(phoneNumber,
                nationCode, companyId);
        // Eighteen bytes are copied from offset 2 of getOpenData(), so bytes 2..19 become
        // openData[0..17]; a source shorter than 20 bytes makes arraycopy throw
        // IndexOutOfBoundsException.
        byte[] openData = new byte[18];
        System.arraycopy(bluetoothOpenData.getOpenData(), 2, openData, 0, openData.length);
        AppLog.d(TAG, "createAdvertiseDate: " + companyId);
        // The device name is included, so the name set by initBle is broadcast alongside the
        // manufacturer data under its fixed manufacturer id.
        advertiseData = new AdvertiseData.Builder()
                //设备名称
                .setIncludeDeviceName(true)
                //不包含功率
                .setIncludeTxPowerLevel(false)
                //厂商数据
                .addManufacturerData(14497, openData)
                .build();
    }

    /**
     * 初始化蓝牙设备
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean initBle() {
        // Returns false and stops the service when Bluetooth is off or multiple advertisement is
        // unsupported; on true the settings, callback and advertiser have been rebuilt.
        Log.i(TAG, "initBle");
        //设备蓝牙是否打开
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Log.e(TAG, " 设备未打开蓝牙 ");
            stopSelf();
            return false;
        }
        //判断设备是否支持BLE Advertising功能
        if (!mBluetoothAdapter.isMultipleAdvertisementSupported()) {
            Log.e(TAG, " 设备不支持ble ");
            stopSelf();
            return false;
        }
        // Renames the local adapter; this is the name the advertisement carries because
        // setIncludeDeviceName is true.
        mBluetoothAdapter.setName(DEVICE_NAME);
        buildAdvertising();
        return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate() {
        super.onCreate();
        //蓝牙适配器初始化
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // Leaving the adapter null here makes every later onStartCommand stop the service at its
        // first check.
        if (bluetoothManager == null) {
            stopSelf();
            return;
        }
        mBluetoothAdapter = bluetoothManager.getAdapter();
        //蓝牙未打开时停止服务
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Log.e(TAG, " 设备未打开蓝牙 ");
            stopSelf();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Bluetooth service destroy");
        stopBle();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand Bluetooth " + (intent == null));
        // A missing intent or extras, or an unusable adapter, ends the service without touching
        // any running advertisement.
        if (intent == null || intent.getExtras() == null
                || mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        int action = intent.getIntExtra("intent_key_action", 0);
        Log.i(TAG, " action " + action);
        // Stopping first makes each command replace the previous advertisement; an action of 0,
        // also the default when the extra is absent, only stops.
        stopBle();
        if (action == 0) {
            return super.onStartCommand(intent, flags, startId);
        }
        if (!initBle()) {
            Log.e(TAG, "onStartCommand: init Ble error");
            return super.onStartCommand(intent, flags, startId);
        }
        Bundle bundle = intent.getExtras();
        String phoneNumber = bundle.getString("intent_key_phone");
        String nationCode = bundle.getString("intent_key_nationcode");
        // Bundle.getInt yields 0 when the key is absent, so a missing id is sent as 0.
        int depId = bundle.getInt("intent_key_depid");
        // If either string is empty, initBle has already run but nothing is broadcast.
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(nationCode)) {
            createAdvertiseDate(phoneNumber, nationCode, depId);
            if (bluetoothLeAdvertiser != null) {
                try {
                    // isAdvertising is set without waiting for the callback; any Throwable from
                    // the call leaves it false so stopBle will not try to stop.
                    bluetoothLeAdvertiser.startAdvertising(advertiseSettings, advertiseData, mAdvertiseCallback);
                    isAdvertising = true;
                } catch (Throwable throwable) {
                    isAdvertising = false;
                }
            }
        }
        // Every path returns the default start mode of Service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is used only through startService commands.
        return null;
    }

}
