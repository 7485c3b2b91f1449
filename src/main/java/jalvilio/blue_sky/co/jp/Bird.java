/*
 * Moves one bird sprite across the sky, only while the first sky color is SKY_EVENING. The
 * constructor loads the bitmap picked by no, derives scalex and scaley from the sky rectangle,
 * works out x limits just off each edge, and parks the bird hidden with initPosition. While
 * hidden, each animation call has a 1-in-1000 chance of showing it; once shown, it flies toward
 * direction and climbs until it passes the far limit, then initPosition hides it again. draw
 * paints it whenever the sky is evening, shown or not.
 */
package jalvilio.blue_sky.co.jp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Bird {
	private GameView mGameView;
	private boolean visibility = false;

	int no;
	private Bitmap mBirdBitmap[] = new Bitmap[1];
	private int direction;

	private int x;
	private int y;
	private int x2;
	private float y2;
	private int[] bothEndsX = new int[2];

	public static final int RIGHT = 1;
	public static final int LEFT = -1;

	int[][] position = { { 58, 84 }, { 120, 50 } };

	private float scale;
	float scalex;
	float scaley;

	public Bird(GameView mGameView, int no, int direction) {
		this.mGameView = mGameView;
		// 拡大倍率
		scale = mGameView.getScale();
		// 画像番号
		this.no = no;
		// -1:left 1:right
		this.direction = direction;
		// no indexes this array, so only 0 and 1 are valid.
		String[] filename = { "bird_0", "bird_1"  };
		/* 画像設定 */
		String[] loadfile = { filename[no] };
		mGameView.setImages(mBirdBitmap, loadfile);

		/* 画面サイズを取得 */
		Rect rect = mGameView.getmSky().getmSkyBitmapRectDst()[0];
		int w = rect.right;
		int h = rect.bottom;
		// A sky rectangle 640 wide gives scalex 2.0, so each flying step adds 2.6 to x before it
		// is truncated back to an int.
		scalex = w / 320.0f;
		scaley = h / 320.0f;

		// One bitmap width left of 0 keeps the bird fully off-screen; mBirdBitmap must already be
		// filled by setImages.
		bothEndsX[0] = 0 - mBirdBitmap[0].getWidth(); // left edge
		bothEndsX[1] = mGameView.getDisplaywidth();// right edge

		initPosition();
	}

	// アニメーション
	public void animation() {

		if (mGameView.getmSky().getSkyColor()[0] == Sky.SKY_EVENING) {
			// 画面内可視判定
			if (visibility == true) {
				// 草の切り替えと空のスクロールが同時に起きている間は飛ばない
				if (mGameView.getmGrass().ismGrassChange()
						&& mGameView.getmSky().ismScrollingSky()) {
				} else {
					// 鳥の飛行OP
					x += scalex * 1.3f * direction;
					// y2 is a float so the small per-step rise builds up, and y is its truncated
					// copy used for drawing.
					y2 -= scaley * 0.2f;
					y = (int) y2;

					// 画面端に達したら初期化
					if ((x > bothEndsX[1] && direction == RIGHT)
							|| (x < bothEndsX[0] && direction == LEFT)) {
						// 次の画面外出現タイミングを待つ
						initPosition();
					}
				}
			}
			// 画面外
			else {
				// rnd ranges from 0 to 999.
				int rnd = (int) Math.floor(Math.random() * 1000);
				// 1000分の1の確率で出現
				if (rnd == 0) {
					visibility = true;
				}
			}

		}
	}

	/**
	 * 鳥の描画処理
	 *
	 * @param canvas
	 *            鳥を描画するCanvas
	 */
	public void draw(Canvas canvas) {
		// 鳥はお昼にだけ描画
		if (mGameView.getmSky().getSkyColor()[0] == Sky.SKY_EVENING) {
			canvas.drawBitmap(mBirdBitmap[0], x, y, null);
		}
	}

	/**
	 * 位置の初期化
	 */
	private void initPosition() {
		visibility = false;

		// どっちの画面外か
		if (direction == LEFT) {
			// A left-moving bird starts at the right limit and a right-moving one at the left
			// limit, so it always enters from off-screen.
			x = bothEndsX[1];
		} else {
			x = bothEndsX[0];
		}

		// The new height is 0 to 99 times scaley; y only follows once the next flying step copies
		// y2.
		y2 = (int) (Math.floor(Math.random() * 100) * scaley);
	}

	/**
	 * Xのゲッター
	 */
	public int getX() {
		return x;
	}

	/**
	 * Xのセッター
	 */
	public void setX(int x) {
		this.x = x;
	}
	
}
