/*
 * Runs the game's only screen. onCreate shows a spinner and builds the AdController, and both of
 * its listener callbacks lead to init, which removes the spinner, shows the start button and shows
 * the tutorial on first run. game_start swaps in the play layout, builds the GameView, attaches
 * the control overlay and ad banner, and starts a timer that pushes elapsed seconds to the view.
 * onPause releases sound objects and sets the pause flag, and onResume recreates them. While a
 * game is running, onResume and the Back key open the quit dialog instead of continuing straight
 * away.
 */
package jalvilio.blue_sky.co.jp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app_config.blue_sky.co.jp.MyMediaPlayer;
import app_config.blue_sky.co.jp.MyMenu;
import app_config.blue_sky.co.jp.MyPreference;
import app_config.blue_sky.co.jp.MySound;
import app_config.blue_sky.co.jp.Recycle;
import app_config.blue_sky.co.jp.TutorialDialog;
import app_config.blue_sky.co.jp.Vibrate;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Timer;
import java.util.TimerTask;

import jp.co.renravia.ad.AdController;
import jp.co.renravia.ad.AdControllerListener;
import jp.co.renravia.ad.AdMobInterstitial;

public class JalviLioActivity extends Activity
{
    private static final String TAG = "JalviLioActivity";
    public static final int VIBRATE_TIME = 100;
    /**
     * When true, onResume restarts background music at soundIndex on the newly created player; it
     * is only changed through setBgmPlay.
     */
    private boolean isBgmPlay;
    private MyMediaPlayer myMediaPlayer;
    private MySound mySound;
    private int soundIndex;
    private MyMenu myMenu;
    private AlertDialog.Builder pauseAlertBuilder;
    private AlertDialog pauseAlertDialog;
    public AdController mAdController;
    /**
     * Both ad callbacks call init, so this flag keeps the start screen from being set up twice.
     */
    private boolean inited = false;
    /**
     * Set true by onPause and while the quit dialog is showing, and false when the player answers
     * No; other code reads it through ismPause.
     */
    private boolean mPause;
    private int width;
    private int height;
    private ImageButton GameStartButton;
    GameView gameView;
    /**
     * Set in onDestroy so that timer ticks already posted to the handler stop calling
     * gameView.setTime.
     */
    private boolean finish;
    private MyPreference myPreference;
    /**
     * Wall-clock milliseconds at game start; each timer tick subtracts it to get elapsed time.
     */
    private long tickcount_start;
    private Timer timer;
    private ImageView pigFacialExpressionImageView;
    private ImageView wolfFacialExpressionImageView;
    private float scale;
    private Context context;
    private Vibrate vibrate;
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // 画面を常にオンにする
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The spinner stays up until an ad callback reaches init and dismisses it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.wait));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();

        setContentView(R.layout.jalvilio_start);
        // The listener calls init on both success and failure, so the start screen appears
        // whichever way the ad request ends.
        mAdController = new AdController(AdController.RELEASE, FirebaseRemoteConfig.getInstance(), getString(R.string.ad_unit_id), getString(R.string.amazon_app_key),
                getApplicationContext(), null, new adControllerListener());

        /**
         * メニュー関連
         */
        myMenu = new MyMenu(this);
        // The application context is kept because onResume builds new sound objects from it each
        // time.
        context = getApplicationContext();
        setVibrate(new Vibrate(getApplicationContext(), (Vibrator) getSystemService(VIBRATOR_SERVICE)));
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

        mAdController.onResume();
        // ダイアログを表示中はゲームが実行されない
        if (pauseAlertDialog != null) {
            if (!pauseAlertDialog.isShowing()) {
                gameFinishDialog(this);
            }
        } else if (!mProgressDialog.isShowing()) {
            gameFinishDialog(this);
        }

        // New sound objects are needed on each resume because onPause released the previous ones.
        // Because onResume always runs before game_start, getMySound is set by the time the game
        // plays sounds.
        setMySound(new MySound(context));
        setMyMediaPlayer(new MyMediaPlayer(context));
        if (isBgmPlay()) {
            getMyMediaPlayer().play(getSoundIndex());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");

        setmPause(true);
        getMySound().release();
        getMyMediaPlayer().release();

        mAdController.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");

        mAdController.onDestroy();
        finish = true;
        // If the activity is destroyed before init or game_start, the button, view or timer is
        // still null. The NullPointerException is caught, and the remaining cleanup steps are
        // skipped.
        try {
            Recycle.drawbleRecycle(GameStartButton.getDrawable());
            gameView.onDestroy();
            timer.cancel();
        } catch (NullPointerException e) {
            // まだ何も処理ができていない
        }
    }

    /**
     * Viewの初期化と設定
     */
    private void init() {
        Log.d(TAG, "init");

        // The start button is looked up here, so game_start can only run after an ad callback has
        // reached init.
        if (!inited) {
            inited = true;
            mProgressDialog.dismiss();

            GameStartButton = (ImageButton) findViewById(R.id.gamestart_IM1);
            GameStartButton.setVisibility(View.VISIBLE);
            callTutorialDialogCheck();
        }
    }

    /**
     * Takes a View parameter, which is the signature of a click handler, and builds the whole play
     * screen on the main thread.
     */
    public void game_start(View v) {
        GameStartButton.setVisibility(View.GONE);
        setContentView(R.layout.jalvilio);
        getMySound().play(1);

        // 暫定
        try {
            // This sleep blocks the main thread for 2 seconds after the play layout is set and the
            // start sound begins.
            Thread.sleep(2000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        // Pixel size of the default display, passed to GameView as its drawing area.
        width = disp.getWidth();
        height = disp.getHeight();
        Log.d(TAG, width + "," + height);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The scaled density is stored so that other classes can read it through getScale.
        setScale(displayMetrics.scaledDensity);
        gameView = new GameView(JalviLioActivity.this, width, height);
        gameView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameLayout001);
        frameLayout.addView(gameView);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The overlay is added after gameView, so the FrameLayout draws it on top. It must be
        // built after gameView exists because it hands its widgets to the view.
        frameLayout.addView(includePlayerActionImagesView(inflater));
        // Called after the jump buttons were handed to gameView inside
        // includePlayerActionImagesView.
        gameView.setButtonClickListener();

        LinearLayout affliateLinearLayout = (LinearLayout) findViewById(R.id.affliateLinearLayout);
        affliateLinearLayout.addView(mAdController.getAdLinearLayout());

        // TimerTaskの作成
        timer = new Timer(true);

        // Time is taken just before the timer starts, so elapsed seconds count from this point.
        tickcount_start = System.currentTimeMillis();

        // タイマー処理
        final Handler handler = new Handler();
        // Fires every 10 ms on the timer's background thread and posts to a Handler created on the
        // main thread, so setTime runs on the UI thread. For example, 2,350 ms since start gives
        // seconds = 2.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        if (!finish) {
                            long tickcount_now = System.currentTimeMillis();
                            long tickcount = tickcount_now - tickcount_start;
                            long seconds = tickcount / 1000;
                            gameView.setTime((int) seconds);
                        }
                    }
                });
            }
        }, 10, 10);
        gameView.start();
    }


    /**
     * layoutデータの読み込み
     *
     * @param inflater
     * @return LinearLayout
     */
    private LinearLayout includePlayerActionImagesView(LayoutInflater inflater) {
        // Inflated with no parent, so the overlay is attached later by the caller with addView.
        LinearLayout incLayout = (LinearLayout) inflater.inflate(R.layout.include_player_action_images_layout,
                null);
        ImageButton lowJumpButton = (ImageButton) incLayout.findViewById(R.id.lowJumpButton);
        ImageButton hiJumpButton = (ImageButton) incLayout.findViewById(R.id.hiJumpButton);
        TextView mLifeTextView = (TextView) incLayout.findViewById(R.id.lifeTextView);
        TextView pointTextView = (TextView) incLayout.findViewById(R.id.pointTextView);
        gameView.setLifeTextView(mLifeTextView);
        gameView.setPointTextView(pointTextView);
        gameView.setLifeTextViewClick();
        gameView.setLowJumpButton(lowJumpButton);
        gameView.setHiJumpButton(hiJumpButton);
        pigFacialExpressionImageView = (ImageView) incLayout.findViewById(R.id.playerImageView);
        wolfFacialExpressionImageView = (ImageView) incLayout.findViewById(R.id.wolfImageView);
        gameView.setpigFacialExpressionImageView(pigFacialExpressionImageView);
        gameView.setWolfFacialExpressionImageView(wolfFacialExpressionImageView);
        return incLayout;
    }

    /**
     * 以下、メニュー関係
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // メニュー インフレート
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        myMenu.setTitle(menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // メニュー処理
        if (!myMenu.push_menu(item)) {
            finish();
        }
        return true;
    }

    /*
     * 以下、チュートリアル関係
     */
    // チュートリアルダイアログのチェック
    private void callTutorialDialogCheck() {
        // The flag is saved before the dialog is shown, so the tutorial appears only on the first
        // start, even if the app is left during the dialog.
        if (!getTutorialDialog()) {
            putTutorialDialog(true);
            callTutorialDialog();
        }
    }

    // チュートリアルダイアログの表示
    private void callTutorialDialog() {
        TutorialDialog tutorialDialog = new TutorialDialog(this);
        tutorialDialog.tutorialDialogShow();
    }

    // 値を取り出す
    private boolean getTutorialDialog() {
        SharedPreferences sp = getSharedPreferences("TutorialDialog", MODE_PRIVATE);
        return sp.getBoolean("TutorialDialog", false);
    }

    // 値を保存する
    private void putTutorialDialog(boolean tutorialDialog) {
        SharedPreferences sp = getSharedPreferences("TutorialDialog", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("TutorialDialog", tutorialDialog);
        // commit writes the preference synchronously before returning.
        editor.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * ゲーム終了時に.確認ﾀﾞｲｱﾛｸﾞを表示する
     *
     * @param context
     */
    private void gameFinishDialog(Context context) {
        // Does nothing before game_start or after the game ends, and the second check keeps a
        // dialog from being stacked on one already showing.
        if (gameView != null && !gameView.isFinish()) {
            if (pauseAlertDialog == null || !pauseAlertDialog.isShowing()) {
                pauseAlertDialog = new AlertDialog.Builder(context)
                        .setMessage(String.format(getString(R.string.quit)))
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes starts an interstitial ad and then closes the activity.
                                interstitialShow();
                                finish();
                            }

                        }).setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // No closes the dialog and clears the pause flag so the game
                                // continues.
                                setmPause(false);
                            }
                        }).setOnKeyListener(new DialogInterface.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Back and Search are consumed, and together with
                                // setCancelable(false) this means only the two buttons can close
                                // the dialog.
                                switch (keyCode) {
                                    case KeyEvent.KEYCODE_SEARCH:
                                    case KeyEvent.KEYCODE_BACK:
                                        return true;
                                }
                                return false;
                            }
                        }).setCancelable(false).show();
                // The game is paused only if the dialog actually appeared.
                if (pauseAlertDialog.isShowing()) {
                    setmPause(true);
                }
            }
        }
    }

    public void interstitialShow() {
        // No reference to the new object is kept.
        new AdMobInterstitial(this, getString(R.string.ad_unit_id_interstitial));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During a game, Back opens the quit dialog instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && gameView != null && !gameView.isFinish()) {
            gameFinishDialog(this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setMySound(MySound mySound) {

        this.mySound = mySound;
    }

    public MySound getMySound() {

        return this.mySound;
    }

    public MyMediaPlayer getMyMediaPlayer() {
        return this.myMediaPlayer;
    }

    public void setMyMediaPlayer(MyMediaPlayer myMediaPlayer) {

        this.myMediaPlayer = myMediaPlayer;
    }

    public boolean isBgmPlay() {
        return isBgmPlay;
    }

    public void setBgmPlay(boolean isBgmPlay) {
        this.isBgmPlay = isBgmPlay;
    }

    public int getSoundIndex() {
        return soundIndex;
    }

    public void setSoundIndex(int soundIndex) {
        this.soundIndex = soundIndex;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean ismPause() {
        return mPause;
    }

    public void setmPause(boolean mPause) {
        this.mPause = mPause;
    }

    /**
     * Both outcomes call init, so the game is reachable whether or not an ad loads.
     */
    private class adControllerListener extends AdControllerListener {

        @Override
        public void onAdOk(int messageNo) {
            init();
        }

        @Override
        public void onAdNg() {
            init();
        }
    }

    public Vibrate getVibrate() {
        return vibrate;
    }

    public void setVibrate(Vibrate vibrate) {
        this.vibrate = vibrate;
    }
}
