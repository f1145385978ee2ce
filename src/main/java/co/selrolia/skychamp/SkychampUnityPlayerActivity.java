/*
 * Unity-facing activity whose public methods the game calls by name for Zalo login, profile,
 * friends, invites, sharing and payment. Each result arrives asynchronously and is sent as JSON to
 * the Unity object "ZaloSDKManager", with the callback method name telling the kind of result.
 * Login results flow through LoginListener and payments through DirectPaymentModel.
 * onActivityResult hands results back to ZaloSDK so that screens the SDK started can report.
 */
package co.selrolia.skychamp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.google.firebase.MessagingUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;
import com.zing.zalo.zalosdk.oauth.FeedData;
import com.zing.zalo.zalosdk.oauth.LoginVia;
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener;
import com.zing.zalo.zalosdk.oauth.OauthResponse;
import com.zing.zalo.zalosdk.oauth.OpenAPIService;
import com.zing.zalo.zalosdk.oauth.ShareVia;
import com.zing.zalo.zalosdk.oauth.ValidateOAuthCodeCallback;
import com.zing.zalo.zalosdk.oauth.ZaloOpenAPICallback;
import com.zing.zalo.zalosdk.oauth.ZaloPluginCallback;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;
import com.zing.zalo.zalosdk.payment.direct.ZaloPaymentListener;
import com.zing.zalo.zalosdk.payment.direct.ZaloPaymentOption;
import com.zing.zalo.zalosdk.payment.direct.ZaloPaymentResultCode;
import com.zing.zalo.zalosdk.payment.direct.ZaloPaymentService;
import com.zing.zalo.zalosdk.payment.direct.ZaloPaymentWraper;

import org.json.JSONException;
import org.json.JSONObject;

public class SkychampUnityPlayerActivity extends MessagingUnityPlayerActivity implements ValidateOAuthCodeCallback {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * userId is sent as a string rather than a number. If put throws, the message is still sent
     * with whatever keys were added before the failure.
     */
    @Override
    public void onValidateComplete(boolean isValidated, int errorCode, long userId, String oauthCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isValidated", isValidated);
            jsonObject.put("code", errorCode);
            jsonObject.put("userId", Long.toString(userId));
            jsonObject.put("oauthCode", oauthCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("zalo", jsonObject.toString());
        UnityPlayer.UnitySendMessage("ZaloSDKManager", "OnValidateComplete", jsonObject.toString());
    }

    /**
     * Every key-down event goes to the Unity player instead of the default Activity handling, so
     * Unity decides what Back and other keys do.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result on to ZaloSDK so that results from screens the SDK started reach its
        // listeners.
        super.onActivityResult(requestCode, resultCode, data);
        ZaloSDK.Instance.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Login may go through the Zalo app or the web. The outcome arrives in LoginListener, which
     * reports OnGetOAuthComplete or OnAuthenError.
     */
    public void LoginZalo() {
        ZaloSDK.Instance.authenticate(this, LoginVia.APP_OR_WEB, new LoginListener(this));
    }

    public void Logout() {
        ZaloSDK.Instance.unauthenticate();
    }

    /**
     * Acts only when already authenticated, and then resubmits the user's id, made a string by
     * concatenating with "", together with the last login channel. Nothing is sent to Unity from
     * here.
     */
    public void CheckOAuthCode() {
        boolean isAuthenticate = ZaloSDK.Instance.isAuthenticate(this);
        if (isAuthenticate) {
            String zaloId = "" + ZaloSDK.Instance.getZaloId();

            String channelLastTime = ZaloSDK.Instance.getLastestLoginChannel();

            ZaloSDK.Instance.submitAppUserData(zaloId, channelLastTime, "zalo", "appUTMSource", null);
        }
    }

    public void GetProfile() {
        Log.i("debuglog", "get profile");


        // Asks only for id, name and picture, and passes the raw profile JSON to
        // OnGetProfileResponse unchanged.
        ZaloSDK.Instance.getProfile(this, new ZaloOpenAPICallback() {
            @Override
            public void onResult(JSONObject joProfile) {
                UnityPlayer.UnitySendMessage("ZaloSDKManager", "OnGetProfileResponse", joProfile.toString());
            }
        }, new String[]{"id", "name", "picture"});
    }

    /**
     * offset and count page through the list. invitable selects the invitable-friends query with
     * an explicit field list; otherwise the plain friend list is fetched. Both report to
     * OnGetFriendListResponse.
     */
    public void GetFriendList(int offset, int count, boolean invitable) {
        if (invitable) {
            ZaloSDK.Instance.getFriendListInvitable(this, offset, count, new ZaloOpenAPICallback() {
                @Override
                public void onResult(JSONObject result) {
                    UnityPlayer.UnitySendMessage("ZaloSDKManager", "OnGetFriendListResponse", result.toString());
                }
            }, new String[]{"id", "name", "gender", "picture"});
        } else {
            ZaloSDK.Instance.getFriendList(this, offset, count, new ZaloOpenAPICallback() {
                @Override
                public void onResult(JSONObject result) {
                    UnityPlayer.UnitySendMessage("ZaloSDKManager", "OnGetFriendListResponse", result.toString());
                }
            });
        }
    }

    public void InviteFriend(String message, String commaSeparatedFriendIds) {
        // Empty input maps to no ids, because "".split(",") would give one empty id. Example:
        // "12,34" gives two ids. With no ids the SDK is skipped and "{}" is sent at once, so Unity
        // always gets a reply.
        String[] friendIds = commaSeparatedFriendIds.isEmpty() ? new String[0] : commaSeparatedFriendIds.split(",");
        if (friendIds.length > 0) {
            ZaloSDK.Instance.inviteFriendUseApp(UnityPlayer.currentActivity, friendIds, message, new ZaloOpenAPICallback() {
                @Override
                public void onResult(JSONObject result) {
                    UnityPlayer.UnitySendMessage("ZaloSDKManager", "OnInviteFriendComplete", result.toString());
                }
            });
        } else {
            UnityPlayer.UnitySendMessage("ZaloSDKManager", "OnInviteFriendComplete", new JSONObject().toString());
        }
    }

    public void Share(String title, String desc, String url, String thumb) {
        // The share mode is set before every share, not once.
        OpenAPIService.getInstance().setShareZaloUsing(ShareVia.AppThenWeb);
        FeedData data = new FeedData();
        data.setAppName(title);
        data.setMsg(desc);
        data.setLink(url);
        // A thumbnail is attached only when it is non-empty, wrapped in a one-element array.
        if (thumb != null && !thumb.isEmpty()) {
            String[] thumbUrls = new String[1];
            thumbUrls[0] = thumb;
            data.setLinkThumb(thumbUrls);
        }
        OpenAPIService.getInstance().shareFeed(this, data, new ZaloPluginCallback() {
            @Override
            public void onResult(boolean isSuccess, int responseCode, String errorCode, String result) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("isSuccess", isSuccess);
                    jsonObject.put("code", responseCode);
                    jsonObject.put("message", errorCode);
                    jsonObject.put("data", result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UnityPlayer.UnitySendMessage("ZaloSDKManager", "OnShareComplete", jsonObject.toString());
            }
        });
    }

    /**
     * secureMode and key overwrite DirectPaymentModel's static fields before pay signs the
     * request, so they also apply to later payments. method and option both stay null, so pay
     * builds no option.
     */
    public void OpenPaymentScreen(final int secureMode, String key, long amount, long suggestedAmount, String description, String sku, String displayName, String displayInfo) {
        DirectPaymentModel.securityMode = secureMode;
        DirectPaymentModel.paymentKey1 = key;
        ZaloPaymentService.PaymentMethodType method = null;
        ZaloPaymentOption option = null;
        // appUser is the current Zalo id turned into a string.
        DirectPaymentModel.Instance.pay(this, method, option, amount, suggestedAmount, String.valueOf(ZaloSDK.Instance.getZaloId()), description, sku, displayName, displayInfo, new ZaloPaymentListener() {
            @Override
            public void onComplete(ZaloPaymentWraper zaloPaymentWraper) {
                ZaloPaymentResultCode resultCode = zaloPaymentWraper.code;
                long resultAmount = zaloPaymentWraper.amount;
                String appTranxID = zaloPaymentWraper.appTranxID;
                int channel = zaloPaymentWraper.channel;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", zaloPaymentWraper.code.toString());
                    jsonObject.put("amount", zaloPaymentWraper.amount);
                    jsonObject.put("appTranxID", zaloPaymentWraper.appTranxID);
                    jsonObject.put("channel", channel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Success, processing and fail all go to OnPaymentComplete, with code as the
                // enum's string form. Any other result code sends nothing to Unity.
                switch (resultCode) {
                    case ZAC_RESULTCODE_SUCCESS:
                    case ZAC_RESULTCODE_PROCESSING:
                    case ZAC_RESULTCODE_FAIL:
                        UnityPlayer.UnitySendMessage("ZaloSDKManager", "OnPaymentComplete", jsonObject.toString());
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onCancel() {
                // A cancel sends an empty string, not JSON.
                UnityPlayer.UnitySendMessage("ZaloSDKManager", "OnPaymentCancel", "");
            }

            @Override
            public void onSMSCallBack(String message) {
                UnityPlayer.UnitySendMessage("ZaloSDKManager", "OnSMSCallback", message);
            }
        });
    }

    /**
     * Turns the OAuth callbacks started by LoginZalo into Unity messages.
     */
    private class LoginListener extends OAuthCompleteListener {
        private Activity ctx;

        public LoginListener(Activity ctx) {
            this.ctx = ctx;
        }

        public void onSkipProtectAcc(Dialog dialog) {
            dialog.dismiss();
        }

        /**
         * Only errorCode 0 dismisses the dialog, after starting a validation whose result is
         * ignored. With any other code the dialog stays open.
         */
        public void onProtectAccComplete(int errorCode, String message, final Dialog dialog) {
            if (errorCode == 0) {
                ZaloSDK.Instance.isAuthenticate(new ValidateOAuthCodeCallback() {
                    @Override
                    public void onValidateComplete(boolean validated, int validateErrorCode, long userId, String oauthCode) {

                    }
                });
                dialog.dismiss();
            }
        }

        @Override
        public void onAuthenError(int errorCode, String message) {
            super.onAuthenError(errorCode, message);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", errorCode);
                jsonObject.put("message", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("zalo", jsonObject.toString());
            UnityPlayer.UnitySendMessage("ZaloSDKManager", "OnAuthenError", jsonObject.toString());
        }

        @Override
        public void onGetOAuthComplete(OauthResponse response) {
            super.onGetOAuthComplete(response);
            // On completion the user id and login channel are submitted before Unity is told, and
            // uId is sent as a string.
            ZaloSDK.Instance.submitAppUserData("" + ZaloSDK.Instance.getZaloId(), ZaloSDK.Instance.getLastestLoginChannel(), "zalo", "appUTMSource", null);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", response.getErrorCode());
                jsonObject.put("message", response.getErrorMessage());
                jsonObject.put("uId", Long.toString(response.getuId()));
                jsonObject.put("oauthCode", response.getOauthCode());
                jsonObject.put("channel", response.getChannel());
                // put with a null value stores no key, so absent Facebook or social fields are
                // simply missing from the JSON.
                jsonObject.put("facebookAccessToken", response.getFacebookAccessToken());
                jsonObject.put("facebookExpireTime", response.getFacebookExpireTime());
                jsonObject.put("socialId", response.getSocialId());
                jsonObject.put("isRegister", response.isRegister());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("zalo", jsonObject.toString());
            UnityPlayer.UnitySendMessage("ZaloSDKManager", "OnGetOAuthComplete", jsonObject.toString());
        }
    }
}
