/*
 * Keeps the scrolling sky background as two full-width bitmaps, with the current phase on the left
 * and the next phase placed right after it, and cycles through four phases. Public setters shift
 * the left bitmap and set mGrassScrollFinish. calcPositionSky then rebuilds the destination
 * rectangles, first moving to the next phase when the flag is set, so it must run before draw each
 * frame.
 */
package jalvilio.blue_sky.co.jp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

public class Sky {
	/*
	 * 昼、夕方(日没)、夜、朝(日の出)
	 * 
	 * これは 0, 1, 2, 3と順番に
	 * 変化する
	 */

	private static final String TAG = "Sky";

	public static final int SKY_DAYTIME = 0;
	public static final int SKY_EVENING = 1;
	public static final int SKY_NIGHT = 2;
	public static final int SKY_DAWN = 3;

	// 空の背景画像(4枚) 0:昼、1:夕方(日没)、2:夜、3:朝(日の出)
	private Bitmap[] mSkyBitmaps = new Bitmap[4];

	/**
	 * The two bitmaps on screen: slot 0 is the current phase and slot 1 the next one, both taken
	 * from mSkyBitmaps.
	 */
	private Bitmap[] mSkyBitmap = new Bitmap[2];

	// 空のbitmap座標[bitmapindex][x,y座標]
	private int[][] mSkyBitmapPosition = new int[2][2];

	/**
	 * Slot 1 stays null until calcPositionSky runs with a nonzero left X.
	 */
	private Rect[] mSkyBitmapRectDst = new Rect[2];

	/**
	 * Source rectangle sized from the first loaded bitmap and reused for every phase.
	 */
	private Rect mSkyBitmapRectSrc;

	// 自動スクロールが始まった時 起動 true
	// スクロールしない時は false
	private boolean mScrollingSky;

	// skyColor[0] 現在の空  skyColor[1] 次の空  % 4
	private int[] skyColor = { 0, 1 };

	// 地面のスクロールが終了したらtrueにする
	private boolean mGrassScrollFinish = false;

	private float scale;

	private int displaywidth;

	private final String[] SKY_FILENAME = {"sky_000", "sky_001", "sky_002", "sky_003"};
	/*
	 * X : mSkyBitmapPositionの座標を表す配列の 0番目はX座標を表す
	 * Y : mSkyBitmapPositionの座標を表す配列の 1番目はY座標を表す
	 */
	private final int X = 0, Y = 1;

	private GameView mGameView;

	/*
	 * スカイの画像 初期位置 をセット
	 */
	public Sky(GameView gameView) {
		this.mGameView = gameView;
		displaywidth = mGameView.getDisplaywidth();
		this.scale = mGameView.getScale();

		// Fills all four slots from SKY_FILENAME; the source rectangle below reads slot 0, so this
		// call must come first.
		mGameView.setImages(mSkyBitmaps, SKY_FILENAME);

		mSkyBitmapRectSrc = new Rect(0, 0, mSkyBitmaps[0].getWidth(),
									mSkyBitmaps[0].getHeight());

		mSkyBitmap[0] = mSkyBitmaps[0];
		mSkyBitmap[1] = mSkyBitmaps[1];

		//空画像座標の初期化(Y座標は未使用)
		mSkyBitmapPosition[1][X] = displaywidth; // bitmap1の初期は画面の右外

		calcPositionSky();
	}

	/*
	 * 空の座標計算
	 */
	public void calcPositionSky() {

		// A finished grass scroll stops the sky scroll, sets the enemy team counter max to 0 and
		// moves to the next phase, which puts X back to 0. The flag is cleared so this runs once
		// per finish.
		if (mGrassScrollFinish == true) {

			mGrassScrollFinish = false;
			setmScrollingSky(false);
			Log.d(TAG, "空スクロール終了 mScrollingSky " + ismScrollingSky());
			mGameView.setEnemyTeamCounterMaxCounter(0);

			incSkyColor();

		}

		// bitmap0 の Y は常に 0

		int left, top, right, bottom;
		left = mSkyBitmapPosition[0][X];
		top = 0;
		right = left + displaywidth;
		// The sky reaches down to the grass flat line plus twice the grass clear height.
		bottom = // 地面のクリアハイトに合わせる つまり地面最大
				mGameView.getmGrass().getmGrassFlatDefaultPositionY() +
				mGameView.getmGrass().getmGrassClearHeight() * 2;

		mSkyBitmapRectDst[0] = new Rect(left, top, right, bottom);

		// bitmap0 が左にずれている時だけ bitmap1 を右隣に置く

		if (mSkyBitmapPosition[0][X] != 0) {
			// bitmap1
			left = right;
			top = 0;
			right = left + displaywidth;
			// With displaywidth 800 and a left X of -300, rect 0 spans -300..500 and rect 1 spans
			// 500..1300.
			mSkyBitmapRectDst[1] = new Rect(left, top, right, bottom);
		}
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(mSkyBitmap[0], mSkyBitmapRectSrc,
				mSkyBitmapRectDst[0], null);
		// Same test as calcPositionSky: the second bitmap is drawn only while the first is
		// shifted.
		if (mSkyBitmapPosition[0][X] != 0) {
			canvas.drawBitmap(mSkyBitmap[1], mSkyBitmapRectSrc,
					mSkyBitmapRectDst[1], null);
		}

	}

	/*
	 * 空は4段階で変化する 今の空を変える
	 * 
	 * やること
	 * 
	 * 1 今の空は 次の空に置き換える
	 * 2 次の空の座標は 0で左、右はdisplaywidth
	 */
	public void incSkyColor() {
		// 0 1
		// 1 2
		// 2 3
		// 3 0

		skyColor[0] = skyColor[1];
		// Modulo 4 wraps the cycle, so {3, 0} becomes {0, 1}.
		skyColor[1] = (skyColor[1] + 1) % 4;

		Log.d(TAG, "skyColor = 今の空 " + skyColor[0] +
				" -> " + "次の空" + skyColor[1]);

		// The former next bitmap becomes current and the new next is chosen by skyColor[1],
		// keeping the drawn pair in step with skyColor.
		mSkyBitmap[0] = mSkyBitmap[1];
		mSkyBitmap[1] = mSkyBitmaps[skyColor[1]];
		mSkyBitmapPosition[0][X] = 0; // 左に
		mSkyBitmapPosition[1][X] = displaywidth; // 右はdisplaywidthに戻す
	}

	/**************************************************************
	 * Setter Getter
	 */

	public void setmSkyBitmapPositionX0(int mSkyBitmapPositionX0) {
		mSkyBitmapPosition[0][X] = mSkyBitmapPositionX0;
	}

	// getter 背景画像
	public Bitmap[] getmSkyBitmaps() {
		return mSkyBitmaps;
	}

	// setter 背景画像
	public void setmSkyBitmaps(Bitmap[] mSkyBitmaps) {
		this.mSkyBitmaps = mSkyBitmaps;
	}

	// getter 自動スクロールが始まった時 起動 true
	public boolean ismScrollingSky() {
		return mScrollingSky;
	}

	// setter 自動スクロールが始まった時 起動 true
	public void setmScrollingSky(boolean mScrollingSky) {
		this.mScrollingSky = mScrollingSky;
	}

	// getter 地面のスクロールが終了したらtrueにする
	public boolean ismGrassScrollFinish() {
		return mGrassScrollFinish;
	}

	// setter 地面のスクロールが終了したらtrueにする
	public void setmGrassScrollFinish(boolean mGrassScrollFinish) {
		this.mGrassScrollFinish = mGrassScrollFinish;
	}


	// getter 空の色セット用
	public int[] getSkyColor() {
		return skyColor;
	}

	// setter 空の色セット用
	public void setSkyColor(int[] skyColor) {
		this.skyColor = skyColor;
	}

	public int[][] getmSkyBitmapPosition() {
		return mSkyBitmapPosition;
	}

	public void setmSkyBitmapPosition(int[][] mSkyBitmapPosition) {
		this.mSkyBitmapPosition = mSkyBitmapPosition;
	}

	public Rect[] getmSkyBitmapRectDst() {
		return mSkyBitmapRectDst;
	}

	public void setmSkyBitmapRectDst(Rect[] mSkyBitmapRectDst) {
		this.mSkyBitmapRectDst = mSkyBitmapRectDst;
	}
}
