/*
 * Drifts one butterfly sprite toward a random target, only while the first sky color is
 * SKY_DAYTIME. The constructor loads the bitmap picked by no, places the butterfly at a per-index
 * start point scaled from the sky rectangle, and picks a first target within the display width and
 * above the pig's foot height. Each animation call picks a new target with a 1-in-10 chance, then
 * moves x and y by the remaining distance divided by a speed divisor.
 */
package jalvilio.blue_sky.co.jp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/*
 * Butterfly.java
 * 
 * 蝶クラス
 */
public class Butterfly {
	private GameView mGameView;

	int no;

	private Bitmap mButterflyBitmap[] = new Bitmap[1];
	private int x;
	private int y;
	private int x2;
	private int y2;

	private float scale;


	public Butterfly(GameView mGameView, int no) {
		this.mGameView = mGameView;
		scale = mGameView.getScale();
		this.no = no;

		String[] filename = {"butterfly_0", "butterfly_1", "butterfly_2", "butterfly_3"};
		/* 画像設定 */
		String[] loadfile = {filename[no]};
		mGameView.setImages(getmButterflyBitmap(), loadfile);

		/* 画面サイズを取得 */
		Rect rect = mGameView.getmSky().getmSkyBitmapRectDst()[0];
		int w = rect.right;
		int h = rect.bottom;
		float scalex = w / 320.0f;
		float scaley = h / 320.0f;

		// Start points are scaled by scalex and scaley; no indexes this table, so only 0 to 3 are
		// valid.
		int[][] position = {{182, 156}, {222, 58}, {73, 104} , {58, 115}};
		this.x2 = this.x = (int)(position[no][0] * scalex);
		this.y2 = this.y = (int)(position[no][1] * scaley);

		// Overwrites the target set together with the start point, so the butterfly heads
		// somewhere random from the start.
		this.x2 = (int)(Math.random() * mGameView.getDisplaywidth());
		this.y2 = (int)(Math.random() * mGameView.getmPig().getPigFootHeight());

	}

	//アニメーション
	public void animation() {
		if(mGameView.getmSky().getSkyColor()[0] == Sky.SKY_DAYTIME) {
			// With scale 1 this is 200 or 201; from x 100 toward x2 500 a step moves 400 / 200 = 2
			// px, and integer division stops the motion on an axis once the gap is under spd.
			int spd = (int)(Math.random() * 2 * scale + 200);
			int rnd = (int)Math.floor(Math.random() * 10);

			if(rnd == 0) {
				this.x2 = (int)(Math.random() * mGameView.getDisplaywidth());
				this.y2 = (int)(Math.random() * mGameView.getmPig().getPigFootHeight());
			}

			this.x += (this.x2 - this.x) / spd;
			this.y += (this.y2 - this.y) / spd;
		}
	}

	/**
	 * 蝶の描画処理
	 * @param canvas 蝶を描画するCanvas
	 */
	public void draw(Canvas canvas) {
		if(mGameView.getmSky().getSkyColor()[0] == Sky.SKY_DAYTIME) {
			canvas.drawBitmap(getmButterflyBitmap()[0], x, y, null);
		}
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

	/**
	 * Yのゲッター
	 */
	public int getY() {
		return y;
	}

	/**
	 * Yのセッター
	 */
	public void setY(int y) {
		this.y = y;
	}

	/**
	 * Bitmapのgetterメソッド
	 * @return
	 */
	public Bitmap[] getmButterflyBitmap() {
		return mButterflyBitmap;
	}

	/**
	 * Bitmapのsetterメソッド
	 * @param mButterflyBitmap
	 */
	public void setmButterflyBitmap(Bitmap[] mButterflyBitmap) {
		this.mButterflyBitmap = mButterflyBitmap;
	}
	
}
