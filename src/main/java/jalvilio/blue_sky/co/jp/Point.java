/*
 * Keeps the player's score and the point-value image drawn above the pig after a scoring event.
 * pointCheck and itemGet add points through pointCalc, which clamps at Integer.MAX_VALUE.
 * setPointValues chooses which image to show, and each later calcPosition call draws it until
 * DRAW_TIME calls have passed. jumpCounter counts scoring jumps and, at the limit, adds a bonus
 * and stacks the bonus image above the value image for the same display window.
 */
package jalvilio.blue_sky.co.jp;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import jp.co.renravia.jalvilio.object_list.BigLog;
import jp.co.renravia.jalvilio.object_list.Fruit;
import jp.co.renravia.jalvilio.object_list.ObjectList;

public class Point {

	private GameView mGameView;
	private PointBitmapValues pointBitmapValues = new PointBitmapValues();
	private Bitmap bonusPointBitmaps;
	private Bitmap wolfPointBitmaps;
	/**
	 * Filled by setImages in the same order as ITEM_POINT_FILE_NAME, so indexes 0 to 3 match
	 * point_20 to point_50.
	 */
	private Bitmap[] itemPointBitmaps = new Bitmap[4];
	private Bitmap[] recoveryItemPointBitmaps = new Bitmap[1];
	private boolean isGetPointGetDraw;
	private final String WOLF_POINT_FILE_NAME = "point_100";
	private final String BONUS_POINT_FILE_NAME = "point_100_bonus";
	private final String[] ITEM_POINT_FILE_NAME = { "point_20", "point_30", "point_40", "point_50" };
	private final String[] RECOVERY_POINT_FILE_NAME = { "point_150" };
	private int displaywidth;
	private float scale;
	private int score;
	private boolean isBonusPoint;
	private int jumpCount;

	public Point(GameView mGameView) {
		this.mGameView = mGameView;
		this.displaywidth = mGameView.getDisplaywidth();
		this.scale = mGameView.getScale();
		setBonusPointBitmaps(mGameView.decodeResource(mGameView.getPackageName(), BONUS_POINT_FILE_NAME));
		setWolfPointBitmaps(mGameView.decodeResource(mGameView.getPackageName(), WOLF_POINT_FILE_NAME));
		mGameView.setImages(getItemPointBitmaps(), ITEM_POINT_FILE_NAME);
		mGameView.setImages(getRecoveryItemPointBitmaps(), RECOVERY_POINT_FILE_NAME);
	}

	/**
	 * ポイント情報の設定
	 * 
	 * @param objectList
	 */
	public void setPointValues(ObjectList objectList) {
		int id = objectList.getId();
		// Recovery items index the one-element recovery array, so their itemPointIndex must be 0.
		// Fruit indexes the four item images, wolf hits show the wolf image, and BigLog uses index
		// 0. Other objects use index 1 on a low jump and index 0 otherwise.
		if (objectList.isRecovery()) {
			pointBitmapValues.pointBitmap = recoveryItemPointBitmaps[objectList.getItemPointIndex()];
		} else {
			if (id != Fruit.ID) {
				if (mGameView.getCheck().checkWolf(objectList)) {
					pointBitmapValues.pointBitmap = wolfPointBitmaps;
				} else {
					if (id == BigLog.ID) {
						pointBitmapValues.pointBitmap = itemPointBitmaps[0];
					} else {
						if (mGameView.getmPig().isLowJump()) {
							pointBitmapValues.pointBitmap = itemPointBitmaps[1];
						} else {
							pointBitmapValues.pointBitmap = itemPointBitmaps[0];
						}
					}
				}
			} else {
				pointBitmapValues.pointBitmap = itemPointBitmaps[objectList.getItemPointIndex()];
			}
		}
		// Resetting drawCount restarts the full display window even if an earlier image is still
		// showing.
		isGetPointGetDraw = true;
		pointBitmapValues.drawCount = 0;
	}

	/**
	 * Pointデータの描写 プレイヤーの上に描写(ボーナス時はその上に重ねる)
	 * 
	 * @param canvas
	 * @throws NullPointerException
	 */
	private void drawPoint(Canvas canvas) throws NullPointerException {
		// The image's top sits one image height above the pig's Y. With a bonus, the bonus image
		// takes that spot and the value image moves up one more height, using the value image's
		// height for both. For example, pig Y 300 and height 40 put the bonus at 260 and the value
		// at 220.
		float drawPointY = mGameView.getmPig().getY() - pointBitmapValues.pointBitmap.getHeight();
		if (isBonusPoint) {
			canvas.drawBitmap(bonusPointBitmaps, mGameView.getmPig().getX(), drawPointY, null);
			drawPointY -= pointBitmapValues.pointBitmap.getHeight();
		}

		canvas.drawBitmap(pointBitmapValues.pointBitmap, mGameView.getmPig().getX(), drawPointY, null);
	}

	/**
	 * ポイントの描写イベント
	 * 
	 * @param canvas
	 */
	public void calcPosition(Canvas canvas) {
		if (isGetPointGetDraw) {
			drawPoint(canvas);
			pointBitmapValues.drawCount++;
			// After the tenth draw both flags clear, so the bonus image disappears together with
			// the value image.
			if (pointBitmapValues.drawCount == PointBitmapValues.DRAW_TIME) {
				isGetPointGetDraw = false;
				isBonusPoint = false;
			}
		}
	}

	/**
	 * ポイントの計算
	 * 
	 * @param point
	 */
	public void pointCalc(int point) {
		// The sum is done in long so it cannot wrap. For example, score 2,147,483,600 plus 100 is
		// above the maximum and is set to Integer.MAX_VALUE.
		if (getScore() + (long) point > Integer.MAX_VALUE) {
			setScore(Integer.MAX_VALUE);
		} else {
			setScore(getScore() + point);
		}
	}


	/**
	 * ポイント取得と描写の準備等
	 * 
	 * @param objectList
	 */
	public void itemGet(ObjectList objectList) {
		// Adds the item's points, plays sound 6 and marks the object as gone, but sets no point
		// image.
		pointCalc(objectList.getPoint());
		mGameView.getActivity().getMySound().play(6);
		objectList.setExist(false);
	}

	/**
	 * ジャンプ連続カウンター ５連続で処理される
	 */
	public void jumpCounter() {
		jumpCount++;
		// When the count reaches Datas.JUMP_CONTER_MAX, the bonus points are added and the image
		// is flagged, then the count starts again from zero.
		if (jumpCount >= Datas.JUMP_CONTER_MAX) {
			setBonusPoint(true);
			pointCalc(Datas.BONUS_POINT);
			jumpCountReset();
		}
	}

	public void jumpCountReset() {
		jumpCount = 0;
	}

	/**
	 * ポイント分の処理
	 * 
	 * @param objectList
	 */
	public void pointCheck(ObjectList objectList) {
		if (mGameView.getCheck().xPointCheck(objectList, mGameView.getmPig().getmPigBitmapWidth(),
				mGameView.getmPig())) {
			objectList.setPointGet(true);
			int point = objectList.getPoint();
			// On a low jump, the object's own point value is replaced by Datas.LOW_JUMP_POINT.
			if (mGameView.getmPig().isLowJump()) {
				point = Datas.LOW_JUMP_POINT;
			}
			pointCalc(point);
			// ポイント獲得可能
			setPointValues(objectList);
			// jumpCounter runs after setPointValues, so a bonus set here shows during the display
			// window that was just started.
			jumpCounter();
			// With a wolf active, the smile and anger faces are set only if the pig's current
			// image is not the superhappy one; without a wolf they are always set.
			if (mGameView.isWolf()) {
				if (mGameView.getPigResId() != Datas.PLAYER_IMAGE_RESPIRCES_DATAS[Datas.SUPERHAPPY]) {
					mGameView.callimageViweSetResId(Datas.PLAYER_IMAGE_RESPIRCES_DATAS[Datas.SMILE],
							Datas.WOLF_FACIAL_EXPRESSION_RES_ID[Datas.ANGER]);
				}
			} else {
				mGameView.callimageViweSetResId(Datas.PLAYER_IMAGE_RESPIRCES_DATAS[Datas.SMILE],
						Datas.WOLF_FACIAL_EXPRESSION_RES_ID[Datas.ANGER]);
			}
		}
	}


	public Bitmap getBonusPointBitmaps() {
		return bonusPointBitmaps;
	}

	public void setBonusPointBitmaps(Bitmap bonusPointBitmaps) {
		this.bonusPointBitmaps = bonusPointBitmaps;
	}

	public Bitmap getWolfPointBitmaps() {
		return wolfPointBitmaps;
	}

	public void setWolfPointBitmaps(Bitmap wolfPointBitmaps) {
		this.wolfPointBitmaps = wolfPointBitmaps;
	}

	public Bitmap[] getItemPointBitmaps() {
		return itemPointBitmaps;
	}

	public void setItemPointBitmaps(Bitmap[] itemPointBitmaps) {
		this.itemPointBitmaps = itemPointBitmaps;
	}

	public Bitmap[] getRecoveryItemPointBitmaps() {
		return recoveryItemPointBitmaps;
	}

	public void setRecoveryItemPointBitmaps(Bitmap[] recoveryItemPointBitmaps) {
		this.recoveryItemPointBitmaps = recoveryItemPointBitmaps;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean isBonusPoint() {
		return isBonusPoint;
	}

	public void setBonusPoint(boolean isBonusPoint) {
		this.isBonusPoint = isBonusPoint;
	}

	/**
	 * Holds the image being shown and the number of calcPosition draws made since setPointValues
	 * last reset the count.
	 */
	private final class PointBitmapValues {
		private static final int DRAW_TIME = 10;
		private Bitmap pointBitmap;
		private int drawCount;
	}
}
