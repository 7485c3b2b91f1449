/*
 * Obstacle that fixes the ObjectList id to 1 and the animation count to 2, passing every other
 * constructor argument through unchanged.
 */
package jp.co.renravia.jalvilio.object_list;

import jalvilio.blue_sky.co.jp.GameView;

/*
 * BigLog.java
 * 
 * 大きい丸太クラス
 */
public class BigLog extends ObjectList {
	static public final int BIG_LOG_ANIMATION = 2;
	//識別ID
	static public final int ID = 1;

	public BigLog(GameView mGameView, int point, float VX, float VY, int appearanceTime, float bitmapWidth, float bitmapHeight ) {
		super(mGameView, ID, point, VX, VY, appearanceTime, bitmapWidth, bitmapHeight, BIG_LOG_ANIMATION);
	}


}
