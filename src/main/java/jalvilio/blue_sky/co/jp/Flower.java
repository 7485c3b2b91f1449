/*
 * Draws a row of flowers on each of the two ground strips and keeps it attached to them. The grass
 * object reached through the view drives this: while the ground changes it calls move, which
 * shifts both slots by the grass scroll step and copies each strip's Y, then draws slot 1 and slot
 * 0. When the incoming strip takes over, changeDrawFlowerImage promotes slot 1's image into slot 0
 * and resets both positions, and setScrollFlowerImage picks the next incoming image from the sky
 * colour.
 */
package jalvilio.blue_sky.co.jp;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Flower{
	GameView mGameView;
	int displaywidth;

	public static final String FLOWER_FILE_NAME[] = {"flower_000","flower_001","flower_002","toumei"};

	/**
	 * Entries 0 to 3 index flowerBitmaps; entries of 3 give the same image as the non-daytime
	 * branch, so some daytime strips also show it.
	 */
	public static final int FLOWER_IMAGES_DATA[] = {3,0,1,2,2,3,1,0,3,2,0,1};

	private Bitmap flowerBitmaps[] = new Bitmap[4];

	/**
	 * Slot 0 is the image on the current strip and slot 1 the one on the incoming strip;
	 * mFlowerBitmapPosition uses the same slots.
	 */
	private Bitmap flowerBitmap[] = new Bitmap[2];

	private float mFlowerBitmapPosition[][] = new float[2][2];

	private final int X =0;
	private final int Y =1;




	public Flower(GameView gameView){
		mGameView = gameView;
		displaywidth  = mGameView.getDisplaywidth();
		mGameView.setImages(getFlowerBitmaps(), FLOWER_FILE_NAME);
		mFlowerBitmapPosition[1][X] = getFlowerBitmaps()[0].getWidth();
		mFlowerBitmapPosition[0][X] = mFlowerBitmapPosition[1][X] + displaywidth;

		// Y sits 1.5 flower heights below the grass top, e.g. flower height 20 and grass top 400
		// give 430.
		mFlowerBitmapPosition[1][Y] = mFlowerBitmapPosition[0][Y] = getFlowerBitmaps()[0].getHeight() * 1.5F + mGameView.getmGrass().getmGrassFlatDefaultPositionY();

		setScrollFlowerImage();
		changeDrawFlowerImage();
	}


	public void setScrollFlowerImage(){
		int mFlowerScrollSetId;

		// flowers are picked at random only while skyColor[0] is 0, otherwise the transparent image is used
		if(mGameView.getmSky().getSkyColor()[0] == Sky.SKY_DAYTIME)
		{
			mFlowerScrollSetId = FLOWER_IMAGES_DATA[mGameView.getRandomValue(FLOWER_IMAGES_DATA.length)];
		}else{
			mFlowerScrollSetId = 3;
		}

		getFlowerBitmap()[1] = getFlowerBitmaps()[mFlowerScrollSetId];
	}


	public void move(){
		mFlowerBitmapPosition[0][X] -= mGameView.getmGrass().getMScrollValueGrassX();
		mFlowerBitmapPosition[0][Y] = mGameView.getmGrass().getmGrassBitmapPosition()[0][Y] + (getFlowerBitmaps()[0].getHeight() * 1.5F);
		mFlowerBitmapPosition[1][X] -= mGameView.getmGrass().getMScrollValueGrassX();
		mFlowerBitmapPosition[1][Y] = mGameView.getmGrass().getmGrassBitmapPosition()[1][Y] + (getFlowerBitmaps()[0].getHeight() * 1.5F);
	}

	public void draw(int dycnt,Canvas canvas){
        canvas.drawBitmap(getFlowerBitmap()[dycnt], mFlowerBitmapPosition[dycnt][X], mFlowerBitmapPosition[dycnt][Y], null);

	}

	public void changeDrawFlowerImage(){
		getFlowerBitmap()[0] = getFlowerBitmap()[1];
		// X starts one flower width from the left, and the incoming slot one screen width further
		// right.
		mFlowerBitmapPosition[0][X] = getFlowerBitmaps()[0].getWidth();
		mFlowerBitmapPosition[1][X] = mFlowerBitmapPosition[0][X] + displaywidth;
		mFlowerBitmapPosition[1][Y] = mFlowerBitmapPosition[0][Y] = getFlowerBitmaps()[0].getHeight() * 1.5F + mGameView.getmGrass().getmGrassBitmapPosition()[0][Y] ;
	}


	//getter setter
	public Bitmap[] getFlowerBitmaps() {
		return flowerBitmaps;
	}


	public void setFlowerBitmaps(Bitmap[] flowerBitmaps) {
		this.flowerBitmaps = flowerBitmaps;
	}


	public Bitmap[] getFlowerBitmap() {
		return flowerBitmap;
	}


	public void setFlowerBitmap(Bitmap[] flowerBitmap) {
		this.flowerBitmap = flowerBitmap;
	}


}
