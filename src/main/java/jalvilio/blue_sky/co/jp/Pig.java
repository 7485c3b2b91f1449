package jalvilio.blue_sky.co.jp;

import android.graphics.Bitmap;

/*
 * Pig.java
 * 
 * プレイヤー(ピッグ)クラス
 */
public class Pig {
	/**
	 * Row 0 faces right and row 1 faces left, the same index GameView uses for left-facing objects.
	 * Frames 0 to 3 walk and frame Datas.INVISIBLE is the transparent one the pig blinks with.
	 */
	private final String[][] PIG_FILE_NAME = {
			{"pig_right_0", "pig_right_0", "pig_right_0", "pig_right_0", "toumei"},
			{"pig_left_0", "pig_left_0", "pig_left_0", "pig_left_0", "toumei"}};

	// 移動スレッドの行き先到着後の処理
	public static final int MOVE_MODE_WOLF_END = 0;
	public static final int MOVE_MODE_GAME_START = 1;
	public static final int MOVE_MODE_WOLF_START = 2;

	public static final long MOVE_SLEEP_TIME = 15;
	public static final long JUMP_SLEEP_TIME = 15;

	private GameView mGameView;
	private Grass mGrass;
	private float scale;

	private Bitmap[][] mPigAnimations = new Bitmap[2][5];
	private Bitmap bitmap;
	private float x;
	private float y;
	private float mPigBitmapWidth;
	private float mPigBitmapHeight;
	private float pigFootHeight;
	// [0] プレイ中の位置 [1] 狼と対面する位置
	private float[] mPigFixedPositionX = new float[2];
	private float moveX;

	private int anime_no;
	private int invisibleCount;
	private boolean left;
	private boolean leftChange;
	private boolean lowJump;
	private boolean damage;
	private boolean playerMove;
	private boolean actionThreadIsAlive;

	// 1tickごとのY移動値(負で上昇)
	private float[] lowJumpMoves;
	private float[] hiJumpMoves;
	private float[] lowJumpSlopeMove;
	private float[] hiJumpSlopeMove;
	private float[] wolfJumpMoves;
	private float maxJumpY;

	private PigMoveThread pigMoveThread = new PigMoveThread();

	/**
	 * Built after Grass and Sky, so only they may be read here.
	 */
	public Pig(GameView gameView) {
		mGameView = gameView;
		mGrass = mGameView.getmGrass();
		scale = mGameView.getScale();
		mGameView.setImages(mPigAnimations[0], PIG_FILE_NAME[0]);
		mGameView.setImages(mPigAnimations[1], PIG_FILE_NAME[1]);
		bitmap = mPigAnimations[0][0];
		mPigBitmapWidth = bitmap.getWidth();
		mPigBitmapHeight = bitmap.getHeight();

		// 平らな芝生の地面の高さ 丸太と狼もここに立つ
		pigFootHeight = mGrass.getmGrassFlatDefaultPositionY();
		int displaywidth = mGameView.getDisplaywidth();
		mPigFixedPositionX[0] = displaywidth / 4;
		mPigFixedPositionX[1] = (displaywidth - mPigBitmapWidth) / 2;
		moveX = 2f * scale;

		// A low jump rises 52.5 x scale, over a small log (32 x scale), and a high one 105 x scale,
		// over a big log (64 x scale).
		lowJumpMoves = jumpMoves(7f);
		hiJumpMoves = jumpMoves(10f);
		lowJumpSlopeMove = jumpMoves(8f);
		hiJumpSlopeMove = jumpMoves(11f);
		wolfJumpMoves = jumpMoves(7f);
		maxJumpY = 0;
		for (float move : hiJumpMoves) {
			if (move < 0) {
				maxJumpY -= move;
			}
		}
	}

	/**
	 * Steps of 0.5 x scale from -top up to +top: the pig rises, slows to a stop and falls back to
	 * where it started. The last step is 0 because GameView never applies the last entry to a wolf.
	 */
	private float[] jumpMoves(float top) {
		int steps = (int) (top * 2);
		float[] moves = new float[steps * 2 + 2];
		for (int i = 0; i <= steps * 2; i++) {
			moves[i] = (i - steps) * 0.5f * scale;
		}
		return moves;
	}

	/**
	 * Called every 200 ms by the animation loop. Returns 1 while damaged, so that the caller makes
	 * the pig blink.
	 */
	public int pigAnimation() {
		anime_no = (anime_no + 1) % Datas.INVISIBLE;
		bitmap = mPigAnimations[getAnimationIndex()][anime_no];
		return damage ? 1 : 0;
	}

	/**
	 * Every other call shows the transparent frame; the damage ends after INVISIBLE_MAX_COUNT calls.
	 */
	public void invisibleCounter() {
		invisibleCount++;
		if (invisibleCount % 2 == 1) {
			bitmap = mPigAnimations[getAnimationIndex()][Datas.INVISIBLE];
		}
		if (invisibleCount >= Datas.INVISIBLE_MAX_COUNT) {
			invisibleCount = 0;
			damage = false;
		}
	}

	private int getAnimationIndex() {
		return left ? 1 : 0;
	}

	/**
	 * 向きの変更要求があれば向きを変える
	 */
	public void leftChange() {
		if (leftChange) {
			leftChange = false;
			left = !left;
			bitmap = mPigAnimations[getAnimationIndex()][anime_no];
		}
	}

	/**
	 * Called when the next ground is set. Objects come from the left on a downslope and from the
	 * right elsewhere; the turn is asked for here and made once that ground is in play.
	 */
	public void pigMove(int slopeNo) {
		setLeftChange((slopeNo == Grass.DOWNSLOPE) != left);
	}

	public void pigMoveThreadStart() {
		pigMoveThread.init(mPigFixedPositionX[0], MOVE_MODE_GAME_START);
		new Thread(pigMoveThread).start();
	}

	/**
	 * Adds moves[i] to Y one tick at a time; on landing the pig is back at its starting height and
	 * the low-jump flag is cleared.
	 */
	public void pigJumpThreadStart(final float[] moves) {
		actionThreadIsAlive = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				float startY = y;
				for (int i = 0; i < moves.length && mGameView.isThreadIsLoop(); i++) {
					y += moves[i];
					GameView.threadSleep(JUMP_SLEEP_TIME);
				}
				y = startY;
				lowJump = false;
				actionThreadIsAlive = false;
			}
		}).start();
	}

	/**
	 * Walks the pig to a position a tick at a time and, on arrival, does what the mode asks.
	 */
	public class PigMoveThread implements Runnable {
		private float targetX;
		private int mode;

		public void init(float targetX, int mode) {
			this.targetX = targetX;
			this.mode = mode;
			playerMove = true;
		}

		@Override
		public void run() {
			while (mGameView.isThreadIsLoop()) {
				if (playerMove) {
					walk();
				} else if (leftChange && !mGrass.ismGrassChange()
						&& mGrass.getmGrassSlopeNo()[0] == mGrass.getmGrassSlopeNo()[1]) {
					leftChange();
				}
				GameView.threadSleep(MOVE_SLEEP_TIME);
			}
		}

		private void walk() {
			if (Math.abs(targetX - x) > moveX) {
				left = targetX < x;
				x += left ? -moveX : moveX;
				return;
			}
			x = targetX;
			switch (mode) {
			case MOVE_MODE_GAME_START:
				left = false;
				playerMove = false;
				mGameView.objectCreateStart();
				break;
			case MOVE_MODE_WOLF_START:
				mGameView.setWolf(true);
				mGameView.setWolfCreate(true);
				playerMove = false;
				break;
			default:
				left = false;
				playerMove = false;
				break;
			}
		}
	}

	public Bitmap[][] getmPigAnimations() {
		return mPigAnimations;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getmPigBitmapWidth() {
		return mPigBitmapWidth;
	}

	public float getmPigBitmapHeight() {
		return mPigBitmapHeight;
	}

	public float getPigFootHeight() {
		return pigFootHeight;
	}

	public float[] getmPigFixedPositionX() {
		return mPigFixedPositionX;
	}

	public PigMoveThread getPigMoveThread() {
		return pigMoveThread;
	}

	public boolean isPlayerMove() {
		return playerMove;
	}

	public void setPlayerMove(boolean playerMove) {
		this.playerMove = playerMove;
	}

	public boolean isActionThreadIsAlive() {
		return actionThreadIsAlive;
	}

	public boolean isLowJump() {
		return lowJump;
	}

	public void setLowJump(boolean lowJump) {
		this.lowJump = lowJump;
	}

	public boolean isDamage() {
		return damage;
	}

	public void setDamage(boolean damage) {
		this.damage = damage;
	}

	public void setAnime_no(int anime_no) {
		this.anime_no = anime_no;
	}

	public boolean isLeft() {
		return left;
	}

	public void setLeftChange(boolean leftChange) {
		this.leftChange = leftChange;
	}

	public float[] getLowJumpMoves() {
		return lowJumpMoves;
	}

	public float[] getHiJumpMoves() {
		return hiJumpMoves;
	}

	public float[] getLowJumpSlopeMove() {
		return lowJumpSlopeMove;
	}

	public float[] getHiJumpSlopeMove() {
		return hiJumpSlopeMove;
	}

	public float[] getWolfJumpMoves() {
		return wolfJumpMoves;
	}

	public float getMaxJumpY() {
		return maxJumpY;
	}
}
