package com.galsavik.jiogamestore.cloudGame;

import android.content.Context;

import com.galsavik.jiogamestore.JioGamesMQTT;

public class MQTTHolder {
    String tag = this.getClass().getSimpleName();

    JioGamesMQTT mqtt;
    private void runMqtt() {
        log(0, "VM MQTT Thread runnable");
        mqtt.start();
    }

    /**
     * Every call starts a new thread running start.
     */
    public void startInBackground(){
        log(0, "VM MQTT starting in background");
        Thread mThread = new Thread(this::runMqtt);
        mThread.start();
    }

    /**
     * Must run before startInBackground, which calls start on the client created here.
     */
    public void init(Context applicationContext, String token, String deviceId){
        log(0, "VM MQTT init");
        mqtt = new JioGamesMQTT();
        mqtt.setValues(applicationContext, token, deviceId);
    }

    private void log(int info, String s) {
    }
}
