package com.reyun.tracking.sdk;

import android.util.Log;

/** Stand-in for Reyun's tracking SDK: it reports to Reyun's servers, so calls are only logged. */
public class Tracking {
    private static final String TAG = "Tracking";

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "setRegisterWithAccountID " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.i(TAG, "setLoginSuccessBusiness " + accountId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        Log.i(TAG, "setPayment " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount);
    }
}
