package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for Getui's push SDK: it talks to Getui's servers, so calls are logged, the push
 * service is started and the intent service is handed a client id made here.
 */
public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> serviceClass) {
        Log.i(TAG, "initialize " + serviceClass.getName());
        context.startService(new Intent(context, serviceClass));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        Log.i(TAG, "registerPushIntentService " + serviceClass.getName());
        // Each call here makes a new random 32-hex-digit id; Getui's client id comes from its
        // servers.
        String clientId = UUID.randomUUID().toString().replace("-", "");
        context.startService(new Intent(context, serviceClass).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }
}
