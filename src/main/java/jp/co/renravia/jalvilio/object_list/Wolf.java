/*
 * ObjectList with id 4 and four animation frames, whose constructor also sets the facing and
 * action pattern and clears the point flag. CheckObject.checkWolf recognizes it by its class, and
 * checkJumpWolf by pattern 2.
 */
package jp.co.renravia.jalvilio.object_list;

import jalvilio.blue_sky.co.jp.GameView;

/*
 * Wolf.java
 * 
 * おおかみクラス
 */
public class Wolf extends ObjectList {
	//識別ID
	static public final int ID = 4;

	//おおかみ左右アニメーション
	public static final int WOLF_LEFT = 0;
	public static final int WOLF_RIGHT = 1;
	
	//おおかみアニメーション
	static public final int WOLF_ANIMETION = 4;

	public Wolf(GameView mGameView, int point, float VX, float VY, int appearanceTime, float bitmapWidth, float bitmapHeight, boolean left, int actionPattern) {
		super(mGameView, ID, point, VX, VY, appearanceTime, bitmapWidth, bitmapHeight, WOLF_ANIMETION);
		super.setLeft(left);
		this.setActionPattern(actionPattern);
		this.setPointGet(false);
	}
}
