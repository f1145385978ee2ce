// Zalo SDK stand-in (no network, no screens): takes an answer of the open API.
package com.zing.zalo.zalosdk.oauth;

import org.json.JSONObject;

public interface ZaloOpenAPICallback {
    void onResult(JSONObject result);
}
