// Zalo SDK stand-in: one item of a payment.
package com.zing.zalo.zalosdk.payment.direct;

public class ZaloPaymentItem {
    public String itemID;
    public String itemName;
    public long itemPrice;
    public int itemQuantity;
}
