/*
 * Scrolls the ground as two strips: slot 0 is the strip on screen and slot 1 the next one, waiting
 * at the right edge. nextGrassSet picks the next strip's slope and background bitmap from the sky
 * colours, and nextGrassCheck turns the pair of slopes into a status code, a wolf count and
 * enemy-creation flags on the view. While mGrassChange is true, calcPositionGrass slides both
 * strips left, raises or lowers them on slopes and, once slot 1 reaches x 0, promotes it into slot
 * 0. drawGrass paints both strips with their flowers and needs calcPositionGrass to have run once
 * to build slot 0's target rectangle.
 */
package jalvilio.blue_sky.co.jp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

public class Grass{
	private static final String TAG =null;
	GameView mGameView;

	int displaywidth;
	int displayheight;

	float scale;
	
	/**
	 * Slope codes for random picks: four FLAT, six UPSLOPE and five DOWNSLOPE entries out of
	 * fifteen.
	 */
	public static final int FEALD_DATAS[] = {2,1,0,2,1,2,2,1,0,0,0,1,2,1,1};

	public static final String GRASS_FLAT_FILENAME[] = {"grass_flat_0","grass_flat_1","grass_flat_2","grass_flat_3"};
	/**
	 * Only columns 0 and 1 of the slope rows are read, through grassIndex % 2; the last two names
	 * fill each row out to four columns.
	 */
	public static final String GRASS_UPSLOPE_FILENAME[] = {"background_upslope_0","background_upslope_1","toumei","toumei"};
	public static final String GRASS_DOWNSLOPE_FILENAME[] = {"background_downslope_0","background_downslope_1","toumei","toumei"};
	

	/**
	 * Rows follow the slope codes (0 flat, 1 up, 2 down, the order the constructor loads them) and
	 * columns the BACKGROUND_INDEX values.
	 */
	private Bitmap[][] mGrassBitmaps = new Bitmap[3][4];

	/**
	 * Slot 0 is the current strip and slot 1 the incoming one; mGrassBitmapPosition,
	 * mGrassBitmapRectDst and mGrassSlopeNo use the same slots.
	 */
	private Bitmap mGrassBitmap[] = new Bitmap[2];

	/**
	 * One source rectangle, sized from the first upslope bitmap, is used when drawing every strip.
	 */
	private Rect mGrassBitmapRectSrc;
	
	private Rect mGrassBitmapRectDst[] = new Rect[2];

	private float mGrassBitmapPosition[][] = new float[2][2];
	private float mScrollValueGrassX;

	private int[] mGrassSlopeNo = new int[2];


	private int mGrassFlatDefaultPositionY;

	/**
	 * Total rise or drop across one slope, spread over a screen's worth of scroll steps by
	 * moveHeightSplit.
	 */
	private int mGrassClearHeight;
	
	private float moveHeightSplit;
	
	/**
	 * Holds a CHANGE_DRAW_MODE value, or -1 when flat follows flat with no sky scroll.
	 */
	private int mGrassStatus;


	public static final int UPSLOPE = 1;	//上り坂
	public static final int DOWNSLOPE = 2;	//下り坂
	public static final int FLAT = 0;		//平ら

	
	public static final int CHANGE_DRAW_MODE_SLOPE_UP_START = 0;
	/**
	 * UP_END equals UPSLOPE and DOWN_START equals DOWNSLOPE, so the checks against UPSLOPE and
	 * DOWNSLOPE in calcPositionGrass fire for exactly these two modes: flat arriving after an
	 * upslope, and a downslope arriving after flat.
	 */
	public static final int CHANGE_DRAW_MODE_SLOPE_UP_END= UPSLOPE;
	
	public static final int CHANGE_DRAW_MODE_SLOPE_DOWN_START= DOWNSLOPE;
	public static final int CHANGE_DRAW_MODE_SLOPE_DOWN_END= 3;

	public static final int CHANGE_DRAW_MODE_FLAT_SCROLL= 4;
	

	public static final int BACKGROUND_INDEX_DAYTIME =0;
	public static final int BACKGROUND_INDEX_DAWN_DAYTIME =1;
	public static final int BACKGROUND_INDEX_NIGHT =2;
	public static final int BACKGROUND_INDEX_EVENING_NIGHT =3;
	
	private int grassIndex;

	private boolean mGrassChange;

	private boolean mScrolling;

	private final int X =0;
	private final int Y =1;



	public Grass(GameView gameView){
		mGameView = gameView;
		displaywidth  = mGameView.getDisplaywidth();
		displayheight = mGameView.getDisplayheight();
		scale = mGameView.getScale();
		mGameView.setImages(getmGrassBitmaps()[0], GRASS_FLAT_FILENAME);
		mGameView.setImages(getmGrassBitmaps()[1], GRASS_UPSLOPE_FILENAME);
		mGameView.setImages(getmGrassBitmaps()[2], GRASS_DOWNSLOPE_FILENAME);
		
		getmGrassBitmap()[1] = getmGrassBitmaps()[0][0];
		
		mGrassBitmapRectSrc = new Rect(0, 0, mGrassBitmaps[1][0].getWidth(), mGrassBitmaps[1][0].getHeight()); 
		setmGrassClearHeight((int)(75f * scale));
		// Places the flat strip so its bottom meets the screen bottom, e.g. screen height 720 and
		// bitmap height 200 give 520.
		setmGrassFlatDefaultPositionY(displayheight - getmGrassBitmaps()[0][0].getHeight());

		getmGrassBitmapPosition()[0][Y] = getmGrassFlatDefaultPositionY();
		getmGrassBitmapPosition()[1][Y] = getmGrassFlatDefaultPositionY();

		mGrassBitmapRectDst[1] = new Rect(
				(int)getmGrassBitmapPosition()[1][X], 
				(int)getmGrassBitmapPosition()[1][Y], 
				(int)(getmGrassBitmapPosition()[1][X] + displaywidth), 
				(int)(getmGrassBitmapPosition()[1][Y] + mGrassBitmap[1].getHeight())
				);
		
		// Per-frame step: the view's scroll amount times SCROLL_MOVE_VALUE.
		mScrollValueGrassX = (mGameView. getScrollMoveX())  * Datas. SCROLL_MOVE_VALUE; 
		// number of scroll steps across the screen, used to spread the slope height evenly
		int kaisu = (int)(displaywidth / mScrollValueGrassX);
		// For example, width 720 and step 6 give 120 steps, and a clear height of 150 then moves
		// 1.25 per step, so a slope's full offset is covered in about one screen of scrolling.
		moveHeightSplit = (float) ((double) getmGrassClearHeight() /  kaisu);
		
		
		// Promotes the flat daytime bitmap from slot 1 into slot 0 and parks slot 1 at the right
		// edge; both slope codes start at 0, FLAT.
		changeDrawGrassImage();
	}
	
	
	/**
	 * Classifies the change from mGrassSlopeNo[0] to mGrassSlopeNo[1] and returns true when the
	 * pair is handled. nextGrassSet only puts a slope after a flat strip, so from there the result
	 * is always true; a slope after another slope returns false and is only logged.
	 */
	public boolean nextGrassCheck(){
		boolean retBool=false;

		// The wolf count is cleared first, so only the flat-incoming branch can leave it non-zero.
		mGameView.setWolfCount(0);

		switch(mGrassSlopeNo[1]){
		case FLAT:

			switch(mGrassSlopeNo[0]){
			case UPSLOPE:
				setmGrassStatus(CHANGE_DRAW_MODE_SLOPE_UP_END);
				mScrolling = false;
				break;
			case DOWNSLOPE:
				setmGrassStatus(CHANGE_DRAW_MODE_SLOPE_DOWN_END);
				mScrolling = false;
				break;
			default:
				if(mGameView.getmSky().ismScrollingSky()) {
					setmGrassStatus(CHANGE_DRAW_MODE_FLAT_SCROLL);
					mScrolling = false;
				}
				else{
					// Flat after flat under a still sky needs no special mode, and enemies may be
					// created at once.
					mGrassStatus =-1;
					Log.d(TAG + " nextGrassCheck" , "enemyCreate : 4 "+ mGameView.isEnemyCreate() + " --> true");
					mGameView.setEnemyCreate(true);
				}
			}


			// Wolves are set only for a flat incoming strip, and only when the current sky colour
			// is night or dawn.
			if(mGameView.getmSky().getSkyColor()[0] == Sky.SKY_NIGHT || mGameView.getmSky().getSkyColor()[0] == Sky.SKY_DAWN) {
				Log.d("狼", mGameView.getmSky().getSkyColor()[0] + "なので出ます");
				mGameView.setWolfCount(2);
			}
			
			retBool=true;

			break;
		case UPSLOPE:

			if(mGrassSlopeNo[0] ==FLAT){
				mGrassStatus =CHANGE_DRAW_MODE_SLOPE_UP_START;
				retBool=true;
				mGameView.setWolfCount(0);
				// The current flat strip is pinned back to x 0 before the upslope scrolls in.
				getmGrassBitmapPosition()[0][X]=0;
				mScrolling = false;
			}

			break;
		case DOWNSLOPE:

			if(mGrassSlopeNo[0] ==FLAT){
				mGrassStatus =DOWNSLOPE;
				mScrolling = false;
				retBool=true;
				mGameView.setWolfCount(0);
				mGameView.getmPig().setLeftChange(true);
			}
			break;
		default:

		}
		if(!retBool){
			Log.d(TAG,"mGrassSlopeNo[0] = " + mGrassSlopeNo[0] + " mGrassSlopeNo[1] "  + mGrassSlopeNo[1]+ " は、条件に合いません。");
		}
		return retBool;
	}
	

	public void calcPositionGrass(){
		
		// Strips move only while a change is in progress; otherwise only slot 0's rectangle is
		// rebuilt below.
		if(ismGrassChange()){
			getmGrassBitmapPosition()[0][X] -=mScrollValueGrassX;
			// Keeps slot 1 against slot 0's right edge, e.g. width 720 and slot 0 at -6 put slot 1
			// at 714.
			getmGrassBitmapPosition()[1][X] = displaywidth - (-(getmGrassBitmapPosition()[0][X]));

			
			// Inside this block the sky follows slot 0, and butterflies by day or birds in the
			// evening move by the same step, so they keep pace with the ground only while the sky
			// scrolls.
			if(mGameView.getmSky().ismScrollingSky()) {
				mGameView.getmSky().setmSkyBitmapPositionX0((int)getmGrassBitmapPosition()[0][X]);


			switch(mGameView.getmSky().getSkyColor()[0]){
			case Sky.SKY_DAYTIME:

				for(int i = 0;i < mGameView. getmButterfly(). length;i++){
					mGameView. getmButterfly()[i]. setX((int)(mGameView. getmButterfly()[i]. getX() - mScrollValueGrassX));
				}

				break;
			case Sky.SKY_EVENING:

				for(int i = 0;i < mGameView. getmBird().length;i++){
					mGameView.getmBird()[i].setX((int)(mGameView.getmBird()[i].getX() - mScrollValueGrassX));
				}

				break;
			default:
			}
			}
			
			// Flat after an upslope starts one clear height higher, and both strips sink by
			// moveHeightSplit each step, e.g. 1.25 over 120 steps brings it back by 150. It is
			// snapped to the baseline once it reaches x 0, absorbing rounding.
			if(mGrassStatus ==UPSLOPE){
				getmGrassBitmapPosition()[0][Y] +=getMoveHeightSplit();
				getmGrassBitmapPosition()[1][Y] +=getMoveHeightSplit();
				

				if(getmGrassBitmapPosition()[1][X] <=0){
					getmGrassBitmapPosition()[1][Y] =getmGrassFlatDefaultPositionY();
				}
			}

			// A downslope starts one clear height lower and both strips rise each step, the mirror
			// of the upslope case.
			if(mGrassStatus ==DOWNSLOPE){
				getmGrassBitmapPosition()[0][Y] -=getMoveHeightSplit();
				getmGrassBitmapPosition()[1][Y] -=getMoveHeightSplit();

				if(getmGrassBitmapPosition()[1][X] <=0){
					getmGrassBitmapPosition()[1][Y] =getmGrassFlatDefaultPositionY();
				}
			}


			// Handover: slot 1 becomes slot 0, the flowers reset with it, the change ends, a
			// scrolling sky is told the grass has finished, and enemy creation is switched back
			// on.
			if(getmGrassBitmapPosition()[1][X] <=0){
				changeDrawGrassImage();
				mGameView.getmFlower().changeDrawFlowerImage();
				setmGrassChange(false);
				if(mGameView.getmSky().ismScrollingSky()){
					mGameView.getmSky().setmGrassScrollFinish(true);
				}

				mGameView.setEnemyCreate(true);

				Log.d(TAG,	"芝草変更終了 mGrassChange "+ ismGrassChange());
	
			}

			// Flowers move after any handover, so they read the grass positions just set.
			mGameView.getmFlower().move();
			// Rectangles are rebuilt from the float positions each frame, truncated to whole
			// pixels.
			mGrassBitmapRectDst[1] = new Rect(
					(int)getmGrassBitmapPosition()[1][X], 
					(int)getmGrassBitmapPosition()[1][Y], 
					(int)(getmGrassBitmapPosition()[1][X] + displaywidth), 
					(int)(getmGrassBitmapPosition()[1][Y] + mGrassBitmap[1].getHeight())
					);


		}

		// Slot 0's rectangle is built here on every call; drawGrass relies on it, and the
		// constructor never sets it.
		mGrassBitmapRectDst[0] = new Rect(
				(int)getmGrassBitmapPosition()[0][X], 
				(int)getmGrassBitmapPosition()[0][Y], 
				(int)(getmGrassBitmapPosition()[0][X] + displaywidth), 
				(int)(getmGrassBitmapPosition()[0][Y] + mGrassBitmap[0].getHeight())
				);

	}
	
	
	/**
	 * Paints the incoming strip and its flowers first, so the current strip and its flowers cover
	 * them where they overlap.
	 */
	public void drawGrass(Canvas canvas){

		if(ismGrassChange()){
			
				canvas.drawBitmap(mGrassBitmap[1], mGrassBitmapRectSrc, mGrassBitmapRectDst[1], null);


			mGameView.getmFlower().draw(1,canvas);

		}
		canvas.drawBitmap(mGrassBitmap[0], mGrassBitmapRectSrc, mGrassBitmapRectDst[0], null);
		
		mGameView.getmFlower().draw(0,canvas);

	}



	/**
	 * Makes the incoming strip current at x 0 on the flat baseline and parks slot 1 one screen
	 * width to the right; slot 1's image and Y are left for nextGrassSet.
	 */
	public void changeDrawGrassImage(){
		getmGrassBitmap()[0] = getmGrassBitmap()[1];
		
		getmGrassBitmapPosition()[0][X] = 0;
		
		getmGrassBitmapPosition()[0][Y] = getmGrassFlatDefaultPositionY();
		getmGrassBitmapPosition()[1][X] = displaywidth;

		mGrassSlopeNo[0] =mGrassSlopeNo[1];
	}


	
	public void nextGrassSet(){

		// Indexed by a sky colour value: 0 gives DAWN_DAYTIME, 1 DAYTIME, 2 EVENING_NIGHT and 3
		// NIGHT.
		int after[] = {BACKGROUND_INDEX_DAWN_DAYTIME,BACKGROUND_INDEX_DAYTIME,BACKGROUND_INDEX_EVENING_NIGHT,BACKGROUND_INDEX_NIGHT};

		
		int skyColor[] = mGameView.getmSky().getSkyColor();
		
		// Uses the next sky colour (index 1) while the sky scrolls or the current sky is daytime,
		// and the current colour otherwise.
		int sCNO = 0;
		if(mGameView.getmSky().ismScrollingSky()) sCNO++;
		else if(skyColor[0] == Sky.SKY_DAYTIME) sCNO++;
		
		grassIndex = after[skyColor[sCNO]];
		
		
		// A slope is always followed by flat, and after flat a random slope is allowed only under
		// a daytime or evening sky.
		if (mGrassSlopeNo[0] != FLAT) {
			mGrassSlopeNo[1] = FLAT;
		} else {
			if (mGameView.getmSky().getSkyColor()[sCNO] == Sky.SKY_DAYTIME
					|| mGameView.getmSky().getSkyColor()[sCNO] == Sky.SKY_EVENING) {
				mGrassSlopeNo[1] = FEALD_DATAS[mGameView.getRandomValue(FEALD_DATAS.length)];
			} else {
				mGrassSlopeNo[1] = FLAT;
			}
		}

		// Runs before the bitmap is chosen, so the status, wolf count and enemy flags match the
		// slope just picked.
		nextGrassCheck();
		//次の芝生とする
		Bitmap mNextGrassBitmap[] = new Bitmap[3];
		mNextGrassBitmap[FLAT] = getmGrassBitmaps()[0][grassIndex];
		// Slopes have only two images, so grassIndex 2 and 3 reuse columns 0 and 1, e.g. index 3
		// picks background_upslope_1.
		mNextGrassBitmap[UPSLOPE] = getmGrassBitmaps()[1][grassIndex%2];
		mNextGrassBitmap[DOWNSLOPE] = getmGrassBitmaps()[2][grassIndex%2];
		
		Log.d(TAG,	"次の芝草をセットしました。 ["+mGrassSlopeNo[1]+"]["+grassIndex+"]");

		getmGrassBitmap()[1] = mNextGrassBitmap[mGrassSlopeNo[1]];		
		
		getmGrassBitmapPosition()[1][X] = displaywidth;
		
		getmGrassBitmapPosition()[1][Y] = getmGrassFlatDefaultPositionY();
		// These starting offsets of one clear height are what calcPositionGrass works off step by
		// step.
		if(mGrassSlopeNo[0] == UPSLOPE && mGrassSlopeNo[1] == FLAT){
			getmGrassBitmapPosition()[1][Y] = getmGrassBitmapPosition()[0][Y] - getmGrassClearHeight();
		}
		if(mGrassSlopeNo[1] == DOWNSLOPE){
			getmGrassBitmapPosition()[1][Y] = getmGrassFlatDefaultPositionY() + getmGrassClearHeight();
		}
		
		
		mGrassBitmapRectDst[1] = new Rect(
				(int)getmGrassBitmapPosition()[1][X], 
				(int)getmGrassBitmapPosition()[1][Y], 
				(int)(getmGrassBitmapPosition()[1][X] + displaywidth), 
				(int)(getmGrassBitmapPosition()[1][Y] + mGrassBitmap[1].getHeight())
				);
	
	}




	public int getmGrassFlatDefaultPositionY() {
		return mGrassFlatDefaultPositionY;
	}


	public void setmGrassFlatDefaultPositionY(int mGrassFlatDefaultPositionY) {
		this.mGrassFlatDefaultPositionY = mGrassFlatDefaultPositionY;
	}



	public float[][] getmGrassBitmapPosition() {
		return mGrassBitmapPosition;
	}


	public void setmGrassBitmapPosition(float[][] mPosition) {
		this.mGrassBitmapPosition = mPosition;
	}


	public void setmGrassChange(boolean mGrassChange) {
		this.mGrassChange = mGrassChange;
	}
	  
	public int getmGrassClearHeight() {
		return mGrassClearHeight;
	}


	public void setmGrassClearHeight(int mGrassClearHeight) {
		this.mGrassClearHeight = mGrassClearHeight;
	}


	public Bitmap[][] getmGrassBitmaps() {
		return mGrassBitmaps;
	}


	public void setmGrassBitmaps(Bitmap[][] mGrassBitmaps) {
		this.mGrassBitmaps = mGrassBitmaps;
	}


	public int[] getmGrassSlopeNo() {
		return mGrassSlopeNo;
	}


	public void setmGrassSlopeNo(int[] mGrassSlopeNo) {
		this.mGrassSlopeNo = mGrassSlopeNo;
	}


	public int getGrassIndex() {
		return grassIndex;
	}


	public void setGrassIndex(int grassIndex) {
		this.grassIndex = grassIndex;
	}


	public Bitmap[] getmGrassBitmap() {
		return mGrassBitmap;
	}


	public void setmGrassBitmap(Bitmap[] mGrassBitmap) {
		this.mGrassBitmap = mGrassBitmap;
	}


	public int getmGrassStatus() {
		return mGrassStatus;
	}


	public void setmGrassStatus(int mGrassStatus) {
		this.mGrassStatus = mGrassStatus;
	}


	public float getMoveHeightSplit() {
		return moveHeightSplit;
	}


	public void setMoveHeightSplit(float moveHeightSplit) {
		this.moveHeightSplit = moveHeightSplit;
	}


	public float getMScrollValueGrassX() {
		return mScrollValueGrassX;
	}


	private String tikeiString(int tikeiint){
		String tikei ="";
		
		switch(tikeiint){
		case FLAT:
			tikei = "平ら";
			break;
		case DOWNSLOPE:
			tikei = "下り坂";
			break;
		case UPSLOPE:
			tikei = "上り坂";
			break;

		default:
			tikei = "不明";
		}
		
		return tikei;
	}
	
	public boolean ismScrolling() {
		return mScrolling;
	}

	public void setmScrolling(boolean mScrolling) {
		this.mScrolling = mScrolling;
	}

	public boolean ismGrassChange() {
		return mGrassChange;
	}


}
