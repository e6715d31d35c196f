/*
 * Drives purchases through GameInterface, whose answer each test fixes with setPaidForTest, and
 * checks both the live GameLogic fields and the bytes in the record store afterwards. Each grant
 * is compared as a 22-int snapshot from goods(), with the expected change built from GRANTS and
 * the ore tables. A billing index is the purchase type plus one, zero-padded to three digits.
 * waitBilled clears lastBillingIndex, so the next purchase starts from null. The last test saves,
 * restarts on the same data and compares every saved field.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.cmgame.billing.api.GameInterface;
import quadaRa.RecordStore;
import tool.GameDateUtil;

/** Purchases through the billing stand-in (J31) and the saved game read back by a new start (J33). */
public class PurchaseSaveTest extends GameTestBase {
	//各计费点所得: 金币, 钻石, 然后成对的 技能号, 次数
	private static final int[][] GRANTS = {
			{ 888, 100, 4, 5 }, { 0, 0, 5, 2 }, { 0, 800, 4, 1 }, { 0, 3000, 4, 2 }, { 0, 9000, 3, 5 },
			{ 0, 30000, 3, 10 }, { 0, 0 }, { 0, 0 }, { 0, 0, 0, 8 }, { 0, 0, 1, 8 }, { 0, 0, 2, 8 },
			{ 0, 0, 6, 8 }, { 0, 0, 5, 6 }, { 0, 0, 4, 6 }, { 0, 0, 3, 4 }, { 0, 0, 8, 4 }, { 500, 0 },
			{ 0, 0, 3, 5 }, { 500000, 0, 3, 5 }, { 100000, 1000, 5, 25, 4, 20, 3, 15 },
			{ 0, 0, 0, 3, 1, 3, 2, 3, 3, 3, 4, 3, 5, 3, 6, 3, 7, 3, 8, 3, 9, 3 } };
	//计费点6、7所得矿石(物品0..7)
	private static final int[] ORE1 = { 1000, 1000, 500, 100, 100, 100, 50, 10 };
	/**
	 * Type 7's ore counts. Like ORE1, they go to items 0..7, which are snapshot slots 2..9; GRANTS
	 * for types 6 and 7 is {0,0}, so only the ore changes.
	 */
	private static final int[] ORE2 = { 5000, 5000, 5000, 5000, 1500, 1500, 1500, 1500 };

	/**
	 * The paid flag is static, so it is reset after every test; otherwise a paid answer would
	 * carry into the next test run in the same JVM.
	 */
	@After
	public void unpaid() {
		GameInterface.setPaidForTest(false);
	}

	@Test
	public void anUnpaidPurchaseGrantsNothingAndReturns() {
		toMenu();
		GameLogic l = game.logic();
		//未正版验证时礼包只提示
		tapGift();
		game.wait(300);
		// The tap must leave the game on state 5, the menu it started from, with no money granted.
		assertEquals(5, game.state());
		assertEquals("正版验证后可领取!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, l.item.currentMoney);
		//教学结束处的完整版激活, 未付费
		buyWithGuide(0, 5);
		assertEquals("购买失败！", ShadowToast.getTextOfLatestToast());
		// smsOpenState[0] is type 0's flag; an unpaid answer leaves both it and the stored
		// GAME_SMS_OPEN_INFO byte at 0.
		assertEquals(0, l.smsOpenState[0]);
		assertEquals(0, l.item.currentMoney);
		assertEquals(0, stored().getRecord(GameData.GAME_SMS_OPEN_INFO)[0]);
		//付费激活后再点礼包, 计费失败
		GameInterface.setPaidForTest(true);
		// Paying once for type 0 makes the gift bill instead of toasting; the flag then goes back
		// to unpaid, so the gift's charge fails.
		buyWithGuide(0, 5);
		GameInterface.setPaidForTest(false);
		// Money is 0 + 888 from GRANTS[0] here, the baseline the failed gift must leave unchanged.
		int money = l.item.currentMoney;
		// Cleared so that waitBilled can only match a request made by the tap below.
		GameInterface.lastBillingIndex = null;
		tapGift();
		// The gift bills as index 017, type 16 plus one, which is why smsOpenState[16] is checked
		// below.
		assertTrue(waitBilled("017", 5));
		assertEquals("购买失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(money, l.item.currentMoney);
		assertEquals(0, l.smsOpenState[16]);
		// The stored money is a big-endian int decoded by ints and must still equal the live
		// value.
		assertEquals(money, ints(stored().getRecord(GameData.GAME_STORE_MONEY_ID))[0]);
	}

	@Test
	public void eachPaidPurchaseGrantsItsGoodsAndSavesThem() {
		GameInterface.setPaidForTest(true);
		toMenu();
		GameLogic l = game.logic();
		int[] before = goods();
		buyWithGuide(0, 5);
		checkGrant(0, before);
		//主菜单礼包(完整版后出现)
		before = goods();
		tapGift();
		assertTrue(waitBilled("017", 5));
		checkGrant(16, before);
		// These types are opened straight from the menu with goToSms and are billed as type+1; for
		// example, type 20 bills as 021.
		for (int type : new int[] { 2, 3, 4, 5, 6, 7, 17, 18, 20 }) {
			before = goods();
			l.goToSms((byte) type, (byte) 5, (byte) 5);
			assertTrue(waitBilled(String.format("%03d", type + 1), 5));
			checkGrant(type, before);
		}
		// One of the menu purchases above leaves player2State at 1.
		assertEquals(1, l.player2State);
		//战斗中的计费点: 进入教学战斗, 翻过教学提示
		game.tap(400, 300);
		assertTrue("state " + game.state(), game.waitFor(30000, 8));
		// Taps up to 60 times until the tutorial has run (teachState[0] nonzero), no tutorial or
		// dialog is showing and state 8 has held for half a second. Because of short-circuiting,
		// settled is only reached once the other conditions pass, and each call may wait up to 20
		// s.
		for (int i = 0; i < 60 && (l.teach.teachState[0] == 0 || l.teach.isTeaching || l.gCanvas.isDialog || !settled(8)); i++) {
			game.tap(400, 240);
		}
		// Battle purchases use state 8 as both from-states and must come back to it. Type 1 is
		// last, so the life check right after the loop sees its effect.
		for (int type : new int[] { 8, 9, 10, 11, 12, 13, 14, 15, 1 }) {
			assertTrue(settled(8));
			if (type == 1) {
				//原地复活: 复活前只剩一点生命
				l.role.player.nonceLife = 1;
			}
			before = goods();
			l.goToSms((byte) type, (byte) 8, (byte) 8);
			assertTrue(waitBilled(String.format("%03d", type + 1), 8));
			checkGrant(type, before);
		}
		// Type 1 refilled nonceLife from the 1 set before it up to full life.
		assertEquals(l.role.player.life, l.role.player.nonceLife);
		assertTrue(settled(8));
		// Zeroing nonceDander likewise makes type 19's refill visible, checked against dander
		// below.
		l.role.player.nonceDander = 0;
		before = goods();
		buyWithGuide(19, 8);
		checkGrant(19, before);
		assertEquals(l.role.player.dander, l.role.player.nonceDander);
		// Type 19 also raises genius entries 3..5 to at least 1, and the stored genius record must
		// match the live array byte for byte.
		for (int g = 3; g <= 5; g++) {
			assertTrue(l.geniusData.allGeniusState[g] >= 1);
		}
		assertArrayEquals(l.geniusData.allGeniusState, stored().getRecord(GameData.GAME_STORE_ALL_GENIUS_STATE_ID));
	}

	@Test
	public void theSavedGameIsReadBackByANewStart() throws Exception {
		//第一次启动: 加载时建立存档, 写入新游戏的初值
		assertTrue(game.waitFor(15000, 3));
		RecordStore rs = stored();
		assertEquals(0, rs.getRecord(GameData.GAME_STORE_NEW_GAME_ID)[0]);
		assertEquals(0, ints(rs.getRecord(GameData.GAME_STORE_MONEY_ID))[0]);
		assertEquals(0, ints(rs.getRecord(GameData.GAME_STORE_BDIAMOND_ID))[0]);
		// Counts are stored as big-endian ints: ten item counts of 0, then player info 10 and 0.
		assertArrayEquals(new int[10], ints(rs.getRecord(GameData.GAME_STORE_ITEM_NUM_ID)));
		assertArrayEquals(new int[] { 10, 0 }, ints(rs.getRecord(GameData.GAME_STORE_ALL_PLAYERINFO_ID)));
		assertArrayEquals(new byte[21], rs.getRecord(GameData.GAME_SMS_OPEN_INFO));
		assertArrayEquals(new int[10], ints(rs.getRecord(GameData.GAME_SKILL_POOL_NUM)));
		assertEquals(1, rs.getRecord(GameData.GAME_STORE_ALL_MISSION_STATE_ID)[0]);
		assertEquals(24, rs.getRecord(GameData.GAME_STORE_DWEAPON_ID).length);
		assertEquals(15, rs.getRecord(GameData.GAME_STORE_FWEAPON_ID).length);
		// The reward date is read with readUTF, a length-prefixed string.
		assertEquals(-1, rs.getRecord(GameData.GAME_JIANGLI_NUM)[0]);
		assertEquals("2000-01-01", utf(rs.getRecord(GameData.GAME_JIANGLI_DATE)));
		assertEquals(1, rs.getRecord(22).length);

		//领取每日奖励(存档), 付费激活完整版(存档), 再记下其余进度
		toMenu();
		GameInterface.setPaidForTest(true);
		buyWithGuide(0, 5);
		GameLogic l = game.logic();
		// Each field gets a value unlike its default, so a field the load misses fails the
		// comparison below.
		l.item.currentItemContainer[2] = 37;
		l.weaponData.allDWeaponsState[5] = 2;
		l.weaponData.allFWeaponsState[4] = 2;
		l.weaponData.currentDWeapon = 5;
		l.weaponData.currentFWeapon = 4;
		l.fightPlayerSkillNum[7] = 9;
		l.geniusData.allGeniusState[1] = 3;
		l.adornment.allAdornmentContainer[2] = 4;
		l.missionData.allMissionsState[1] = 2;
		l.missionData.allMissionsState[2] = 1;
		l.missionData.allMissionsSkillBossState[1] = 1;
		l.missionData.allMissionsOnFullState[1] = 1;
		l.praise.allPraisesState[3] = 1;
		l.playerInfo[0] = 12;
		l.playerInfo[1] = 345;
		l.skillEnemyNum = 77;
		// progress is taken right after saveGame, so it holds the values just written.
		l.saveGame();
		Object[] saved = progress(l);

		//同一应用数据上重新启动
		game = game.restart();
		assertTrue(game.waitFor(15000, 3));
		// Taps while the game stays in state 3, at most 40 times, to move it on.
		for (int i = 0; i < 40 && game.state() == 3; i++) {
			game.tap(400, 240);
		}
		//今天已领过每日奖励, 直接到主菜单
		assertTrue(game.waitFor(8000, 18, 5));
		game.wait(300);
		assertEquals(5, game.state());
		Object[] loaded = progress(game.logic());
		// Values are compared through toString, so int[] and byte[] compare by content rather than
		// identity.
		for (int i = 0; i < saved.length; i++) {
			assertEquals("progress " + i, toString(saved[i]), toString(loaded[i]));
		}
		// The loaded reward date equals today in the form that getStringDateShort returns.
		assertEquals(GameDateUtil.getStringDateShort(), game.logic().jiangLi.getJiangLiDate);
		// 888 is type 0's money grant on a starting money of 0, so it can only have come back from
		// the save.
		assertEquals(888, game.logic().item.currentMoney);
		assertEquals(1, game.logic().smsOpenState[0]);
		// 5 is the value given to currentDWeapon before saving.
		assertEquals(5, game.logic().fightPlayerWeaponInfo[1]);
	}

	/** Everything saveGame writes, as read from the running game. */
	private static Object[] progress(GameLogic l) {
		// Ints are boxed copies, but arrays are the live arrays themselves, so later writes to
		// them would show in a snapshot taken earlier.
		return new Object[] { l.item.currentMoney, l.item.currentDiamond, l.item.currentItemContainer,
				l.weaponData.allDWeaponsState, l.weaponData.allFWeaponsState, l.weaponData.currentDWeapon,
				l.weaponData.currentFWeapon, l.fightPlayerSkillNum, l.geniusData.allGeniusState,
				l.adornment.allAdornmentContainer, l.missionData.allMissionsState,
				l.missionData.allMissionsSkillBossState, l.missionData.allMissionsOnFullState,
				l.praise.allPraisesState, l.playerInfo, l.skillEnemyNum, l.smsOpenState, l.jiangLi.getJiangeLiNum,
				l.jiangLi.getJiangLiDate };
	}

	/**
	 * Arrays.toString gives text by content; anything else, including boxed ints and the date
	 * String, goes through String.valueOf, which turns null into "null".
	 */
	private static String toString(Object o) {
		if (o instanceof int[]) {
			return java.util.Arrays.toString((int[]) o);
		}
		if (o instanceof byte[]) {
			return java.util.Arrays.toString((byte[]) o);
		}
		return String.valueOf(o);
	}

	/** Touches the menu's gift icon (感恩回馈) where it is drawn. */
	private void tapGift() {
		// Touch areas are x, y, width, height, and the tap lands at the centre; for example,
		// {600,20,80,60} taps (640,50).
		int[] gift = game.logic().gCanvas.menuSmsGanEnTouchArea;
		game.tap(gift[0] + gift[2] / 2, gift[1] + gift[3] / 2);
	}

	/** Opens a purchase with a guide image (types 0 and 19) as the game does, and touches its confirm button. */
	private void buyWithGuide(int type, int from) {
		// Both from-state bytes are the current screen, which waitBilled later expects to see
		// again; state 17 must be reached before the confirm button can be touched.
		game.logic().goToSms((byte) type, (byte) from, (byte) from);
		assertTrue(game.waitFor(3000, 17));
		game.wait(300);
		// Type 0 uses button 0 and every other type uses button 1.
		int[] ok = game.logic().smsShop.smsDirBottonTouchArea[type == 0 ? 0 : 1];
		// Cleared just before the tap, so an earlier request cannot satisfy waitBilled.
		GameInterface.lastBillingIndex = null;
		game.tap(ok[0] + ok[2] / 2, ok[1] + ok[3] / 2);
		assertTrue(waitBilled(String.format("%03d", type + 1), from));
	}

	/** Waits until the stand-in was asked for this billing index and the game is back in state. */
	private boolean waitBilled(String index, int state) {
		// Polls up to 100 times at 50 ms, about 5 s. On a match it lets 100 ms more pass before
		// the checks that follow, and clears the index so the next wait needs a new request.
		for (int i = 0; i < 100; i++) {
			if (index.equals(GameInterface.lastBillingIndex) && game.state() == state) {
				game.wait(100);
				GameInterface.lastBillingIndex = null;
				return true;
			}
			game.wait(50);
		}
		return false;
	}

	/** True once the game has stayed in state for half a second (within 20 s). */
	private boolean settled(int state) {
		// since resets whenever the state differs, so only an unbroken 500 ms run returns true;
		// for example, state 8 held from 1.2 s to 1.7 s returns at 1.7 s.
		long end = System.currentTimeMillis() + 20000;
		long since = System.currentTimeMillis();
		while (System.currentTimeMillis() < end) {
			if (game.state() != state) {
				since = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - since >= 500) {
				return true;
			}
			game.wait(50);
		}
		return false;
	}

	/** Money, diamonds, items 0..9 and skill uses 0..9. */
	private int[] goods() {
		GameLogic l = game.logic();
		// Slots are 0 money, 1 diamonds, 2..11 items and 12..21 skill counts. Both source arrays
		// need at least 10 entries, or arraycopy throws.
		int[] g = new int[22];
		g[0] = l.item.currentMoney;
		g[1] = l.item.currentDiamond;
		System.arraycopy(l.item.currentItemContainer, 0, g, 2, 10);
		System.arraycopy(l.fightPlayerSkillNum, 0, g, 12, 10);
		return g;
	}

	/** The type's grant arrived, its flag is set, and the store holds the same. */
	private void checkGrant(int type, int[] before) {
		// The entries after the first two are pairs of skill number and count, added at slot
		// 12+skill. For example, type 19 {100000,1000,5,25,4,20,3,15} adds 25 to slot 17, 20 to
		// slot 16 and 15 to slot 15.
		int[] want = before.clone();
		int[] grant = GRANTS[type];
		want[0] += grant[0];
		want[1] += grant[1];
		for (int i = 2; i < grant.length; i += 2) {
			want[12 + grant[i]] += grant[i + 1];
		}
		// Only types 6 and 7 grant ore, added to item slots 2..9.
		int[] ore = type == 6 ? ORE1 : type == 7 ? ORE2 : new int[0];
		for (int i = 0; i < ore.length; i++) {
			want[2 + i] += ore[i];
		}
		GameLogic l = game.logic();
		assertArrayEquals("grant of type " + type, want, goods());
		assertEquals(1, l.smsOpenState[type]);
		assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());
		RecordStore rs = stored();
		int[] saved = new int[22];
		// Stored counts are decoded the same way, as big-endian ints, into the same 22-slot
		// layout.
		saved[0] = ints(rs.getRecord(GameData.GAME_STORE_MONEY_ID))[0];
		saved[1] = ints(rs.getRecord(GameData.GAME_STORE_BDIAMOND_ID))[0];
		System.arraycopy(ints(rs.getRecord(GameData.GAME_STORE_ITEM_NUM_ID)), 0, saved, 2, 10);
		System.arraycopy(ints(rs.getRecord(GameData.GAME_SKILL_POOL_NUM)), 0, saved, 12, 10);
		assertArrayEquals("saved after type " + type, want, saved);
		assertArrayEquals(l.smsOpenState, rs.getRecord(GameData.GAME_SMS_OPEN_INFO));
	}

	private static RecordStore stored() {
		// Opens without creating, so a missing store gives null, and the callers' getRecord would
		// then throw.
		return RecordStore.openRecordStore(GameData.storeName, false);
	}

	private static int[] ints(byte[] b) {
		// Reads the bytes as big-endian ints; 1 to 3 trailing bytes that do not fill an int are
		// dropped.
		IntBuffer buf = ByteBuffer.wrap(b).asIntBuffer();
		int[] a = new int[buf.remaining()];
		buf.get(a);
		return a;
	}

	private static String utf(byte[] b) throws Exception {
		// readUTF expects a two-byte length followed by modified UTF-8 bytes, the form written by
		// DataOutputStream.writeUTF.
		return new DataInputStream(new ByteArrayInputStream(b)).readUTF();
	}
}
