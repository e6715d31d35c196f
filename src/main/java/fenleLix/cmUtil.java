/*
 * Wraps the GameInterface billing calls for the game. Construction initialises the SDK with the
 * current GActivity. Purchase, more-games and exit requests are posted to the UI thread, and
 * purchase results return through payCallback to the GameLogic given at construction.
 */
package fenleLix;

import cn.cmgame.billing.api.GameInterface;

import quadaRa.GActivity;
import quadaRa.GUtil;

import main.GameLogic;

public class cmUtil {
	GameLogic logic;

	public cmUtil(GameLogic logic) {
		this.logic = logic;
		initSms();
	}

	private void initSms() {
		GameInterface.initializeApp(GActivity.getInstance());
	}

	public boolean isOpenMusic() {
		return GameInterface.isMusicEnabled();
	}

	public void moreGames() {
		GActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameInterface.viewMoreGames(GActivity.getInstance());
			}
		});
	}

	public static void exitGame() {
		// Pauses the game before the exit dialog opens. Cancelling unpauses it, and confirming
		// destroys the activity instead.
		GUtil.setGamePause(true);
		
		GActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameInterface.exit(GActivity.getInstance(), new GameInterface.GameExitCallback() {
					public void onConfirmExit() {
						GActivity.getInstance().onDestroy();
					}

					public void onCancelExit() {
						GUtil.setGamePause(false);
					}
				});
			}
		});
	}

	public void sendSms(boolean useSms, boolean isRepeated, String billingIndex) {
		
		// Final copies let the anonymous Runnable capture the arguments.
		final boolean tempUseSms = useSms;
		final boolean tempIsRepeted = isRepeated;
		final String tempBillingIndex = billingIndex;
		
		GActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameInterface.doBilling(GActivity.getInstance(), tempUseSms, tempIsRepeted, tempBillingIndex, payCallback);
			}
		});
	}

	private final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {

		public void onResult(int resultCode, String billingIndex, Object obj) {
			// Code 1 reports success and code 2 reports failure. Any other code is treated as a
			// cancel, which is also passed on as unsuccessful.
			switch (resultCode) {
			case 1: {
				logic.NotifyWMAResult("购买成功！", null, null, true);
				break;
			}
			case 2: {
				logic.NotifyWMAResult("购买失败！", null, null, false);
				break;
			}
			default:
				logic.NotifyWMAResult("购买取消！", null, null, false);
				break;
			}
		}

	};
}
