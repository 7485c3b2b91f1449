/*
 * Obstacle that fixes the ObjectList id to 0 and the animation count to 2, passing all other
 * constructor arguments through unchanged.
 */
package jp.co.renravia.jalvilio.object_list;

import jalvilio.blue_sky.co.jp.GameView;

/*
 * SmallLog.java
 * 
 * 丸太クラス
 */
public class SmallLog extends ObjectList {
	static public final int SMALL_LOG_ANIMATION = 2;
	//識別ID
	static public final int ID = 0;

	public SmallLog(GameView mGameView, int point, float VX, float VY, int appearanceTime, float bitmapWidth, float bitmapHeight) {
		super(mGameView, ID, point, VX, VY, appearanceTime, bitmapWidth, bitmapHeight, SMALL_LOG_ANIMATION);
	}
}
