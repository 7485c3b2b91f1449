/*
 * Gathers the game's fixed values in one place: numeric codes, intervals, score points, movement
 * amounts, image file names and drawable resource ids. Every member is a public static final
 * constant, so other classes read them straight from the class without creating an instance.
 */
package jalvilio.blue_sky.co.jp;

public class Datas{

	/**
	 * Codes 0 to 4, the same range as the five entries in each drawable id array at the end.
	 */
	public static final int SMILE = 0;
	public static final int ANGER = 1;
	public static final int SURPRISED = 2;
	public static final int CLY = 3;
	public static final int SUPERHAPPY = 4;



	public static final int BONUS_POINT = 100;

	public static final int WOLF_PATTERN_NO_ACTION = 0;
	public static final int WOLF_PATTERN_BACK_ACTION = 1;
	public static final int WOLF_PATTERN_JUMP_ACTION = 2;



	public static final int EASY_INTERVAL = 150;
	public static final int NOMAL_INTERVAL = 125;
	public static final int HARD_INTERVAL = 100;

	public static final int EASY = 10;
	public static final int NOMAL = 20;
	public static final int APPEARANCETIME = 30;

	public static final float SPEED = 2.5f;

	public static final int JUMP_CONTER_MAX = 5;

	public static final String SMALL_ENEMY_FILE_NAME[] ={"maruta_small_000","maruta_small_001"};

	public static final String BIG_ENEMY_FILE_NAME[] ={"maruta_big_000","maruta_big_001"};

	public static final int[] LOG_DATAS = {0,1,2,0,1,0,2,1,2,1};


	/**
	 * Same length (four) as ITEM_POINT_DATAS, so an index valid for one is valid for the other.
	 */
	public static final String FRUIT_FILE_NAME[] ={"fruit_030","fruit_020","fruit_010","fruit_000"};

	public static final int ITEM_POINT_DATAS[] = {20,30,40,50};

	/**
	 * The three RECOVERY arrays hold one entry each, so 0 is the only valid index in all of them.
	 */
	public static final String RECOVERY_FILE_NAME[] ={"caki_00"};

	public static final int RECOVERY_SCORE_DATAS[] ={150};

	public static final int RECOVERY_POINT_DATAS[] = {1};



	public static final float WOLF_MOVE_X = -5f;

	public static final String WOLF_ENEMY_FILE_NAME[] = {"wolf_right_00","wolf_left_00"};
	public static final String WOLF_JUMP_ENEMY_FILE_NAME[] = {"wolf_right_jump_00","wolf_left_jump_00"};


	/**
	 * Values are only 0 and 1, the range of the two entries in each wolf file-name array above.
	 */
	public static final int WOLF_DATAS[] = {0,1,0,1,0,1,0,1,0,1};


	/**
	 * Values run from 0 to 2, the same codes as the WOLF_PATTERN constants.
	 */
	public static final int WOLF_ACTION_DATAS[] = {0,1,2,1,2,0,2,0,1};


	public static final int INVISIBLE_MAX_COUNT = 20;

	public static final int INVISIBLE = 4;


	public static final int SMALL_LOG_POINT =20;
	public static final float SMALL_LOG_BITMAP_DEFALT =32f;
	public static final int BIG_LOG_POINT =20;
	public static final float BIG_LOG_BITMAP_DEFALT =64f;


	public static final int ITEM_LOG_POINT =50;

	public static final int LOW_JUMP_POINT =30;

	public static final float WOLF_BITMAP_WIDTH_DEFALT =60f;
	public static final float WOLF_BITMAP_HEIGHT_DEFALT =35f;
	public static final int WOLF_POINT = 100;

	public static final int CHANGE_DAYTIME_BACKGROUND_COUNT = 2;

	public static final int CHANGE_NIGHT_BACKGROUND_COUNT = 3;


	public static final float SCROLL_MOVE_VALUE =3;




	/**
	 * Five drawable ids per array, ordered by the 0 to 4 indices these arrays are read with.
	 */
	public static final int PLAYER_IMAGE_RESPIRCES_DATAS[] = {R.drawable.pig_000,R.drawable.pig_001,R.drawable.pig_002,R.drawable.pig_003,R.drawable.pig_004};

	public static final int WOLF_FACIAL_EXPRESSION_RES_ID[] = {R.drawable.wolf_000,R.drawable.wolf_001,R.drawable.wolf_002,R.drawable.wolf_003,R.drawable.toumei};



}
