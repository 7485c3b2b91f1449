/*
 * Runs the game scene as a custom Android View: the constructor loads the bitmaps and builds the
 * scenery and player, start() begins the animation and player threads, and objectCreateStart()
 * fills the four object slots and starts the enemy-action thread. The enemy thread moves logs,
 * fruit, recovery items and the wolf, tests collisions and counts spawned groups, which in turn
 * drive grass, sky and wolf phase changes. onDraw repaints everything on the UI thread and keeps
 * re-invalidating while threadIsLoop is true. The threads hand face-image changes to onDraw
 * through shared fields instead of touching the ImageViews themselves, and clearing threadIsLoop
 * ends every loop.
 */
package jalvilio.blue_sky.co.jp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app_config.blue_sky.co.jp.Recycle;
import app_config.blue_sky.co.jp.ResultActivity;

import java.util.Random;

import jp.co.renravia.jalvilio.object_list.BigLog;
import jp.co.renravia.jalvilio.object_list.Fruit;
import jp.co.renravia.jalvilio.object_list.ObjectList;
import jp.co.renravia.jalvilio.object_list.RecoveryItem;
import jp.co.renravia.jalvilio.object_list.SmallLog;
import jp.co.renravia.jalvilio.object_list.Wolf;

public class GameView extends View {
  private static final String TAG = "GameView";
  /**
   * Slot index shared by the enemy thread's loop, objectCreateStart and the log line in
   * creatObject; moveObject can push it past the last slot to end the current pass early.
   */
  int objectLoopCount;
  public static final int ACTIONPATTERN_CHANGE_IMAGE_VISIBLEY = 0;
  public static final int ACTIONPATTERN_CHANGE_IMAGE_VIEW = 1;
  private CheckObject check = new CheckObject(this); //処理パターンをチェックする
  private Pig mPig;
  /**
   * Four object slots; while a wolf appears, slot 0 holds the wolf and slot 1 its recovery item.
   */
  private ObjectList[] objectList = new ObjectList[4];
  private Bitmap[] smallLogAnimations = new Bitmap[2];
  private Bitmap[] bigLogAnimations = new Bitmap[2];
  private Bitmap[] fruitAnimations = new Bitmap[4];
  private Bitmap[] recoveryItemBitmaps = new Bitmap[1];
  /**
   * Indexed [direction][frame]; row 1 is used for left-facing objects (see getAnimatinIndex) and
   * each row has four frames.
   */
  private Bitmap[][] wolfAnimations = new Bitmap[2][4];
  private Bitmap[][] jumpWolfAnimations = new Bitmap[2][2];
  /**
   * Remaining lives, kept between 0 and 5 by damageCounter and recovery; reaching 0 ends the game
   * through gameOverCheck.
   */
  private int lifePoint = 5;
  private float scrollMoveX;
  private float scrollMoveY;
  private Context context;
  /**
   * Loop condition for the animation thread, the enemy thread and onDraw's invalidate call;
   * onDestroy clears it to stop all three.
   */
  private boolean threadIsLoop;

  private Sky mSky;
  private Grass mGrass; // 草の種類

  private Cloud mCloud;
  private Tree mTree;
  private Flower mFlower;
  private Point mPoint;
  private Butterfly mButterfly[] = new Butterfly[4];
  private Bird mBird[] = new Bird[2];
  private TextView lifeTextView;
  private TextView pointTextView;
  private ImageButton lowJumpButton;
  private ImageButton hiJumpButton;
  private boolean isWolf;
  /**
   * Arms a single wolf spawn; createWolf clears it, so the wolf branch in the enemy thread runs
   * once per arming.
   */
  private boolean isWolfCreate;
  /**
   * While true, empty slots are refilled; objectMaxCreateCheck clears it when a group quota is
   * reached or a wolf phase begins.
   */
  private boolean enemyCreate;
  private boolean noDamage;
  /**
   * Groups spawned since the last enemyTeamInit; a group is counted each time slot index 3 (or the
   * initial fill) is created.
   */
  private int objectTeamCounter;
  private int objectTeamCounterMax;
  /**
   * Number of completed group quotas; when it reaches getChaneBackgroundCount() the sky starts
   * scrolling and it resets to 0.
   */
  private int objectTeamCounterMaxCounter;
  /**
   * Group count at which a wolf phase starts; because objectTeamCounter is incremented before the
   * comparison and is at least 1, a value of 0 means no wolf phase.
   */
  private int wolfCount;

  private int fruitBitmapWidthValue;
  private int fruitBitmapHeightValue;
  private float wolfBitmapWidth;
  private float wolfBitmapHeight;
  private float smallBitmapValue;
  private float bigBitmapValue;
  private float scale;
  private int displaywidth;
  private int displayheight;
  /**
   * Next score milestone in thousands; when score / 1000 equals it, appearanceCheck spawns a
   * recovery item and scoreTarget picks the next milestone.
   */
  private int scoreCheck = 1;
  /**
   * Compared against Datas.EASY and Datas.NOMAL in getAppearanceTime to pick the spawn interval.
   */
  private int time;
  /**
   * Set once the game is over, so gameOverCheck starts the result screen only once.
   */
  private boolean finish;

  private Resources resources;
  private String packageName;
  private int pigResId;
  private int wolfResId;
  /**
   * Step into mPig.getWolfJumpMoves() for the current jumping wolf; reset to 0 when the wolf
   * leaves the screen.
   */
  private int wolfJumpIndex;
  private JalviLioActivity activity;
  /**
   * Pending face-image request set from background threads; imageViewStatus applies it on the UI
   * thread and resets it to -1, meaning nothing pending.
   */
  private int facialExpressionPattern;
  private ImageView pigFacialExpressionImageView;
  private ImageView wolfFacialExpressionImageView;
  /**
   * Last visibility requested; read by the CHANGE_IMAGE_VIEW case, which shows wolf image entry 4
   * when it is INVISIBLE.
   */
  private int visiblety;
  private Thread enemyActionThread;

  /**
   * Created on the thread that builds the view, so runnables posted from worker threads run on
   * that thread's looper.
   */
  private final Handler facialExpressionInvisibleHandler = new Handler();
  private final Runnable facialExpressionInvisibleRunnable = new Runnable() {
    public void run() {
      callimageViweSetVisiblety(View.INVISIBLE);
    }
  };

  /**
   * Posts a delayed sound 8 after a recovery, queued by recovery() one second after sound 7.
   */
  private final Handler handclapHandler = new Handler();
  private final Runnable handclapRunnable = new Runnable() {
    public void run() {
      activity.getMySound().play(8);
    }
  };

  /**
   * Game-logic loop: every 15 ms it animates the background creatures, then, when spawning is
   * active, grass is scrolling or not every enemy has finished acting, it updates all four slots;
   * otherwise it sets the grass and flower scrolling flags to begin a scene change.
   */
  private class EnemyActionThread implements Runnable {

    public static final long ENEMY_ACTION_SLEEP_TIME = 15;
    String TAG;

    private EnemyActionThread() {
      TAG = TAG + " : EnemyActionThread";
    }

    @Override
    public void run() {

      while (isThreadIsLoop()) {
        // Runs before any pause or movement checks, so butterflies and birds keep animating while
        // the game is paused or the scene scrolls.
        otherAnimation();
        threadSleep(ENEMY_ACTION_SLEEP_TIME);
        if ((isEnemyCreate() && !mSky.ismScrollingSky()) || getmGrass().ismScrolling()
            || !getCheck().checkAllEnemyAction(objectList)) {
          // Wolf spawn happens only once the pig has stopped moving into position; BGM is paused,
          // sound 3 plays, slots 0 and 1 are replaced and both faces are shown.
          if (isWolf() && isWolfCreate && !mPig.isPlayerMove()) { // 狼が出現中の場合
            activity.getMyMediaPlayer().pause(activity.getSoundIndex());
            activity.getMyMediaPlayer().play(3);
            debagLogDrawMode();
            debagLogBackgroundMode();
            /* 狼を生成 */
            setEnemy(createWolf(objectList, 1));
            callimageViweSetVisiblety(View.VISIBLE);
            callimageViweSetResId(Datas.PLAYER_IMAGE_RESPIRCES_DATAS[Datas.ANGER],
                Datas.WOLF_FACIAL_EXPRESSION_RES_ID[Datas.SMILE]);
            continue;
          }

          // While the pig walks, the grass changes or the game is paused, no object moves, spawns
          // or counts down.
          if (mPig.isPlayerMove()) {
            continue;
          }

          if (getmGrass().ismGrassChange()) {
            continue;
          }

          if (activity.ismPause()) {// 一時停止中の場合
            continue;
          }
          /* ゲーム中の敵動作 */
          for (objectLoopCount = 0; objectLoopCount < objectList.length; objectLoopCount++) {
            ObjectList object = objectList[objectLoopCount];

            int appearanceTime = object.getAppearanceTime();
            // A positive appearance time is a countdown in loop ticks; the object stays idle until
            // it reaches 0.
            if (0 < appearanceTime) {
              object.setAppearanceTime(appearanceTime - 1);
              continue;
            }

            // Empty slots are refilled only outside a wolf phase; the refill takes this tick, so
            // the new object starts counting down on the next one.
            if ((isEnemyCreate()) && !object.isExist() && !isWolf()) { // 小敵が存在しない場合、生成する
              objectList[objectLoopCount] = creatObject();
              objectMaxCreateCheck(objectLoopCount); // 一定数以上敵が生成されている場合、背景の変更を行う
              continue;
            }

            checkWolfActionChange(object);
            // moveObject returns the index unchanged, or 4 when the wolf leaves, which makes the
            // for loop stop after the wolf phase ends.
            objectLoopCount = moveObject(object, objectLoopCount);
            if (!object.isHit()) {
              hitCheck(object);
            }
            if (!object.isPointGet()) {
              mPoint.pointCheck(object);
            }
          }
        } else {
          getmGrass().setmScrolling(true);
          getmGrass().setmGrassChange(true);
          getmFlower().setScrollFlowerImage();
        }
      }
    }

  }

  /**
   * Advances sprite frames every 200 ms for the pig and every slot; an ArrayIndexOutOfBounds or
   * NullPointerException drops the rest of that pass, and the loop sleeps and tries again.
   */
  private class AnimationThread implements Runnable {

    private static final int SLEEP_TIME = 200;

    @Override
    public void run() {
      while (isThreadIsLoop()) {
        try {
          // When pigAnimation() returns 1, the pig's invisibility counter is advanced as well.
          if (mPig.pigAnimation() == 1) // プレイヤーの画像変更
            mPig.invisibleCounter();
          for (int i = 0; i < objectList.length; i++) { // 各敵の画像変更
            enemyAnimation(objectList[i]);
          }
        } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
        } catch (NullPointerException nullPointerException) {
        }
        threadSleep(SLEEP_TIME);
      }
    }
  }

  /**
   * Runs nextActivity on its own thread so the game-over check returns to the enemy loop at once.
   */
  private class NextActivityRunnable implements Runnable {

    @Override
    public void run() {
      nextActivity();
    }

  }

  /**
   * Advances the object by its velocity and retires it once it is more than 5 px past either edge;
   * during a wolf phase objects get a full extra screen width of travel before being retired, and
   * the wolf's exit ends the phase.
   */
  private int moveObject(ObjectList object, int i) {
    float nextX = object.getX() + object.getVX();
    object.setX(nextX);
    float nextY = object.getY() + object.getVY();
    object.setY(nextY);
    // Example with width 40 and display 800: retired when x < -45 or x > 805, except during a wolf
    // phase, where the bounds are x < -840 and x > 1600.
    if (object.getX() < 0 - object.getWidth() - 5 || object.getX() > getDisplaywidth() + 5) { // 画面外処理
      if (isWolf()) {
        if (object.getX() < 0 - object.getWidth() - getDisplaywidth()
            || object.getX() > getDisplaywidth() + getDisplaywidth()) { // 画面外処理
          object.setExist(false);
          // Marking the point as taken stops mPoint.pointCheck from scoring an object that left
          // the screen.
          object.setPointGet(true);
          if (getCheck().checkWolf(object)) {

            // Ends the wolf phase: the pig walks back to position 0 in WOLF_END mode, the faces
            // hide after 1.5 s, the jump index resets and the saved BGM resumes; an
            // IllegalStateException from the player is ignored.
            isWolf = false;
            mPig.setPlayerMove(true);
            facialExpressionInvisibleHandler.postDelayed(facialExpressionInvisibleRunnable, 1500);
            mPig.getPigMoveThread().init(mPig.getmPigFixedPositionX()[0], Pig.MOVE_MODE_WOLF_END);
            wolfJumpIndex = 0;
            try {
              activity.getMyMediaPlayer().pause(3);
              activity.getMyMediaPlayer().seekTo(3);
              activity.getMyMediaPlayer().play(activity.getSoundIndex());
            } catch (IllegalStateException e) {
            }
            Log.d("GameView", "狼終了 i = " + i);
            // Returning 4 ends the enemy thread's for loop, and setting enemyCreate lets normal
            // spawning resume on the next tick.
            i = 4;
            enemyCreate = true;
            return i;
          }
        }
      } else {
        object.setExist(false);
        object.setPointGet(true);
      }
    }
    return i;
  }

  /**
   * Counts a group when called for slot index 3 or higher, then starts a scene change when the
   * group quota is met, or a wolf phase when the count equals wolfCount.
   */
  private void objectMaxCreateCheck(int i) {
    if (i >= 3) {
      objectTeamCounter++;
      Log.d("GameView", "enemyCreate : enemyTeamCounter = " + objectTeamCounter + " / "
          + objectTeamCounterMax);
      // Quota reached: spawning stops, a new quota is drawn, and after getChaneBackgroundCount()
      // quotas the sky scrolls, grass scrolling stops and wolfCount is cleared; the grass then
      // advances and the pig moves onto the new slope.
      if (objectTeamCounter >= objectTeamCounterMax) { // x以上敵が生成されている場合、背景の変更を行う
        Log.d("GameView objectMaxCreateCheck", "enemyCreate : 5 " + isEnemyCreate()
            + " --> false 規定回数終了");
        setEnemyCreate(false);
        Log.d("GameView", objectTeamCounterMax + "回を超えたので、drawModeChangeします。");
        enemyTeamInit();
        objectTeamCounterMaxCounter++;
        if (objectTeamCounterMaxCounter == getChaneBackgroundCount()) {
          objectTeamCounterMaxCounter = 0;

          mSky.setmScrollingSky(true);

          setEnemyCreate(false);
          getmGrass().setmScrolling(false);
          Log.d("GameViewdrawModeChange", "enemyCreate : 3 " + isEnemyCreate() + " --> false 空の色変更 --> "
              + mSky.getSkyColor());
          wolfCount = 0;
        }
        mGrass.nextGrassSet();
        mPig.pigMove(getmGrass().getmGrassSlopeNo()[1]);
        if (getEnemyTeamCounterMaxCounter() == getChaneBackgroundCount()) {
          setEnemyTeamCounterMaxCounter(0);
        }
      } else if (objectTeamCounter == getWolfCount()) { // 狼が出現する前のカウントの場合

        // In daytime or evening wolfCount is cleared, so no wolf phase starts; otherwise spawning
        // stops and the pig moves to position 1 in WOLF_START mode.
        if (mSky.getSkyColor()[0] == Sky.SKY_DAYTIME || mSky.getSkyColor()[0] == Sky.SKY_EVENING) {// 青い空・曇りの場合

          wolfCount = 0;
          Log.d("狼", "日中に出るなんておかしくない？");
        } else {
          Log.d("GameView checkWolfCount", "enemyCreate : 2 " + isEnemyCreate() + " --> false 狼登場");
          setEnemyCreate(false);
          mPig.getPigMoveThread().init(mPig.getmPigFixedPositionX()[1], Pig.MOVE_MODE_WOLF_START);
        }
      }
    }

  }

  /**
   * Chooses the next frame for one object: recovery items and fruit keep their bitmap, since a
   * fresh fruit lookup would draw a new random fruit and point value, and other objects cycle
   * anime_no from 0 to animationMax - 1.
   */
  private void enemyAnimation(ObjectList object) {
    Bitmap enemyAnimation;
    int id = object.getId();

    try {
      if (object.isRecovery()) {
        enemyAnimation = object.getBitmap();
      } else if (id != Fruit.ID) { // 果物かどうかの確認
        int animationIndex = getAnimatinIndex(object.isLeft());
        // With animationMax 2 the frame goes 0, 1, 0, 1; any exception leaves the bitmap
        // unchanged.
        if (object.getAnime_no() < object.getAnimationMax() - 1) { // オブジェクトの
                                                                   // 画像
                                                                   // カウント数の終わり判定
          object.setAnime_no(object.getAnime_no() + 1);
        } else {
          object.setAnime_no(0);
        }
        enemyAnimation = getEnemyAnimations(object, animationIndex, object.getAnime_no());
      } else {
        enemyAnimation = object.getBitmap();
      }
      object.setBitmap(enemyAnimation);
    } catch (Exception e) {
    }

  }

  /**
   * Only daytime animates butterflies and only evening animates birds; other sky colours animate
   * neither.
   */
  private void otherAnimation() {
    switch (mSky.getSkyColor()[0]) { // 空の色別の処理
    case Sky.SKY_DAYTIME:

      for (int i = 0; i < mButterfly.length; i++) {
        mButterfly[i].animation();
      }
      break;

    case Sky.SKY_EVENING:

      for (int i = 0; i < getmBird().length; i++) {
        getmBird()[i].animation();
      }
      break;

    default:
      break;
    }
  }

  /**
   * An interruption is printed and the sleep ends early; callers keep looping.
   */
  public static void threadSleep(long sleepTime) {
    try {
      Thread.sleep(sleepTime);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets the number of groups before a scene change to getRandomValue(3) + 2; a draw of 1 gives a
   * quota of 3.
   */
  private void enemyTeamInit() {
    objectTeamCounterMax = getRandomValue(3) + 3 - 1;
    objectTeamCounter = 0;
  }

  /**
   * Stores display size, package name and scale before loading any bitmap, because decodeResource
   * needs the package name and the size fields are scale-based.
   */
  public GameView(JalviLioActivity activity, int width, int height) {
    super(activity.getApplicationContext());

    setActivity(activity);
    displaywidth = width;
    displayheight = height;
    context = activity.getApplicationContext();
    setPackageName(getPackage());
    resources = context.getResources();
    scale = activity.getScale();
    // Horizontal speed unit scales with the screen; with scale 2 it is 2.0 and multiplies every
    // object and wolf speed.
    scrollMoveX = 1f * getScale(); // スクロールの移動値
    scrollMoveY = 0.2f;

    mGrass = new Grass(this);
    mSky = new Sky(this);
    mPig = new Pig(this);
    mCloud = new Cloud(this);
    mTree = new Tree(this);
    mFlower = new Flower(this);
    mPoint = new Point(this);

    setImages(smallLogAnimations, Datas.SMALL_ENEMY_FILE_NAME);
    setImages(bigLogAnimations, Datas.BIG_ENEMY_FILE_NAME);
    setImages(fruitAnimations, Datas.FRUIT_FILE_NAME);
    setImages(recoveryItemBitmaps, Datas.RECOVERY_FILE_NAME);
    setAnimation(wolfAnimations, Datas.WOLF_ENEMY_FILE_NAME);
    setAnimation(jumpWolfAnimations, Datas.WOLF_JUMP_ENEMY_FILE_NAME);
    // Fruit and recovery items are both sized from the first fruit frame.
    fruitBitmapWidthValue = fruitAnimations[0].getWidth();
    fruitBitmapHeightValue = fruitAnimations[0].getHeight();
    // Wolf and log sizes are the Datas defaults times scale, for example a default of 50 at scale
    // 2 gives 100.
    wolfBitmapWidth = Datas.WOLF_BITMAP_WIDTH_DEFALT * getScale();
    wolfBitmapHeight = Datas.WOLF_BITMAP_HEIGHT_DEFALT * getScale();
    smallBitmapValue = Datas.SMALL_LOG_BITMAP_DEFALT * getScale();
    bigBitmapValue = Datas.BIG_LOG_BITMAP_DEFALT * getScale();

    // 虫・鳥の生成
    mButterfly[0] = new Butterfly(this, 0);
    mButterfly[1] = new Butterfly(this, 1);
    mButterfly[2] = new Butterfly(this, 2);
    mButterfly[3] = new Butterfly(this, 3);

    getmBird()[0] = new Bird(this, 0, Bird.RIGHT);
    getmBird()[1] = new Bird(this, 1, Bird.LEFT);

    // Set before any thread starts so their loops run from the first check.
    setThreadIsLoop(true);// スレッドの操作

    enemyTeamInit();// 敵グループ数の初期化
  }

  /**
   * Hides the faces, puts the pig just off the left edge with its feet on the ground line, starts
   * BGM index 2 and then starts the animation and player threads.
   */
  public void start() {

    callimageViweSetVisiblety(View.INVISIBLE);
    mPig.setBitmap(mPig.getmPigAnimations()[0][0]);
    mPig.setX(0 - mPig.getBitmap().getWidth());
    mPig.setY(mPig.getPigFootHeight() - mPig.getmPigBitmapHeight()); // 足位置を調整する

    // BGMの再生
    getActivity().setSoundIndex(2);
    getActivity().getMyMediaPlayer().play(getActivity().getSoundIndex());
    getActivity().setBgmPlay(true);
    // アニメーションをループさせるために、スレッドで動かす
    AnimationThread runnable = new AnimationThread();
    Thread animationThread = new Thread(runnable);
    // アニメーションスレッドの開始
    animationThread.start();
    // プレイヤー行動スレッドの開始
    mPig.pigMoveThreadStart();

  }

  /**
   * Fills every slot in order, counts the result as one group (the index is 4 after the loop),
   * then starts the enemy-action thread.
   */
  public void objectCreateStart() {
    // 初期敵の生成
    objectLoopCount = 0;
    while (objectLoopCount < objectList.length) {
      objectList[objectLoopCount] = creatObject();
      objectLoopCount++;
    }
    objectMaxCreateCheck(objectLoopCount);

    // 敵の行動スレッド
    EnemyActionThread enemyActionRunnable = new EnemyActionThread();
    enemyActionThread = new Thread(enemyActionRunnable);
    enemyActionThread.start(); // -- 敵行動のスタート
  }

  /**
   * Package.toString() yields "package jalvilio.blue_sky.co.jp". Splitting on "package"
   * leaves "" and " jalvilio.blue_sky.co.jp", and trim gives the name used as the resource
   * package for getIdentifier.
   */
  private String getPackage() {
    String strClass = getClass().getPackage().toString();
    String[] className = strClass.split("package");
    String packageName = className[1].trim();
    return packageName;
  }

  /**
   * Loads frame k of row j from the drawable named fileNames[j] followed by k; row 1 frame 2 uses
   * fileNames[1] + "2". Every row takes the length of row 0.
   */
  private void setAnimation(Bitmap[][] enemy, String[] fileNames) {
    for (int j = 0; j < enemy.length; j++) {
      for (int k = 0; k < enemy[0].length; k++) {
        String fileName = fileNames[j] + k;
        enemy[j][k] = decodeResource(getPackageName(), fileName);
      }
    }
  }

  /**
   * Loads one drawable per array slot, taking the name at the same index in selectEnemyID.
   */
  public void setImages(Bitmap[] enemy, String[] selectEnemyID) {

    for (int i = 0; i < enemy.length; i++) {
      enemy[i] = decodeResource(getPackageName(), selectEnemyID[i]);
    }
  }

  /**
   * Resolves the drawable by name, decodes it and returns an immutable ARGB_4444 copy.
   */
  public Bitmap decodeResource(String PackageName, String name) {
    int resourceid = getResources().getIdentifier(name, "drawable", PackageName);
    Bitmap tmp = BitmapFactory.decodeResource(resources, resourceid);
    return tmp.copy(Bitmap.Config.ARGB_4444, false);
  }

  /**
   * ゲームオーバー判定
   */
  private void gameOverCheck() {
    // Fires only the first time life is 0, since the finish flag blocks later calls.
    if ((lifePoint == 0) && (!isFinish())) {
      setFinish(true);
      NextActivityRunnable nextActivityRunnable = new NextActivityRunnable();
      Thread nextActivityThread = new Thread(nextActivityRunnable);
      nextActivityThread.start();
    }
  }

  /**
   * Passes the score to ResultActivity as a long extra and closes the game activity.
   */
  private void nextActivity() {
    Intent intent = new Intent(activity.getApplicationContext(), ResultActivity.class);
    intent.putExtra("score", (long) mPoint.getScore());
    activity.startActivity(intent);
    activity.finish();
  }

  /**
   * メモリクリア
   */
  protected void onDestroy() {
    // Stopping the loops comes first, then every loaded bitmap array is handed to Recycle.
    setThreadIsLoop(false);
    Recycle.bitmapsRecyle(smallLogAnimations);
    Recycle.bitmapsRecyle(bigLogAnimations);
    Recycle.arrangementBitmapsRecycle(wolfAnimations);
    Recycle.arrangementBitmapsRecycle(jumpWolfAnimations);
    Recycle.bitmapsRecyle(mPig.getmPigAnimations()[0]);
    Recycle.bitmapsRecyle(mPig.getmPigAnimations()[1]);
    Recycle.bitmapsRecyle(fruitAnimations);
    Recycle.bitmapsRecyle(recoveryItemBitmaps);
    Recycle.bitmapsRecyle(mCloud.getmCloudBitmaps());
    Recycle.bitmapsRecyle(mTree.getmTreeBitmaps());
    Recycle.bitmapsRecyle(getmFlower().getFlowerBitmaps());
    Recycle.recyle(mPoint.getBonusPointBitmaps());
    Recycle.recyle(mPoint.getWolfPointBitmaps());
    Recycle.bitmapsRecyle(mPoint.getItemPointBitmaps());
    Recycle.bitmapsRecyle(mPoint.getRecoveryItemPointBitmaps());

    Recycle.bitmapsRecyle(getmGrass().getmGrassBitmaps()[2]);
    Recycle.bitmapsRecyle(getmGrass().getmGrassBitmaps()[1]);
    Recycle.bitmapsRecyle(getmGrass().getmGrassBitmaps()[0]);

    Recycle.recyle(getmSky().getmSkyBitmaps()[0]);
    Recycle.recyle(getmSky().getmSkyBitmaps()[1]);
    Recycle.recyle(getmSky().getmSkyBitmaps()[2]);
    Recycle.recyle(getmSky().getmSkyBitmaps()[3]);

    Recycle.recyle(getmFlower().getFlowerBitmap()[1]);
    Recycle.recyle(getmFlower().getFlowerBitmap()[0]);

  }

  /**
   * Mixes several Random draws with clock readings and reduces the total modulo num; num must be
   * positive, since Random.nextInt throws for a bound of zero or less.
   */
  public int getRandomValue(int num) {
    long start = System.nanoTime();
    long timeRandom = (System.currentTimeMillis() % randamCreate(Integer.MAX_VALUE));
    long nanoTimeRandom = (System.nanoTime() % randamCreate(Integer.MAX_VALUE));
    int intTimeRandom = randamCreate(num);
    long end = System.nanoTime(); //処理終了時間のナノ秒格納
    int lastTimeRandom = (int) (end - start);
    int value = (int) ((intTimeRandom * timeRandom + lastTimeRandom * nanoTimeRandom) % num);

    return value;
  }

  private int randamCreate(int num) {
    Random random = new Random();
    int value = random.nextInt(num);
    return value;
  }

  /**
   * Returns the animation row: 1 for left-facing objects, 0 otherwise.
   */
  private int getAnimatinIndex(boolean bool) {
    int k = 0;
    if (bool) {// 左向きの場合
      k = 1;
    }
    return k;
  }

  /**
   * Picks the next recovery-item milestone in thousands: 1 to 3, 3 to 5, 5 to 7, 7 to 10; from
   * 10,000 points the next is scoreCheck + 10, so at 10 it becomes 20.
   */
  private int scoreTarget() {
    int target = mPoint.getScore() / 1000;
    if (mPoint.getScore() < 10000) {
      switch (target) {
      case 1:
        target = 3;
        break;
      case 3:
        target = 5;
        break;
      case 5:
        target = 7;
        break;
      case 7:
        target = 10;
        break;
      default:
        target = scoreCheck;
        break;
      }

    } else {
      target = scoreCheck + 10;
    }
    return target;
  }

  /**
   * Queues a new object behind the latest one still waiting: the largest positive countdown among
   * existing objects plus the interval; with countdowns 40 and 90 and an interval of 125 it
   * returns 215. Empty slots are skipped through the caught NullPointerException.
   */
  private int enemytAppearanceTime() {
    int interval = getAppearanceTime(1); // 出現間隔を取得
    int appearanceTime = 0;// 出現時間管理用
    for (ObjectList object : objectList) {// 各オブジェクトチェック
      try {
        if ((object.isExist())) {// このオブジェクトの現在の状態は存在するかどうか
          int checkNum = object.getAppearanceTime();
          if ((0 < checkNum) && (checkNum > appearanceTime)) {// 出現時間が未指定でない、かつ
                                                              // チェック数値が
                                                              // 出現時間以上の場合
            appearanceTime = checkNum;// 出現時間を更新
          }
        }

      } catch (NullPointerException e) {// 未生成のオブジェクトを発見する :
                                        // チェック終了
      }
    }
    return appearanceTime + interval;
  }

  /**
   * オブジェクトの出現間隔時間を管理します。
   * 
   * @param baseTime
   *          基準時間 整数
   * @return baseTimeを基準にした出現間隔
   */
  private int getAppearanceTime(int baseTime) {
    // Spawn interval per baseTime: 150 ticks up to EASY, 125 up to NOMAL, 100 after that.
    int result;
    if (time <= Datas.EASY) {
      int level = 3;
      result = (baseTime * (level * 50));
    } else if (time <= Datas.NOMAL) {
      int level = 2;
      result = (baseTime * (level * 50 + 25));
    } else {
      int level = 2;
      result = (baseTime * (level * 50));
    }
    return result;
  }

  /**
   * Builds the next slot object: its delay, its kind from appearanceCheck, and velocity, position
   * and first bitmap from the current slope.
   */
  private ObjectList creatObject() {
    /* 出現時間の設定 */
    int appearanceTime = enemytAppearanceTime();
    int fetalty = 20; // 丸太
    ObjectList result = null;
    String monologue = null;
    int appearanceNo = appearanceCheck();
    float moveX = getMoveX();
    float moveY = getMoveY();
    switch (appearanceNo) {
    case 0:// 丸太（小）
      result = new SmallLog(this, fetalty, moveX, moveY, appearanceTime, smallBitmapValue,
          smallBitmapValue);
      break;
    case 1:// 丸太（大）
      result = new BigLog(this, fetalty, moveX, moveY, appearanceTime, bigBitmapValue,
          bigBitmapValue);
      break;
    case 2:// 果物
      fetalty = 50;
      result = new Fruit(this, fetalty, moveX, moveY, appearanceTime, fruitBitmapWidthValue,
          fruitBitmapHeightValue);
      break;
    case 3:// 回復道具
      fetalty = 50;
      result = new RecoveryItem(this, fetalty, moveX, moveY, appearanceTime, fruitBitmapWidthValue,
          fruitBitmapHeightValue);
      break;
    default:
      break;
    }
    // Y is set before X, and the first bitmap lookup also picks a fruit's image and points or a
    // recovery item's values.
    result.setY(getObjectPositionY(result));
    result.setX(getObjectPositionX(result));
    result.setBitmap(getEnemyAnimations(result, 0, 0));

    switch (appearanceNo) {
    case 0:
      monologue = "丸太（小）";
      break;
    case 1:
      monologue = "丸太（大）";
      break;
    case 2:
      monologue = "果物";
      break;
    case 3:
      monologue = "回復";
      break;
    default:
      break;
    }
    Log.d(TAG, objectLoopCount + " : " + monologue);

    return result;
  }

  /**
   * SPEED times scrollMoveX, negative so objects move left, but positive on a downslope where they
   * enter from the left edge.
   */
  private float getMoveX() {
    float moveX = Datas.SPEED;
    int slopeNumber = -1;

    if (getmGrass().getmGrassSlopeNo()[0] == Grass.DOWNSLOPE) {
      slopeNumber = 1;
    }
    moveX *= getScrollMoveX();

    moveX *= slopeNumber;
    return moveX;
  }

  /**
   * Vertical drift is 0 on flat ground and SPEED × scrollMoveX × 0.2 on slopes, for example 5 × 2
   * × 0.2 = 2.
   */
  private float getMoveY() {
    float moveY = Datas.SPEED;
    float result = 0;

    if (getmGrass().getmGrassSlopeNo()[0] != Grass.FLAT) {
      moveY *= getScrollMoveX();

      result = (moveY * scrollMoveY);
    }
    return result;
  }

  /**
   * A recovery item replaces the random pick when the score's thousands equal scoreCheck;
   * otherwise the kind is drawn from Datas.LOG_DATAS.
   */
  private int appearanceCheck() {
    int appearanceNo;
    if ((mPoint.getScore() / 1000) == scoreCheck) {
      scoreCheck = scoreTarget();
      appearanceNo = 3;
    } else {
      int enemyIndex = getRandomValue(Datas.LOG_DATAS.length);
      appearanceNo = Datas.LOG_DATAS[enemyIndex];
    }
    return appearanceNo;
  }

  /**
   * Spawns 5 px off the right edge on flat ground or an upslope, and 5 px plus the object width
   * off the left edge on a downslope, matching the direction chosen by getMoveX.
   */
  private float getObjectPositionX(ObjectList object) {
    float result = 0;
    float screenEnd = 5; // 画面外の距離
    switch (getmGrass().getmGrassSlopeNo()[0]) {
    case Grass.FLAT:// 直線
    case Grass.UPSLOPE:// 上り坂
      result = getDisplaywidth() + screenEnd;
      break;
    case Grass.DOWNSLOPE:// 下り坂
      float widthValue;
      int enemyId = object.getId();
      if (enemyId == BigLog.ID) {
        widthValue = bigBitmapValue;
      } else if (enemyId == SmallLog.ID) {
        widthValue = smallBitmapValue;
      } else {
        widthValue = fruitBitmapWidthValue;
      }
      result = 0 - widthValue - screenEnd;
      break;
    default:
      break;
    }

    return result;
  }

  /**
   * Sits the object on the pig's foot line on flat ground or on the first grass piece's Y on a
   * slope; fruit and recovery items are then lifted by a random amount within the pig's jump
   * height plus one fruit height.
   */
  private float getObjectPositionY(ObjectList object) {
    float result = 0;
    float bitmapHeight;
    int enemyId = object.getId();
    if (enemyId == BigLog.ID) {
      bitmapHeight = bigBitmapValue;
    } else {
      bitmapHeight = smallBitmapValue;
    }

    switch (getmGrass().getmGrassSlopeNo()[0]) {
    case Grass.FLAT: // 直線
      result = mPig.getPigFootHeight() - bitmapHeight;
      break;
    case Grass.UPSLOPE: // 上り坂
      result = getmGrass().getmGrassBitmapPosition()[0][1] - bitmapHeight;
      break;
    case Grass.DOWNSLOPE: // 下り坂
      result = getmGrass().getmGrassBitmapPosition()[0][1] - bitmapHeight;
      break;
    default:
      break;
    }
    if ((enemyId == Fruit.ID || enemyId == RecoveryItem.ID)) {// 果物、回復の場合、ジャンプで届く範囲でランダムに高さをずらす
      int jumpMaxValue = (int) mPig.getMaxJumpY();
      result -= getRandomValue(jumpMaxValue);
      result -= fruitBitmapHeightValue;
    }
    return result;
  }

  /**
   * 敵の画像を返す
   */
  private Bitmap getEnemyAnimations(ObjectList object, int aniIndex, int aniCount) {
    Bitmap returnBitmap = null;
    int enemyId = object.getId();
    switch (enemyId) {
    case SmallLog.ID:// 丸太（小）
      returnBitmap = smallLogAnimations[aniCount];
      break;
    case BigLog.ID:// 丸太（大）
      returnBitmap = bigLogAnimations[aniCount];
      break;
    case Fruit.ID:// 果物
      int randomFruitsIndex = getRandomValue(fruitAnimations.length);
      returnBitmap = fruitAnimations[randomFruitsIndex];
      object.setItemPointIndex(randomFruitsIndex);
      object.setPoint(Datas.ITEM_POINT_DATAS[randomFruitsIndex]);
      break;
    case RecoveryItem.ID:// 回復道具
      int randomRecoveryItemIndex = 0;
      // 回復アイテムのリソースは1つのため、今のところはこのインデックスを使用
      returnBitmap = recoveryItemBitmaps[randomRecoveryItemIndex];
      object.setRecoveryPoint(Datas.RECOVERY_POINT_DATAS[randomRecoveryItemIndex]);
      object.setPoint(Datas.RECOVERY_SCORE_DATAS[randomRecoveryItemIndex]);
      object.setItemPointIndex(randomRecoveryItemIndex);
      break;
    case Wolf.ID:// 狼
      // A jumping wolf uses the jump frames and any other wolf the running frames, both indexed by
      // direction and frame.
      if (getCheck().checkJumpWolf(object)) {
        returnBitmap = jumpWolfAnimations[aniIndex][aniCount];
      } else {
        returnBitmap = wolfAnimations[aniIndex][aniCount];
      }
      break;
    default:
      break;
    }
    return returnBitmap;
  }

  /**
   * 狼生成 左から来るか右から来るか、攻撃方法をランダムで決定し、狼と回復アイテムを生成する。
   * 左から来る場合はプレイヤーの向きを変更する。
   */
  private ObjectList[] createWolf(ObjectList[] enemy, int appearanceTime) {
    // Draws the wolf's side and action pattern; a wolf from the left also turns the pig to face
    // left.
    int wolfType = getRandomValue(Datas.WOLF_DATAS.length);
    int wolfIndex = Datas.WOLF_DATAS[wolfType];
    boolean isLeft = false;
    switch (wolfIndex) {
    case Wolf.WOLF_LEFT:// 左来
      isLeft = true;
      mPig.setLeftChange(true);
      mPig.leftChange();
      break;
    case Wolf.WOLF_RIGHT:// 右来
      break;
    default:
      break;
    }
    int wolfActionIndex = getRandomValue(Datas.WOLF_ACTION_DATAS.length);
    int actionPattern = Datas.WOLF_ACTION_DATAS[wolfActionIndex];
    float moveX = Datas.WOLF_MOVE_X;
    moveX *= getScrollMoveX();
    moveX = chengeWolfMoveX(isLeft, moveX);
    // 狼の生成

    enemy[0] = new Wolf(this, Datas.WOLF_POINT, moveX, 0, appearanceTime * Datas.APPEARANCETIME, wolfBitmapWidth, wolfBitmapHeight,
        isLeft, actionPattern);
    enemy[1] = recoveryItemCreate(appearanceTime, moveX, actionPattern);
    setWolfPoint(enemy[0], enemy[1]);
    enemy[0].setBitmap(wolfAnimations[0][0]);
    // Clearing this flag keeps the enemy thread from spawning a second wolf.
    isWolfCreate = false;
    return enemy;
  }

  /**
   * Puts the wolf on the pig's foot line just off its entry edge; the item matches a jumping
   * wolf's height, or else floats 1.5 fruit heights above it (integer math: height 41 gives 61),
   * and enters off the left edge for a wolf from the left.
   */
  private void setWolfPoint(ObjectList wolf, ObjectList item) {
    float y = getWolfPositionY();
    wolf.setY(y);
    if (getCheck().checkJumpWolf(wolf)) {
      item.setY(y);
    } else {
      item.setY(y - (fruitBitmapHeightValue + (fruitBitmapHeightValue / 2)));
    }

    float x = getWolfPositionX(wolf.isLeft());
    wolf.setX(x);
    if (wolf.isLeft()) {
      item.setX(0 - fruitBitmapWidthValue - 5);
    } else {
      item.setX(x);
    }
  }

  private float getWolfPositionX(boolean isleft) {
    float x;
    if (isleft) {
      x = 0 - wolfBitmapWidth;
    } else {
      x = getDisplaywidth();
    }
    return x;
  }

  private float getWolfPositionY() {
    float y = mPig.getPigFootHeight() - wolfBitmapHeight; // 足位置の調整
    return y;
  }

  /**
   * 狼と同時に出る回復アイテムの出現時間の計算 残りライフと狼の攻撃方法によって出現時間を変える
   */
  private ObjectList recoveryItemCreate(int appearanceTime, float moveX, int actionPattern) {
    ObjectList recoveryItem;
    int recoveryAppearanceTime = 0;
    if (actionPattern == Datas.WOLF_PATTERN_JUMP_ACTION) {
      // 跳ねる狼の場合の出現時間算出
      switch (lifePoint) {
      case 1:
      case 2:
      case 3:
        recoveryAppearanceTime = 15;
        break;
      case 4:
      case 5:
        recoveryAppearanceTime = (appearanceTime * Datas.APPEARANCETIME) + 25;
        break;
      default:
        break;
      }
    } else {
      // 戻る狼の場合の出現時間算出
      switch (lifePoint) {
      case 1:
        recoveryAppearanceTime = 15;
        break;
      case 2:
      case 3:
        recoveryAppearanceTime = (appearanceTime * Datas.APPEARANCETIME) + 25;
        break;
      case 4:
      case 5:
        recoveryAppearanceTime = (appearanceTime * Datas.APPEARANCETIME);
        break;
      default:
        break;
      }
    }
    recoveryItem = new RecoveryItem(this, 50, moveX, 0, recoveryAppearanceTime, fruitBitmapWidthValue,
        fruitBitmapHeightValue);
    recoveryItem.setBitmap(getEnemyAnimations(recoveryItem, 0, 0));
    return recoveryItem;
  }

  /**
   * Negates the speed for a wolf coming from the left, so it moves right.
   */
  private float chengeWolfMoveX(boolean isLeft, float moveX) {
    if (isLeft) {// 移動方向を逆にする
      moveX *= -1;
    }
    return moveX;
  }

  /**
   * Number of completed group quotas before the sky changes: the daytime count for daytime and
   * evening skies, the night count otherwise.
   */
  public int getChaneBackgroundCount() {
    int result;
    if ((mSky.getSkyColor()[0] == Sky.SKY_DAYTIME) || (mSky.getSkyColor()[0] == Sky.SKY_EVENING)) {
      result = Datas.CHANGE_DAYTIME_BACKGROUND_COUNT;
    } else {
      result = Datas.CHANGE_NIGHT_BACKGROUND_COUNT;
    }

    return result;
  }

  /**
   * Tests horizontal then vertical overlap with the pig; isHit is set first, so the enemy thread
   * checks each object only once.
   */
  private void hitCheck(ObjectList object) {
    if (getCheck().xHitCheck(object, mPig.getmPigBitmapWidth(), mPig)) {
      if (getCheck().yHitCheck(object, mPig.getmPigBitmapHeight(), mPig)) {
        object.setHit(true);
        if (object.isRecovery()) {
          recovery(object);
          mPoint.setPointValues(object);
          callimageViweSetResId(Datas.PLAYER_IMAGE_RESPIRCES_DATAS[Datas.SUPERHAPPY],
              Datas.WOLF_FACIAL_EXPRESSION_RES_ID[Datas.ANGER]);
        } else if (object.isItem()) {
          mPoint.itemGet(object);
          mPoint.setPointValues(object);
        } else {
          enemyHit(object);
          gameOverCheck();
          callimageViweSetResId(Datas.PLAYER_IMAGE_RESPIRCES_DATAS[Datas.CLY],
              Datas.WOLF_FACIAL_EXPRESSION_RES_ID[Datas.SMILE]);
        }
      }
    }
  }

  /**
   * Adds recovery points with a cap of 5 (life 4 plus 2 gives 5), scores the item, plays sound 7
   * then sound 8 a second later, and removes the item.
   */
  private void recovery(ObjectList object) {
    lifePoint += object.getRecoveryPoint();
    if (5 < lifePoint) {
      lifePoint = 5;
    }
    mPoint.pointCalc(object.getPoint());
    activity.getMySound().play(7);
    handclapHandler.postDelayed(handclapRunnable, 1000);
    object.setExist(false);
  }

  /**
   * Marks the obstacle as scored so passing it gives no points, takes a life only when the pig is
   * not already in its damage state and noDamage is off, and resets the jump count either way.
   */
  private void enemyHit(ObjectList object) {
    object.setPointGet(true);
    if (!mPig.isDamage()) {
      if (!isNoDamage()) {
        damageCounter(object);
        activity.getMySound().play(4);
      }

    }
    mPoint.jumpCountReset();
  }

  /**
   * Starts the pig's damage animation from frame 0; life is floored at 0 so gameOverCheck's
   * equality test can match.
   */
  private void damageCounter(ObjectList object) {
    lifePoint--;
    mPig.setDamage(true);
    mPig.setAnime_no(0);

    if (lifePoint < 0) {
      lifePoint = 0;
    }

  }

  /**
   * 狼の攻撃方法に応じた動作
   */
  private void checkWolfActionChange(ObjectList object) {
    // Only wolves act here; a back-pattern wolf reverses and a jump-pattern wolf leaps near the
    // pig.
    if (getCheck().checkWolf(object)) {
      switch (object.getActionPattern()) {
      case Datas.WOLF_PATTERN_BACK_ACTION:
        // 元の場所に戻る狼
        backAction(object);
        break;
      case Datas.WOLF_PATTERN_JUMP_ACTION:
        // プレイヤーがある程度近づいたら跳ねる狼
        jumpAction(object);
        break;
      default:
        break;
      }
    }
  }

  /**
   * The jump starts once the wolf reaches the trigger position and continues every tick after that
   * until it leaves.
   */
  private void jumpAction(ObjectList object) {
    float checkPosition = getChrckPosition(object);
    if (object.isJump() || getCheck().checkJumpActionPosition(object, checkPosition, getDisplaywidth())) {// ジャンプ中
                                                                                                          // またはジャンプ位置
                                                                                                          // に到達した場合
      if (!object.isJump()) {
        object.setJump(true);
      }
      jumpIndexCount(object);
    }
  }

  private void jumpIndexCount(ObjectList object) {
    // Applies the next vertical step once the wolf is within the pig's width plus 15 × scale of
    // the pig; from the last step of wolfJumpMoves on, VY is 0.
    if (((object.getX() >= mPig.getX() - mPig.getmPigBitmapWidth() - (getScale()) * 15) && (object
        .isLeft()))
        || ((object.getX() <= mPig.getX() + mPig.getmPigBitmapWidth() + (getScale()) * 15) && (!object
            .isLeft()))) {
      if (wolfJumpIndex >= mPig.getWolfJumpMoves().length - 1) {
        object.setVY(0);
      } else {
        object.setVY(mPig.getWolfJumpMoves()[wolfJumpIndex]);
      }
      wolfJumpIndex++;
    }
  }

  /**
   * Each time the back-position check passes, the wolf's horizontal velocity flips sign, and the
   * faces switch unless the pig already shows the super-happy face.
   */
  private void backAction(ObjectList object) {
    float checkPosition = getChrckPosition(object);
    if (getCheck().checkBackActionPosition(object, checkPosition)) {
      boolean isLeft = false;
      float moveX = object.getVX();
      moveX = chengeWolfMoveX(!isLeft, moveX);
      object.setVX(moveX);
      if (getPigResId() != Datas.PLAYER_IMAGE_RESPIRCES_DATAS[Datas.SUPERHAPPY]) {
        callimageViweSetResId(Datas.PLAYER_IMAGE_RESPIRCES_DATAS[Datas.SMILE],
            Datas.WOLF_FACIAL_EXPRESSION_RES_ID[Datas.ANGER]);
      }
    }
  }

  /**
   * Reference point on the pig: its left edge for a wolf from the left, its right edge otherwise.
   */
  protected float getChrckPosition(ObjectList object) {
    float playerPosition = mPig.getX();
    if (!object.isLeft()) {
      playerPosition += mPig.getBitmap().getWidth();
    }
    return playerPosition;
  }

  /**
   * Retires every slot; a null slot stops the loop through the caught exception.
   */
  public void allEnemyReset() {
    try {
      for (int i = 0; i < objectList.length; i++) {
        objectList[i].setExist(false);
      }
    } catch (NullPointerException e) {
    }

  }

  /**
   * Runs on the UI thread from onDraw and applies the request stored by callimageViweSetVisiblety
   * or callimageViweSetResId; only the last request before a frame is applied, but visiblety
   * persists into later ones.
   */
  private void imageViewStatus() {

    switch (facialExpressionPattern) {
    case ACTIONPATTERN_CHANGE_IMAGE_VISIBLEY:

      wolfFacialExpressionImageView.setImageResource(Datas.WOLF_FACIAL_EXPRESSION_RES_ID[4]);
      facialExpressionPattern = -1;
      break;

    case ACTIONPATTERN_CHANGE_IMAGE_VIEW:
      pigFacialExpressionImageView.setImageResource(getPigResId());
      int res = wolfResId;
      if (visiblety == View.INVISIBLE) {
        res = Datas.WOLF_FACIAL_EXPRESSION_RES_ID[4];
      }
      wolfFacialExpressionImageView.setImageResource(res);
      facialExpressionPattern = -1;
      break;

    default:
      break;
    }
  }

  /**
   * Only stores the request so a worker thread never touches an ImageView; the VISIBLE request in
   * the wolf spawn is overwritten by the following resource request, which still reads this
   * visiblety.
   */
  private void callimageViweSetVisiblety(int visiblety) {
    facialExpressionPattern = ACTIONPATTERN_CHANGE_IMAGE_VISIBLEY;
    this.visiblety = visiblety;
  }

  public void callimageViweSetResId(int pigResId, int wolfResId) {
    facialExpressionPattern = ACTIONPATTERN_CHANGE_IMAGE_VIEW;
    this.pigResId = pigResId;
    this.wolfResId = wolfResId;
  }

  /**
   * Updates background positions, then draws back to front: sky, butterflies or birds by sky
   * colour, clouds, trees, pig, score effects, live objects and grass on top, then the text and
   * face updates.
   */
  @Override
  public void onDraw(Canvas canvas) {
    mGrass.calcPositionGrass();
    getmSky().calcPositionSky();
    mCloud.calcPositionCloud();
    mTree.calcPositionTree();

    getmSky().draw(canvas);
    switch (mSky.getSkyColor()[0]) {
    case Sky.SKY_DAYTIME:
      // 虫の描画
      for (int i = 0; i < mButterfly.length; i++) {
        mButterfly[i].draw(canvas);
      }
      break;
    case Sky.SKY_EVENING:
      // 鳥の描画
      for (int i = 0; i < getmBird().length; i++) {
        getmBird()[i].draw(canvas);
      }
      break;

    }
    mCloud.draw(canvas);
    mTree.draw(canvas);

    canvas.drawBitmap(mPig.getBitmap(), mPig.getX(), mPig.getY(), null);

    mPoint.calcPosition(canvas);
    for (int i = 0; i < objectList.length; i++) {
      if ((objectList[i] != null) && (objectList[i].isExist())) {
        canvas.drawBitmap(objectList[i].getBitmap(), objectList[i].getX(), objectList[i].getY(),
            null);
      }

    }
    getmGrass().drawGrass(canvas);

    // テキストビューの表示を更新します。
    lifeTextView.setText("Life : " + Integer.toString(lifePoint));
    lifeTextView.requestFocus();

    pointTextView.setText("Point : " + Integer.toString(mPoint.getScore()));
    pointTextView.requestFocus();

    imageViewStatus();

    // Requests the next frame only while the game loops run, so clearing threadIsLoop stops
    // redrawing.
    if (threadIsLoop) {
      invalidate();// 画面の再描画要求
    }
  }

  /**
   * Both buttons start a jump only when the pig's action thread is not alive, so jumps never
   * overlap; flat ground uses the normal move table and slopes use the slope table.
   */
  protected void setButtonClickListener() {
    // ボタンのイベント処理 jumpButton
    lowJumpButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!mPig.isActionThreadIsAlive()) {
          // Only the low jump sets this flag, and each jump plays its own sound (0 for low, 3 for
          // high).
          mPig.setLowJump(true);// 低いジャンプ
          getActivity().getMySound().play(0);
          float[] jumpValue;// ジャンプ値配列
          if (getmGrass().getmGrassSlopeNo()[0] == Grass.FLAT) {// 直線
            jumpValue = mPig.getLowJumpMoves();
          } else {// 坂
            jumpValue = mPig.getLowJumpSlopeMove();
          }
          mPig.pigJumpThreadStart(jumpValue);
        }
      }
    });

    hiJumpButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!mPig.isActionThreadIsAlive()) {
          getActivity().getMySound().play(3);
          float[] jumpValue;// ジャンプ値配列
          if (getmGrass().getmGrassSlopeNo()[0] == Grass.FLAT) {// 直線
            jumpValue = mPig.getHiJumpMoves();
          } else {// 坂
            jumpValue = mPig.getHiJumpSlopeMove();
          }
          mPig.pigJumpThreadStart(jumpValue);
        }
      }
    });
  }

  private void debagLogDrawMode() {
  }

  private void debagLogBackgroundMode() {
  }

  public void setLifeTextViewClick() {
  }

  public void setLifeTextView(TextView lifeTextView) {
    this.lifeTextView = lifeTextView;
  }

  public void setPointTextView(TextView pointTextView) {
    this.pointTextView = pointTextView;
  }

  public void setLowJumpButton(ImageButton jumpButton) {
    this.lowJumpButton = jumpButton;
  }

  public void setHiJumpButton(ImageButton jumpButton) {
    this.hiJumpButton = jumpButton;
  }

  public void setTime(int time) {
    this.time = time;
  }

  public void setpigFacialExpressionImageView(ImageView pigFacialExpressionImageView) {
    this.pigFacialExpressionImageView = pigFacialExpressionImageView;
  }

  public void setWolfFacialExpressionImageView(ImageView wolfFacialExpressionImageView) {
    this.wolfFacialExpressionImageView = wolfFacialExpressionImageView;
  }

  public float getScale() {
    return scale;
  }

  public void setScale(float scale) {
    this.scale = scale;
  }

  public int getDisplaywidth() {
    return displaywidth;
  }

  public void setDisplaywidth(int displaywidth) {
    this.displaywidth = displaywidth;
  }

  public boolean isNoDamage() {
    return noDamage;
  }

  public void setNoDamage(boolean noDamage) {
    this.noDamage = noDamage;
  }

  public boolean isThreadIsLoop() {
    return threadIsLoop;
  }

  public void setThreadIsLoop(boolean threadIsLoop) {
    this.threadIsLoop = threadIsLoop;
  }

  public float getScrollMoveX() {
    return scrollMoveX;
  }

  public CheckObject getCheck() {
    return check;
  }

  public void setCheck(CheckObject check) {
    this.check = check;
  }

  public ObjectList[] getEnemy() {
    return objectList;
  }

  public void setEnemy(ObjectList[] enemy) {
    this.objectList = enemy;
  }

  public boolean isWolf() {
    return isWolf;
  }

  public void setWolf(boolean isWolf) {
    this.isWolf = isWolf;
  }

  public void setWolfCreate(boolean isWolfCreate) {
    this.isWolfCreate = isWolfCreate;
  }

  public boolean isEnemyCreate() {
    return enemyCreate;
  }

  public void setEnemyCreate(boolean enemyCreate) {
    this.enemyCreate = enemyCreate;
  }

  public Pig getmPig() {
    return mPig;
  }

  public void setmPig(Pig mPig) {
    this.mPig = mPig;
  }

  public int getDisplayheight() {
    return displayheight;
  }

  public void setDisplayheight(int displayheight) {
    this.displayheight = displayheight;
  }

  public int getWolfCount() {
    return wolfCount;
  }

  public void setWolfCount(int wolfCount) {
    this.wolfCount = wolfCount;
  }

  public Flower getmFlower() {
    return mFlower;
  }

  public void setmFlower(Flower mFlower) {
    this.mFlower = mFlower;
  }

  public Grass getmGrass() {
    return mGrass;
  }

  public void setmGrass(Grass mGrass) {
    this.mGrass = mGrass;
  }

  public int getEnemyTeamCounterMaxCounter() {
    return objectTeamCounterMaxCounter;
  }

  public void setEnemyTeamCounterMaxCounter(int objectTeamCounterMaxCounter) {
    this.objectTeamCounterMaxCounter = objectTeamCounterMaxCounter;
  }

  public Sky getmSky() {
    return mSky;
  }

  public void setmSky(Sky mSky) {
    this.mSky = mSky;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public JalviLioActivity getActivity() {
    return activity;
  }

  public void setActivity(JalviLioActivity activity) {
    this.activity = activity;
  }

  public int getPigResId() {
    return pigResId;
  }

  public void setPigResId(int pigResId) {
    this.pigResId = pigResId;
  }

  public Butterfly[] getmButterfly() {
    return mButterfly;
  }

  public void setmButterfly(Butterfly[] mButterfly) {
    this.mButterfly = mButterfly;
  }

  public Bird[] getmBird() {
    return mBird;
  }

  public void setmBird(Bird[] mBird) {
    this.mBird = mBird;
  }

  public boolean isFinish() {
    return finish;
  }

  public void setFinish(boolean finish) {
    this.finish = finish;
  }

}
