// Zalo SDK stand-in: told how a payment ended.
package com.zing.zalo.zalosdk.payment.direct;

public interface ZaloPaymentListener {
    void onComplete(ZaloPaymentWraper result);

    void onCancel();

    void onSMSCallBack(String message);
}
