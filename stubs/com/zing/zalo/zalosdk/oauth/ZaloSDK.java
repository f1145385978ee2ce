// Zalo SDK stand-in (no network, no screens): the account comes from the JSON file that the system property
// zalo.account names (default stubs/zalo-account.json); the login is kept in the application's SharedPreferences.
package com.zing.zalo.zalosdk.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Sign-in reads a local account file instead of going through Zalo, and every open-API answer is
 * built from that file and delivered on the caller's thread.
 */
public class ZaloSDK {
    public static final ZaloSDK Instance = new ZaloSDK();
    private static final String CHANNEL = "ZALO";

    private SharedPreferences login() {
        return ZaloSDKApplication.application.getSharedPreferences("zalo_login", Context.MODE_PRIVATE);
    }

    private static JSONObject account() throws IOException, JSONException {
        return new JSONObject(Files.readString(Paths.get(System.getProperty("zalo.account", "stubs/zalo-account.json"))));
    }

    public void authenticate(Activity activity, LoginVia loginVia, OAuthCompleteListener listener) {
        long uId;
        try {
            uId = account().getLong("id");
        } catch (IOException | JSONException e) {
            listener.onAuthenError(-1, "no readable account: " + e);
            return;
        }
        // The code is a random UUID made here, not one issued by Zalo's server.
        String oauthCode = UUID.randomUUID().toString();
        login().edit().putLong("uId", uId).putString("oauthCode", oauthCode).putString("channel", CHANNEL).commit();
        listener.onGetOAuthComplete(new OauthResponse(uId, oauthCode, CHANNEL));
    }

    public void unauthenticate() {
        login().edit().clear().commit();
    }

    public boolean isAuthenticate(ValidateOAuthCodeCallback callback) {
        String oauthCode = login().getString("oauthCode", null);
        // Any stored code counts as valid, and the callback runs at once, where the SDK checks the
        // code with Zalo.
        callback.onValidateComplete(oauthCode != null, oauthCode != null ? 0 : -1, getZaloId(), oauthCode);
        return oauthCode != null;
    }

    public long getZaloId() {
        return login().getLong("uId", 0);
    }

    public String getLastestLoginChannel() {
        return login().getString("channel", "");
    }

    /**
     * This only logs the data and never calls the callback, where the SDK sends it to Zalo and
     * then answers.
     */
    public void submitAppUserData(String zaloId, String channel, String source, String utmSource, ZaloOpenAPICallback callback) {
        Log.i("ZaloSDK", "app user data: " + zaloId + " " + channel + " " + source + " " + utmSource);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // No sign-in screen is started here, so no result is pending.
    }

    public void getProfile(Context context, ZaloOpenAPICallback callback, String[] fields) {
        answer(callback, () -> new JSONObject(account(), fields));
    }

    public void getFriendList(Context context, int offset, int count, ZaloOpenAPICallback callback) {
        answer(callback, () -> page(account(), true, offset, count, new String[]{"id", "name", "gender", "picture"}));
    }

    public void getFriendListInvitable(Context context, int offset, int count, ZaloOpenAPICallback callback, String[] fields) {
        answer(callback, () -> page(account(), false, offset, count, fields));
    }

    public void inviteFriendUseApp(Activity activity, String[] friendIds, String message, ZaloOpenAPICallback callback) {
        answer(callback, () -> {
            JSONArray friends = account().getJSONArray("friends"), invited = new JSONArray(), notInvited = new JSONArray();
            for (String id : friendIds) {
                boolean invitable = false;
                for (int i = 0; i < friends.length(); i++) {
                    JSONObject friend = friends.getJSONObject(i);
                    invitable |= !friend.optBoolean("usingApp") && id.equals(friend.getString("id"));
                }
                (invitable ? invited : notInvited).put(id);
            }
            return new JSONObject().put("message", message).put("invited", invited).put("notInvited", notInvited);
        });
    }

    private static JSONObject page(JSONObject account, boolean usingApp, int offset, int count, String[] fields) throws JSONException {
        JSONArray friends = account.getJSONArray("friends"), page = new JSONArray();
        int total = 0;
        for (int i = 0; i < friends.length(); i++) {
            JSONObject friend = friends.getJSONObject(i);
            if (friend.optBoolean("usingApp") == usingApp && total++ >= offset && page.length() < count) {
                page.put(new JSONObject(friend, fields));
            }
        }
        return new JSONObject().put("data", page).put("total", total);
    }

    private void answer(ZaloOpenAPICallback callback, Callable<JSONObject> answer) {
        JSONObject result;
        try {
            result = getZaloId() == 0 ? new JSONObject(Map.of("error", -201, "message", "not logged in")) : answer.call();
        } catch (Exception e) {
            result = new JSONObject(Map.of("error", -1, "message", String.valueOf(e)));
        }
        callback.onResult(result);
    }
}
