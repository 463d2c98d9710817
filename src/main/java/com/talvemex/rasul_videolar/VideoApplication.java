/*
 * Runs once per process before any screen starts, so OneSignal is configured and its
 * opened-notification handler registered before a notification can be opened.
 */
package com.talvemex.rasul_videolar;

import android.app.Application;

import com.onesignal.OneSignal;
import com.talvemex.rasul_videolar.onesignal.ExampleNotificationOpenedHandler;

/**
 * Starts OneSignal with the handler that opens a notification's video in Description.
 */
public class VideoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler receives the Application as its Context, which outlives every activity.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new ExampleNotificationOpenedHandler(this))
                .init();
    }
}
