// Zalo SDK stand-in: what is to be paid.
package com.zing.zalo.zalosdk.payment.direct;

import java.util.List;

public class ZaloPaymentInfo {
    public long appID;
    public String appTranxID;
    public long amount;
    public List<ZaloPaymentItem> items;
    public long appTime;
    public String description;
    public String embedData;
    public String displayInfo;
    public String displayName;
    public String mac;
    public String skuID;
    public String appUser;
    public long suggestAmount;
}
