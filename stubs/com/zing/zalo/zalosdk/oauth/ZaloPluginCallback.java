// Zalo SDK stand-in (no network, no screens): takes the answer of a share.
package com.zing.zalo.zalosdk.oauth;

public interface ZaloPluginCallback {
    void onResult(boolean isSuccess, int responseCode, String errorCode, String result);
}
