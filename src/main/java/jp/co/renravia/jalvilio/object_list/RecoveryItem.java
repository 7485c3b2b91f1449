/*
 * ObjectList with id 3 and one animation frame, flagged as point-giving and as recovery but not as
 * an item; recoveryPoint stays 0 until setRecoveryPoint is called.
 */
package jp.co.renravia.jalvilio.object_list;

import jalvilio.blue_sky.co.jp.GameView;

/*
 * RecoveryItem.java
 * 
 * ピッグの体力回復アイテム専用クラス
 */
public class RecoveryItem extends ObjectList {
	private static final int ANIMATION_MAX = 1;
	//識別ID
	static public final int ID = 3;

	
	public RecoveryItem(GameView mGameView, int point, float VX, float VY, int appearanceTime, float bitmapWidth, float bitmapHeight) {
		super(mGameView, ID, point, VX, VY, appearanceTime, bitmapWidth, bitmapHeight, ANIMATION_MAX);
		setItem(false);
		this.setPointGet(true);
		this.setRecovery(true);
	}
}
