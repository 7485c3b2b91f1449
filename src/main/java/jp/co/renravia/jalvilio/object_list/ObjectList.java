/*
 * Holds the state of one obstacle or item: id, position, speeds, size, animation frame and count,
 * flags for existence, hits, points, recovery, jump and facing, and an action pattern. The
 * constructor stores size, speeds, point, time and animation count and marks the entry as
 * existing. Position stays -1, -1 and the bitmap stays null until setX, setY and setBitmap are
 * called. BigLog, Fruit, RecoveryItem, SmallLog and Wolf set only the id, animation count and a
 * few flags in their constructors; the rest is plain get and set state.
 */
package jp.co.renravia.jalvilio.object_list;

import android.graphics.Bitmap;

import jalvilio.blue_sky.co.jp.GameView;

/*
 * ObjectList.java
 * 
 * 障害物リストクラス
 */
public class ObjectList {
	/**
	 * CheckObject.checkJumpWolf treats MAX / 2, that is 2, as the jump pattern.
	 */
	public static final int MAX = 4;
	//対象ID
	private int id;
	//リカバリーアイテムの回復量
	private int recoveryPoint;
	//返り値用
	private Bitmap bitmap;
	//対象X
	private float X = -1;
	//対象Y
	private float Y = -1;
	//横方向速度
	private float VX;
	//縦方向速度
	private float VY;
	//幅
	private float width;
	//高さ
	private float height;
	//アニメーション番号
	private int anime_no = 0;
	//表示判定
	private boolean exist;
	//GameView親呼び出し
	GameView mGameView;

	//引力付き対象フラグ
	private boolean item;
	//ポイント取得判定
	private boolean pointGet;
	//リカバリーフラグ
	private boolean isRecovery;
	//アイテムポイントインデックス
	private int itemPointIndex;
	//当たり判定時フラグ
	private boolean hit;
	//ポイント20
	private int point = 20;
	//出現時間(制限時間)
	private int appearanceTime;
	//左右向きフラグ
	private boolean left;
	//アニメーションパターン
	private int animationMax;
	//ジャンプアクション判断用フラグ
	private boolean jump;
	//動向パターン
	private int actionPattern;
	
	
	public ObjectList(GameView mGameView, int id, int point, float VX, float VY, int appearanceTime, float bitmapWidth, float bitmapHeight, int animationMax) {
		setId(id);
		this.width = bitmapWidth;
		this.height = bitmapHeight;
		this.VX = VX;
		this.VY = VY;
		// Replaces the default of 20, so every instance holds the point it was built with.
		this.point = point;
		this.appearanceTime = appearanceTime;
		this.animationMax = animationMax;
		// An entry stays existing until setExist(false); CheckObject.checkAllEnemyAction reports
		// enemies left while any entry still exists.
		exist = true;
	}
	
	//ポイントセット
	public void setPoint(int point) {
		this.point = point;
	}
	//ポイントゲット
	public int getPoint() {
		return point;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	/**
	 * Null until setBitmap is called; CheckObject.checkBackActionPosition reads its width.
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public void setExist(boolean exist) {
		this.exist = exist;
	}
	
	public boolean isExist() {
		return exist;
	}
	//アニメーションNoセット
	public void setAnime_no(int anime_no) {
		this.anime_no = anime_no;
	}
	//アニメーションNoゲット
	public int getAnime_no() {
		return anime_no;
	}
	//縦位置セット
	public void setY(float f) {
		Y = f;
	}
	//縦位置ゲット
	public float getY() {
		return Y;
	}
	//横速度セット
	public void setVX(float vX) {
		this.VX = vX;
	}
	//横速度ゲット
	public float getVX() {
		return VX;
	}
	//横位置セット
	public void setX(float f) {
		X = f;
	}
	//横位置ゲット
	public float getX() {
		return X;
	}
	//出現時間(制限時間)セット
	public void setAppearanceTime(int appearanceTime) {
		this.appearanceTime = appearanceTime;
	}
	//出現時間(制限時間)ゲット
	public int getAppearanceTime() {
		return appearanceTime;
	}
	//当たり判定フラグセット
	public void setHit(boolean hit) {
		this.hit = hit;
	}
	//当たり判定フラグゲット
	public boolean isHit() {
		return hit;
	}
	//ポイント取得フラグセット
	public void setPointGet(boolean pointGet) {
		this.pointGet = pointGet;
	}

	//ポイント取得フラグゲット
	public boolean isPointGet() {
		return pointGet;
	}

	
	//縦移動スピード(要求)
	public float getVY() {
		return VY;
	}

	//縦移動スピードセット
	public void setVY(float vY) {
		VY = vY;
	}
	//引力フラグ(要求)
	public boolean isItem() {
		return item;
	}

	//引力フラグセット
	public void setItem(boolean item) {
		this.item = item;
	}

	//左右向きフラグ(要求)
	public boolean isLeft() {
		return left;
	}

	//左右向きフラグセット
	public void setLeft(boolean left) {
		this.left = left;
	}

	//動向パターン(要求)
	public int getActionPattern() {
		return actionPattern;
	}
	
	//動向パターン(セット)
	public void setActionPattern(int actionPattern) {
		this.actionPattern = actionPattern;
	}
	
	//自身の幅(要求)
	public float getWidth() {
		// Width is fixed at construction and has no setter; CheckObject's hit tests use it, not
		// the bitmap's width.
		return width;
	}

	//自身の高さ(要求)
	public float getHeight() {
		return height;
	}
	
	//アニメーション最大値(要求)
	public int getAnimationMax() {
		return animationMax;
	}
	/**
	 * Returns null for any pattern; BigLog, Fruit, RecoveryItem, SmallLog and Wolf do not override
	 * it.
	 */
	public Bitmap getAnimations(int pattern) {
		return null;
	}
	//アイテムポイントインデックス(要求)
	public int getItemPointIndex() {
		return itemPointIndex;
	}

	//アイテムポイントインデックスセット
	public void setItemPointIndex(int itemPointIndex) {
		this.itemPointIndex = itemPointIndex;
	}
	//ジャンプフラグゲット
	public boolean isJump() {
		return jump;
	}
	
	//ジャンプフラグセット
	public void setJump(boolean jump) {
		this.jump = jump;
	}
	//リカバリーフラグゲット
	public boolean isRecovery() {
		return isRecovery;
	}
	
	//リカバリーフラグセット
	public void setRecovery(boolean isRecovery) {
		this.isRecovery = isRecovery;
	}

	
	

	//リカバリーポイントゲット
	public int getRecoveryPoint() {
		return recoveryPoint;
	}
	//リカバリーポイントセット
	public void setRecoveryPoint(int recoveryPoint) {
		this.recoveryPoint = recoveryPoint;
	}
	public int getId() {
		// The subclasses' ID constants use 0 to 4.
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
}
