/*
 * Holds the game's shared constants in one interface, so any class that implements it can use the
 * bare names. It covers animation, character, module and wave indices; role, command, game and
 * load states; sound, item, shop, billing and save-record IDs; room codes; and screen sizes. Most
 * groups are small dense integer ranges suited to array indices or switch labels. Several
 * constants only alias others, and some groups reuse one value for different names. Primitive and
 * String constants here are compile-time constants, so Java copies their values into every class
 * that uses them, and a changed value needs those classes rebuilt.
 */
package main;

import android.graphics.Typeface;

public interface GameData
{
	final static int addRandomAttack=10;//怪物被打多少次后随机出现一次攻击
	/*
	 * 2级按钮类型：用于抽象产生UI底框的类型 有各种由二级按钮组成的页面
	 * */
	final static byte UI_TITLE_成就						   =     0;
	/**
	 * UI page codes take 0 to 8, one value per page, so an array of length 9 can hold one entry
	 * per page.
	 */
	final static byte UI_TITLE_武器					       =     1;//主页初始状态对应UI
	final static byte UI_TITLE_技能                        =     2;
	final static byte UI_TITLE_装备                        =     3;
	final static byte UI_TITLE_主页						   =     4;
	final static byte UI_TITLE_任务						   =     5;
	final static byte UI_TITLE_战场						   =     6;
	final static byte UI_TITLE_锻造						   =     7;
	final static byte UI_TITLE_商城						   =     8;
	/**
	 * An alias, not a new page. Pointing it at another UI_TITLE_ value changes the entry page
	 * without renumbering anything; currently it is 4, the same as UI_TITLE_主页.
	 */
	final static byte UI_A                              =     UI_TITLE_主页;//进入UI时的页面
	//UI图片组：创建0~8，清理只用前4个（0~3）
	final static byte UI_TITLE_STAR_ID                  =     0;
	/**
	 * Slot numbers also decide cleanup: moving a group to an ID of 4 or more takes it out of the
	 * cleared range 0 to 3, and moving one below 4 puts it in.
	 */
	final static byte UI_TITLE_KEYS_ID                  =     1;
	final static byte UI_VIP_CARDS_ID                   =     2;
	final static byte UI_ATTRIBUTES_ID                  =     3;
	final static byte UI_GENIUS_ID                      =     4;
	final static byte UI_ADORNMENTS_UI_ID               =     5;//先于6,7创建武器图片数组
	final static byte UI_WEAPON_StATUES_ID              =     6;
	final static byte UI_ACHIEVEMENTS_ID                =     7;
	final static byte UI_IMAGES_ID                      =     8;
	
	/**
	 * The sound IDs below take every value from 0 to 41 exactly once, which matches this count of
	 * 42. A new sound needs ID 42 and this count raised to 43, or an array sized by it is one
	 * short.
	 */
	final static byte SOUND_LENGTH=42;//声音的个数!!!!!!!!
	//最大等级!!!!!
	final static byte MAX_LEAVEL = 99;
	//动画总数
	//主角
	final static short act_主角剑=0;
	/**
	 * Actor animation indices share one space with the act_wave_ entries that follow. Values 7 and
	 * 28 are not assigned; the rest of 0 to 49 each appear once.
	 */
	final static short act_主角斧=1;
	//杂兵僵尸
	final static short act_杂兵僵尸=2;
	final static short act_杂兵小刀=3;
	final static short act_杂兵刀剑=4;
	final static short act_杂兵大棒=5;
	//大壮
	final static short act_大壮=6;
	//女忍者
	final static short act_女忍者=8;
	//不朽上尉
	final static short act_不朽上尉=9;
	//红莲
	final static short act_红莲=10;
	//机械博士
	final static short act_机械博士=11;
	//雾隐才藏
	final static short act_雾隐才藏=12;
	//飞行者
	final static short act_飞行者=13;
	//电锯狂魔
	final static short act_电锯狂魔=14;
	//弗兰肯斯坦
	final static short act_弗兰肯斯坦=15;
	//普通木箱
	final static short act_普通木箱=16;
	//危险木箱
	final static short act_危险木箱=17;
	//木质路障
	final static short act_木质路障=18;
	//火苗
	final static short act_火苗=19;
	/**
	 * The act_wave_ entries continue the act_ numbering from 20 rather than restarting at 0, so a
	 * new act_ or act_wave_ entry must take an unused value such as 50.
	 */
	final static short act_wave_主角剑旋风=20;
	final static short act_wave_主角斧旋风=21;
	final static short act_wave_主角统一=22;
	final static short act_wave_杂兵僵尸=23;
	final static short act_wave_毒液=24;
	final static short act_wave_电锯狂魔=25;
	final static short act_wave_杂兵飞刀=26;
	final static short act_wave_大壮=27;
	final static short act_wave_女忍红莲=29;	
	final static short act_wave_箱子碎片=30;
	final static short act_wave_木路障碎片=31;
	final static short act_wave_不朽上尉=32;
	final static short act_wave_手雷=33;
	final static short act_wave_子弹壳=34;
	final static short act_wave_弗兰肯斯坦 = 35;
	final static short act_wave_机械博士 = 36;
	final static short act_wave_雾隐才藏统一 = 37;
	final static short act_女杂兵耻辱 = 38;
	final static short act_男杂兵耻辱 = 39;
	final static short act_wave_耻辱柱统一 = 40;
	final static short act_剧情不朽上尉 = 41;
	final static short act_剧情研究员 = 42;
	final static short act_主角2剑 = 43;
	final static short act_wave_主角2剑旋风 = 44;
	final static short act_钢刺 = 45;
	final static short act_竹刺 = 46;
	final static short act_直升机 = 47;
	final static short act_武器箱子 = 48;
	final static short act_红莲出场 = 49;
	
		/**
		 * Role states 0 to 6 are a separate numbering from the COMMAND_ values below: ATTACK is 6
		 * here but COMMAND_ATTACK is 2. A state cannot stand in for a command without a mapping.
		 */
		final static byte STAND=0;//站立
		final static byte MOVE=1;//移动
		final static byte TOATTACK=2;//移动到攻击点
		final static byte JIFEI=3;//击飞
		final static byte FALLDOWN=4;//落地
		final static byte DEAD=5;//死亡
		final static byte ATTACK=6;//攻击
		
		//!!!!!怪物站立Command!!!!!!!!!!!!!!!!!!!
		final static byte COMMAND_STAND=0;//站立
		/**
		 * Commands put attack at 2, push the later steps up by one and add a second death command
		 * at 7, giving eight values from 0 to 7.
		 */
		final static byte COMMAND_MOVE=1;//移动
		final static byte COMMAND_ATTACK=2;//攻击
		final static byte COMMAND_TOATTACK=3;//移动到攻击点
		final static byte COMMAND_JIFEI=4;//击飞
		final static byte COMMAND_FALLDOWN=5;//落地
		final static byte COMMAND_DEAD=6;//死亡
		final static byte COMMAND_DEAD2=7;//死亡
		final static byte ROLE_STATE_STOP=COMMAND_STAND;//停止

		//!!!!!怪物普通攻击波的Command!!!!!!!!!!!!!!!!!
		final static byte COMMAND_WAVE_ACTION=0;
		/**
		 * Wave commands have their own range of 0 to 5. Both 2 and 3 carry the knocked-flying
		 * comment, and the first of them is the action variant.
		 */
		final static byte COMMAND_WAVE_MOVE=1;//移动
		final static byte COMMAND_WAVE_JIFEIACTION=2;//击飞
		final static byte COMMAND_WAVE_JIFEI=3;//击飞
		final static byte COMMAND_WAVE_FALLDOWN=4;//落地
		final static byte COMMAND_WAVE_DEAD=5;//死亡
		//!!!!!波动画!!!!!!!!!!!!!!!!!
		final static byte WAVEACTION_ATTACK=0;//攻击
		final static byte WAVEACTION_HEAD=1;//大头突袭
		final static byte WAVEACTION_HAND=2;//巨手压扁
		final static byte WAVEACTION_BODYUP=3;//身体突袭
		final static byte WAVEACTION_BODYDOWN=4;//身体突袭
		final static byte WAVEACTION_HEADPIECE=5;//头部碎片
		////技能
		final static byte SKILL1=7;
		/**
		 * SKILL1 to SKILL10 take 7 to 16, starting right after ATTACK = 6, so their values never
		 * overlap the role states STAND to ATTACK.
		 */
		final static byte SKILL2=8;
		final static byte SKILL3=9;
		final static byte SKILL4=10;
		final static byte SKILL5=11;
		final static byte SKILL6=12;
		final static byte SKILL7=13;
		final static byte SKILL8=14;
		final static byte SKILL9=15;
		final static byte SKILL10=16;
		final static byte STRING_MOVE=4;
		final static byte STRING_JG=2;
			////攻击方向
			final static byte DIR_RIGHT=0;
			/**
			 * With only 0 and 1, a direction flips as 1 - dir: 1 - DIR_RIGHT gives 1, which is
			 * DIR_LEFT.
			 */
			final static byte DIR_LEFT=1;
			////音效
			final static byte THit1SoundID=0;
			/**
			 * Sound IDs index arrays of SOUND_LENGTH entries. They are not in declaration order:
			 * Attack21SoundID takes 40 and THit4SoundID takes 30.
			 */
			final static byte THit2SoundID=1;
			final static byte THit3SoundID=2;
			final static byte ToAttack1SoundID=3;
			final static byte ToAttack2SoundID=4;
			final static byte Dead1SoundID=5;
			final static byte Dead2SoundID=6;
			final static byte Dead3SoundID=7;
			final static byte Dead4SoundID=8;
			final static byte Dead5SoundID=9;

			final static byte Attack1SoundID=10;
			final static byte Attack2SoundID=11;
			final static byte Attack3SoundID=12;
			final static byte Attack4SoundID=13;
			final static byte Attack5SoundID=14;
			final static byte Attack6SoundID=15;
			final static byte Attack7SoundID=16;
			final static byte Attack8SoundID=17;
			final static byte Attack9SoundID=18;
			final static byte Attack10SoundID=19;
			final static byte Attack11SoundID=20;
			final static byte Attack12SoundID=21;
			final static byte Attack13SoundID=22;
			final static byte Attack14SoundID=23;
			final static byte Attack15SoundID=24;
			final static byte Attack16SoundID=25;
			final static byte Attack17SoundID=26;
			final static byte Attack18SoundID=27;
			final static byte Attack19SoundID=28;
			final static byte Attack20SoundID=29;
			final static byte Attack21SoundID=40;
			final static byte THit4SoundID=30;
			final static byte getItem1SoundID=31;
			final static byte getItem2SoundID=32;
			final static byte getItem3SoundID=33;
			final static byte getItem4SoundID=34;
			final static byte getItem5SoundID=35;
			final static byte getItem6SoundID=36;
			final static byte uiOkSound=37;
			final static byte uiCancelSound=38;
			final static byte praiseSuccess1Sound=39;
			final static byte Sing1SoundID=41;
			final static byte SOUND_PRESS=uiOkSound;//确定
			final static byte SOUND_BACK=uiCancelSound;//返回
			/**
			 * The pool count is tied to SOUND_LENGTH, so raising that one constant changes both
			 * counts together.
			 */
			final static byte PoolSound_All_Sound_Num=SOUND_LENGTH;//音效池数量

			////攻击类型
			final static byte 普通攻击=0;
			/**
			 * 普通攻击 and 地面两方旋风斩 both hold 0, so a stored 0 cannot say which of them was meant.
			 */
			final static byte 地面两方旋风斩=0;//  地面跳起，两方大旋风，到空中突然消失，瞬间移动高处坠落
			final static byte 地面四方旋风斩=1;
			final static byte 地面左右光斧斩=2;//连续地面小技能，之后跳到天上继续发动四方旋风
			
			////被击类型
			final static byte 普通击飞=1;
			/**
			 * Hit types reuse values: 普通击飞 and 掉脑袋 are both 1, and 分尸 and 一直出现 are both 0. A Java
			 * switch rejects duplicate case labels, so each of these pairs can only share one
			 * branch.
			 */
			final static byte 掉头盔=3;
			final static byte 掉胳膊=2;
			final static byte 掉脑袋=1;
			final static byte 分尸=0;
			final static byte 一直出现=0;
			//角色
			final static byte ROLE_角色=0;
			//箱子
			final static byte ROLE_箱子=1;
			//机关
			final static byte ROLE_机关=2;
			//特殊技能
			final static byte ROLE_特殊技能=3;
			//敌人属性
			final static byte PLAYER_PROPERTY_ENEMY=ROLE_角色;


			////电锯和双头怪的上下移动2///
			final static byte 上移动=1;
			final static byte 下移动=2;
			////////左右移动2////////////
			final static byte 左移动=3;
			/**
			 * Vertical moves use 1 and 2 and horizontal moves 3 and 4. 下落中 is also 4, equal to
			 * 右移动, so the two cannot be told apart if they are kept in one field.
			 */
			final static byte 右移动=4;
			
			//////////////////////////
			final static byte 下落中=4;
			
			//屏幕高宽
			final static short  HEIGHT=480;
			/**
			 * The logical screen is 800 by 480. Both values are short because they exceed the byte
			 * range of -128 to 127.
			 */
			final static short  WIDTH=800;
			final static byte EDGE=10;
			final static byte FIGHT_GRIDE_HEIGHT=20;
			
			/**
			 * Round states take 0 to 2. ROUND_GAME and ROUND_GAME_AGO alias the first two, and
			 * ROUND_GAME_ACTION_LOOP is also 0.
			 */
			final static byte ROUND_FIGHT=0;
			final static byte ROUND_CHANGE_ROOM=1;
			final static byte ROUND_LOSE=2;
			final static byte ROUND_GAME=ROUND_FIGHT;//正常游戏
			final static byte ROUND_GAME_AGO=ROUND_CHANGE_ROOM;//镜头移向下一房间
			final static byte ROUND_GAME_ACTION_LOOP=0;
			//!!!角色Index!!!
			final static short n_主角剑=0;
			/**
			 * Character indices fill 0 to 77 with no gap. From 36 onward they are declared out of
			 * order, so before adding one, check that its value is unused, for example 78.
			 */
			final static short n_主角斧=1;
			final static short n_僵尸肖恩=2;
			final static short n_狂暴肖恩=3;
			final static short n_毒僵尸肖恩=4;
			final static short n_僵尸麦克=5;
			final static short n_狂暴麦克=6;
			final static short n_毒僵尸麦克=7;
			final static short n_僵尸罗伯特=8;
			final static short n_毒僵尸罗伯特=9;
			final static short n_狂暴罗伯特=10;
			final static short n_拦路匪=11;
			final static short n_银面开膛手=12;
			final static short n_绿发混混=13;
			final static short n_末世快刀客=14;
			final static short n_蒙面拦路者=15;
			final static short n_大刀劫掠者=16;
			final static short n_大刀悍匪=17;
			final static short n_暗黑打击者=18;
			final static short n_末世拦路者=19;
			final static short n_红色打击者=20;
			final static short n_老匪徒=21;
			final static short n_末世断骨者=22;
			final static short n_银面兽心=23;
			final static short n_爆头悍匪=24;
			final static short n_蒙面碎颅者=25;
			final static short n_末世碎颅者=26;
			final static short n_暗黑断骨者=27;
			final static short n_人皮面具男=28;
			final static short n_好人马里奥=29;
			final static short n_坏蛋瓦里奥=30;
			final static short n_碎颅者麦克斯=31;
			final static short n_撕裂者克劳恩=32;
			final static short n_吉他手洛克=33;
			final static short n_食脑者罗素=34;
			final static short n_粉碎者史东=35;
			final static short n_火影上忍=42;
			final static short n_火影中忍=43;
			final static short n_火影下忍=44;
			final static short n_雾隐女上忍=45;
			final static short n_雾隐女叛忍=46;
			final static short n_末世天行者=48;
			final static short n_火影女上忍=49;
			final static short n_末世黑武士=50;
			final static short n_风魔女上忍=47;
			final static short n_风魔上忍=39;
			final static short n_风魔中忍=40;
			final static short n_风魔下忍=41;
			final static short n_雾隐上忍=36;
			final static short n_雾隐中忍=37;
			final static short n_雾隐下忍=38;
			final static short n_雾隐才藏=54;
			final static short n_不朽上尉2=64;
			   /**
			    * Module indices are a separate, denser numbering from act_: they run 0 to 35 with
			    * 5 unassigned. The same name can therefore differ between groups, as act_大壮 is 6
			    * but module_大壮 is 4.
			    */
			   final static short module_主角剑=0;
			   final static short module_主角斧=1;
			   final static short module_杂兵僵尸=2;
			   final static short module_杂兵男=3;
			   final static short module_大壮=4;
			   final static short module_女忍者=6;
			   final static short module_不朽上尉=7;
			   final static short module_红莲=8;
			   final static short module_机械博士=9;
			   final static short module_雾隐才藏=10;
			   final static short module_飞行者=11;
			   final static short module_电锯狂魔=12;
			   final static short module_弗兰肯斯坦=13;

			   //箱子
			   final static short module_木箱=14;
			   final static short module_木质路障=15;
			   final static short module_火苗=16;
			   //主角技能
			   final static short module_wave_主角统一=17;
			   ////////////
			   final static short module_wave_毒液=18;
			   final static short module_wave_杂兵飞刀=19;
			   final static short module_wave_手雷=20;
			   final static short module_wave_子弹壳=21;
			   final static short module_wave_机械博士=22;
			   final static short module_wave_雾隐才藏统一=23;
			   final static short module_女杂兵耻辱=24;
			   final static short module_男杂兵耻辱=25;
			   final static short module_wave_耻辱柱统一=26;
			   final static short module_剧情不朽上尉=27;
			   final static short module_剧情研究员=28;
			   final static short module_剧情主角=29;
			   final static short module_主角2剑=30;
			   final static short module_钢刺=31;
			   final static short module_竹刺=32;
			   final static short module_直升机=33;
			   final static short module_武器箱子=34;

			   final static short module_红莲出场=35;
			   
			   
			   //普通攻击波动画名字
			   final static short n_wave_主角剑旋风=0;
			   /**
			    * Wave name indices run 0 to 21 with 10 unassigned and 17 declared further down.
			    * They differ from act_wave_ values: n_wave_大壮 is 9 but act_wave_大壮 is 27.
			    */
			   final static short n_wave_主角斧旋风=1;
			   final static short n_wave_主角千里炮=2;
			   final static short n_wave_主角光轮斩=3;
			   final static short n_wave_主角火球=4;
			    final static short n_wave_杂兵僵尸=5;
			    final static short n_wave_毒液=6;
			    final static short n_wave_电锯狂魔=7;
			    final static short n_wave_杂兵飞刀=8;
				final static short n_wave_大壮=9;
				final static short n_wave_女忍红莲=11;
				final static short n_wave_木路障碎片=13;
				final static short n_wave_箱子碎片=12;
				final static short n_wave_不朽上尉=14;
				final static short n_wave_手雷=15;
				final static short n_wave_子弹壳=16;
				final static short n_wave_机械博士=18;
				final static short n_wave_雾隐才藏统一=19;
				final static short n_wave_耻辱柱统一=20;
				final static short n_wave_主角2剑旋风=21;

				
				final static short n_wave_弗兰肯斯坦=17;
				



				   /**
				    * These indices, together with those that follow, cover 51 to 77 above the 0 to
				    * 50 block, each value once.
				    */
				   final static short n_不朽上尉=51;  
				   final static short n_危险木箱=59;  
				   final static short n_木质路障=60; 
				   final static short n_普通木箱=58; 
				   final static short n_弗兰肯斯坦=57; 
				   final static short n_电锯狂魔=56; 
				   final static short n_机械博士=53; 
				   final static short n_飞行者=55; 
				   final static short n_红莲=52; 
				   final static short n_女杂兵耻辱=61; 
				   final static short n_男杂兵耻辱=62; 
					final static short n_火苗=63;		   

				   final static short n_毒刺=69; 
				   final static short n_毒藤=70; 
				   final static short n_钢刺=68; 
				   final static short n_竹刺=71;  
				   final static short n_直升机=72; 
				   final static short n_戴斯中尉=74;   
				   
				   final static short n_剧情不朽上尉=65;
				   final static short n_剧情不朽上尉2=73;  
				   final static short n_剧情研究员=66;  
			       final static short n_主角2剑=67;  
				   final static short n_斧武器箱子=76; 
				   final static short n_刀武器箱子=75;  
				   final static short n_红莲出场=77; 
				   /**
				    * 1000 lies far outside the character range 0 to 77, so it never equals a real
				    * character index. Indexing an array of 78 characters with it would throw
				    * ArrayIndexOutOfBoundsException.
				    */
				   final static short n_当前主角=1000;
                   
			/*
			 * 记录怪物死的类型
			 * */
			   final static byte DIETYPE_普通=0;
			   final static byte DIETYPE_自爆=1;
			   final static byte DIETYPE_动画=2;
			   final static byte DIETYPE_动画计时=3;
			   final static byte DIETYPE_分尸=4;
			   
			   /**
			    * Dialogue kinds start at 1, leaving 0 unassigned in this group.
			    */
			   final static byte 剧情对话=1;
			   final static byte 角色出场对话=2;
			   final static byte 角色死亡对话=3;
			   //-------------------------按键定义------------------------------------
			   final static  int KeyOK=65536;
			   /**
			    * Key codes are int because KeyOK, KeyMenu, KeyCancel, KeyFire, KeyRight and
			    * KeySystem all exceed the short maximum of 32767. KeyOK equals KeySystem and
			    * KeyMenu equals KeyCancel, so a test against one of a pair also matches the other.
			    */
			   final static  int KeyUp=4100;
			   final static  int KeyMenu=131072;
			   final static  int KeyCancel=131072;
			   final static  int KeyFire=262176;
			   final static  int KeyLeft=16400;
			   final static  int KeyDown=8448;
			   final static  int KeySystem=65536;
			   final static  int KeyRight=32832;
		   	   			   
				
				   final static byte SC_TITLE_货币=0;  
				   final static byte SC_TITLE_饰品=1;  
				   final static byte SC_TITLE_热销=2;
				   final static byte ITEM_POOL=SC_TITLE_饰品;//战斗中打开的商城页

			   /**
			    * Shop card IDs take 0 to 14. The five accessory cards at 5 to 9 follow the same
			    * order as the 饰品_ values 0 to 4, so each card is its accessory value plus 5:
			    * SC_CARD_靴子 is 8, which is 饰品_靴子 3 plus 5.
			    */
			   final static byte SC_CARD_800钻石=0;
			   final static byte SC_CARD_3000钻石=1;
			   final static byte SC_CARD_9000钻石=2;
			   final static byte SC_CARD_3万钻石=3;
			   final static byte SC_CARD_50万金币=4;
			   final static byte SC_CARD_戒指=5;
			   final static byte SC_CARD_项链=6;
			   final static byte SC_CARD_护手=7;
			   final static byte SC_CARD_靴子=8;
			   final static byte SC_CARD_腰带=9;
			   final static byte SC_CARD_矿石礼包=10;
			   final static byte SC_CARD_稀有矿石礼包=11;  
			   final static byte SC_CARD_隐藏主角=12;
			   final static byte SC_CARD_逆天礼包=13;
			   final static byte SC_CARD_超值套装=14;

				/**
				 * Equal to bottonWidth below, so buttons built from both are 74 by 74. At 74 both
				 * still fit a byte, but a size above 127 would need a wider type.
				 */
				final static byte  bottonHeight=74;

		
			   final static byte 饰品级别_初级=0;//腰带,靴子,戒指 
			   final static byte 饰品级别_高级=1;//腰带,靴子,戒指  	   
				final static byte 武器品质_普通=0;
				final static byte 武器品质_精良=1;
				final static byte 武器品质_史诗=2;
				final static byte 武器品质_传奇=3;
			   final static byte 饰品_戒指=0;
			   final static byte 饰品_项链=1;
			   final static byte 饰品_护手=2;
			   final static byte 饰品_靴子=3;
			   final static byte 饰品_腰带=4;
				////敌人动画连续播放2
			   final static byte ITEM_一般过程=0;
			   final static byte ITEM_金币过程=1;
				
				////敌人动画播放过程3
			   final static byte ITEM_COMMOND_STAND=0;
			   final static byte ITEM_COMMOND_JIFEI=1;
			   final static byte ITEM_COMMOND_FALLDOWN=2;
				///加成
			   final static byte 增加金币加成=7;
				////逻辑层状态
				final static byte GAME_LOGO_SP             = 0;//Game load
				/**
				 * Game states are chained by +1 from GAME_LOGO_SP = 0, giving 0 to 18, with
				 * GAME_JIANGLI last. Inserting a state shifts every later value, so any literal
				 * number stored for a state would then mean a different one.
				 */
				final static byte GAME_LOGO_CP             = GAME_LOGO_SP+1;
				final static byte GAME_SOUND_SWITCH        = GAME_LOGO_CP+1;
				final static byte GAME_MENU_CARTOON        = GAME_SOUND_SWITCH+1;
				final static byte GAME_MENU_START          = GAME_MENU_CARTOON+1;
				final static byte GAME_MENU                = GAME_MENU_START+1;
				final static byte GAME_LOADING             = GAME_MENU+1;

				final static byte GAME_UI                  = GAME_LOADING+1;
				final static byte GAME_FIGHT               = GAME_UI+1;
				final static byte GAME_FIGHT_WIN           = GAME_FIGHT+1;
				final static byte GAME_FIGHT_LOSE          = GAME_FIGHT_WIN+1;
				final static byte GAME_FIGHT_PAUSE         = GAME_FIGHT_LOSE+1;
				final static byte GAME_FIGHT_SHOP          = GAME_FIGHT_PAUSE+1;
				final static byte GAME_SCRIPT              = GAME_FIGHT_SHOP+1;
				final static byte GAME_PRAISE              = GAME_SCRIPT+1;  	   	   	   	   	   
				final static byte GAME_HELP                = GAME_PRAISE+1;  	   
				final static byte GAME_SET                 = GAME_HELP+1;   	     	   
				final static byte GAME_SMS                 = GAME_SET+1;   	     	   
				final static byte GAME_JIANGLI             = GAME_SMS+1;  
				/**
				 * These two add no states: they equal GAME_MENU_CARTOON (3) and GAME_FIGHT_SHOP
				 * (12).
				 */
				final static byte GAME_CARTOON             = GAME_MENU_CARTOON;//开始动画
				final static byte GAME_FIGHT_SMS_SHOP      = GAME_FIGHT_SHOP;//战斗商城
				////加载状态
				final static byte LOAD_TO_MENU                   = 0;//启动游戏
				final static byte LOAD_TO_GAME                   = 1;//进入战斗
				final static byte LOAD_TO_GAME_MENU_LAST_SAVE    = 2;//切换房间
				final static byte LOAD_LEAVE_FROM_FIGHT_TO_MENU  = 3;//从战斗界面回城
				final static byte LOAD_TO_SCRIPT                 = 4;//对话
				////战斗图片组
				final static byte FIGHT_FONG_ATTACK_ID     = 0;
				final static byte FIGHT_NONG_ATTACK_ID     = 1;
				final static byte FIGHT_CURE_ID            = 2;
				final static byte FIGHT_FLY_ID             = 3;
				final static byte FIGHT_BAR_ID             = 4;
				final static byte FIGHT_INFO_ID            = 5;
				////成就星特效信息下标
				final static byte PRAISE_EFFECT_INFO_STATE_ID        = 0;//状态
				/**
				 * Positions within one achievement-star effect record, read at 0 to 3, so a record
				 * needs at least four entries.
				 */
				final static byte PRAISE_EFFECT_INFO_X_ID            = 1;
				final static byte PRAISE_EFFECT_INFO_Y_ID            = 2;
				final static byte PRAISE_EFFECT_INFO_ACTION_INDEX_ID = 3;//动画帧
				/* 机关
				 * 本体触发0：表示你触动本体机关，就执行本体设置的功能，过程为奇数，在第一阶段
				 * 分体触发1：表示你触动了分体机关，，就执行分体设置的功能，过程为偶数，在第二阶段
				 * 本体自动2：表示无视本体是否触动，直接放出分体攻击；与分体触发的区别：1 要判断本体是否存在，2 第一阶段加入自动开始攻击的功能
				 *  */
				final static byte 机关_本体触发  = 0; 
				final static byte 机关_分体触发  = 1;
				final static byte 机关_本体自动=2;
				final static byte 武器_升级=0;
				final static byte 武器_装备=1;
				final static byte 武器_锻造=2;
				final static byte 武器_对勾=3;
				final static byte 按钮_是=0;
				final static byte 按钮_否=1;
				final static byte item_type_矿石                          = 0;
				/**
				 * Item types chain by +1 from 0 to 7, ending at item_type_回复特效. Inserting one
				 * renumbers everything after it.
				 */
				final static byte item_type_宝石                          = item_type_矿石+1;
				final static byte item_type_回复药水                      = item_type_宝石+1;
				final static byte item_type_怒气药水                      = item_type_回复药水+1;
				final static byte item_type_金币                          = item_type_怒气药水+1;
				final static byte item_type_钱袋                          = item_type_金币+1;
				final static byte item_type_钻石                          = item_type_钱袋+1;
				final static byte item_type_回复特效                      = item_type_钻石+1;
				   final static byte item_铁锭=0;
				   /**
				    * Item IDs chain by +1: item_铁锭 through item_圣水 take 0 to 7, item_回复药水 to
				    * item_鸡 take 8 to 11, item_1金币 to item_100金币 take 12 to 16, and item_1钻石 is
				    * 17.
				    */
				   final static byte item_钢锭=item_铁锭+1;
				   final static byte item_和钢锭=item_钢锭+1;
					final static byte item_神铁锭=item_和钢锭+1;
					final static byte item_玛瑙=item_神铁锭+1;
					final static byte item_碧晶石=item_玛瑙+1;
					final static byte item_黄玉=item_碧晶石+1;
					final static byte item_圣水=item_黄玉+1;
				   final static byte item_回复药水=item_圣水+1;
				   final static byte item_怒气药水=item_回复药水+1;
				   final static byte item_肘子=item_怒气药水+1;
				   final static byte item_鸡=item_肘子+1;
					final static byte item_1金币=item_鸡+1;
					final static byte item_10金币=item_1金币+1;
					final static byte item_20金币=item_10金币+1;
					final static byte item_50金币=item_20金币+1;
					final static byte item_100金币=item_50金币+1;
					final static byte item_1钻石=item_100金币+1;
				   //矿石礼包
				   final static byte ITEM_SUPER_LIFE_BOTTLE=item_铁锭;
				   /**
				    * These ITEM_ names add no new IDs. Each reuses one of the item_ values 0 to 7,
				    * so it shares its number with one of item_铁锭 to item_圣水.
				    */
				   final static byte ITEM_SUPER_DANDER_BOTTLE=item_钢锭;
				   final static byte ITEM_VITALITY_BOTTLE=item_和钢锭;
				   final static byte ITEM_EVIL_BOTTLE=item_神铁锭;
				   final static byte ITEM_PRECIOUS_BOX=item_玛瑙;
				   final static byte ITEM_LUCK_BOX=item_碧晶石;
				   final static byte ITEM_FORTUNE_BOX=item_黄玉;
				   final static byte ITEM_EXPLODE_BOX=item_圣水;
				  
				final static byte f_战斧=0;
				/**
				 * f_ weapons form their own index space of 15 values, 0 to 14, independent of the
				 * d_ weapons below.
				 */
				final static byte f_新月=1;
				final static byte f_黎明之刃=2;
				final static byte f_末日守护=3;
				final static byte f_和平使者=4;
				final static byte f_斩首者=5;
				final static byte f_地狱使者=6;
				final static byte f_狂暴之斧=7;
				final static byte f_天堂之刃=8;
				final static byte f_斩铁=9;
				final static byte f_逆鳞=10;
				final static byte f_死亡之刃=11;
				final static byte f_忍者克星=12;
				final static byte f_蛮王=13;
				final static byte f_不朽者=14;
				
				final static byte d_忍者刀=0;
				/**
				 * d_ weapons take 0 to 23, 24 values. They overlap the f_ numbers, so a weapon
				 * index only has meaning together with the kind of weapon it belongs to.
				 */
				final static byte d_海盗刀=1;
				final static byte d_野太刀=2;
				final static byte d_蛇形刀=3;
				final static byte d_蜘蛛切=4;
				final static byte d_真斩铁剑=5;
				final static byte d_流水切=6;
				final static byte d_浮云切=7;
				final static byte d_风魔太刀=8;
				final static byte d_柳生霸刀=9;
				final static byte d_风林火山=10;
				final static byte d_雾隐太刀=11;
				final static byte d_雾隐鬼鲛=12;
				final static byte d_雾隐修罗=13;
				final static byte d_真红剑=14;
				final static byte d_红莲丸=15;
				final static byte d_千鸟=16;
				final static byte d_斩马刀=17;
				final static byte d_红莲业火=18;
				final static byte d_妖刀鄂钢=19;
				final static byte d_妖刀村正=20;
				final static byte d_真雷切=21;
				final static byte d_明王圣剑=22;
				final static byte d_真隼龙刀=23;
				
				/* 加成：
				 * 攻击力（分为对各生物单体，为怪物）
				 * 防御（）
				 * 生命率（）
				 * 破防率（）
				 * 暴击率（）
				 * 暴击伤害（）
				 * 怒气恢复率（）
				 * 增加耐久（）
				 * 增加金钱（）
				 * 增加经验（）
				 * 回复时间（）
				 * 被攻击率（为怪物）
				 * 健康度
				 * * */
				final static byte 增加经验加成=4;
				/**
				 * Bonus codes 0 to 10 are declared out of order, with 增加金币加成 = 7 defined earlier.
				 * Each code indexes both 加成名称 and 加成单位: 暴击率加成 = 2 gives the name at index 2 and
				 * unit 1, a percentage.
				 */
				final static byte 攻击力加成=0;
				final static byte 防御力加成=1;
				final static byte 破防率加成=5;
				final static byte 暴击率加成=2;
				final static byte 暴击伤害加成=3;
				final static byte 怒气恢复加成=6;
				final static byte 防御率加成=9;
				final static byte 生命加成=8;
				final static byte 生命率加成=10;
				
				/**
				 * The unit codes that 加成单位 stores per bonus type.
				 */
				final static byte 加成单位_数量=0;
				final static byte 加成单位_百分比=1;
				
			   /**
			    * Billing point codes take 0 to 20. The skill purchases at 8 to 15 are not a fixed
			    * offset from the 技能 values of the same names: 计费点_买光斧斩 is 8 while 技能光斧斩 is 0, but
			    * 计费点_买死光切割 is 11 while 技能死光切割 is 6. Converting between them therefore needs an
			    * explicit table.
			    */
			   final static byte 计费点_完整版激活=0; 
			   final static byte 计费点_原地复活=1; 
			   final static byte 计费点_买800钻石=2; 
			   final static byte 计费点_买3000钻石=3; 
			   final static byte 计费点_买9000钻石=4; 
			   final static byte 计费点_买3万钻石=5; 
			   final static byte 计费点_大量矿石=6; 
			   final static byte 计费点_大量稀有矿石=7;
			   final static byte 计费点_买光斧斩=8;
			   final static byte 计费点_买大旋风=9;
			   final static byte 计费点_买升龙烈破=10;
			   final static byte 计费点_买死光切割=11;
			   final static byte 计费点_买百里炮=12;
			   final static byte 计费点_买千里炮=13;
			   final static byte 计费点_买神威如狱=14;
			   final static byte 计费点_买地狱火=15;
			   final static byte 计费点_感恩回馈=16;
			   final static byte 计费点_隐藏主角=17;
			   final static byte 计费点_买50万金币=18;
			   final static byte 计费点_买逆天礼包=19;

			   final static byte 计费点_超值套装=20;

			   /**
			    * The SMS_ names only alias billing points: SMS_FIRE_SKILL and SMS_19 both equal
			    * 计费点_买逆天礼包 (19), and SMS_17 equals 计费点_隐藏主角 (17).
			    */
			   final static byte SMS_TEACH_OVER=计费点_完整版激活; 
			   final static byte SMS_LIFE_FULL_HAND=计费点_原地复活; 
			   final static byte SMS_17=计费点_隐藏主角; 
			   final static byte SMS_FIRE_SKILL=计费点_买逆天礼包; 
			   final static byte SMS_19=计费点_买逆天礼包;//需点确定按钮 

			   final static String storeName = "JSZZ_SS_DEMO_1";
			   //存档记录号，从1开始，用到20条(存档建22条)
			   final static byte GAME_STORE_NEW_GAME_ID=1;
			   /**
			    * Save record IDs take 1 to 20, one record each with no value shared; 0 is not
			    * used.
			    */
			   final static byte GAME_STORE_ALL_MISSION_STATE_ID=2;
			   final static byte GAME_STORE_BOSS_STATE_ID=3;
			   final static byte GAME_STORE_FULL_STATE_ID=4;
			   final static byte GAME_STORE_ITEM_NUM_ID=5;
			   final static byte GAME_STORE_MONEY_ID=6;
			   final static byte GAME_STORE_BDIAMOND_ID=7;
			   final static byte GAME_STORE_DWEAPON_ID=8;
			   final static byte GAME_STORE_FWEAPON_ID=9;
			   final static byte GAME_STORE_CURRENT_DWEAPON_NUM_ID=10;
			   final static byte GAME_STORE_CURRENT_FWEAPON_NUM_ID=11;
			   final static byte GAME_STORE_ALL_GENIUS_STATE_ID=12;
			   final static byte GAME_STORE_ALL_ADORNMENT_STATE_ID=13;
			   final static byte GAME_STORE_ALL_PRAISE_STATE_ID=14;
			   final static byte GAME_STORE_ALL_PLAYERINFO_ID=15;
			   final static byte GAME_STORE_SKILL_ENEMY_NUM_ID=16;
			   final static byte GAME_SMS_OPEN_INFO=17;
			   final static byte GAME_SKILL_POOL_NUM=18;
			   final static byte GAME_JIANGLI_NUM=19;
			   final static byte GAME_JIANGLI_DATE=20;
				
				   final static byte 传送作用_切换房间=0;  
				   final static byte 传送作用_移动房间=1;  
				   final static byte 传送作用_过关=2;  
				   /**
				    * An alias of 传送作用_切换房间 (0), not a fourth door effect.
				    */
				   final static byte GAME_MAP_DOOR_USE_ROOM_TYPE_CHANGE_MAP=传送作用_切换房间;  
				   
				   /**
				    * Tutorial IDs 0 to 6 each appear once, declared out of order with 6 first and
				    * 武器锻造教学 (3) last.
				    */
				   final static byte 忍者竞技场教学=6;  
				   final static byte 第一关第一房间教学=0;  
				   final static byte 第一关第二房间教学=1;  
				   final static byte 第一关第三房间教学=2;  
				   final static byte 第二关第一房间教学=4;  
				   final static byte 第二关最后房间教学=5;  
				   final static byte 武器锻造教学=3;  
				   
				   /**
				    * Seven reward days take 0 to 6, so day n of the run uses n - 1.
				    */
				   final static byte 第一天奖励=0;  
				   final static byte 第二天奖励=1;  
				   final static byte 第三天奖励=2;  
				   final static byte 第四天奖励=3;  
				   final static byte 第五天奖励=4;  
				   final static byte 第六天奖励=5;  
				   final static byte 第七天奖励=6;  
				   
				   final static byte 大旋风升龙=0; 
				   final static byte 小旋风升龙=1; 
				   final static byte 大震地斩=2; 
				   final static byte 小震地斩=3; 
				   

				   /**
				    * 技能攻击 is 1, the same value as 技能大旋风, so a stored 1 cannot say which was meant.
				    * The other skill codes use 0 to 9 once each.
				    */
				   final static byte 技能光斧斩=0; 
				   final static byte 技能大旋风=1; 
				   final static byte 技能升龙烈破=2; 
				   final static byte 技能神威如狱=3; 
				   final static byte 技能千里炮=4; 
				   final static byte 技能百里炮=5; 
				   final static byte 技能死光切割=6; 
				   final static byte 技能变身=7; 
				   final static byte 技能直升机=8; 
				   final static byte 技能攻击=1; 
				   final static byte 技能跳砸=9; 
				   

				   /**
				    * Talent codes 0 to 6 equal the 技能 codes of the same names; for example,
				    * 天赋_技能千里炮 and 技能千里炮 are both 4. The two specialisations take 7 and 8, which in
				    * the 技能 group belong to 技能变身 and 技能直升机.
				    */
				   final static byte 天赋_技能光斧斩=0; 
				   final static byte 天赋_技能大旋风=1; 
				   final static byte 天赋_技能升龙烈破=2; 
				   final static byte 天赋_技能神威如狱=3; 
				   final static byte 天赋_技能千里炮=4; 
				   final static byte 天赋_技能百里炮=5; 
				   final static byte 天赋_技能死光切割=6; 
				   final static byte 天赋_刀专精=7; 
				   final static byte 天赋_斧专精=8; 

				   
				   /**
				    * String.split takes a regular expression, so the pipe is escaped; a bare |
				    * would split between every character. The result has 11 names at 0 to 10, one
				    * per bonus code.
				    */
				   final static String[] 加成名称="攻击力|防御力|暴击率|暴击伤害|增加经验|破防率|怒气恢复|增加金币|生命|防御|生命".split("\\|");
				   //按加成类型索引：0 为数量，1 为百分比
				   final static byte[] 加成单位={0,0,1,1,1,1,1,1,1,1,1};
					final static byte 成就_普通=0;  
					final static byte 成就_中级=1;  
					final static byte 成就_高级=2;  
					final static byte 成就_大师=3;  
					   
					   /**
					    * Value 2 continues ITEM_一般过程 (0) and ITEM_金币过程 (1).
					    */
					   final static byte  TEM_钱袋过程=2;

					   final static int fontDefaultSize =20;
					   final static byte bottonWidth = 74;
				       
					   /**
					    * Not a compile-time constant: Typeface.create runs when the interface is
					    * initialized. Reading this field or any of the three arrays triggers that
					    * initialization, which builds all four together.
					    */
					   final static Typeface fontDefaultTypeface = Typeface.create(Typeface.MONOSPACE,Typeface.NORMAL);	
					   final static byte maxReturnCounter = 25;//双击判断最大间隔
					   final static byte canKeyReturnCounter = 5;//可以按键的时候

					   final static short LOADING_TIME = 50;
					   final static short PER_FRAME_TIME=70;   	   
					   final static   byte TIME_SPLOGO =20;
					   final static   byte TIME_CPLOGO =20;

					   /**
					    * Eight alpha steps rise from 20 to 100 and fall back to 40. Stepping an
					    * index with (i + 1) % 8 wraps from 40 to 20, so the pulse repeats without
					    * holding the peak twice.
					    */
					   final static byte[] AlphaAction = {20,40,60,80,100,80,60,40};
				       
					   /**
					    * These three belong to a different group than the room IDs around them and
					    * overlap them: 空中下落5火球 (4) equals 山, 主角下落加5火球 (5) equals 山2, and 地面跳到空中消失
					    * (3) equals 日本屋密室3.
					    */
					   final static byte 空中下落5火球 = 4;
					   final static byte 夜景街道 = 24;
					   final static byte 主角下落加5火球 = 5;
					   
					   /**
					    * Room IDs cover 0 to 27 once each, mostly as a base room followed by three
					    * 密室 rooms; for example, 工厂 is 16 with 工厂密室1 to 3 at 17 to 19. The 山 group
					    * instead uses 4 to 7 for 山, 山2, 山洞1 and 山洞2.
					    */
					   final static byte 工厂 = 16;
					   final static byte 工厂密室1 = 17;
					   final static byte 工厂密室2 = 18;
					   final static byte 工厂密室3 = 19;
					   final static byte 实验室 = 20;
					   final static byte 实验室密室1 = 21;
					   final static byte 实验室密室2 = 22;
					   final static byte 实验室密室3 = 23;
					   final static byte 地面跳到空中消失 = 3;
					   final static byte 夜景街道密室1 = 25;
					   final static byte 夜景街道密室2 = 26;
					   final static byte 山 = 4;
					   final static byte 山洞1 = 6;
					   final static byte 山洞2 = 7;
					   final static byte 夜景街道密室3 = 27;
					   final static byte 丛林密室1 = 13;
					   final static byte 丛林密室2 = 14;
					   final static byte 丛林密室3 = 15;
					   final static byte 水道 = 8;
					   final static byte 水道密室1 = 9;
					   final static byte 水道密室2 = 10;
					   final static byte 水道密室3 = 11;
					   final static byte 丛林 = 12;
					   final static byte 山2 = 5;
					   final static byte 日本屋 = 0;
					   final static byte 日本屋密室1 = 1;
					   final static byte 日本屋密室2 = 2;
					   final static byte 日本屋密室3 = 3;
					   final static byte 自爆攻击 = 100;
					   final static byte 杀光敌人 = 1;
					   final static byte 属性_僵尸 = 0;
					   final static byte 属性_杂兵 = 1;
					   final static byte 属性_大壮 = 2;
					   final static byte 属性_忍者 = 3;
					   final static byte 属性_女忍者 = 4;
					   final static byte 属性_boss = 5;
					   
					   /**
					    * Helicopter states take 0 to 5 in declaration order. The helicopter skills
					    * below restart at 0, so a state and a skill with the same number are
					    * unrelated.
					    */
					   final static byte 直升机_扫射准备出场 = 0;
					   final static byte 直升机_射击 = 1;
					   final static byte 直升机_拉高退场 = 2;
					   final static byte 直升机_高空飞行 = 3;
					   final static byte 直升机_拉低 = 4;
					   final static byte 直升机_等待 = 5;
					   
					   final static byte 直升机技能_扫射 = 0;
					   final static byte 直升机技能_运送戴斯 = 1;
					   final static byte 直升机技能_运送主角 = 2;
					   final static byte 直升机技能_扔武器 = 3;
					   

					   final static byte 攻击系数 = 20;
					    
					   /**
					    * Expression codes take 0 to 9 once each, with 表情_生气 (6) declared last.
					    */
					   final static byte 表情_惊叹 = 0;
					   final static byte 表情_问号 = 1;
					   final static byte 表情_焦虑 = 2;
					   final static byte 表情_高兴 = 3;
					   final static byte 表情_愤怒 = 4;
					   final static byte 表情_痛苦 = 5;
					   final static byte 表情_汗 = 7;
					   final static byte 表情_不屑 = 8;
					   final static byte 表情_喜欢 = 9;
					   final static byte 表情_生气 = 6;

					   /**
					    * 普通挨打, 普通对话 and 无表情 all share 0, 右表情 is 1 and 左表情 is 2, so 0 serves as the
					    * default in each of these uses.
					    */
					   final static byte 普通挨打 = 0;
					   final static byte 普通对话 = 0;
					   final static byte 右表情 = 1;
					   final static byte 无表情 = 0;
					   final static byte 左表情 = 2;
					}
