// Zalo SDK stand-in (no network, no screens): told how a login ended, and how the account protection dialog ended.
package com.zing.zalo.zalosdk.oauth;

import android.app.Dialog;

public class OAuthCompleteListener {
    public void onAuthenError(int errorCode, String message) {
    }

    public void onGetOAuthComplete(OauthResponse response) {
    }

    public void onSkipProtectAcc(Dialog dialog) {
    }

    public void onProtectAccComplete(int errorCode, String message, Dialog dialog) {
    }
}
