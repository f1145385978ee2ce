// Zalo SDK stand-in: how a payment ended.
package com.zing.zalo.zalosdk.payment.direct;

public class ZaloPaymentWraper {
    public ZaloPaymentResultCode code;
    public long amount;
    public String appTranxID;
    public int channel;
}
