/*
 * Carries only the order id; JSBridgeTest passes {"orderid":7}.
 */
package com.TorriNia.game.data;

/**
 * What dealPay's JSON is parsed into.
 */
public class WechatPayPrepareData {
    private int orderid;

    public int getOrderid() {
        return orderid;
    }
}
