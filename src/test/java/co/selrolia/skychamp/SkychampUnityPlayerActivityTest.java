package co.selrolia.skychamp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;

import co.selrolia.hackdetectorplugin.HackDetector;
import com.unity3d.player.UnityPlayer;
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener;
import com.zing.zalo.zalosdk.payment.direct.ZaloPaymentInfo;
import com.zing.zalo.zalosdk.payment.direct.ZaloPaymentListener;
import com.zing.zalo.zalosdk.payment.direct.ZaloPaymentOption;
import com.zing.zalo.zalosdk.payment.direct.ZaloPaymentService;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.math.BigInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class SkychampUnityPlayerActivityTest {
    /**
     * JUnit makes a new test object for each test, so each test gets its own activity, which
     * setup() takes through creation up to resumed.
     */
    private final SkychampUnityPlayerActivity activity = Robolectric.buildActivity(SkychampUnityPlayerActivity.class).setup().get();

    /** A payment service that only the tests set: it records the payment and holds three unfinished ones. */
    private static class RecordingService extends ZaloPaymentService {
        ZaloPaymentInfo info;

        @Override
        public void pay(Activity activity, ZaloPaymentInfo info, ZaloPaymentOption option, ZaloPaymentListener listener) {
            // Keeps the filled-in payment and never calls the listener, so no OnPaymentComplete is
            // sent and the test can check each field the activity set.
            this.info = info;
        }

        @Override
        public int getTotalUncompletedTx(Activity activity) {
            return 3;
        }
    }

    /**
     * Walks all "Unity" logs and keeps the payload of the last match, so a later call of the same
     * method hides earlier ones. The prefix ends in a space, so "OnValidate" would not match
     * "ZaloSDKManager.OnValidateComplete {...}".
     */
    private static JSONObject sent(String method) throws JSONException {
        String prefix = "ZaloSDKManager." + method + " ", last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            last = item.msg.startsWith(prefix) ? item.msg.substring(prefix.length()) : last;
        }
        return new JSONObject(last);
    }

    /**
     * Payment tests swap the service through a public static field; putting a fresh default back
     * keeps the swap from reaching later tests in the same JVM.
     */
    @After
    public void restorePaymentService() {
        ZaloPaymentService.Instance = new ZaloPaymentService();
    }

    /**
     * Building the activity must have started the custom application and logged Fabric's start,
     * and the player's constructor must have recorded this activity.
     */
    @Test
    public void startsThePlayerAndHandsItKeys() {
        assertTrue(activity.getApplication() instanceof SkychampUnityApplication);
        assertFalse(ShadowLog.getLogsForTag("Fabric").isEmpty());
        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // Only checks that a result with null data passes without an exception.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
    }

    /**
     * The login stores an oauth code and the id 1001 from the default account file; Logout clears
     * the stored login, so the second check reports false.
     */
    @Test
    public void logsInChecksTheLoginAndLogsOut() throws JSONException {
        activity.LoginZalo();
        assertEquals("1001", sent("OnGetOAuthComplete").getString("uId"));
        activity.CheckOAuthCode();
        assertTrue(sent("OnValidateComplete").getBoolean("isValidated"));
        assertEquals("1001", sent("OnValidateComplete").getString("userId"));
        activity.Logout();
        activity.CheckOAuthCode();
        assertFalse(sent("OnValidateComplete").getBoolean("isValidated"));
    }

    @Test
    public void loginWithoutAccountSendsAnError() throws JSONException {
        System.setProperty("zalo.account", "missing.json");
        try {
            activity.LoginZalo();
        } finally {
            System.clearProperty("zalo.account");
        }
        assertTrue(sent("OnAuthenError").getInt("code") < 0);
    }

    @Test
    public void sendsTheProfileAndPagesBothFriendLists() throws JSONException {
        activity.LoginZalo();
        activity.GetProfile();
        assertEquals("Lan Pham", sent("OnGetProfileResponse").getString("name"));
        assertTrue(sent("OnGetProfileResponse").has("picture"));
        // The two friend lists are paged separately by usingApp. Offset 2 and count 2 skip the
        // first two matching friends and take the next two, so data[0] is the third friend in that
        // list.
        activity.GetFriendList(2, 2, false);
        assertEquals(2004, sent("OnGetFriendListResponse").getJSONArray("data").getJSONObject(0).getLong("id"));
        activity.GetFriendList(1, 1, true);
        assertEquals(2005, sent("OnGetFriendListResponse").getJSONArray("data").getJSONObject(0).getLong("id"));
    }

    @Test
    public void invitesFriends() throws JSONException {
        activity.LoginZalo();
        activity.InviteFriend("Play", "2002,2005");
        assertEquals("[\"2002\",\"2005\"]", sent("OnInviteFriendComplete").getJSONArray("invited").toString());
        // An id list holding no ids gives an empty JSON object rather than an invite result.
        activity.InviteFriend("Play", ",");
        assertEquals(0, sent("OnInviteFriendComplete").length());
        activity.InviteFriend("Play", "");
        assertEquals(0, sent("OnInviteFriendComplete").length());
    }

    @Test
    public void sharesWithAndWithoutThumb() throws JSONException {
        activity.Share("Sky", "Score", "https://example.com", "https://example.com/t.png");
        assertTrue(sent("OnShareComplete").getString("data").contains("t.png"));
        activity.Share("Sky", "Score", "https://example.com", "");
        assertTrue(sent("OnShareComplete").getBoolean("isSuccess"));
        assertFalse(sent("OnShareComplete").getString("data").contains("linkThumb"));
    }

    @Test
    public void paymentEndsUnpaid() throws JSONException {
        activity.OpenPaymentScreen(1, "key", 20000, 20000, "Gems", "gems100", "100 gems", "Pack");
        assertEquals("ZAC_RESULTCODE_FAIL", sent("OnPaymentComplete").getString("code"));
        assertEquals(20000, sent("OnPaymentComplete").getLong("amount"));
    }

    @Test
    public void signsThePaymentWithItsHmac() throws Exception {
        RecordingService service = new RecordingService();
        ZaloPaymentService.Instance = service;
        activity.OpenPaymentScreen(2, "key", 500, 0, "Gems", "gems5", "5 gems", "Pack");
        ZaloPaymentInfo info = service.info;
        // The MAC input joins, with no separators, the app id 1234567890, the transaction id, the
        // amount 500, the single item as id.name.price.quantity, appTime, "Gems" and "my data".
        // With mode 2 the expected algorithm is HmacSHA512.
        String data = "1234567890" + info.appTranxID + 500 + "gems5.5 gems.500.1" + info.appTime + "Gems" + "my data";
        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec("key".getBytes(UTF_8), "HmacSHA512"));
        // "%0128x" pads the unsigned value to 128 hex digits (64 bytes), so leading zero bytes
        // still show, as they do in the helper's hex output.
        assertEquals(String.format("%0128x", new BigInteger(1, mac.doFinal(data.getBytes(UTF_8)))), info.mac);
        // An amount of 0 leaves the payment with no item list.
        activity.OpenPaymentScreen(2, "key", 0, 0, "Gems", "gems5", "5 gems", "Pack");
        assertNull(service.info.items);
    }

    @Test
    public void unfinishedPaymentsAreCountedByTheService() {
        ZaloPaymentService.Instance = new RecordingService();
        // The 3 can come only from RecordingService, so the count is read through the current
        // ZaloPaymentService.Instance.
        assertEquals(3, DirectPaymentModel.Instance.getUncompletedTransactionNumber(activity));
    }

    @Test
    public void showsTheOrderAndAmount() {
        DirectPaymentModel.Instance.showDialog(activity, "TRX1", "ATM", 20000);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The title is "ĐH:" followed by the order id, and the message carries the amount followed
        // by " VNĐ".
        assertEquals("ĐH:TRX1", dialog.getTitle().toString());
        assertTrue(dialog.getMessage().toString().contains("20000 VNĐ"));
    }

    @Test
    public void dismissesTheAccountProtectionDialog() throws Exception {
        // LoginListener is a private inner class, so it is built by reflection; the constructor's
        // first parameter is the enclosing activity and the second is the Activity argument.
        Constructor<?> login = Class.forName(SkychampUnityPlayerActivity.class.getName() + "$LoginListener")
                .getDeclaredConstructor(SkychampUnityPlayerActivity.class, Activity.class);
        login.setAccessible(true);
        OAuthCompleteListener listener = (OAuthCompleteListener) login.newInstance(activity, activity);
        Dialog dialog = new Dialog(activity);
        dialog.show();
        listener.onProtectAccComplete(0, "", dialog);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listsProcessesWithoutTrailingComma() {
        // Here the process list holds only the app's own process, so the expected result is the
        // package name alone with no comma after it.
        assertEquals(activity.getPackageName(), HackDetector.GetProcesses(activity));
    }
}
