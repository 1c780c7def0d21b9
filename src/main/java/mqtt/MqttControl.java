/*
 * Keeps one Paho MqttClient connected to a broker whose host, port and client id come from
 * SipInfoManager, and forwards its callbacks to registered listeners. Connect attempts run through
 * reconnectTask on a private HandlerThread. connect() creates or reconnects the client and then
 * subscribes the TopicManager topics, while connectionLost and failed attempts post reconnectTask
 * again. connectTimeout and reconnectDelay grow after each attempt and are reset by
 * scheduleConnect. onDestroy sets destroyed, which the scheduling paths check, and tears down the
 * client under the same lock connect() uses.
 */
package mqtt;


import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.jalnelix.sdk.SipInfoManager;
import com.jalnelix.sdk.TopicManager;
import com.jalnelix.sdk.core.JalnelixSDKManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import logging.AppLog;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import util.NetworkUtils;
import push.PushControlCenter;

import util.CommonUtils;

public class MqttControl implements MqttCallback, PushControlCenter{

    /**
     * The listener is registered in the constructor, before any connection exists, so it receives
     * the first callbacks.
     */
    public static MqttControl create(Listener listener) {
        return new MqttControl(listener);
    }

    /**
     * Created by the first connect() that has a clientId and kept across reconnects; onDestroy
     * clears it.
     */
    public MqttClient client;
    /**
     * onDestroy sets this to null under the lock, and connect() returns when it is null, so no
     * client is built after teardown.
     */
    public MqttClientPersistence cache;
    /**
     * Bound to the private HandlerThread's looper; reconnects, delayed subscribes and topic
     * updates run there, and onDestroy quits that looper.
     */
    public Handler handler;
    /**
     * Configured with a 15-second keep-alive and cleanSession false, so the broker keeps session
     * state for this clientId across reconnects.
     */
    public MqttConnectOptions options;
    /**
     * These static defaults are overwritten by each constructor from the login info; port is
     * passed as the fallback to CommonUtils.parseInt.
     */
    public static int port = 1883;
    public static String host = "mqtt.vendor.example";
    public String serverUri;
    /**
     * Holds the SIP user name; while it is empty, connect() re-reads it and retries every 2000 ms
     * instead of creating a client.
     */
    public String clientId = "";

    /**
     * addListener keeps entries unique; each dispatch wraps every call in a try/catch so one
     * failing listener does not stop the rest.
     */
    public List<Listener> listeners = new ArrayList<>();

    /**
     * Milliseconds the client waits on blocking calls; growBackoff keeps the value between 3000
     * and 10000.
     */
    public long connectTimeout = 3000;
    /**
     * Milliseconds to wait before retrying after a failed connect(); kept between 2000 and 10000.
     */
    public long reconnectDelay = 2000;
    public float backoffFactor = 1.2f;
    /**
     * Volatile because onDestroy writes it while the handler thread and Paho callback threads read
     * it.
     */
    public volatile boolean destroyed;

    public MqttControl(Listener listener) {
        HandlerThread thread = new HandlerThread("vendor.mobile.android.mqtt");
        // The thread must be started before getLooper() can return the looper the Handler below
        // needs.
        thread.start();

        addListener(listener);
        handler = new Handler(thread.getLooper());
        cache = new MemoryPersistence();
        options = new MqttConnectOptions();
        options.setKeepAliveInterval(15);
        options.setCleanSession(false);
        clientId = SipInfoManager.getInstance().getSipUserName();
        port = CommonUtils.parseInt(SipInfoManager.getInstance().getLoginInfo().getSdkInfo().getMqttPort(), port);
        host = SipInfoManager.getInstance().getLoginInfo().getSdkInfo().getMqttHost();

        // Locale.US makes %d format the port with ASCII digits.
        serverUri = String.format(Locale.US, "tcp://%s:%d", host, port);
        AppLog.log("clientId:" + clientId);
        AppLog.log("MQTT_PORT:" + port);
        AppLog.log("MQTT_BROKER:" + host);
        AppLog.log("MQTT_COMPLETE_URL:" + serverUri);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        for (Listener listener : listeners) {
            try {
                listener.deliverComplete(token);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onTopicsChanged(String[] subscribeTopics, String[] unsubscribeTopics) {
        updateTopics(subscribeTopics, unsubscribeTopics);
    }

    /**
     * Runs on the caller's thread; false also comes back when client.publish throws an
     * MqttException.
     */
    @Override
    public boolean publish(String topic, MqttMessage message) {
        // No send is attempted unless a client exists and client.isConnected() is true.
        if (client != null && client.isConnected()) {
            AppLog.debug("MqttControl", "publish message qos: " + message.getQos());
            try {
                client.publish(topic, message);
                return true;
            } catch (MqttException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public void connectionLost(Throwable cause) {
        // A retry is posted only when the network is available, with a fixed 2000 ms delay rather
        // than reconnectDelay. Removing reconnectTask first leaves a single queued retry.
        // Listeners are told of the loss either way.
        AppLog.debug("MqttControl", "mqtt connect lost");
        if (NetworkUtils.isNetworkAvailable(JalnelixSDKManager.getApp())) {
            // 重连
            handler.removeCallbacks(reconnectTask);
            if (!destroyed) {
                handler.postDelayed(reconnectTask, 2000);
            }
        }

        for (Listener listener : listeners) {
            try {
                listener.connectionLost(cause);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void messageArrived(String topic, final MqttMessage message) {
        // Called on a Paho thread. Each listener's exception is swallowed because an exception
        // escaping messageArrived makes Paho shut the client down.
        AppLog.debug("MqttControl", "new mqtt message " + listeners.size());
        for (Listener listener : listeners) {
            try {
                listener.messageArrived(topic, message);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addListener(Listener listener) {
        // contains uses equals, so adding the same listener twice has no effect.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void scheduleConnect(long delayMillis) {
        // Unlike the retries inside connect(), this path resets connectTimeout and reconnectDelay
        // to their minimums before posting.
        if (destroyed) {
            return;
        }
        resetDelays();
        handler.postDelayed(reconnectTask, delayMillis);
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    /**
     * A single shared Runnable, so removeCallbacks(reconnectTask) cancels every queued retry.
     */
    public Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    /**
     * 初始化建立链接
     */
    public void connect() {
        // Queued retries are cancelled first, so a direct call and a pending retry don't both
        // connect.
        handler.removeCallbacks(reconnectTask);
        if (destroyed) {
            return;
        }
        // There are three cases. With no client yet, it creates one, connects and subscribes after
        // 2000 ms. With a disconnected client, it reconnects and subscribes at once. With a
        // connected client, it re-sets the callback and subscribes after 2000 ms.
        try {
            if (client == null) {
                AppLog.debug("MqttControl", "mqttClient == null");
                if (!TextUtils.isEmpty(clientId)) {
                    AppLog.info("MqttControl", "mqtt1 clientId =" + clientId);
                    synchronized (this) {
                        // onDestroy nulls cache under this same lock, so a null here means
                        // teardown has already run.
                        if (cache == null) {
                            return;
                        }

                        // client is assigned before connect(options) can throw, so after a failure
                        // the next attempt takes the existing-client branch.
                        client = new MqttClient(serverUri, clientId, cache);
                        client.setTimeToWait(connectTimeout);
                        //回调，相当于Receiver
                        client.setCallback(this);
                        if (options == null) {
                            return;
                        }

                        if (client == null) {
                            return;
                        }

                        // Blocks for up to the client's wait time; a failure throws MqttException
                        // into the retry handling below.
                        client.connect(options);
                        AppLog.debug("MqttControl", "mqttClient1 connect");
                        scheduleSubscribe(2000);
                    }
                    AppLog.debug("MqttControl", "mqttClient1 = null ,push connection success");
                } else {
                    AppLog.debug("MqttControl", "mqtt1 clientId = null");
                    handler.removeCallbacks(reconnectTask);
                    // Re-reads the user name, which may have been empty when the constructor ran.
                    clientId = SipInfoManager.getInstance().getSipUserName();
                    handler.postDelayed(reconnectTask, 2000);
                    AppLog.debug("MqttControl", "1、push connection failed");
                }

            } else {
                AppLog.debug("MqttControl", "mqttClient != null");
                if (!TextUtils.isEmpty(clientId)) {
                    AppLog.info("MqttControl", "mqtt2 clientId=" + clientId);
                    if (client != null) {
                        if (!client.isConnected()) {
                            synchronized (this) {
                                // Checked again under the lock because onDestroy may have cleared
                                // client since the outer test.
                                if (client == null)
                                    return;
                                client.setTimeToWait(connectTimeout);
                                if (options == null) {
                                    return;
                                }
                                client.connect(options);
                                AppLog.debug("MqttControl", "mqttClient2 connect");
                                client.setCallback(this);
                            }

                            // On this path subscription runs right after client.connect(options), not
                            // after a delay.
                            subscribeSavedTopics();
                            AppLog.debug("MqttControl", "mqttClient2 != null ,push connection success");
                        } else {
                            client.setCallback(this);
                            scheduleSubscribe(2000);
                            AppLog.debug("MqttControl", "mqttClient3 != null ,push connection success");
                        }
                    }
                } else {
                    AppLog.debug("MqttControl", "mqtt2 clientId = null");
                    AppLog.debug("MqttControl", "2、push connection failed");
                    handler.removeCallbacks(reconnectTask);
                    clientId = SipInfoManager.getInstance().getSipUserName();
                    handler.postDelayed(reconnectTask, 2000);
                }
            }
        } catch (MqttException e) {
            // The retry uses reconnectDelay as it stands before growBackoff in finally raises it,
            // and nothing is posted here without a network. Example after resetDelays: retries
            // wait 2000, 2400, 2880 and then 3456 ms, rising until capped at 10000.
            e.printStackTrace();
            AppLog.debug("MqttControl", "3、push connection failed:" + e.getMessage());
            // 重连
            if (NetworkUtils.isNetworkAvailable(JalnelixSDKManager.getApp()) && !destroyed) {
                handler.removeCallbacks(reconnectTask);
                handler.postDelayed(reconnectTask, reconnectDelay);
            }
        } catch (Throwable throwable) {
            // Any other error, such as a runtime exception, gets the same retry.
            throwable.printStackTrace();
            AppLog.debug("MqttControl", "3、push connection failed Throwable");

            // 重连
            if (NetworkUtils.isNetworkAvailable(JalnelixSDKManager.getApp()) && !destroyed) {
                handler.removeCallbacks(reconnectTask);
                handler.postDelayed(reconnectTask, reconnectDelay);
            }
        } finally {
            // Runs after every attempt, whether it succeeded, failed or returned early, so the
            // delays keep growing until scheduleConnect calls resetDelays.
            growBackoff();
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        // Set first so that callbacks and queued tasks running during teardown stop scheduling new
        // work.
        destroyed = true;
        AppLog.debug("MqttControl", "mqtt destroy");
        if (reconnectTask != null && handler != null) {
            handler.removeCallbacks(reconnectTask);
        }

        // 关闭并释放资源
        synchronized (this) {
            // Holds the same lock as connect(), so teardown never interleaves with client creation
            // or a reconnect.
            if (cache != null) {
                cache = null;
            }
            if (options != null) {
                options = null;
            }

            if (client != null) {
                // Detached before disconnecting so that no further Paho callbacks reach this
                // object.
                client.setCallback(null);
                if (client.isConnected()) {
                    // Attempted only when client.isConnected() is true. The reference is cleared either way.
                    disconnectQuietly(client);
                }
                client = null;
            }
        }

        if (handler != null) {
            // Quitting ends the HandlerThread and drops queued tasks; with destroyed set and cache
            // null, this instance does not connect again.
            handler.getLooper().quit();
        }
    }

    public void updateTopics(String[] subscribeTopics, String[] unsubscribeTopics) {
        // Nothing is posted when both arrays are null or empty.
        if (isEmptyArray(subscribeTopics)  && isEmptyArray(unsubscribeTopics)) {
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                // Unsubscribe runs before subscribe, so a topic listed in both arrays ends up
                // subscribed.
                if (!isEmptyArray(unsubscribeTopics)) {
                    unsubscribe(unsubscribeTopics);
                }
                if (!isEmptyArray(subscribeTopics)) {
                    subscribe(subscribeTopics);
                }
            }
        });
    }

    public void subscribeSavedTopics() {
        // Reads the TopicManager's topics when it runs and subscribes each one at QoS 2.
        if (!TopicManager.instance().isTopicEmpty()) {
            String[] ts = TopicManager.instance().getTopics();
            subscribeWithQos(ts, buildQosArray(ts));
        }
    }

    public boolean subscribe(String[] topics) {
        return subscribeWithQos(topics, buildQosArray(topics));
    }

    //订阅这里订阅主题
    public boolean subscribeWithQos(String[] topics, int[] qos) {
        AppLog.debug("MqttControl", "subscribe: topics.size = " + (topics != null ? topics.length : 0));
        if (AppLog.isDebug) AppLog.info("MqttControl", Arrays.toString(topics));
        // Returns false instead of throwing when there is no client, client.isConnected() is false, or the
        // instance is destroyed.
        if (client == null || !client.isConnected() || destroyed) {
            return false;
        }
        try {
            // topics[i] is subscribed at qos[i], so both arrays must have the same length.
            client.subscribe(topics, qos);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * This method checks neither the connection nor destroyed; any MqttException from the client
     * gives false, and so does having no client.
     */
    public boolean unsubscribe(String[] topics) {
        AppLog.debug("MqttControl", "unsubscribe: topics.size = " + (topics != null ? topics.length : 0));
        if (AppLog.isDebug) AppLog.info("MqttControl", Arrays.toString(topics));
        if (client != null) {
            try {
                client.unsubscribe(topics);
                return true;
            } catch (MqttException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public void resetDelays() {
        // Sets the minimums: a 3000 ms wait time and a 2000 ms retry delay.
        connectTimeout = 3000;
        reconnectDelay = 2000;
    }

    public void growBackoff() {
        // The compound assignment truncates the float product back to a long. Starting from 3000,
        // the values go 3600, 4320, 5184, 6220, 7464 and 8956; the next step, 10747, is capped to
        // 10000.
        connectTimeout *= backoffFactor;
        if (connectTimeout > 10 * 1000) {
            connectTimeout = 10 * 1000;
        } else if (connectTimeout < 3 * 1000) {
            connectTimeout = 3 * 1000;
        }

        reconnectDelay *= backoffFactor;
        if (reconnectDelay > 10 * 1000) {
            reconnectDelay = 10 * 1000;
        } else if (reconnectDelay < 2 * 1000) {
            reconnectDelay = 2 * 1000;
        }
    }

    public void postToHandler(Runnable runnable) {
        // After onDestroy, or when there is no looper, the runnable is dropped without notice.
        if (destroyed) {
            return;
        }
        if (handler != null && handler.getLooper() != null) {
            handler.post(runnable);
        }
    }

    public void scheduleSubscribe(long delayMillis) {
        // destroyed is checked only when posting; subscribeWithQos checks it again when the task
        // runs.
        if (handler != null && !destroyed) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    subscribeSavedTopics();
                }
            }, delayMillis);
        }
    }

    public final void disconnectQuietly(MqttClient client) {
        if (client == null) {
            return;
        }
        try {
            // client.disconnect(3000L) is tried first. If it throws, client.disconnectForcibly(3000L) is tried and any
            // failure is ignored.
            client.disconnect(3000L);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                //强制关闭连接
                client.disconnectForcibly(3000L);
            } catch (Throwable throwable) {
            }
        }
    }

    public static boolean isEmptyArray(Object[] array) {
        return array == null || array.length == 0;
    }

    public int[] buildQosArray(String[] topics) {
        // Holds one QoS 2 entry per topic; topics must not be null.
        int[] qos = new int[topics.length];
        for (int i = 0; i < topics.length; i++) {
            qos[i] = 2;
        }
        return qos;
    }


}
