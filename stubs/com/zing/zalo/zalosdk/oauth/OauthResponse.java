// Zalo SDK stand-in (no network, no screens): a login that succeeded (no Facebook or social account).
package com.zing.zalo.zalosdk.oauth;

/**
 * Only the id, code and channel vary; every other getter returns a fixed value, where the SDK's
 * response comes from the actual login.
 */
public class OauthResponse {
    private final long uId;
    private final String oauthCode;
    private final String channel;

    OauthResponse(long uId, String oauthCode, String channel) {
        this.uId = uId;
        this.oauthCode = oauthCode;
        this.channel = channel;
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorMessage() {
        return "";
    }

    public long getuId() {
        return uId;
    }

    public String getOauthCode() {
        return oauthCode;
    }

    public String getChannel() {
        return channel;
    }

    public String getFacebookAccessToken() {
        return "";
    }

    public long getFacebookExpireTime() {
        return 0;
    }

    public String getSocialId() {
        return "";
    }

    public boolean isRegister() {
        return false;
    }
}
