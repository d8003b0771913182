package com.meta.source;

import android.app.Application;
import android.content.Context;

import app.event.EventObservable;
import app.util.AppConfig;

public class App extends Application {
    public static App instance;

    public boolean sdkInitialized;
    /**
     * The security SDK's licence, read from assets on first start.
     */
    public String license;
    public EventObservable observable;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * The app id that the security SDK knows this app by.
     */
    public String getAppId() {
        return AppConfig.getStringJson().getApp_id();
    }

    /**
     * Tells the observers of the app-wide observable, if any, of the named event.
     */
    public void update(String event) {
        if (observable != null) {
            observable.post(event);
        }
    }
}
