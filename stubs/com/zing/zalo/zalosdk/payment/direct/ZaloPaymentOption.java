// Zalo SDK stand-in: the payment methods offered.
package com.zing.zalo.zalosdk.payment.direct;

public class ZaloPaymentOption {
    public ZaloPaymentOption(ZaloPaymentService.PaymentMethodType preferred, ZaloPaymentService.PaymentMethodType[] allowed) {
    }
}
