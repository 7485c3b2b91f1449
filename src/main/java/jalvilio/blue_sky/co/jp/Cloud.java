/*
 * Scrolls one cloud sprite from the right edge to the left and picks another once it has gone.
 * cloudInit chooses the index, placing that bitmap at displaywidth, and fixes the scroll step.
 * calcPositionCloud moves the current bitmap left by that step and calls cloudInit once its right
 * edge reaches 0. draw paints the current bitmap at the top of the canvas.
 */
package jalvilio.blue_sky.co.jp;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Cloud {
	GameView mGameView;
	float scale;
	int displaywidth;
	// 雲ビットマップ配列
	private Bitmap mCloudBitmaps[] = new Bitmap[3];
	// 雲ビットマップスクロール座標配列
	private float mCloudBitmapPositionX[] = new float[3];
	// 雲スプライトファイル名
	private final String[] CLOUD_FILE_NAME = { "cloud_000", "cloud_001",
			"toumei" };
	// 雲スプライト表示順序
	private final int[] CLOUD_IMAGES_DATA = { 2, 0, 1, 0, 1, 2, 1, 0, 2 };
	// 現在表示しているindex
	private int mCloudIndex;
	// 雲の横方向の移動量
	private final float CLOUD_SCROLL = 0.8f;
	// 雲の横方向の移動量(画面スクロールに依存するので)
	private float mCloudScroll;

	public Cloud(GameView mGameView) {
		this.mGameView = mGameView;
		scale = mGameView.getScale();
		displaywidth = mGameView.getDisplaywidth();
		
		//画像設定
		mGameView.setImages(getmCloudBitmaps(), CLOUD_FILE_NAME);
		cloudInit();
	}

	/**
	 * 雲の初期化
	 */
	private void cloudInit() {
		// scrollMoveX 5 and scale 1.5 give a step of 6 px per call, fixed until the next init.
		mCloudScroll = (mGameView.getScrollMoveX() * CLOUD_SCROLL) * scale;

		if (mGameView.getmSky().getSkyColor()[0] == Sky.SKY_DAYTIME) {
			// In daytime the table holds each of the three indexes three times; at other times
			// index 2 is used.
			mCloudIndex = CLOUD_IMAGES_DATA[mGameView.getRandomValue(CLOUD_IMAGES_DATA.length)];
		} else {
			mCloudIndex = 2;
		}
		mCloudBitmapPositionX[mCloudIndex] = displaywidth;
	}

	/**
	 * （画面スクロールによる）雲位置処理
	 */
	public void calcPositionCloud() {
		mCloudBitmapPositionX[mCloudIndex] -= mCloudScroll;
		if (mCloudBitmapPositionX[mCloudIndex]
				+ mCloudBitmaps[mCloudIndex].getWidth() <= 0) {
			cloudInit();
		}
	}

	/**
	 * 雲の描画処理
	 * 
	 * @param canvas
	 *            雲を描画するCanvas
	 */
	public void draw(Canvas canvas) {
		canvas.drawBitmap(getmCloudBitmaps()[mCloudIndex],
				mCloudBitmapPositionX[mCloudIndex], 0, null);
	}

	public Bitmap[] getmCloudBitmaps() {
		return mCloudBitmaps;
	}

	public void setmCloudBitmaps(Bitmap[] mCloudBitmaps) {
		this.mCloudBitmaps = mCloudBitmaps;
	}

	
}
