// Zalo SDK stand-in, a billing service: it answers every payment at once, unpaid.
package com.zing.zalo.zalosdk.payment.direct;

import android.app.Activity;

public class ZaloPaymentService {
    public static ZaloPaymentService Instance = new ZaloPaymentService();

    public enum PaymentMethodType {
        SMS, ATM, CREDIT_CARD;

        public static PaymentMethodType[] all() {
            return values();
        }
    }

    public void pay(Activity activity, ZaloPaymentInfo info, ZaloPaymentOption option, ZaloPaymentListener listener) {
        ZaloPaymentWraper result = new ZaloPaymentWraper();
        result.code = ZaloPaymentResultCode.ZAC_RESULTCODE_FAIL;
        result.amount = info.amount;
        result.appTranxID = info.appTranxID;
        listener.onComplete(result);
    }

    public int getTotalUncompletedTx(Activity activity) {
        return 0;
    }

    public void processUncompletedTx(Activity activity, ZaloTransactionListener listener) {
        // Every payment is answered at once: nothing is unfinished, nothing to hand on.
    }
}
