// Zalo SDK stand-in (no network, no screens): told whether the login holds.
package com.zing.zalo.zalosdk.oauth;

public interface ValidateOAuthCodeCallback {
    void onValidateComplete(boolean isValidated, int errorCode, long userId, String oauthCode);
}
