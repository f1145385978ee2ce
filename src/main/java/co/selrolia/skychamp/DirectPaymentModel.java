/*
 * Builds a direct-payment request, signs it with an HMAC and passes it to the ZaloPaymentService
 * singleton; it also forwards the calls for uncompleted transactions. genPaymentMac reads the
 * static securityMode and paymentKey1 while it signs, so callers set them before pay. The single
 * Instance is shared by all callers.
 */
package co.selrolia.skychamp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.zing.zalo.zalosdk.payment.direct.HMACHelper;
import com.zing.zalo.zalosdk.payment.direct.ZaloPaymentInfo;
import com.zing.zalo.zalosdk.payment.direct.ZaloPaymentItem;
import com.zing.zalo.zalosdk.payment.direct.ZaloPaymentListener;
import com.zing.zalo.zalosdk.payment.direct.ZaloPaymentOption;
import com.zing.zalo.zalosdk.payment.direct.ZaloPaymentService;
import com.zing.zalo.zalosdk.payment.direct.ZaloTransactionListener;

import java.util.ArrayList;
import java.util.List;

public class DirectPaymentModel {
	private static final String TAG = "DirectPaymentModel";

	public static DirectPaymentModel Instance = new DirectPaymentModel();
	/**
	 * Index into HMACHelper.HMACS that picks the hash algorithm. It is static, so the last caller
	 * to set it decides the algorithm for every later payment.
	 */
	public static int securityMode = 1;
	public static String paymentKey1 = "YOUR_PAYMENT_KEY";

	/**
	 * Writes each item as id.name.price.quantity with no separator between items; a null list
	 * gives "". Example: one item ("gold", "Gold", 100, 1) yields "gold.Gold.100.1".
	 */
	private String buildItemMac(List<ZaloPaymentItem> items) {
		String ret = "";
		if (items != null) {
			StringBuilder sb = new StringBuilder(256);

			for (ZaloPaymentItem item : items) {
				sb.append(item.itemID).append(".").append(item.itemName).append(".").append(item.itemPrice)
						.append(".").append(item.itemQuantity);
			}
			ret = sb.toString();
		}
		return ret;
	}

	/**
	 * The order of appends forms the signed message, so reordering, adding or dropping a field
	 * changes the MAC.
	 */
	private String genPaymentMac(ZaloPaymentInfo paymentInfo) {

		StringBuilder sb = new StringBuilder(256);
		sb.append(paymentInfo.appID).append(paymentInfo.appTranxID).append(paymentInfo.amount).append(buildItemMac(paymentInfo.items))
				.append(paymentInfo.appTime).append(paymentInfo.description).append(paymentInfo.embedData);
		String encode = HMACHelper.HMacHexStringEncode((String) HMACHelper.HMACS.get(securityMode), paymentKey1, sb.toString());

		return encode;
	}

	protected void showDialog(Context ctx, String itemId, String channelName, long amount) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
		// set title
		alertDialogBuilder.setTitle("ĐH:" + itemId).setMessage("Bạn đã nạp thành công " + amount + " VNĐ tương đương " + amount + " điểm qua kênh thanh toán " + channelName)
				.setNegativeButton("Tắt", null);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * The id is based on a timestamp, so two calls in the same millisecond get the same id.
	 */
	private String generateTrxId() {
		return "TRX005" + System.currentTimeMillis();
	}

	public void processUncompletedTx(Activity activity, ZaloTransactionListener listener) {
		ZaloPaymentService singleton = ZaloPaymentService.Instance;
		singleton.processUncompletedTx(activity, listener);
	}
	
	public int getUncompletedTransactionNumber(Activity activity)
	{
		ZaloPaymentService singleton = ZaloPaymentService.Instance;
		return singleton.getTotalUncompletedTx(activity);
	}
	
	public void pay(Activity activity, ZaloPaymentService.PaymentMethodType methodType, ZaloPaymentOption option, long amount, long suggestAmount, String appUser, String description,
			String sku, String displayName, String displayInfo,ZaloPaymentListener listener) {
		ZaloPaymentInfo info = new ZaloPaymentInfo();
		info.appTime = System.currentTimeMillis();
		info.appTranxID = generateTrxId();
		// Throws NumberFormatException if the appID string resource is not a decimal long.
		info.appID = Long.parseLong(activity.getString(R.string.appID));
		info.amount = amount;
		info.items = null;
		// Only a positive amount gets a one-item list. Zero or a negative amount leaves items
		// null, and buildItemMac then contributes "" to the MAC.
		if (amount > 0) {
			info.items = new ArrayList<ZaloPaymentItem>(1);
			ZaloPaymentItem item = new ZaloPaymentItem();
			item.itemID = sku;
			item.itemName = displayName;
			item.itemPrice = amount;
			item.itemQuantity = 1;
			info.items.add(item);
		}
		info.description = description;
		info.displayInfo = displayInfo;
		info.displayName = displayName;
		info.embedData = "my data";
		// The MAC is taken here, so skuID, appUser and suggestAmount, which are set below, are not
		// part of the signed string.
		info.mac = genPaymentMac(info);
		info.skuID = sku;
		info.appUser = appUser;
		info.suggestAmount = suggestAmount;
		// When no option is given but a methodType is, an option is built from that method plus
		// all methods. If both are null, a null option reaches the service.
		if (option == null) {
			Log.i("debuglog","chọn kênh thanh toán");
			if (methodType != null)
			{
				option = new ZaloPaymentOption(methodType,ZaloPaymentService.PaymentMethodType.all());
			}
			
		}
		Context context =  activity.getWindow().getContext();

		ZaloPaymentService singleton = ZaloPaymentService.Instance;
		singleton.pay(activity, info, option, listener);
	}
}
