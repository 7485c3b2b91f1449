/*
 * Collision and position tests between the pig and ObjectList entries, plus a few state checks on
 * those entries, each returning a boolean. xHitCheck looks only at the half of the pig it faces,
 * yHitCheck asks whether the object's top or bottom edge lies within the pig's height, and
 * xPointCheck compares centers by facing. The remaining methods test facing-dependent positions,
 * the NOT_DRAW index marker, whether any enemy still exists, and the Wolf class and its action
 * pattern.
 */
package jalvilio.blue_sky.co.jp;

import jp.co.renravia.jalvilio.object_list.ObjectList;
import jp.co.renravia.jalvilio.object_list.Wolf;

/*
 * CheckObject.java
 * 
 * オブジェクトの状態をチェックするクラス
 */
public class CheckObject {
	public static final int NOT_DRAW = -1;
	GameView mGameView;

	public CheckObject(GameView mGameView) {
		this.mGameView = mGameView;
	}

	/**
	 * ピッグと障害物のX軸当たり判定
	 *
	 * 1()判定対象と横位置とピッグのサイズ
	 * @return
	 */
	protected boolean xHitCheck(ObjectList objectList, float playerBitmapWidth, Pig pig) {
		boolean result = false;
		// ピッグサイズの半分
		float harf = playerBitmapWidth / 2;
		
		//ピッグが左を向いている場合左側を判定
		if(pig.isLeft()) {
			// Facing left, the object's right edge must lie in the pig's left half: pig x 100 and
			// width 60 give 100..130, so an edge at 120 hits and one at 140 does not.
			if(pig.getX() <= objectList.getX() + objectList.getWidth()
					&& objectList.getX() + objectList.getWidth() <= pig.getX() + harf) {
				result = true;
			}
		}
		
		//ピッグが右を向いている場合右側を判定
		else {
			// Facing right, the object's left edge must lie in the pig's right half, from pig x
			// plus half to pig x plus width.
			if(pig.getX() + harf<= objectList.getX()
					&& objectList.getX() <= pig.getX() + playerBitmapWidth) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 縦軸判定
	 * 
	 * 1()判定対象の縦位置
	 * @return
	 */
	protected boolean yHitCheck(ObjectList objectList, float playerBitmapHeight, Pig pig) {
		// Either edge inside the pig's span counts; pig y 100 and height 50 span 100..150, so an
		// object from 80 to 180 with both edges outside returns false.
		boolean result = false;
		//オブジェクトの上矢印にピッグ判定
		
		if(pig.getY() <= objectList.getY()
				&& objectList.getY() <= pig.getY() + playerBitmapHeight) {
			result = true;
		}
		//オブジェクトの下向きにピッグ判定
		if(pig.getY() <= objectList.getY() + objectList.getHeight()
				&& objectList.getY() + objectList.getHeight() <= pig.getY() + playerBitmapHeight) {
			result = true;
		}	
		return result;
	}


	/**
	 * 上からの判定にX関係なく判定(要求)
	 * @param objectList
	 * @param playerBitmapWidth
	 * @param pig
	 * @return
	 */
	protected boolean xPointCheck(ObjectList objectList, float playerBitmapWidth,
			Pig pig) {
		boolean result = false;
		
		//ピッグが左を向いていた場合
		if(pig.isLeft()) {
			// Facing left, true while the pig's center is at or left of the object's center;
			// facing right, while it is at or right of it.
			if(pig.getX() + (playerBitmapWidth / 2) <= objectList.getX() + (objectList.getWidth() / 2)) {
				result = true;
			}
		}
		
		//ピッグが右を向いていた場合
		else { 
			if(pig.getX() + (playerBitmapWidth / 2) >= objectList.getX() + (objectList.getWidth() / 2)
					) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * オブジェクトの方向を調べて指定位置を超えているか判定
	 * @param objectList 判定対象
	 * @param checkPosition 判定ポサーション
	 * @return 
	 */
	protected boolean checkBackActionPosition(ObjectList objectList, float checkPosition) {
		boolean result = false;
		
		//対象左向きの場合
		if(objectList.isLeft()) {
			// Uses the bitmap's width rather than the stored width, so setBitmap must have been
			// called.
			if(objectList.getX() + objectList.getBitmap().getWidth() >= checkPosition) {
				result = true;
			}
		}
		//対象右向きの場合
		else {
			if(objectList.getX() <= checkPosition) {
				result = true;
			}
		}
		return result;
	}
	
	//指定位置を退け反り位置25、75で例外
	//受け取りたいのは対象,背景,背景幅
	protected boolean checkJumpActionPosition(ObjectList objectList, float checkPosition, float backGroundWidth) {
		boolean result = false;
		//対象左向きの場合
		if(objectList.isLeft()) {
			// With backGroundWidth 400, a left-facing object passes when checkPosition is at most
			// 300, and a right-facing one when it is at least 100.
			if((backGroundWidth / 4) * 3 >= checkPosition) {
				result = true;
			}
		}

		//対象右向きの場合
		else {
			if((backGroundWidth / 4) <= checkPosition) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * draw除外orオブジェクトにインデックス参照
	 * @param index 対象オブジェクトインデックス
	 * @return
	 */
	protected boolean checkDraw(int index) {
		boolean result = false;
	//-1だったらtrue

		if(index == NOT_DRAW) {
			result = true;
		}
		return result;
	}

	/**
	 * 敵が全て存在しないか判定(要求)
	 * @param enemy
	 * @return
	 */
	protected boolean checkAllEnemyAction(ObjectList[] enemy) {
		// Starts true, so an empty array counts as no enemies left; it stops at the first entry
		// that still exists.
		boolean result = true;
		for(ObjectList object : enemy) {
			try {
				if(object.isExist()) {
					result = false;
					break;
				}
			}catch (NullPointerException e) {
				// 未生成の要素は無視する
			}
		}
		return result;
	}

	/**
	 * 触れたObjectListがOkami判定
	 * @param objectList
	 * @return
	 */
	protected boolean checkWolf(ObjectList objectList) {
		boolean result = false;
		// A throwaway Wolf is built on every call only to get its class name, so only the exact
		// Wolf class matches, not a subclass of it.
		Wolf wolf = new Wolf(mGameView, 0, 10, 0, 10, 0, 0, false, 0);
		
		//同じならtrue
		if(objectList.getClass().toString().equals(wolf.getClass().toString())) {
			result = true;
		}
		return result;
	}

	/**
	 * 対象の動向パターンを判断
	 * @param objectList
	 * @return
	 */
	public boolean checkWolfActionPattern(ObjectList objectList) {
		boolean result = false;
		
		//アクションパターンが0の場合
		if(objectList.getActionPattern() == 0) {
			result = true;
		}
		return result;
	}

	/**
	 * OKAMIのジャンプ判定
	 * @param objectList
	 * @return
	 */
	public boolean checkJumpWolf(ObjectList objectList) {
		boolean result = false;
		//アクションパターンが2の場合
		if(objectList.getActionPattern() == ObjectList.MAX / 2) {
			result = true;
		}
		return result;
	}
	

}
