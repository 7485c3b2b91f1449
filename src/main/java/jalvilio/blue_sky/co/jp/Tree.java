/*
 * Moves one tree image at a time from the right screen edge to the left by GameView's scroll
 * amount, and picks a new image once the current one has fully left the screen. The pick reads the
 * sky's current phase, so GameView's sky must exist before a Tree is built.
 */
package jalvilio.blue_sky.co.jp;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Tree {

	private Bitmap[] mTreeBitmaps = new Bitmap[3];

	// [木画像index][x,y座標]
	private float[][] mTreeBitmapPosition = new float[3][2];

	private int mTreeIndex;

	/**
	 * Indices into mTreeBitmaps; 0, 1 and 2 each appear three times.
	 */
	public static final int[] TREE_IMAGES_DATA = {2, 0, 1, 0, 1, 2, 1, 0, 2};

	private final String[] TREE_FILE_NAME ={"tree_000", "tree_002", "toumei"};

	/*
	 * X : mTreeBitmapPositionの座標を表す配列の 0番目はX座標を表す
	 * Y : mTreeBitmapPositionの座標を表す配列の 1番目はY座標を表す
	 */
	private final int X = 0, Y = 1;
	GameView mGameView;

	float scale;

	int displaywidth;

	private float mTreeScroll;

	public static final float TREE_SCROLL = 1.0f;

	public Tree(GameView gameView) {

		this.mGameView = gameView;
		scale = mGameView.getScale();
		displaywidth = mGameView.getDisplaywidth();
		mGameView.setImages(mTreeBitmaps, TREE_FILE_NAME);

		treeInit();
	}

	private void treeInit() {

		// Only the daytime phase draws an index from the table; any other phase uses index 2.
		// Either way the image restarts at the right edge.
		if (mGameView.getmSky().getSkyColor()[0] ==
				Sky.SKY_DAYTIME) {

			// TREE_IMAGESのサイズ以下のrandomを得る
			mTreeIndex =
					TREE_IMAGES_DATA[mGameView.getRandomValue(TREE_IMAGES_DATA.length)];

		} else {
			mTreeIndex = 2;
		}

		mTreeBitmapPosition[mTreeIndex][X] = displaywidth;
	}

	public void calcPositionTree() {

		// The step is the scroll move X times scale times TREE_SCROLL.
		mTreeScroll = TREE_SCROLL * mGameView.getScrollMoveX() * scale;
		// Once X plus the image width reaches 0 or less, treeInit picks again.
		mTreeBitmapPosition[mTreeIndex][X] -= mTreeScroll;

		// 木のY座標は ピッグの足裏基準 - 木の高さ

		if (mTreeBitmapPosition[mTreeIndex][X]
				+ mTreeBitmaps[mTreeIndex].getWidth()
				<= 0) {
			// 画面から見えなくなったら
			// つまり
			// 0より左にいく時
			treeInit();

		} else {
		 	// Sets the image's top so its base sits at the pig's foot height, lowered by 15 scaled
		 	// pixels.
		 	mTreeBitmapPosition[mTreeIndex][Y] = mGameView.getmPig().getPigFootHeight() -
					mTreeBitmaps[mTreeIndex].getHeight() + 15f *scale;
		}
	}

	protected float treeY(Bitmap bitmap) {
		return (mGameView.getmGrass().getmGrassFlatDefaultPositionY() -
				   bitmap.getHeight());
	}

	// 描画
	public void draw(Canvas canvas) {


			canvas.drawBitmap(mTreeBitmaps[mTreeIndex],
					mTreeBitmapPosition[mTreeIndex][X],
					mTreeBitmapPosition[mTreeIndex][Y], null);
	}

	public Bitmap[] getmTreeBitmaps() {
		return mTreeBitmaps;
	}

	public void setmTreeBitmaps(Bitmap[] mTreeBitmaps) {
		this.mTreeBitmaps = mTreeBitmaps;
	}
}
