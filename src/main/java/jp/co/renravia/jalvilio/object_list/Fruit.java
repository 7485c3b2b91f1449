/*
 * ObjectList with id 2 and one animation frame, which the constructor marks as an item and as
 * point-giving.
 */
package jp.co.renravia.jalvilio.object_list;

import jalvilio.blue_sky.co.jp.GameView;

/*
 * Fruit.java
 * 
 * 果物クラス
 */

public class Fruit extends ObjectList {
	private static final int ANIMATION_MAX = 1;
	//識別ID
	static public final int ID = 2;

	
	public Fruit(GameView mGameView, int point, float VX, float VY, int appearanceTime, float bitmapWidth, float bitmapHeight) {	
		super(mGameView, ID, point, VX, VY, appearanceTime, bitmapWidth, bitmapHeight, ANIMATION_MAX);
		setItem(true);
		this.setPointGet(true);
	}

}
