// Zalo SDK stand-in (no network, no screens): shares a feed that has a link.
package com.zing.zalo.zalosdk.oauth;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * shareFeed answers on the caller's thread by echoing the feed as JSON, where the SDK hands the
 * feed to Zalo to post.
 */
public class OpenAPIService {
    private static final OpenAPIService instance = new OpenAPIService();

    public static OpenAPIService getInstance() {
        return instance;
    }

    public void setShareZaloUsing(ShareVia shareVia) {
        // There is one way to share here.
    }

    public void shareFeed(Context context, FeedData data, ZaloPluginCallback callback) {
        if (data.link == null || data.link.isEmpty()) {
            callback.onResult(false, -1, "a feed needs a link", "");
            return;
        }
        try {
            callback.onResult(true, 0, "", new JSONObject().put("appName", data.appName).put("msg", data.msg).put("link", data.link)
                    .put("linkThumb", data.linkThumb == null ? null : new JSONArray(Arrays.asList(data.linkThumb))).toString());
        } catch (JSONException e) {
            callback.onResult(false, -2, e.getMessage(), "");
        }
    }
}
