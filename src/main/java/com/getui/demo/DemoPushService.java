/*
 * GameApplication starts this service; it does no work itself and refuses binding.
 */
package com.getui.demo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that the push SDK runs in.
 */
public class DemoPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
