/*
 * Logs the push client id and each message payload. Payload bytes are decoded with the platform's
 * default charset, and a null payload is logged as null.
 */
package com.getui.demo;

import android.content.Context;

import com.TorriNia.game.util.LogUtil;
import com.igexin.sdk.GTIntentService;

/**
 * Receives the push SDK's callbacks.
 */
public class DemoIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        LogUtil.log("push clientId = " + clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, byte[] payload) {
        LogUtil.log("push payload = " + (payload == null ? null : new String(payload)));
    }
}
