/*
 * Builds a WeChat web-page message and sends it to a chat session through the WeChat open SDK.
 */
package com.TorriNia.game.util;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import game.GameApplication;

public class ShareUtil {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Shares url to WeChat as a web page, with title, tips as its description and bitmap as its
     * thumbnail.
     */
    public static void shareImage(String title, String tips, String url, Bitmap bitmap) {
        // A new API object is made on every share, from the application instance, with signature
        // checking turned on by the third argument.
        IWXAPI api = WXAPIFactory.createWXAPI(GameApplication.getInstance(), WX_APP_ID, true);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = tips;
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string tags this request, and the timestamp keeps it distinct from the
        // ones before.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the message to a chat, not to Moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
