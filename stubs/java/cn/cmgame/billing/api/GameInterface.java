/*
 * Answers doBilling at once through the callback, succeeding only while setPaidForTest(true)
 * holds, and records the requested index in lastBillingIndex for tests to poll.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Stand-in for the operator's billing SDK (cn.cmgame.billing.api.GameInterface), with only what
 * fenleLix.cmUtil calls. It charges nothing: doBilling always answers unpaid, unless a test's own
 * call to setPaidForTest says otherwise.
 */
public class GameInterface {
	public static final int BILLING_SUCCESS = 1;
	public static final int BILLING_FAIL = 2;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	private static boolean paid;
	//最近一次被请求的计费点与"更多游戏"次数,供测试查看
	public static String lastBillingIndex;
	public static int moreGamesViews;

	//只供测试调用
	public static void setPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	public static void initializeApp(Activity activity) {
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void viewMoreGames(Context context) {
		moreGamesViews++;
		Toast.makeText(context, "更多游戏", Toast.LENGTH_SHORT).show();
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("确认退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).setCancelable(false).show();
	}

	public static void doBilling(Context context, boolean useSms, boolean isRepeated, String billingIndex, IPayCallback callback) {
		lastBillingIndex = billingIndex;
		callback.onResult(paid ? BILLING_SUCCESS : BILLING_FAIL, billingIndex, null);
	}
}
