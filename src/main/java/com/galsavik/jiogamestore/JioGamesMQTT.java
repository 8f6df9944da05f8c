package com.galsavik.jiogamestore;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Sends one cloud-game report (the JSON that MQTTHolder is given: session start, crash code or
 * session feedback) to the games MQTT broker, on the topic of the game provider that produced it.
 * The broker address is the system property "cloud.mqttUrl" when set.
 */
public class JioGamesMQTT {
    private static final String BROKER_URL = "ssl://mqtt.games.example:8883";
    private static final String TOPIC_PREFIX = "cloudgame/";

    private Context context;
    private String payload;
    private String provider;

    public void setValues(Context context, String payload, String provider) {
        this.context = context;
        this.payload = payload;
        this.provider = provider;
    }

    /**
     * Connects, publishes the report at least once (QoS 1) and disconnects; runs on the caller's
     * thread (MQTTHolder starts one per report). A failure drops the report.
     */
    public void start() {
        String broker = System.getProperty("cloud.mqttUrl", BROKER_URL);
        String clientId = context.getPackageName() + "-" + UUID.randomUUID();
        try {
            MqttClient client = new MqttClient(broker, clientId, new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setConnectionTimeout(10);
            client.connect(options);
            MqttMessage message = new MqttMessage(payload.getBytes(StandardCharsets.UTF_8));
            message.setQos(1);
            client.publish(TOPIC_PREFIX + provider, message);
            client.disconnect();
            client.close();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
}
