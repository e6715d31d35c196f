/*
 * Drives scripted tutorial and story sequences that sit on top of the fight and menu screens. Each
 * frame update() first lets setTeach start the first pending sequence whose mission, room and game
 * state match, then advances the active sequence by one step at most, gated by frame counts,
 * dialog completion and touches inside a target area. The shared state is currentTeach,
 * currentTeachPiece and currentTeachPieceTime. teachSuccess records a finished sequence in
 * teachState and resets the rest through clearTeach. paint draws the darkened screen, the pointing
 * hand and a typewriter-style hint box whose reveal state is advanced by drawDialogStr and
 * consumed by dialogKeyAction.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.Control;
import tool.Util;

/**
 * GAME_FIGHT, GAME_UI and the LOAD_ constants are used unqualified and are not declared here, so
 * they reach this class through GameData.
 */
public class GameTeach implements GameData {
	/**
	 * One flag per sequence: 0 means not yet finished and 1 means teachSuccess has run for it.
	 * initGameTeach sizes it to 7, matching the seven groups in allTeachDialog and the cases 0 to
	 * 6 in update.
	 */
	protected byte[] teachState;
	/**
	 * Index of the active sequence. It selects both the case in update and the first index into
	 * allTeachDialog for the hint helpers.
	 */
	protected byte currentTeach;
	/**
	 * Step within the active sequence. Every branch that advances it also zeroes
	 * currentTeachPieceTime, so each step's waits count from its own start.
	 */
	protected byte currentTeachPiece;
	/**
	 * Frame counter for the current step. It only increments while the built-in hint box is
	 * closed.
	 */
	private int currentTeachPieceTime;
	/**
	 * Recomputed on every update and returned to the caller. It is false while a sequence is
	 * active, except in the steps that set it back to true.
	 */
	private boolean teachCanKey;
	/**
	 * setTeach scans sequences 0 to 5 only while this is 1. Any other value makes it check only
	 * the late sequence 6.
	 */
	protected byte teachPhase;// 0：教学未开启；1：开启前期教学；2：后期教学
	/**
	 * While true, setTeach does not look for a new sequence. clearTeach is the only place here
	 * that sets it back to false.
	 */
	protected boolean isTeaching;
	/**
	 * Index into role.enemyContainer of the D weapon box used by sequence 1. Steps 6, 10 and 11
	 * read it through gLogic.teach, so it must already be valid when those steps run.
	 */
	protected short weaponDInContainerIndex;
	/**
	 * Index into role.enemyContainer of the F weapon box. Steps 7 and 8 of sequence 1 use it to
	 * place the touch area and then clear that entry.
	 */
	protected short weaponFInContainerIndex;
	/**
	 * Result of createOneEnemy in sequence 1, step 1. Step 2 waits until this enemy's order
	 * returns to 0.
	 */
	private short teachEnemyIndex;
	/**
	 * Holds only the first of the five roles spawned in sequence 2, step 4, which is the one
	 * created with id 67.
	 */
	protected short teachDialogEnemyIndex;
	/**
	 * Enemy created when setTeach starts sequence 5. That sequence's step 0 waits until this
	 * enemy's z reaches 0.
	 */
	private short tempEnemyIndex;
	/**
	 * Reset to false when the sequence 2 roles are spawned. Step 5 of that sequence waits for it
	 * to become true.
	 */
	protected boolean teachDialogEnemyMoveOver;

	/**
	 * Gate for starting sequence 5 in setTeach. clearTeach resets it, so it has to be set again
	 * before that sequence can start.
	 */
	protected boolean teachMissionBossDeadDialog;
	private boolean isShowHand;
	/**
	 * Position in handTouchAction. drawHandAction advances it once per paint, and setHandShow
	 * restarts it at 0.
	 */
	private byte currentHandActionLoop;
	/**
	 * zoomW, zoomH, zoomX and zoomY describe the ellipse passed to setClipXorArc in paint.
	 * setHandShow makes it 1.2 times the target size and centers it on the hand.
	 */
	private int zoomW;
	private int zoomH;
	private int zoomX;
	private int zoomY;
	/**
	 * Center of the pointing hand, equal to the center of the current target area.
	 */
	private int handX;
	private int handY;
	/**
	 * Target area {x, y, w, h} that the waiting step checks with AllControl.IsTouchDown. Some
	 * steps build a new array, while others point it at an array owned by the canvas or the UI.
	 */
	private int[] tempTouchArea = new int[4];
	private byte tempHandDownActionLoop;
	/**
	 * Sequence 0, step 1 waits for this flag to become true. clearTeach resets it.
	 */
	protected boolean teachShowPlayerWaiting;
	/**
	 * Loaded once by createImage. drawHandAction passes them to the canvas frame drawer together
	 * with handFrames and handModules.
	 */
	private Image[] handImages;
	private short[][][] handFrames;
	private short[][] handModules;
	/**
	 * Hand frame shown on each of 10 consecutive paints: it ramps from 0 to 3, holds 3 for five
	 * paints and ramps back. While currentHandActionLoop is 3 or more, the press image is drawn
	 * under the hand.
	 */
	private byte[] handTouchAction = new byte[] { 0, 1, 2, 3, 3, 3, 3, 3, 2, 1 };

	/**
	 * Set once the 70-alpha overlay has been drawn in this paint, so a hand plus dialog darken the
	 * screen only once.
	 */
	private boolean isDrawBackArgb;
	
	/**
	 * Lines of the active hint, each {portrait, text}. It is null once the hint has been closed or
	 * cleared.
	 */
	private String[][] currentAllDialog;
	/**
	 * Top-left corner and width of the hint box. The text is inset 40 px on each side, so a 400 px
	 * box wraps text at 320 px.
	 */
	private int dialogKuangX;
	private int dialogKuangY;
	private int dialogKuangW;
	/**
	 * True while the built-in hint box is open. update uses it through isDialogOver to gate both
	 * the step timer and many step transitions.
	 */
	private boolean isDialog;
	/**
	 * Line of currentAllDialog being shown. dialogKeyAction moves it forward after each line is
	 * closed.
	 */
	private byte dialogIndedx;
	private String currentDialogStr;
	/**
	 * [0] is the line currently being revealed (0 or 1), or 2 once the whole page is shown. [1] is
	 * the revealed width in pixels on that line.
	 */
	private int[] messageSpeed = new int[2];
	/**
	 * dialog_index_after is the start index of the next page, as returned by drawDialogStr, and 0
	 * means there is no further page. dialog_index_before is the start index of the page being
	 * drawn.
	 */
	private int dialog_index_after;
	private int dialog_index_before;
	/**
	 * Only mode 0 gets key handling in modeDialogKeyAction. Every hint set up here uses mode 0.
	 */
	protected byte dialogMode;
	/**
	 * 0 means the page is still revealing, 1 means the page is full and more text follows, and 2
	 * means the last page is fully shown. Only drawDialogStr and initDialog set it.
	 */
	private byte dialogState;

	/**
	 * Width of every hint box. Centered on the 800 px screen, it runs from x 200 to 600 in
	 * setMidTiShiDialog.
	 */
	private final int commonDialogW = 400;
	/**
	 * Graphics color saved at the start of drawDialogStr and restored at its end, so the caller's
	 * color survives.
	 */
	private int tempColor;
	
	// 每条对话为 {头像/角色编号, 文本}，-1 表示无头像
	private String[][][][] allTeachDialog = {
			{
					{ { String.valueOf(1),
							"\u8fd9\u6b21\u4e00\u5b9a\u8981\u6293\u4e2a\u5927\u4e2a\u513f\u50f5\u5c38\uff0c\u56de\u53bb\u6539\u9020\u3002" } },
					{ { String.valueOf(-1),
							"\u5c0f\u624b\u4f4d\u7f6e\u4e3a\u79fb\u52a8\u6447\u6746\u63a7\u5236\u4e3b\u89d2\u79fb\u52a8\u3002" } },
					{ { String.valueOf(-1),
							"\u5c0f\u624b\u4f4d\u7f6e\u4e3a\u653b\u51fb\u6309\u94ae\uff0c\u6301\u7eed\u6309\u4f4f\u53ef\u4ee5\u8fde\u7eed\u653b\u51fb\u3002" } },
					{ { String.valueOf(-1),
							"\u5c0f\u624b\u4f4d\u7f6e\u4e3a\u6280\u80fd\u6309\u94ae\uff0c\u6280\u80fd\u56fe\u6807\u4eae\u540e\u53ef\u4ee5\u4f7f\u7528\u3002" } },
					{ { String.valueOf(1),
							"\u53c8\u662f\u8be5\u6b7b\u7684\u5fcd\u8005\u6321\u8def\uff0c\u5f53\u6211\u4eec\u672b\u65e5\u7ec4\u7ec7\u4e0d\u5b58\u5728\u5417\uff1f\u5e72\u6389\u4ed6\u4eec\uff01\uff01\uff01" } } },
			{
					{
							{ String.valueOf(1),
									"\u88ab\u7ed1\u7684\u5973\u5fcd\u8005\uff1f\u4e00\u5b9a\u662f\u53db\u9003\u7684\uff0c\u7f8e\u5973\uff0c\u6211\u6765\u642d\u6551\u4f60\uff01" },
							{ String.valueOf(46),
									"\u4e0d\u7a00\u7f55\u672b\u65e5\u7ec4\u7ec7\u7684\u4eba\u642d\u6551\u3002" },
							{ String.valueOf(1),
									"\u88ab\u50f5\u5c38\u54ac\u4e86\uff0c\u53ef\u5c31\u4e0d\u4f1a\u518d\u7f8e\u4e3d\u4e86\uff0c\u50f5\u5c38\u53ef\u80fd\u4f1a\u5148\u54ac\u4f60\u7684\u8138\u3002" },
							{ String.valueOf(46),
									"\u554a\uff01\u4e0d\u8981\uff01" } },
					{
							{ String.valueOf(1),
									"\u5927\u4e2a\u50f5\u5c38\uff0c\u6293\u56de\u53bb\u6539\u9020\u6210\u672b\u65e5\u5175\u5668\uff0c\u5c31\u53eb\u4f60\u7535\u952f\u72c2\u9b541\u53f7\u5427\uff01" },
							{ String.valueOf(56), "\u2026\u2026" } },
					{ { String.valueOf(1),
							"\u6234\u65af\u4e2d\u5c09\uff0c\u906d\u9047\u5927\u6ce2\u50f5\u5c38\uff0c\u8bf7\u6c42\u706b\u529b\u652f\u63f4\uff01" } },
					{ { String.valueOf(-1),
							"\u70b9\u51fb\u706b\u529b\u652f\u63f4\u6309\u94ae\uff01" } },
					{ { String.valueOf(-1),
							"\u70b9\u51fb\u83b7\u5f97\u4f20\u5947\u65a7\uff1a*\u86ee\u738b\u65a7#\uff01" } },
					{ { String.valueOf(-1),
							"\u83b7\u5f97*\u86ee\u738b\u65a7#\uff0c\u5df2\u88c5\u5907\uff01" } },
					{ { String.valueOf(-1),
							"\u70b9\u51fb\u83b7\u5f97\u4f20\u5947\u5251\uff1a*\u660e\u738b\u5723\u5251#\uff01" } },
					{ { String.valueOf(-1),
							"\u83b7\u5f97*\u660e\u738b\u5723\u5251#\uff0c\u5df2\u88c5\u5907\uff01" } },
					{ { String.valueOf(-1),
							"\u73b0\u5728\u53ef\u4ee5\u4f7f\u7528\u526f\u624b\u6b66\u5668\u4e86\uff01\u70b9\u51fb\u6b66\u5668\u5207\u6362\u6309\u94ae\u3002" } } },
			{
					{
							{ String.valueOf(1000),
									"\u7ea2\u989c\u8273\u9047\u5440\uff01\u8fd9\u4e48\u591a\u88ab\u9489\u5728\u803b\u8fb1\u67f1\u7684\u5973\u53db\u5fcd\u7b49\u6211\u642d\u6551\uff01\u6765\u5427\uff0c\u90fd\u52a0\u5165\u6211\u4eec\u7ec4\u7ec7\u3002" },
							{ String.valueOf(46),
									"\u8ba9\u6211\u6b7b\uff01\u6211\u613f\u610f\u63a5\u53d7\u7ea2\u83b2\u7684\u60e9\u7f5a\u3002" } },
					{
							{ String.valueOf(1000),
									"\u8fd9\u4f4d\u59d0\uff0c\u4f60\u4eec\u8fd9\u4e48\u60e9\u7f5a\u53db\u5fcd\uff0c\u4f3c\u4e4e\u8fc7\u5206\u4e86\uff0c\u5979\u4eec\u4f1a\u5f88\u5feb\u88ab\u50f5\u5c38\u5403\u6389\u7684\u3002" },
							{ String.valueOf(52),
									"\u5fcd\u8005\u8054\u76df\u60e9\u7f5a\u53db\u5fcd\uff0c\u4f60\u80c6\u6562\u51fa\u624b\u642d\u6551\uff0c\u6740\u65e0\u8d66\u3002" },
							{ String.valueOf(1000),
									"\u6211\u66ff\u4f60\u60e9\u7f5a\u5979\u4eec\uff0c\u4fdd\u8bc1\u8ba9\u5979\u4eec\u6c42\u751f\u4e0d\u5f97\uff0c\u6c42\u6b7b\u4e0d\u80fd\u3002" },
							{ String.valueOf(52),
									"\u5272\u4e86\u4f60\u820c\u5934\uff01" } },
					{
							{ String.valueOf(1000),
									"\u4ec0\u4e48\uff1f\u597d\u5f3a\u7684\u5a01\u6151\u529b\uff1f\u4f60\u662f\u8c01\uff1f" },
							{ String.valueOf(67),
									"\u6211\u5c31\u662f\u4f60\uff0c\u6216\u8005\u8bf4\u8fdb\u5316\u540e\u7684\u4f60\u3002" },
							{ String.valueOf(1000),
									"\u80e1\u626f\uff0c\u6765\u5427\uff0c\u73b0\u5728\u6211\u4eec\u75db\u5feb\u6253\u4e00\u573a\uff0c\u8ba9\u6211\u5c31\u6b64\u63ed\u5f00\u4f60\u7684\u9762\u5177\u3002" },
							{ String.valueOf(67),
									"\u73b0\u5728\u8fd8\u4e0d\u662f\u65f6\u5019\uff0c\u5f88\u591a\u4e8b\u60c5\u7b49\u7740\u6211\u53bb\u505a\uff0c\u8fd9\u4e2a\u4e16\u754c\u662f\u6211\u7684\uff0c\u4f60\u4e5f\u662f\u6211\u7684\u3002" } } },
			{
					{ { String.valueOf(-1),
							"\u65b0\u7684\u673a\u68b0\u624b\u81c2\u5df2\u7ecf\u9002\u5e94\uff0c\u65b0\u7684\u6b66\u5668\u6280\u80fd\u5f00\u542f\uff0c\u73b0\u5728\u953b\u9020\u4e00\u628a\u5200\u3002" } },
					{ { String.valueOf(-1),
							"\u8bf7\u70b9\u51fb\u5c0f\u624b\u6307\u7684\u6b66\u5668\u4f4d\u7f6e!" } },
					{ { String.valueOf(-1),
							"\u518d\u70b9\u51fb\u526f\u624b\u88c5\u5907!" } },
					{ { String.valueOf(-1),
							"\u518d\u70b9\u51fb\u953b\u9020\u6309\u94ae!" } },
					{ { String.valueOf(-1),
							"\u518d\u6b21\u70b9\u51fb\u953b\u9020\u6309\u94ae" } },
					{ { String.valueOf(-1),
							"\u70b9\u51fb\u88c5\u5907\u5c31\u53ef\u4ee5\u4f7f\u7528\u4e86\uff01" } },
					{ { String.valueOf(-1),
							"\u5df2\u7ecf\u88c5\u5907\u4e86\u7b2c\u4e8c\u79cd\u6b66\u5668\u2014\u2014\u5200\uff01" } },
					{ { String.valueOf(-1),
							"\u8bf7\u70b9\u51fb\u4efb\u52a1\u6309\u94ae" } },
					{ { String.valueOf(-1),
							"\u518d\u70b9\u51fb\u51fa\u6218\u6309\u94ae" } },
					{ { String.valueOf(-1),
							"\u6700\u540e\u70b9\u51fb\u51fa\u6218\u5c31\u53ef\u4ee5\u5e05\u6c14\u7684\u6740\u654c\u4e86\uff01" } } },
			{
					{ { String.valueOf(-1),
							"\u64cd\u4f5c\u50f5\u5c38\u6234\u65af\u6740\u5149\u7814\u7a76\u5458\uff01" } },
					{ { String.valueOf(51),
							"\u6211\uff01\u53ef\u4ee5\u63a7\u5236\u50f5\u5c38\uff0c\u4ece\u6b64\u6539\u540d\u2014\u2014\u4e0d\u673d\u8005\uff01\uff01\uff01\u6240\u6709\u50f5\u5c38\u90fd\u4f1a\u52a0\u5165\u4e0d\u673d\u8005\u519b\u56e2\u3002" } } },
			{
					{ { String.valueOf(51), "\u6211\u662f\uff01" } },
					{
							{ String.valueOf(1),
									"\u6234\u65af\uff1f\u4f60\u600e\u4e48\u53d8\u6210\u8fd9\u4e2a\u6837\u5b50\uff1f" },
							{ String.valueOf(51),
									"\u6211\u88ab\u54b1\u4eec\u7684\u7ec4\u7ec7\u7ed9\u590d\u6d3b\u4e86\uff0c\u73b0\u5728\u662f\u50f5\u5c38\uff0c\u5c31\u50cf\u6211\u4eec\u4ee5\u524d\u505a\u7684\u90a3\u6837\u3002" },
							{ String.valueOf(1),
									"\u5bf9\u4e0d\u8d77\uff0c\u6211\u4e09\u4e2a\u6708\u6765\u90fd\u5728\u517b\u4f24\uff0c\u5bf9\u4e0d\u8d77\u3002" },
							{ String.valueOf(51),
									"\u4e0d\u7528\u5bf9\u4e0d\u8d77\uff0c\u6211\u73b0\u5728\u5f88\u597d\uff0c\u6211\u53ef\u4ee5\u8f7b\u6613\u628a\u4f60\u5e72\u6389\uff0c\u53d8\u6210\u50f5\u5c38\u3002" },
							{ String.valueOf(1),
									"\u6234\u65af\uff01\u6211\u4e0d\u60f3\u548c\u4f60\u4e3a\u654c\uff0c\u6bd5\u7adf\u4f60\u6551\u8fc7\u6211\u4e00\u547d\u3002" },
							{ String.valueOf(51),
									"\u4f60\u8d70\u5427\uff0c\u8fd9\u4e2a\u57fa\u5730\u6211\u5360\u4e86\uff0c\u6211\u4eec\u4f1a\u518d\u89c1\u9762\u7684\u3002" } } },
			{
					{ { String.valueOf(-1),
							"\u96f7\u6587\u8fdb\u5165\u66b4\u8d70\u72b6\u6001\uff01\uff01\uff01" } },
					{ { String.valueOf(-1),
							"\u96f7\u6587\u66b4\u8d70\u72b6\u6001\u5373\u5c06\u7ed3\u675f\uff0c\u8bf7\u8d2d\u4e70\u9690\u85cf\u4e3b\u89d2\uff01\u8d85\u5f3a\u653b\u51fb\uff0c\u8d85\u5f3a\u9632\u5fa1!" } } } };
	
	/**
	 * Stores the logic object before initGameTeach runs. Every later method reaches the canvas,
	 * role, UI and mission data through gLogic.
	 */
	protected GameTeach(GameLogic gameLogic) {
		gLogic = gameLogic;
		initGameTeach();
	}

	/**
	 * Replaces the progress array, so all seven sequences count as not finished again. teachPhase
	 * and the active step are left as they are.
	 */
	protected void initGameTeach() {
		teachState = new byte[7];
	}
	/**
	 * Shared game state. Nearly every decision in update and setTeach reads from it or changes it.
	 */
	private GameLogic gLogic;

	/**
	 * Advances the tutorial by one frame and reports whether normal input may run. A step usually
	 * either waits on a condition, or acts and then moves currentTeachPiece forward with its timer
	 * zeroed. Most transitions therefore happen one frame after the previous one.
	 */
	protected boolean update() {
		// Runs first so a sequence started this frame executes its step 0 in the same call.
		setTeach();
		teachCanKey = true;
		if (isTeaching) {
			teachCanKey = false;
			// The timer pauses while the built-in hint is open, and taps go to the hint instead.
			// Dialogs opened with setRoleDialog live on the canvas and do not pause it.
			if (isDialogOver()) {
				currentTeachPieceTime++;
				// Once past 5000000, the counter drops back to 1000000. It stays above every wait
				// threshold and cannot overflow int.
				if (currentTeachPieceTime > 5000000) {
					currentTeachPieceTime = 1000000;
				}
			} else {// 对话进行中，处理点击翻页
				modeDialogKeyAction();
			}
			switch (currentTeach) {
			case 0:// 摇杆、攻击、技能按钮教学
				if (currentTeachPiece == 0) {
					// Starts copter skill 2 facing the player's current direction, then waits in
					// step 1 for teachShowPlayerWaiting.
					gLogic.role.setCopterSkill((byte) 2, gLogic.role.player.face);
					currentTeachPiece = 1;
					currentTeachPieceTime = 0;
				} else if (currentTeachPiece == 1) {
					if (teachShowPlayerWaiting) {
						setRoleDialog(0);
						currentTeachPiece = 2;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 2) {
					if (!gLogic.gCanvas.isDialog) {
						// The timer keeps running while the canvas dialog is open. So the 10-frame
						// wait only adds delay when that dialog closes within 10 frames of this
						// step starting.
						if (currentTeachPieceTime >= 10) {
							currentTeachPiece = 3;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 3) {
					// Waits until the player is idle (order 0), on the ground (z 0) and no longer
					// in the copter skill before showing the first hint.
					if (gLogic.role.player.order == 0 && gLogic.role.player.z == 0
							&& !gLogic.role.currentInCopterSkill) {
						setMidTiShiDialog(1);
						// Fixed target of 340 by 340 centered at (95, 385). setHandShow turns it
						// into a 408 by 408 ellipse with its corner at (-109, 181).
						setHandShow(95, 385, 170 * 2, 170 * 2);
						currentTeachPiece = 4;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 4) {
					// In steps 4 to 6, the hint and hand are cleared every frame once the hint is
					// closed. The next hint appears 2 counted frames later, and clearing an
					// already cleared hint changes nothing.
					if (isDialogOver()) {
						clearDialogInfo();
						clearHandShow();
						if (currentTeachPieceTime >= 2) {
							setMidTiShiDialog(2);
							// The hand is centered on the attack touch area as x + w/2 and y +
							// h/2. For an area of {600, 300, 100, 100}, the hand sits at (650,
							// 350).
							setHandShow(
									gLogic.gCanvas.fightAttackTouchArea[0]
											+ gLogic.gCanvas.fightAttackTouchArea[2]
											/ 2,
									gLogic.gCanvas.fightAttackTouchArea[1]
											+ gLogic.gCanvas.fightAttackTouchArea[3]
											/ 2,
									gLogic.gCanvas.fightAttackTouchArea[2],
									gLogic.gCanvas.fightAttackTouchArea[3]);
							currentTeachPiece = 5;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 5) {
					if (isDialogOver()) {
						clearDialogInfo();
						clearHandShow();
						if (currentTeachPieceTime >= 2) {
							// Zeroes every entry of the player's currentSkillLoop before the hint
							// points at skill slot 3 of fightSkillTouchInfos[0].
							for (byte i = 0; i < gLogic.role.player.currentSkillLoop.length; i++) {
								gLogic.role.player.currentSkillLoop[i] = 0;
							}
							setMidTiShiDialog(3);
							setHandShow(
									gLogic.gCanvas.fightSkillTouchInfos[0][3][0]
											+ gLogic.gCanvas.fightSkillTouchInfos[0][3][2]
											/ 2,
									gLogic.gCanvas.fightSkillTouchInfos[0][3][1]
											+ gLogic.gCanvas.fightSkillTouchInfos[0][3][3]
											/ 2,
									gLogic.gCanvas.fightSkillTouchInfos[0][3][2],
									gLogic.gCanvas.fightSkillTouchInfos[0][3][3]);
							currentTeachPiece = 6;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 6) {
					if (isDialogOver()) {
						clearDialogInfo();
						clearHandShow();
						if (currentTeachPieceTime >= 2) {
							setRoleDialog(4);
							currentTeachPiece = 7;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 7) {
					if (!gLogic.gCanvas.isDialog) {
						teachSuccess();
						// Undoes the AI pause that setTeach applied when this sequence began.
						gLogic.setAllEnemyAiPause(false);
					}
				}
				break;
			case 1:// 火力支援与拾取武器教学
				if (currentTeachPiece == 0) {
					if (currentTeachPieceTime >= 10) {
						setRoleDialog(0);
						currentTeachPiece = 1;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 1) {
					if (!gLogic.gCanvas.isDialog) {
						// Spawns enemy 56 and, if the index is valid, fixes it facing false with
						// automatic facing off. It then gives it attack order (1, 1) and refreshes
						// its action.
						teachEnemyIndex = gLogic.createOneEnemy(
								(short) 56, true, false, 0,
								false, true);
						if (teachEnemyIndex >= 0) {
							gLogic.role.enemyContainer[teachEnemyIndex].face = false;
							gLogic.role.enemyContainer[teachEnemyIndex].faceAuto = false;
							gLogic.role.enemyContainer[teachEnemyIndex].setAttackOrder((byte) 1,
									(byte) 1);
							gLogic.role.enemyContainer[teachEnemyIndex].actionUpdate();
						}
						// Pauses AI for every enemy, including the one just created. Step 2 then
						// waits until both that enemy's order and the player's order are back to
						// 0.
						gLogic.setAllEnemyAiPause(true);
						currentTeachPiece = 2;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 2) {
					if (gLogic.role.enemyContainer[teachEnemyIndex].order == 0) {
						if (gLogic.role.player.order == 0) {
							gLogic.setAllEnemyFaceAuto(true);
							setRoleDialog(1);
							currentTeachPiece = 3;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 3) {
					if (!gLogic.gCanvas.isDialog) {
						setRoleDialog(2);
						currentTeachPiece = 4;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 4) {
					if (!gLogic.gCanvas.isDialog) {
						// Zeroes skill loop slot 8 and raises fightPlayerSkillNum[8] to at least
						// 1. An existing positive count is kept.
						gLogic.role.player.currentSkillLoop[8] = 0;
						if(gLogic.fightPlayerSkillNum[8]<=0){
							gLogic.fightPlayerSkillNum[8] = 1;
						}
						setMidTiShiDialog(3);
						// Copies the four values of button 6 into a fresh array, so later edits to
						// the canvas array do not move this step's target.
						tempTouchArea = new int[] {
								gLogic.gCanvas.fightSkillTouchInfos[0][6][0],
								gLogic.gCanvas.fightSkillTouchInfos[0][6][1],
								gLogic.gCanvas.fightSkillTouchInfos[0][6][2],
								gLogic.gCanvas.fightSkillTouchInfos[0][6][3] };
						setHandShow(tempTouchArea[0] + tempTouchArea[2] / 2,
								tempTouchArea[1] + tempTouchArea[3] / 2,
								tempTouchArea[2], tempTouchArea[3]);
						currentTeachPiece = 5;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 5) {
					if (isDialogOver()) {
						clearDialogInfo();
						// The step advances only on a touch inside the area, and only after the
						// hint is closed. It then starts copter skill 3.
						if (AllControl.IsTouchDown(tempTouchArea)) {
							clearHandShow();
							gLogic.role.setCopterSkill((byte) 3,
									true);
							currentTeachPiece = 6;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 6) {
					// Waits until the copter skill has ended and the D weapon box's order is 0.
					if (!gLogic.role.currentInCopterSkill) {
						if (gLogic.role.enemyContainer[gLogic.teach
								.weaponDInContainerIndex].order == 0) {
							currentTeachPiece = 7;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 7) {
					if (currentTeachPieceTime >= 10) {
						setTiShiDialog(4, 200, 290);
						// The area is 120 by 140 around the F box's screen position: 60 px to each
						// side, from 120 px above to 20 px below it. For a box at (400, 300), the
						// area is {340, 180, 120, 140} and the hand sits at (400, 250).
						tempTouchArea = new int[] {
								gLogic.gCanvas.c.getX(gLogic.role.enemyContainer[gLogic.teach
										.weaponFInContainerIndex].x) - 60,
								gLogic.gCanvas.c.getY(gLogic.role.enemyContainer[gLogic.teach
										.weaponFInContainerIndex].y) - 120,
								120, 140 };
						setHandShow(tempTouchArea[0] + tempTouchArea[2] / 2,
								tempTouchArea[1] + tempTouchArea[3] / 2,
								tempTouchArea[2], tempTouchArea[3]);
						currentTeachPiece = 8;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 8) {
					if (isDialogOver()) {
						clearDialogInfo();
						if (AllControl.IsTouchDown(tempTouchArea)) {
							clearHandShow();
							// Takes the F weapon: clears the box, plays sound 31, marks the weapon
							// state 2 and selects it. It then copies it into fightPlayerWeaponInfo
							// slots 0 and 2, equips it as weapon1, swaps image slot 18 and
							// rebuilds the player's action data.
							gLogic.role.enemyContainer[gLogic.teach
									.weaponFInContainerIndex]
									.clear();
							gLogic.playSound((byte) 31);
							gLogic.weaponData.allFWeaponsState[gLogic.gCanvas.weaponFBoxName] = 2;
							gLogic.weaponData.currentFWeapon = gLogic.gCanvas.weaponFBoxName;
							gLogic.fightPlayerWeaponInfo[0] = gLogic.weaponData.currentFWeapon;
							// Reads slot 0 after the line above has set it, so slots 0 and 2 hold
							// the same weapon.
							gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[0];
							gLogic.fightPlayerWeaponInfo[3] = 0;
							gLogic.role.player.weapon1 = (byte) gLogic.fightPlayerWeaponInfo[0];
							gLogic.role.player.isUseingDao = false;
							gLogic.role.player.currentWeapon = gLogic.role.player.weapon1;
							gLogic.role.allImages[18] = gLogic.gCanvas.weaponFBoxImage;
							gLogic.role.setSpriteActionData(gLogic.role.player,
									false);
							gLogic.role.upDataPlayerInfo();
							currentTeachPiece = 9;
							currentTeachPieceTime = 0;

							// The next hint opens in the same frame the step changes. Step 9 then
							// only waits for it to be closed.
							setMidTiShiDialog(5);
						}
					}
				} else if (currentTeachPiece == 9) {
					if (isDialogOver()) {
						clearDialogInfo();
						currentTeachPiece = 10;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 10) {
					if (currentTeachPieceTime >= 10) {

						setTiShiDialog(6, 200, 290);
						tempTouchArea = new int[] {
								gLogic.gCanvas.c.getX(gLogic.role.enemyContainer[gLogic.teach
										.weaponDInContainerIndex].x) - 60,
								gLogic.gCanvas.c.getY(gLogic.role.enemyContainer[gLogic.teach
										.weaponDInContainerIndex].y) - 120,
								120, 140 };
						setHandShow(tempTouchArea[0] + tempTouchArea[2] / 2,
								tempTouchArea[1] + tempTouchArea[3] / 2,
								tempTouchArea[2], tempTouchArea[3]);
						currentTeachPiece = 11;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 11) {
					if (isDialogOver()) {
						clearDialogInfo();
						if (AllControl.IsTouchDown(tempTouchArea)) {
							clearHandShow();
							// Same pickup pattern for the D weapon. It uses state array
							// allDWeaponsState, fightPlayerWeaponInfo slot 1, weapon2 and image
							// slot 2.
							gLogic.role.enemyContainer[gLogic.teach
									.weaponDInContainerIndex]
									.clear();
							gLogic.playSound((byte) 31);
							gLogic.weaponData.allDWeaponsState[gLogic.gCanvas.weaponDBoxName] = 2;
							gLogic.weaponData.currentDWeapon = gLogic.gCanvas.weaponDBoxName;
							gLogic.fightPlayerWeaponInfo[1] = gLogic.weaponData.currentDWeapon;
							gLogic.role.player.weapon2 = (byte) gLogic.fightPlayerWeaponInfo[1];
							gLogic.role.allImages[2] = gLogic.gCanvas.weaponDBoxImage;
							gLogic.role.setSpriteActionData(gLogic.role.player,
									false);
							gLogic.role.upDataPlayerInfo();
							currentTeachPiece = 12;
							currentTeachPieceTime = 0;

							setMidTiShiDialog(7);
						}
					}
				} else if (currentTeachPiece == 12) {
					if (isDialogOver()) {
						clearDialogInfo();
						currentTeachPiece = 13;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 13) {
					if (currentTeachPieceTime >= 10) {
						setMidTiShiDialog(8);
						// Here tempTouchArea refers to the canvas's own array rather than a copy.
						tempTouchArea = gLogic.gCanvas.fightSkillTouchInfos[0][5];
						setHandShow(tempTouchArea[0] + tempTouchArea[2] / 2,
								tempTouchArea[1] + tempTouchArea[3] / 2,
								tempTouchArea[2], tempTouchArea[3]);
						currentTeachPiece = 14;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 14) {
					if (isDialogOver()) {
						clearDialogInfo();
						if (AllControl.IsTouchDown(tempTouchArea)) {
							// The frame that ends this sequence returns true from update, because
							// teachSuccess does not reset teachCanKey.
							teachCanKey = true;
							teachSuccess();
							gLogic.setAllEnemyAiPause(false);
						}
					}
				}
				break;
			case 2:// 搭救女忍者剧情
				if (currentTeachPiece == 0) {
					if (currentTeachPieceTime >= 10) {
						setRoleDialog(0);
						currentTeachPiece = 1;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 1) {
					if (!gLogic.gCanvas.isDialog) {
						currentTeachPiece = 2;
						currentTeachPieceTime = 0;
						// Starts the girl show skill. Step 2 waits until
						// role.currentInShowGirlSkill is false and the player is idle.
						gLogic.role.setGirlShowSkill();
					}
				} else if (currentTeachPiece == 2) {
					if (!gLogic.role.currentInShowGirlSkill) {
						if (gLogic.role.player.order == 0) {
							setRoleDialog(1);
							currentTeachPiece = 3;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 3) {
					if (!gLogic.gCanvas.isDialog) {
						currentTeachPiece = 4;
						currentTeachPieceTime = 0;
						gLogic.setAllEnemyAiPause(false);
					}
				} else if (currentTeachPiece == 4) {
					// Input stays enabled while the player fights. It is disabled again only in
					// the frame where isMissionOver is seen.
					teachCanKey = true;
					if (gLogic.isMissionOver) {
						teachCanKey = false;
						gLogic.role.player.playerMoveXCommand = 0;
						gLogic.role.player.playerMoveYCommand = 0;
						gLogic.setAllEnemyAiPause(true);
						// All five roles start just past the right edge of the camera view, at
						// CameraX + CameraW, and move at v_x 20. With a move area from y 200 to
						// 400, role 67 spawns at y 300, both 55s at +130 px with y 250 and 350,
						// and roles 29 and 34 at +260 px with y 250 and 350.
						int tempSpeed = 20;
						int startX = gLogic.gCanvas.c.CameraX
								+ gLogic.gCanvas.c.CameraW;
						short tempIndex = gLogic.role.createOneThirdRole(
								(short) 67, startX,
								gLogic.role.getMoveAreaYT()
										+ (gLogic.role.getMoveAreaYB() - gLogic.role
												.getMoveAreaYT()) / 2, 0, false);
						// Only the first role's index is stored. The other four are configured the
						// same way but not tracked here.
						if (tempIndex >= 0) {
							teachDialogEnemyIndex = tempIndex;
							gLogic.role.enemyContainer[tempIndex].isTeachMoveDialogRole = true;
							gLogic.role.enemyContainer[tempIndex].v_x = tempSpeed;
							gLogic.role.enemyContainer[tempIndex].v_y = 0;
							// Roles whose actionName is 13 start raised to z 40 instead of on the
							// ground.
							if (gLogic.role.enemyContainer[tempIndex].actionName == 13) {
								gLogic.role.enemyContainer[tempIndex].initZ = 40;
								gLogic.role.enemyContainer[tempIndex].z = gLogic.role.enemyContainer[tempIndex].initZ;
							}
							gLogic.role.enemyContainer[tempIndex]
									.setOrder((byte) 1);
							gLogic.role.enemyContainer[tempIndex]
									.actionUpdate();
						}
						tempIndex = gLogic.role.createOneThirdRole(
								(short) 55, startX + 130,
								gLogic.role.getMoveAreaYT()
										+ (gLogic.role.getMoveAreaYB() - gLogic.role
												.getMoveAreaYT()) / 2 - 50, 0,
								false);
						if (tempIndex >= 0) {
							gLogic.role.enemyContainer[tempIndex].isTeachMoveDialogRole = true;
							gLogic.role.enemyContainer[tempIndex].v_x = tempSpeed;
							gLogic.role.enemyContainer[tempIndex].v_y = 0;
							if (gLogic.role.enemyContainer[tempIndex].actionName == 13) {
								gLogic.role.enemyContainer[tempIndex].initZ = 40;
								gLogic.role.enemyContainer[tempIndex].z = gLogic.role.enemyContainer[tempIndex].initZ;
							}
							gLogic.role.enemyContainer[tempIndex]
									.setOrder((byte) 1);
							gLogic.role.enemyContainer[tempIndex]
									.actionUpdate();
						}
						tempIndex = gLogic.role.createOneThirdRole(
								(short) 55, startX + 130,
								gLogic.role.getMoveAreaYT()
										+ (gLogic.role.getMoveAreaYB() - gLogic.role
												.getMoveAreaYT()) / 2 + 50, 0,
								false);
						if (tempIndex >= 0) {
							gLogic.role.enemyContainer[tempIndex].isTeachMoveDialogRole = true;
							gLogic.role.enemyContainer[tempIndex].v_x = tempSpeed;
							gLogic.role.enemyContainer[tempIndex].v_y = 0;
							if (gLogic.role.enemyContainer[tempIndex].actionName == 13) {
								gLogic.role.enemyContainer[tempIndex].initZ = 40;
								gLogic.role.enemyContainer[tempIndex].z = gLogic.role.enemyContainer[tempIndex].initZ;
							}
							gLogic.role.enemyContainer[tempIndex]
									.setOrder((byte) 1);
							gLogic.role.enemyContainer[tempIndex]
									.actionUpdate();
						}
						tempIndex = gLogic.role.createOneThirdRole(
								(short) 29, startX + 130 + 130,
								gLogic.role.getMoveAreaYT()
										+ (gLogic.role.getMoveAreaYB() - gLogic.role
												.getMoveAreaYT()) / 2 - 50, 0,
								false);
						if (tempIndex >= 0) {
							gLogic.role.enemyContainer[tempIndex].isTeachMoveDialogRole = true;
							gLogic.role.enemyContainer[tempIndex].v_x = tempSpeed;
							gLogic.role.enemyContainer[tempIndex].v_y = 0;
							if (gLogic.role.enemyContainer[tempIndex].actionName == 13) {
								gLogic.role.enemyContainer[tempIndex].initZ = 40;
								gLogic.role.enemyContainer[tempIndex].z = gLogic.role.enemyContainer[tempIndex].initZ;
							}
							gLogic.role.enemyContainer[tempIndex]
									.setOrder((byte) 1);
							gLogic.role.enemyContainer[tempIndex]
									.actionUpdate();
						}
						tempIndex = gLogic.role.createOneThirdRole(
								(short) 34, startX + 130 + 130,
								gLogic.role.getMoveAreaYT()
										+ (gLogic.role.getMoveAreaYB() - gLogic.role
												.getMoveAreaYT()) / 2 + 50, 0,
								false);
						if (tempIndex >= 0) {
							gLogic.role.enemyContainer[tempIndex].isTeachMoveDialogRole = true;
							gLogic.role.enemyContainer[tempIndex].v_x = tempSpeed;
							gLogic.role.enemyContainer[tempIndex].v_y = 0;
							if (gLogic.role.enemyContainer[tempIndex].actionName == 13) {
								gLogic.role.enemyContainer[tempIndex].initZ = 40;
								gLogic.role.enemyContainer[tempIndex].z = gLogic.role.enemyContainer[tempIndex].initZ;
							}
							gLogic.role.enemyContainer[tempIndex]
									.setOrder((byte) 1);
							gLogic.role.enemyContainer[tempIndex]
									.actionUpdate();
						}
						// Cleared before waiting, so a value left over from earlier cannot skip
						// step 5.
						teachDialogEnemyMoveOver = false;
						currentTeachPiece = 5;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 5) {
					// The AI pause is reapplied on every frame of the wait, not only once.
					gLogic.setAllEnemyAiPause(true);
					if (teachDialogEnemyMoveOver) {
						currentTeachPiece = 6;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 6) {
					if (currentTeachPieceTime >= 3) {
						setRoleDialog(2);
						currentTeachPiece = 7;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 7) {
					if (!gLogic.gCanvas.isDialog) {
						currentTeachPiece = 8;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 8) {
					if (currentTeachPieceTime >= 10) {
						currentTeachPiece = 9;
						currentTeachPieceTime = 0;
						// Marks the current section finished and opens the next one. goToSms is
						// entered only while smsOpenState[0] is 0, with the current gameState
						// passed for both state arguments.
						gLogic.missionData.setMissionOverAndOpenNext(gLogic.currentSection,
								gLogic.currentSectionIndexY,
								gLogic.currentSectionIndexX);
						if (gLogic.smsOpenState[0] == 0) {
							gLogic.goToSms((byte) 0,
									gLogic.gameState, gLogic.gameState);
						} 
					}
				} else if (currentTeachPiece == 9) {
					// Acts only once gameState is GAME_FIGHT again. If smsOpenState[0] is still 0,
					// it resets the new-game tutorial data, zeroes the genius states at the same
					// length, reloads and leaves for the menu. Otherwise it marks the sequence
					// done and enters script 0.
					teachCanKey = true;
					if(gLogic.gameState == GAME_FIGHT){
						if (gLogic.smsOpenState[0] == 0) {
							teachPhase = 0;
							 clearTeach();
							 gLogic.cantGetFightInfo = true;
							 gLogic.goToGameLoading(LOAD_LEAVE_FROM_FIGHT_TO_MENU);
							 gLogic.backMenuUse = 0;
							 gLogic.initNewGameTeachInfo();
							 gLogic.weaponData.initWeapon2Info();
							 gLogic.geniusData.allGeniusState = new byte[gLogic.geniusData.allGeniusState.length];
							 gLogic.loadGameInfo();
						} else{
							teachSuccess();
							gLogic.weaponData.initWeaponInfo();
							gLogic.goToGameScript((byte) 0);
						}
					}
				} 
				break;
			case 3:// 获得武器后教学
				if (currentTeachPiece == 0) {
					if (currentTeachPieceTime >= 10) {
						setMidTiShiDialog(0);
						currentTeachPiece = 1;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 1) {
					if (isDialogOver()) {
						clearDialogInfo();
						if (currentTeachPieceTime >= 10) {
							setMidTiShiDialog(1);
							// Sequence 3 runs on the UI screen. Each waiting step checks
							// ui.currentTitle (1, 7, 5 or 6) with currentTitleState 0 and
							// isCanControl before showing its next hint.
							tempTouchArea = gLogic.ui
									.getChoiceTitlePosition((byte) 1);
							setHandShow(tempTouchArea[0] + tempTouchArea[2] / 2,
									tempTouchArea[1] + tempTouchArea[3] / 2,
									tempTouchArea[2], tempTouchArea[3]);
							currentTeachPiece = 2;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 2) {
					if (isDialogOver()) {
						clearDialogInfo();
						if (AllControl.IsTouchDown(tempTouchArea)) {
							// Returning true in the frame of the touch lets that same tap act on
							// the UI. The next step then waits for the UI to reach the expected
							// title.
							teachCanKey = true;
							clearHandShow();
							currentTeachPiece = 3;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 3) {
					if (gLogic.gameState == GAME_UI
							&& gLogic.ui.isCanControl()
							&& gLogic.ui.currentTitle == 1
							&& gLogic.ui.currentTitleState == 0) {
						if (currentTeachPieceTime >= 10) {
							setMidTiShiDialog(2);
							tempTouchArea = gLogic.ui
									.getWeaponTitle2Position();
							setHandShow(tempTouchArea[0] + tempTouchArea[2] / 2,
									tempTouchArea[1] + tempTouchArea[3] / 2,
									tempTouchArea[2], tempTouchArea[3]);
							currentTeachPiece = 4;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 4) {
					if (isDialogOver()) {
						clearDialogInfo();
						if (AllControl.IsTouchDown(tempTouchArea)) {
							teachCanKey = true;
							clearHandShow();
							currentTeachPiece = 5;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 5) {
					if (gLogic.gameState == GAME_UI
							&& gLogic.ui.isCanControl()
							&& gLogic.ui.currentTitle == 1
							&& gLogic.ui.currentTitleState == 0) {
						// Also requires the D choice to be open and a weapon to be selected (index
						// 0 or more) before pointing at the equip position.
						if (gLogic.ui.isInDaoChoice) {
							if (gLogic.ui.currentChoiceWeaponIndex >= 0) {
								if (currentTeachPieceTime >= 10) {
									setTiShiDialog(3, 50, 50);
									tempTouchArea = gLogic.ui
											.getWeaponChoiceDZPosition();
									setHandShow(tempTouchArea[0]
											+ tempTouchArea[2] / 2,
											tempTouchArea[1]
													+ tempTouchArea[3] / 2,
											tempTouchArea[2], tempTouchArea[3]);
									currentTeachPiece = 6;
									currentTeachPieceTime = 0;
								}
							}
						}
					}
				} else if (currentTeachPiece == 6) {
					if (isDialogOver()) {
						clearDialogInfo();
						if (AllControl.IsTouchDown(tempTouchArea)) {
							teachCanKey = true;
							clearHandShow();
							currentTeachPiece = 7;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 7) {
					if (gLogic.gameState == GAME_UI
							&& gLogic.ui.isCanControl()
							&& gLogic.ui.currentTitle == 7
							&& gLogic.ui.currentTitleState == 0) {
						if (currentTeachPieceTime >= 10) {
							setTiShiDialog(4, 400, 100);
							tempTouchArea = gLogic.ui
									.getWeaponBuildBottonPosition();
							setHandShow(tempTouchArea[0] + tempTouchArea[2] / 2,
									tempTouchArea[1] + tempTouchArea[3] / 2,
									tempTouchArea[2], tempTouchArea[3]);
							currentTeachPiece = 8;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 8) {
					if (isDialogOver()) {
						clearDialogInfo();
						if (AllControl.IsTouchDown(tempTouchArea)) {
							teachCanKey = true;
							clearHandShow();
							currentTeachPiece = 9;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 9) {
					if (gLogic.gameState == GAME_UI
							&& gLogic.ui.isCanControl()
							&& gLogic.ui.currentTitle == 1
							&& gLogic.ui.currentTitleState == 0) {
						if (gLogic.ui.isInDaoChoice) {
							if (gLogic.ui.currentChoiceWeaponIndex >= 0) {
								if (currentTeachPieceTime >= 10) {
									setTiShiDialog(5, 50, 50);
									tempTouchArea = gLogic.ui
											.getWeaponChoiceDZPosition();
									setHandShow(tempTouchArea[0]
											+ tempTouchArea[2] / 2,
											tempTouchArea[1]
													+ tempTouchArea[3] / 2,
											tempTouchArea[2], tempTouchArea[3]);
									currentTeachPiece = 10;
									currentTeachPieceTime = 0;
								}
							}
						}
					}
				} else if (currentTeachPiece == 10) {
					if (isDialogOver()) {
						clearDialogInfo();
						if (AllControl.IsTouchDown(tempTouchArea)) {
							teachCanKey = true;
							clearHandShow();
							currentTeachPiece = 11;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 11) {
					if (gLogic.gameState == GAME_UI
							&& gLogic.ui.isCanControl()
							&& gLogic.ui.currentTitle == 1
							&& gLogic.ui.currentTitleState == 0) {
						if (gLogic.ui.isInDaoChoice) {
							if (gLogic.ui.currentChoiceWeaponIndex >= 0) {
								if (currentTeachPieceTime >= 10) {
									// This hint has no hand. Step 12 waits for it to close and for
									// 10 more counted frames before pointing at the fight button.
									setTiShiDialog(6, 50, 50);
									currentTeachPiece = 12;
									currentTeachPieceTime = 0;
								}
							}
						}
					}
				} else if (currentTeachPiece == 12) {
					if (isDialogOver()) {
						clearDialogInfo();
						if (currentTeachPieceTime >= 10) {
							setMidTiShiDialog(7);
							tempTouchArea = gLogic.ui.getGoFightBottonPosition();
							setHandShow(tempTouchArea[0] + tempTouchArea[2] / 2,
									tempTouchArea[1] + tempTouchArea[3] / 2,
									tempTouchArea[2], tempTouchArea[3]);
							currentTeachPiece = 13;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 13) {
					if (isDialogOver()) {
						clearDialogInfo();
						if (AllControl.IsTouchDown(tempTouchArea)) {
							teachCanKey = true;
							clearHandShow();
							currentTeachPiece = 14;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 14) {
					if (gLogic.gameState == GAME_UI
							&& gLogic.ui.isCanControl()
							&& gLogic.ui.currentTitle == 5
							&& gLogic.ui.currentTitleState == 0) {
						if (gLogic.ui.currentChoiceMissionPageIndex >= 0) {
							if (currentTeachPieceTime >= 10) {
								setTiShiDialog(8, 300, 200);
								// getGoFightBottonPosition supplies the target in steps 12, 14 and
								// 16, each shown on a different UI title.
								tempTouchArea = gLogic.ui.getGoFightBottonPosition();
								setHandShow(tempTouchArea[0] + tempTouchArea[2] / 2,
										tempTouchArea[1] + tempTouchArea[3] / 2,
										tempTouchArea[2], tempTouchArea[3]);
								currentTeachPiece = 15;
								currentTeachPieceTime = 0;
							}
						}
					}
				} else if (currentTeachPiece == 15) {
					if (isDialogOver()) {
						clearDialogInfo();
						if (AllControl.IsTouchDown(tempTouchArea)) {
							teachCanKey = true;
							clearHandShow();
							currentTeachPiece = 16;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 16) {
					if (gLogic.gameState == GAME_UI
							&& gLogic.ui.isCanControl()
							&& gLogic.ui.currentTitle == 6
							&& gLogic.ui.currentTitleState == 0) {
						if (currentTeachPieceTime >= 10) {
							setMidTiShiDialog(9);
							tempTouchArea = gLogic.ui.getGoFightBottonPosition();
							setHandShow(tempTouchArea[0] + tempTouchArea[2] / 2,
									tempTouchArea[1] + tempTouchArea[3] / 2,
									tempTouchArea[2], tempTouchArea[3]);
							currentTeachPiece = 17;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 17) {
					if (isDialogOver()) {
						clearDialogInfo();
						if (AllControl.IsTouchDown(tempTouchArea)) {
							teachSuccess();
							teachCanKey = true;
						}
					}
				}
				break;
			case 4:// 操作僵尸戴斯剧情
				if (currentTeachPiece == 0) {
					if (currentTeachPieceTime >= 10) {
						setMidTiShiDialog(0);
						currentTeachPiece = 1;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 1) {
					if (isDialogOver()) {
						clearDialogInfo();
						currentTeachPiece = 2;
						currentTeachPieceTime = 0;
						gLogic.setAllEnemyAiPause(false);
					}
				} else if (currentTeachPiece == 2) {
					teachCanKey = true;
					// Waits for the mission to end with the player on the ground. It then stops
					// movement, sets order 0 and blocks input again.
					if (gLogic.isMissionOver
							&& gLogic.role.player.z == 0) {
						gLogic.role.player.playerMoveXCommand = 0;
						gLogic.role.player.playerMoveYCommand = 0;
						gLogic.role.player.setOrder((byte) 0);
						currentTeachPiece = 3;
						currentTeachPieceTime = 0;
						teachCanKey = false;
					}
				} else if (currentTeachPiece == 3) {
					if (currentTeachPieceTime >= 10) {
						// Switches the player to sprite 65, flips its facing, rebuilds its action
						// data and wave, and starts player skill order 0. Step 4 waits for
						// actionName 9 plus 20 frames.
						gLogic.role.player.name = 65;
						gLogic.role.player.face = !gLogic.role.player.face;
						gLogic.role.setSpriteActionData(gLogic.role.player,
								false);
						gLogic.role.setInitWave(gLogic.role.player);
						gLogic.role.player
								.setPlayerSkillOrder((byte) 0);
						currentTeachPiece = 4;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 4) {
					if (gLogic.role.player.actionName == 9) {
						if (currentTeachPieceTime >= 20) {
							setRoleDialog(1);
							currentTeachPiece = 5;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 5) {
					if (!gLogic.gCanvas.isDialog) {
						if (currentTeachPieceTime >= 20) {
							currentTeachPiece = 6;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 6) {
					// Walks the player right every frame. The sequence ends when the player's cl
					// converts to a screen x beyond 800, the screen width used by paint, after at
					// least 5 frames.
					gLogic.role.player.playerMoveXCommand = 4;
					gLogic.role.player.setOrder((byte) 1);
					
					// 退出房间的判定
					if (gLogic.gCanvas.c.getX(gLogic.role.player.cl) > 800
							&& currentTeachPieceTime >= 5) {
						teachSuccess();
						// Sets room index 1 and loads back to the menu from the last save. Then it
						// resets the player position.
						gLogic.currentRoomInfoIndex = 1;
						gLogic.goToGameLoading(LOAD_TO_GAME_MENU_LAST_SAVE);
						gLogic.role.setPlayerPosition(false, 0, 0, true);
					}
				}
				break;
			case 5:// boss死亡后的教学
				// Orders every enemy to retreat on every frame of this sequence, not only at its
				// start.
				gLogic.setAllEnemyRetreat();
				if (currentTeachPiece == 0) {
					if (currentTeachPieceTime >= 10) {
						// Waits for the enemy created in setTeach to reach z 0 before its dialog.
						if (gLogic.role.enemyContainer[tempEnemyIndex].z == 0) {
							setRoleDialog(0);
							currentTeachPiece = 1;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 1) {
					if (!gLogic.gCanvas.isDialog) {
						if (currentTeachPieceTime >= 10) {
							currentTeachPiece = 2;
							currentTeachPieceTime = 0;
							if (gLogic.smsOpenState[0] == 0) {
								gLogic.goToSms((byte) 0,
										gLogic.gameState, gLogic.gameState);
							}
						}
					}
				} else if (currentTeachPiece == 2) {
					teachCanKey = true;
					if(gLogic.gameState == GAME_FIGHT){
						if (gLogic.smsOpenState[0] == 0) {
							teachPhase = 0;
							 clearTeach();
							 gLogic.cantGetFightInfo = true;
							 gLogic.goToGameLoading(LOAD_LEAVE_FROM_FIGHT_TO_MENU);
							 gLogic.backMenuUse = 0;
							 gLogic.initNewGameTeachInfo();
							 gLogic.weaponData.initWeapon2Info();
							 gLogic.geniusData.allGeniusState = new byte[gLogic.geniusData.allGeniusState.length];
							 gLogic.loadGameInfo();
						}else{
							// Only reached when smsOpenState[0] is no longer 0. It finishes the
							// section and shows the second dialog, and step 3 then leaves to the
							// menu with backMenuUse 1.
							gLogic.missionData.setMissionOverAndOpenNext(gLogic.currentSection,
									gLogic.currentSectionIndexY,
									gLogic.currentSectionIndexX);
							setRoleDialog(1);
							currentTeachPiece = 3;
							currentTeachPieceTime = 0;
						}
					}
				} else if (currentTeachPiece == 3) {
					if (!gLogic.gCanvas.isDialog) {
						if (currentTeachPieceTime >= 10) {
							// teachPhase 0 means setTeach from now on checks only the late
							// sequence 6.
							teachPhase = 0;
							teachSuccess();
							gLogic.goToGameLoading(LOAD_LEAVE_FROM_FIGHT_TO_MENU);
							gLogic.backMenuUse = 1;
							gLogic.geniusData.allGeniusState = new byte[gLogic.geniusData.allGeniusState.length];
							gLogic.loadGameInfo();
						}
					}
				}
				break;
			case 6:// 雷文暴走状态提示
				if (currentTeachPiece == 0) {
					if (currentTeachPieceTime >= 10) {
						setMidTiShiDialog(0);
						currentTeachPiece = 1;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 1) {
					if (isDialogOver()) {
						clearDialogInfo();
						currentTeachPiece = 2;
						currentTeachPieceTime = 0;
						gLogic.setAllEnemyAiPause(false);
					}
				} else if (currentTeachPiece == 2) {
					teachCanKey = true;
					// Waits for a fight frame with roundState 0 in which currentRoomIsEnd is true.
					// It then freezes the player and pauses AI before the closing hint.
					if (gLogic.gameState == GAME_FIGHT
							&& gLogic.roundState == 0) {
						if (gLogic.currentRoomIsEnd) {
							teachCanKey = false;
							gLogic.role.player.playerMoveXCommand = 0;
							gLogic.role.player.playerMoveYCommand = 0;
							currentTeachPiece = 3;
							currentTeachPieceTime = 0;
							gLogic.setAllEnemyAiPause(true);
						}
					}
				} else if (currentTeachPiece == 3) {
					if (currentTeachPieceTime >= 10) {
						setMidTiShiDialog(1);
						currentTeachPiece = 4;
						currentTeachPieceTime = 0;
					}
				} else if (currentTeachPiece == 4) {
					if (isDialogOver()) {
						// Once the hint is read, it ends the tutorial phase, unpauses AI and
						// enters goToSms with id 17.
						teachPhase = 0;
						teachSuccess();
						gLogic.setAllEnemyAiPause(false);
						gLogic.goToSms((byte) 17, gLogic.gameState, gLogic.gameState);
					}
				}
				break;
			}
		}

		return teachCanKey;
	}

	/**
	 * Scans teachState in order and stops at the first unfinished entry. Each case returns whether
	 * or not it started anything, so sequences 0 to 5 can only start in order. Entry 6 has no case
	 * here and is started only by the late-phase branch.
	 */
	private void setTeach() {
		if (!isTeaching) {
			if (teachPhase == 1) {
				for (byte i = 0; i < teachState.length; i++) {
					if (teachState[i] == 0) {
						switch (i) {
						case 0:
							if (gLogic.gameState == GAME_FIGHT) {
								if (gLogic.currentMission == 0
										&& gLogic.currentRoomInfoIndex == 0) {
									// Movement is zeroed and AI paused as soon as mission and room
									// match, every frame. The sequence itself starts only once
									// roundState is 0.
									gLogic.role.player.playerMoveXCommand = 0;
									gLogic.role.player.playerMoveYCommand = 0;
									gLogic.setAllEnemyAiPause(true);
									if (gLogic.roundState == 0) {
										clearTeach();
										isTeaching = true;
										currentTeach = i;
										currentTeachPiece = 0;
										currentTeachPieceTime = 0;
									}
								}
							}
							return;
						case 1:
							if (gLogic.gameState == GAME_FIGHT) {
								if (gLogic.currentMission == 0
										&& gLogic.currentRoomInfoIndex == 1) {
									gLogic.role.player.playerMoveXCommand = 0;
									gLogic.role.player.playerMoveYCommand = 0;
									gLogic.setAllEnemyAiPause(true);
									if (gLogic.roundState == 0) {
										clearTeach();
										isTeaching = true;
										currentTeach = i;
										currentTeachPiece = 0;
										currentTeachPieceTime = 0;
									}
								}
							}
							return;
						case 2:
							if (gLogic.gameState == GAME_FIGHT) {
								if (gLogic.currentMission == 0
										&& gLogic.currentRoomInfoIndex == 2) {
									gLogic.role.player.playerMoveXCommand = 0;
									gLogic.role.player.playerMoveYCommand = 0;
									gLogic.setAllEnemyAiPause(true);
									if (gLogic.roundState == 0) {
										clearTeach();
										isTeaching = true;
										currentTeach = i;
										currentTeachPiece = 0;
										currentTeachPieceTime = 0;
									}
								}
							}
							return;
						case 3:
							// Sequence 3 needs a UI that exists, accepts control and has
							// currentTitleState 0. It does not pause AI or touch the player.
							if (gLogic.gameState == GAME_UI) {
								if (gLogic.ui != null && gLogic.ui.isCanControl()
										&& gLogic.ui.currentTitleState == 0) {
									clearTeach();
									isTeaching = true;
									currentTeach = i;
									currentTeachPiece = 0;
									currentTeachPieceTime = 0;
								}
							}
							return;
						case 4:
							if (gLogic.gameState == GAME_FIGHT) {
								if (gLogic.currentMission == 1
										&& gLogic.currentRoomInfoIndex == 0) {
									gLogic.role.player.playerMoveXCommand = 0;
									gLogic.role.player.playerMoveYCommand = 0;
									gLogic.setAllEnemyAiPause(true);
									if (gLogic.roundState == 0) {
										clearTeach();
										isTeaching = true;
										currentTeach = i;
										currentTeachPiece = 0;
										currentTeachPieceTime = 0;
									}
								}
							}
							return;
						case 5:
							// Starts only when the mission 1, room 3 round is at state 0 and
							// teachMissionBossDeadDialog has been set. It then forces the
							// mission-over flags and spawns enemy 51 facing away from the player
							// with no AI.
							if (gLogic.gameState == GAME_FIGHT) {
								if (gLogic.roundState == 0
										&& gLogic.currentMission == 1
										&& gLogic.currentRoomInfoIndex == 3) {
									if (teachMissionBossDeadDialog) {
										gLogic.role.player.playerMoveXCommand = 0;
										gLogic.role.player.playerMoveYCommand = 0;
										clearTeach();
										isTeaching = true;
										currentTeach = i;
										currentTeachPiece = 0;
										currentTeachPieceTime = 0;
										gLogic.isMissionAgoOver = true;
										gLogic.isMissionOver = true;
										gLogic.setAllEnemyRetreat();
										tempEnemyIndex = gLogic
												.role
												.createOneEnemy(
														(short) 51,
														false, false, -1,
														false, 0, 0,
														!gLogic.role.player.face);
										if (tempEnemyIndex >= 0) {
											gLogic.role.enemyContainer[tempEnemyIndex].isTeachEnemy = true;
											gLogic.role.enemyContainer[tempEnemyIndex].ai = null;
											gLogic.role.enemyContainer[tempEnemyIndex]
													.setAttackOrder(
															(byte) 1,
															(byte) 0);
										}
									}
								}
							}
							return;
						}
					}
				}
			} else {
				// 开启后期教学
				if (teachState[6] == 0&&gLogic.roundState == 0
						&& gLogic.currentMission == 8 && gLogic.missionData.allMissionsState[gLogic.currentMission] != 2) {
					if (gLogic.currentRoomInfoIndex == 0) {// 进入第九关第一个房间
						// Only when player2State is 0. Otherwise the late hint never starts.
						if (gLogic.player2State == 0) {
							gLogic.role.player.playerMoveXCommand = 0;
							gLogic.role.player.playerMoveYCommand = 0;
							gLogic.setAllEnemyAiPause(true);
							if (gLogic.roundState == 0) {
								clearTeach();// 删除全部的小手和对话
								// Moving teachPhase to 2 keeps setTeach on this branch after the
								// sequence finishes.
								teachPhase = 2;
								isTeaching = true;
								currentTeach = 6;
								currentTeachPiece = 0;
								currentTeachPieceTime = 0;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Draws the hand layer, then the hint layer, on top of the game. Both share one 70-alpha
	 * overlay per frame, drawn only if at least one layer is visible.
	 */
	protected void paint(Graphics g) {
		isDrawBackArgb = false;
		if (isShowHand) {
			g.setClip(0, 0, 800, 480);
			// The ellipse around the target is combined into the clip by setClipXorArc before the
			// overlay fill. The clip is reset to the full 800 by 480 screen before the hand is
			// drawn.
			g.setClipXorArc(zoomX, zoomY, zoomW, zoomH, 0, 360);
			gLogic.gCanvas.drawArgb(g, 0, 70, 0, 0,
					800, 480);
			g.setClip(0, 0, 800, 480);
			drawHandAction(g, handX, handY);
			isDrawBackArgb = true;
		}
		if (isDialog) {
			if (!isDrawBackArgb) {
				gLogic.gCanvas.drawArgb(g, 0, 70, 0, 0,
						800, 480);
			}
			drawDialog(g);
			isDrawBackArgb = true;
		}
	}

	/**
	 * Stops the active sequence and hides the hint and hand. It leaves teachState and teachPhase
	 * alone, so the same sequence can be picked again by setTeach unless teachSuccess marked it.
	 */
	protected void clearTeach() {
		isTeaching = false;
		currentTeach = 0;
		currentTeachPiece = 0;
		currentTeachPieceTime = 0;
		teachMissionBossDeadDialog = false;
		teachShowPlayerWaiting = false;
		teachDialogEnemyMoveOver = false;
		clearDialogInfo();
		clearHandShow();
	}

	private void teachSuccess() {
		// Must run before clearTeach, which sets currentTeach back to 0. Reversing the order would
		// mark sequence 0 instead.
		teachState[currentTeach] = 1;
		clearTeach();
	}

	/**
	 * Centers the hand on (x, y) and sizes the ellipse to 1.2 times the target. For x 650, y 350,
	 * w 100, h 100, it becomes a 120 by 120 ellipse at (590, 290), and the press animation
	 * restarts.
	 */
	private void setHandShow(int x, int y, int w, int h) {
		isShowHand = true;
		handX = x;
		handY = y;
		zoomW = (int) (w * 1.2f);
		zoomH = (int) (h * 1.2f);
		zoomX = x - zoomW / 2;
		zoomY = y - zoomH / 2;
		currentHandActionLoop = 0;
	}

	/**
	 * Only hides the hand. The coordinates and animation position stay until the next setHandShow.
	 */
	private void clearHandShow() {
		isShowHand = false;
	}

	/**
	 * Shows a hint of the active sequence at x 200 and y (480 - 152) / 3 = 109 by integer
	 * division, in the standard 400 px box.
	 */
	private void setMidTiShiDialog(int dialogID) {
		String[][] dialogs = allTeachDialog[currentTeach][dialogID];
		initAllDialog((byte) 0, dialogs,
				200, (480 - 152) / 3, commonDialogW);
	}

	private void setTiShiDialog(int dialogID, int x, int y) {
		initAllDialog((byte) 0,
				allTeachDialog[currentTeach][dialogID], x, y, commonDialogW);
	}

	/**
	 * Hands the lines to the canvas's own dialog, not this class's hint box. Steps that use it
	 * therefore wait on gCanvas.isDialog, and the step timer keeps running meanwhile.
	 */
	private void setRoleDialog(int dialogID) {
		gLogic.gCanvas.initAllDialog((byte) 0,
				allTeachDialog[currentTeach][dialogID]);
	}

	/**
	 * Loads the hand modules, frames and images once. Later calls do nothing while handImages is
	 * set.
	 */
	protected void createImage() {
		if (handImages == null) {
			handModules = Util.readerModules(3, "/teach/hand/0.mou");
			handFrames = Util.readerFrames(4, "/teach/hand/0.frml",
					"/teach/hand/0.frm", (byte) 1);
			handImages = Util.createImages("/teach/hand", 1);
		}
	}

	/**
	 * Draws one animation step per call, so the hand cycles every 10 paints. From step 3 on, it
	 * first draws the press image directBottonTouchDownAction[step - 3], skipping it when that
	 * index is beyond the array, so step 5 uses entry 2.
	 */
	protected void drawHandAction(Graphics g, int x, int y) {
		if (currentHandActionLoop >= 3) {
			tempHandDownActionLoop = (byte) (currentHandActionLoop - 3);
			if (tempHandDownActionLoop >= 0
					&& tempHandDownActionLoop < gLogic.gCanvas.directBottonTouchDownAction.length) {
				g.drawImage(
						gLogic.gCanvas.gameDirectBottonImage[gLogic.gCanvas.directBottonTouchDownAction[tempHandDownActionLoop]],
						x, y, 3);
			}
		}
		gLogic.gCanvas.drawArraryFrame(g, gLogic.gCanvas.c, handImages,
				handModules, handFrames, x, y,
				handTouchAction[currentHandActionLoop], true, false, true);
		// Wraps after the last of the 10 entries back to the first.
		if (currentHandActionLoop >= handTouchAction.length - 1) {
			currentHandActionLoop = 0;
		} else {
			currentHandActionLoop++;
		}
	}

	/**
	 * Sets the box geometry and mode and restarts at the first line. initDialogStr then opens it.
	 */
	private void initAllDialog(byte mode, String[][] dialog, int x, int y,
			int w) {
		dialogKuangX = x;
		dialogKuangY = y;
		dialogKuangW = w;
		dialogMode = mode;
		dialogIndedx = 0;
		currentAllDialog = dialog;
		initDialogStr();
	}

	/**
	 * Closes the hint and drops its lines. The box position and reveal counters are left for the
	 * next initAllDialog.
	 */
	private void clearDialogInfo() {
		currentDialogStr = null;
		currentAllDialog = null;
		isDialog = false;
	}

	private void initDialogStr() {
		// Uses only element [1], the text. The portrait entry [0] is not read by this box.
		initDialog(currentAllDialog[dialogIndedx][1]);
	}

	/**
	 * Restarts the reveal at the first page and first line with an empty width, and opens the box.
	 */
	private void initDialog(String str) {
		currentDialogStr = str;
		messageSpeed[0] = 0;
		messageSpeed[1] = 0;
		dialog_index_before = 0;
		dialog_index_after = 0;
		dialogState = 0;
		isDialog = true;
	}

	private void modeDialogKeyAction() {
		switch (dialogMode) {
		case 0:
			dialogKeyAction();
			break;
		default:
			break;
		}
	}

	private void dialogKeyAction() {
		if (isDialog) {
			if (Control.IsKeyDown(262176)
					|| Control.IsTouchDown()) {
				if (isDialog) {
					if (dialogState == 0) {
						// Setting the line index to 2 makes the next drawDialogStr draw every
						// character unclipped and report the page as fully revealed.
						messageSpeed[0] = 2;
					} else if (dialogState == 1) {
						dialog_index_before = dialog_index_after;
						messageSpeed[0] = 0;
						messageSpeed[1] = 0;
						dialogState = 0;
					} else if (dialogState == 2) {
						isDialog = false;
						dialog_index_before = 0;
						dialog_index_after = 0;
						messageSpeed[0] = 0;
						messageSpeed[1] = 0;
					}
					if (!isDialog && dialogIndedx < currentAllDialog.length - 1) {
						dialogIndedx++;
						initDialogStr();
					} else if (!isDialog
							&& dialogIndedx == currentAllDialog.length - 1) {
						currentDialogStr = null;
						currentAllDialog = null;
						isDialog = false;
					}
				}
			}
		}
	}

	private boolean isDialogOver() {
		return !isDialog;
	}

	/**
	 * A null string closes the hint instead of drawing it. The text is drawn at font size 24, and
	 * size 20 is restored afterwards.
	 */
	private void drawDialog(Graphics g) {
		if (isDialog) {
			if (currentDialogStr == null) {
				isDialog = false;
			} else {
				drawDialogCueFrame(g);
				g.setFontSize(24);
				// The returned start of the next page is stored every frame and used by
				// dialogKeyAction when the page is turned.
				dialog_index_after = drawDialogStr(g, currentDialogStr,
						dialog_index_before, dialogKuangX + 40,
						dialogKuangY + 40,
						dialogKuangW - 80, 16777215,
						16711680, 11482868, 0);
				g.setFontSize(20);
			}
		}
	}

	private void drawDialogCueFrame(Graphics g) {
		gLogic.gCanvas.drawDialogBack(g, dialogKuangX, dialogKuangY, dialogKuangW);
	}

	// '#'、'&'、'*' 切换颜色，'|' 换行；每次最多绘制两行，返回下一页的起始下标
	private int drawDialogStr(Graphics g, String str, int index, int x, int y,
			int width, int color1, int color2, int color3, int colorBack) {
		// When starting mid-string, it scans back from index to the nearest marker so a color set
		// on an earlier page carries over. If no marker is found, the first color is used.
		if (isDialog) {
			tempColor = g.getColor();
			StringBuffer sb = new StringBuffer(str);
			int w0 = 0;
			int h0 = 0;
			int endIndex = 0;
			g.setColor(color1);
			if (index != 0) {
				for (int j = index; j > 0; j--) {
					char tempS1 = sb.charAt(j);
					if (tempS1 == '#') {
						g.setColor(color1);
						break;
					} else if (tempS1 == '&') {
						g.setColor(color2);
						break;
					} else if (tempS1 == '*') {
						g.setColor(color3);
						break;
					}
				}
			}
			// Draws characters from index onward. Markers only change the color, and '|' breaks
			// the line. Once a third line would begin, endIndex is set just past the break and the
			// loop stops.
			for (int i = index; i < sb.length(); i++) {
				char tempS = sb.charAt(i);
				if (tempS == '#') {
					g.setColor(color1);
				} else if (tempS == '&') {
					g.setColor(color2);
				} else if (tempS == '*') {
					g.setColor(color3);
				} else if (tempS == '|') {
					w0 = 0;
					h0++;
					if (h0 >= 2) {
						endIndex = i + 1;
						break;
					}
				} else {
					// Each glyph is drawn twice, first in colorBack 1 px lower and then in the
					// current color. With messageSpeed[0] at 0, the clip shows only the first line
					// up to the revealed width. At 1, it shows the full first line and the second
					// line up to the revealed width. Any other value draws everything.
					int oldColor = g.getColor();
					if (messageSpeed[0] == 0) {
						g.setClip(x, y, messageSpeed[1], g.getFontHeight() + 4);
						g.setColor(colorBack);
						g.drawChar(tempS, x + w0,
								(g.getFontHeight() + 4) * h0 + y + 1,
								20);
						g.setColor(oldColor);
						g.drawChar(tempS, x + w0,
								(g.getFontHeight() + 4) * h0 + y,
								20);
					} else if (messageSpeed[0] == 1) {
						g.setColor(colorBack);
						g.setClip(x, y + 1, width, g.getFontHeight() + 4);
						g.drawChar(tempS, x + w0,
								(g.getFontHeight() + 4) * h0 + y + 1,
								20);

						g.setClip(x, (g.getFontHeight() + 4) * h0 + y + 1,
								messageSpeed[1], g.getFontHeight() + 4);
						g.drawChar(tempS, x + w0,
								(g.getFontHeight() + 4) * h0 + y + 1,
								20);

						g.setColor(oldColor);
						g.setClip(x, y, width, g.getFontHeight() + 4);
						g.drawChar(tempS, x + w0,
								(g.getFontHeight() + 4) * h0 + y,
								20);
						g.setClip(x, (g.getFontHeight() + 4) * h0 + y,
								messageSpeed[1], g.getFontHeight() + 4);
						g.drawChar(tempS, x + w0,
								(g.getFontHeight() + 4) * h0 + y,
								20);
					} else {
						g.setColor(colorBack);
						g.drawChar(tempS, x + w0,
								(g.getFontHeight() + 4) * h0 + y + 1,
								20);
						g.setColor(oldColor);
						g.drawChar(tempS, x + w0,
								(g.getFontHeight() + 4) * h0 + y,
								20);
					}
					// After each glyph, it looks ahead to the next visible glyph, skipping one
					// marker, and wraps if that glyph would overflow. With width 320, w0 at 300
					// and a 24 px next glyph, 324 > 320 wraps.
					if (i < sb.length() - 1) {
						w0 += g.charWidth(tempS);
						char tempS2 = sb.charAt(i + 1);
						int tempWidth = 0;
						if (tempS2 == '#'
								|| tempS2 == '&'
								|| tempS2 == '*') {
							int nextIndex = i + 2;
							if (nextIndex >= sb.length()) {
								tempWidth = g.charWidth(sb.charAt(i + 1));
							} else {
								tempWidth = g.charWidth(sb.charAt(i + 2));
							}
						} else if (tempS2 == '|') {
						} else {
							tempWidth = g.charWidth(tempS2);
						}
						if (w0 + tempWidth > width) {
							w0 = 0;
							h0++;
							if (h0 >= 2) {
								endIndex = i + 1;
								break;
							}
						}
					}
				}
			}
			// A page holds two lines whenever any break occurred, and one line otherwise.
			byte tempHang;
			if (h0 >= 1) {
				tempHang = 2;
			} else {
				tempHang = 1;
			}
			// Advances the reveal by one wide glyph per frame on the current line, moving to the
			// next line once the width is covered. With width 320 and a 24 px glyph, a line takes
			// 15 frames: 14 steps reach 336, and the 15th frame switches lines.
			for (byte i = 0; i < tempHang; i++) {
				if (i == messageSpeed[0]) {
					if (messageSpeed[1] >= width) {
						messageSpeed[0]++;
						messageSpeed[1] = 0;
					} else {
						messageSpeed[1] += g.charWidth('我');
					}
				}
			}
			// A nonzero endIndex means more text follows, so the page reports 1 only when fully
			// revealed and 0 otherwise. On the last page, a full reveal reports 2, and an
			// unfinished one leaves the state as it was.
			if (endIndex != 0) {
				if (messageSpeed[0] == 2
						|| tempHang == messageSpeed[0]) {
					dialogState = 1;
				} else {
					dialogState = 0;
				}
			} else {
				if (messageSpeed[0] == 2
						|| tempHang == messageSpeed[0]) {
					dialogState = 2;
				}
			}
			// Restores the full-screen clip and the caller's color, because the per-glyph clips
			// above would otherwise persist into later drawing.
			g.setClip(0, 0, 800, 480);
			g.setColor(tempColor);
			return endIndex;
		}
		// Returns 0 while the hint is closed, which dialogKeyAction treats as having no further
		// page.
		return 0;
	}

}
