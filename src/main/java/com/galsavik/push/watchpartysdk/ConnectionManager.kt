package com.galsavik.push.watchpartysdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galsavik.push.watchpartysdk.Listeners.ConnectivityListener
import javax.net.ssl.SSLSocketFactory
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

class ConnectionManager(context: Context, token:String, deviceId: String, env: Constants.Environment) {
    private var context: Context? = context
    private val environment = env
    private val token = token
    private val deviceId = deviceId
    private var mqttClient: MqttAsyncClient? = null
    private val validateUrl = "http://203.0.113.10:8087/v1/app/validate"
    private var connectivityListener: ConnectivityListener? = null

    init {
        if (this.context == null){
            Handler(Looper.getMainLooper()).post {
                this.connectivityListener?.onConnectionEvent("No Context", "Context is Null")
            }
        }
    }

    fun setConnectivityListener(listener: ConnectivityListener){
        this.connectivityListener = listener
    }

    /**
     * Method to configure the MQTT callback. The messages received by the client are forwarded to the client using this callback.
     */
    private fun setMqttCallback() {
        val mqttCallback = object : MqttCallback {
            override fun connectionLost(cause: Throwable) {
                //Disconnected
                Handler(Looper.getMainLooper()).post {
                    connectivityListener?.onConnectionEvent("CONNECTION_LOST", "Connectivity to MQTT Server is Lost")
                }
            }

            override fun messageArrived(topic: String, message: MqttMessage) {
                //Message Received. Forward it to client app
                val payload = Util.payloadToString(message)
                "On Message Received : $payload for topic Name : $topic"

                if (payload != null) {
                    Handler(Looper.getMainLooper()).post {
                        connectivityListener?.onStatusChanged(topic,message.toString())
                    }
                } else {
                    "Message received for Topic :$topic is null"
                }
            }

            override fun deliveryComplete(token: IMqttDeliveryToken) {
                //Publish success
                "Message delivered for the Topic:  ${token.topics}"
            }
        }
        mqttClient?.setCallback(mqttCallback)
    }

    /**
     * Public method to publish a message to the given topic.
     */
    @Throws(MqttException::class)
    fun publish(
        publishToTopic: String,
        messageToPublish: ByteArray,
        qos: Constants.QOS
    ) {
        //Validate publish params; if null then call the internal method. Else, publish the error with the listener
        val validationError =
            Util.validatePublishParams(publishToTopic, messageToPublish)
        if (validationError == null)
            publishInternal(
                publishToTopic,
                messageToPublish,
                qos
            )
        else {
            Handler(Looper.getMainLooper()).post {
                connectivityListener?.onConnectionEvent("PUBLISH_ERROR", validationError)
            }
        }

    }

    /**
     * Public method to subscribe to a topic.
     */
    fun subscribe(topicToSubscribe: String, qos: Constants.QOS) {
        val validationError =
            Util.validateSubscribeParams("subscriberID", topicToSubscribe)
        if (validationError == null)
            subscribeInternal(topicToSubscribe, qos)
        else {
            Handler(Looper.getMainLooper()).post {
                connectivityListener?.onConnectivityChanged("SUBSCRIPTION_ERROR", false)
            }
        }
    }



    /**
     * Public method to connect to the MQTT server.
     */
    fun connect() {
        if (isReady()) {
            //All mandatory parameters are provided. Check if client is already connected:
            ensureConnected()
        } else {
            //Permissions were not granted. Show error and return.
            Handler(Looper.getMainLooper()).post {
                connectivityListener?.onConnectionEvent("NO_PERMISSION", "Please grant permissions")
            }
        }
    }

    /**
     * Public method to leave the MQTT server. The listener gets no more callbacks.
     */
    fun disconnect() {
        connectivityListener = null
        try {
            mqttClient?.disconnect()
        } catch (e: MqttException) {
            //Not connected
        }
    }

    /**
     * Boolean check of the internal mqttClient state. True if connected, else false.
     */
    fun isConnected(): Boolean {
        if (mqttClient?.isConnected() == true)
            return true
        return false
    }

    /**
     * Check if app is ready to proceed.
     */
    private fun isReady(): Boolean {
       return true
    }

    /**
     * Internal method that checks if the mqtt client is connected or not. If not, it will attempt to connect.
     */
    private fun ensureConnected() {
        if (mqttClient != null && mqttClient!!.isConnected()) {
            //Connected to MQTT Broker
            Handler(Looper.getMainLooper()).post {
                connectivityListener?.onConnectionError("MQTT Client is already Connected")
            }
        } else {
            connectInternal(deviceId)
        }
    }

    /**
     * Creates the MQTT connection options.
     */
    private fun createConnectOptions(isSSL: Boolean, userName: String): MqttConnectOptions {
        val connectOptions = MqttConnectOptions()
        connectOptions.isCleanSession = false
        connectOptions.setUserName(token)

        connectOptions.mqttVersion = 3
        connectOptions.keepAliveInterval = 15
        connectOptions.connectionTimeout = 30
        connectOptions.isAutomaticReconnect = false

        connectOptions.setPassword(userName.toCharArray())
        if (isSSL) {
            try {
                connectOptions.setSocketFactory(SSLSocketFactory.getDefault())
            } catch (e: Exception) {
            }
        }

        return connectOptions
    }

    /**
     * Converts the Enum QOS to the integer passed to MQTT. Every QOS is sent as 1.
     */
    private fun qosToInt(qosEnum: Constants.QOS): Int {
        return 1
    }

    /**
     * Internal method to publish a message to a given topic with the given QOS.
     */
    private fun publishInternal(
        topic: String,
        bytesToBePublished: ByteArray,
        qosEnum: Constants.QOS
    ) {
        if (mqttClient != null && mqttClient!!.isConnected()) {
            //Allow publish if we are connected
            "Initiating publish for topic : $topic"
            mqttClient?.publish(
                topic,
                bytesToBePublished,
                qosToInt(qosEnum),
                false
            )
        } else {
            Handler(Looper.getMainLooper()).post {
                connectivityListener?.onConnectionEvent("NO_MQTT_CONNECTION", "No MQTT Client Found/MQTT Client Disconnected")
            }
        }
    }

    /**
     * Internal method to subscribe to a topic. This method checks for connectivity before subscribing to a topic.
     */
    private fun subscribeInternal(
        topicToSubscribe: String,
        quality_of_service: Constants.QOS
    ) {
        if (mqttClient != null && mqttClient!!.isConnected()) {
            //Allow subscribe if we are connected
            "Initiating subscription for topic : $topicToSubscribe"
            try {
                mqttClient?.subscribe(
                    topicToSubscribe,
                    qosToInt(quality_of_service),
                    null,
                    object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken?) {
                            "Subscription successful for topic : $topicToSubscribe"
                            Handler(Looper.getMainLooper()).post {
                                connectivityListener?.onConnectivityChanged(topicToSubscribe,true)
                            }
                        }

                        override fun onFailure(
                            asyncActionToken: IMqttToken?,
                            exception: Throwable?
                        ) {
                            //On Failure of subscription
                            "Subscription failed for topic : $topicToSubscribe"
                            Handler(Looper.getMainLooper()).post {
                                connectivityListener?.onConnectivityChanged("SUBSCRIPTION_FAILED",false)
                            }
                        }

                    })
            } catch (e: Exception) {
                //Exception while subscribing
                "${e.printStackTrace()}"
            }
        } else {
            Handler(Looper.getMainLooper()).post {
                connectivityListener?.onConnectionEvent("NO_MQTT_CONNECTION", "No MQTT Client Found/MQTT Client Disconnected")
            }
        }
    }

    /**
     * Internal method to connect to the MQTT server.
     */
    private fun connectInternal(clientName: String) {
        "ClientID: $clientName"

        //Based on the environment
        var brokerUrl = ""

        when (environment) {
            Constants.Environment.PROD -> brokerUrl = "ssl://mqtt-prod.example:443"
            Constants.Environment.PREPROD -> brokerUrl = "ssl://mqtt-stage.example:443"
            Constants.Environment.SIT -> brokerUrl = "tcp://mqtt-sit.example:1883"
            Constants.Environment.DEV -> brokerUrl = "tcp://10.166.160.48:1883"
            Constants.Environment.STAGING -> brokerUrl = "ssl://mqtt-stage.example:443"
        }
        // The setting watchparty.mqttUrl points the client at another broker (the environment's stays the default).
        brokerUrl = System.getProperty("watchparty.mqttUrl", brokerUrl)

        "brokerUrl::$brokerUrl"

        //Initiate the MQTT client
        mqttClient = MqttAsyncClient(brokerUrl, clientName, MemoryPersistence())
        setMqttCallback()
        //Attempt the connection
        try {
            "Is MQTT Client Connected: ${this.mqttClient?.isConnected()}"
            createConnectOptions(brokerUrl.startsWith("ssl://"), "YOUR_MQTT_PASSWORD").toString()
            mqttClient?.connect(createConnectOptions(brokerUrl.startsWith("ssl://"), "YOUR_MQTT_PASSWORD"),
                null,
                object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        //Connect success
                        Handler(Looper.getMainLooper()).post {
                            "Is MQTT Client Connected: ${mqttClient?.isConnected()}"
                            Handler(Looper.getMainLooper()).post {
                                connectivityListener?.onConnectionError("New MQTT Connection Successful")
                            }
                        }
                    }

                    override fun onFailure(
                        asyncActionToken: IMqttToken?,
                        exception: Throwable?
                    ) {
                        //Connect failure
                        Handler(Looper.getMainLooper()).post {
                            //Failed to connect; report it to the listener
                            exception?.printStackTrace()
                            exception?.message
                            Handler(Looper.getMainLooper()).post {
                                connectivityListener?.onConnectionEvent("MQTT_NOTCONNECTED",  "Mqtt Client is not connected")
                            }

                        }
                    }
                })

        } catch (e: Exception) {
            "Exception while connecting MQTT: ${e.printStackTrace()}"
            Handler(Looper.getMainLooper()).post {
                connectivityListener?.onConnectionEvent("MQTT_EXCEPTION","Exception while connecting to MQTT" )
            }
        }
    }

}
