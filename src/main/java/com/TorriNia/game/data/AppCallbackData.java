/*
 * Holds one answer sent to the game script as JSON. Code and status are always set, and type is
 * set only through the three-argument factory. JSBridgeTest expects, for example, code "0", status
 * "3" and type "double" for a video.
 */
package com.TorriNia.game.data;

/**
 * The answer to the game script, serialised by Gson; a type not given stays out of the JSON.
 */
public class AppCallbackData {
    private String code;
    private String status;
    private String type;

    public static AppCallbackData createData(String code, String status) {
        // The two-argument form passes a null type.
        return createData(code, status, null);
    }

    public static AppCallbackData createData(String code, String status, String type) {
        AppCallbackData data = new AppCallbackData();
        data.code = code;
        data.status = status;
        data.type = type;
        return data;
    }
}
