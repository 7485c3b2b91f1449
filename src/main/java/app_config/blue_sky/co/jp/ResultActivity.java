/*
 * Shows the outcome of one finished game: the score from the launching intent's "score" extra is
 * compared with the stored best, and either a new-record image with a leaderboard submit button or
 * a plain message string is displayed. Which message appears is picked from a per-category
 * database list, so each entry is used before the set is reset and the same one never shows twice
 * in a row; the last pick is kept in shared preferences. onResume creates the sound objects and
 * runs the result logic once, and onPause releases them.
 */
package app_config.blue_sky.co.jp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

import jp.co.renravia.ad.AdController;

import jalvilio.blue_sky.co.jp.JalviLioActivity;
import jalvilio.blue_sky.co.jp.R;

public class ResultActivity extends BaseGameActivity implements View.OnClickListener {

    private TextView result_textview;
    private ImageView goodMessageImageView;
    private TextView submitTextView;
    private TextView message_textview;
    private TextView badMessageTextView;
    private TextView tickcount_textview;
    /**
     * Score of this run, set from the intent in gameResult and sent by submit to the leaderboard.
     */
    private long score;
    /**
     * Best score as read before this run; gameResult stores a new best in preferences but never
     * reassigns this field, so onSignInSucceeded can still tell whether this run set a record.
     */
    long bestScore;
    private LinearLayout linearlayout;

    MyPreference myPreference;
    private SignInButton mSignInButton;
    /**
     * Set on the first onResume so gameResult runs once per instance; a later run would replay the
     * sound, and because the new best is already stored it would take the no-record path.
     */
    private boolean isLayoutSet;
    MyMenu myMenu;
    public AdController mAdController;

    /**
     * Created in every onResume and released in every onPause, so both are valid only while the
     * activity is resumed.
     */
    MyMediaPlayer myMediaPlayer;
    MySound mySound;
    /**
     * Image shown for a new record, indexed by the number getMessage returns for the good
     * category; that number must stay below the ten entries here.
     */
    private final int[] GOOD_MESSAGE_RESID = {
            R.drawable.flash_00,
            R.drawable.flash_01,
            R.drawable.flash_02,
            R.drawable.flash_03,
            R.drawable.flash_04,
            R.drawable.flash_05,
            R.drawable.flash_06,
            R.drawable.flash_07,
            R.drawable.flash_08,
            R.drawable.flash_09};
    /**
     * String shown when no record is set, indexed the same way by the number picked for the bad
     * category.
     */
    private final int[] BAD_MESSAGE_RESID = {
            R.string.result_message_00,
            R.string.result_message_01,
            R.string.result_message_02,
            R.string.result_message_03,
            R.string.result_message_04,
            R.string.result_message_05,
            R.string.result_message_06,
            R.string.result_message_07,
            R.string.result_message_08,
            R.string.result_message_09};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.result);

        //TextView
        result_textview = (TextView) findViewById(R.id.result_textview);
        submitTextView = (TextView) findViewById(R.id.submitTextView);
        message_textview = (TextView) findViewById(R.id.message_textview);
        badMessageTextView = (TextView) findViewById(R.id.badMessageTextView);
        tickcount_textview = (TextView) findViewById(R.id.tickcount_textview);

        //ImageView
        goodMessageImageView = (ImageView) findViewById(R.id.goodMessagIimageView);

        //広告初期化
        mAdController = new AdController(AdController.RELEASE
                , FirebaseRemoteConfig.getInstance()
                , getString(R.string.ad_unit_id)
                , findViewById(R.id.adMobView)
                , getString(R.string.amazon_app_key)
                , (LinearLayout) findViewById(R.id.amazonMobileAdsView)
                , getApplicationContext()
                , null, null);

        //オプションメニュークラス
        myMenu = new MyMenu(this);

        //ボタン
        mSignInButton = (SignInButton) findViewById(R.id.sign_in_button);
        mSignInButton.setOnClickListener(this);

    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        mAdController.onDestroy();
    }

    @Override
    public void onResume(){
        super.onResume();
        mAdController.onResume();
        // New sound objects on every resume, because onPause releases the previous ones.
        mySound = new MySound(this);
        myMediaPlayer = new MyMediaPlayer(this);
        if(!isLayoutSet){
            isLayoutSet = true;
            gameResult();
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        mAdController.onPause();
        try{
            Thread.sleep(1000);
        }catch (InterruptedException e){
            e.printStackTrace();
        }
        mySound.release();
        myMediaPlayer.release();
    }

    /**
     * Must run after onResume has created myMediaPlayer, since the record branch plays through it.
     */
    private void gameResult(){
        //データ呼び出し
        myPreference = new MyPreference(this);
        //最高得点取り出し
        bestScore = myPreference.getBestScore();
        //渡された情報を取得
        Intent intent = getIntent();
        // 今回の得点
        score = intent.getLongExtra("score", score);
        //ベストスコア更新
        if (bestScore < score) {
            //スコアが更新された場合の処理
            //成功音
            myMediaPlayer.play(4);
            //フラグメッセージを表示しつつ、不本意メッセージを非表示に
            badMessageTextView.setVisibility(View.INVISIBLE);
            // Example: a score of 1200 against a stored best of 1000 takes this branch, picks a
            // good-category index such as 3, shows flash_03 and stores 1200 as the new best.
            int messageIndex = getMessage(ClearMessage.MESSAGE_TYPE_GOOD);
            int id = GOOD_MESSAGE_RESID[messageIndex];
            goodMessageImageView.setImageResource(id);
            // ベストスコア更新
            myPreference.putBestScore(score);
            result_textview.setText(R.string.newRecord);
            message_textview.setText(R.string.result_message_1);
            // button2 is the leaderboard submit button; it and its label appear only on a new
            // record, and the sign-in callbacks also change its visibility.
            ImageButton submitButton = (ImageButton) findViewById(R.id.button2);
            submitButton.setVisibility(View.VISIBLE);
            submitTextView.setVisibility(View.VISIBLE);
        } else {
            //スコアが更新されなかった場合
            goodMessageImageView.setVisibility(View.INVISIBLE);
            // An equal score also lands here, since only a strictly higher score replaces the
            // best.
            int messageIndex = getMessage(ClearMessage.MESSAGE_TYPE_BAD);
            int id = BAD_MESSAGE_RESID[messageIndex];
            badMessageTextView.setText(id);
        }

        tickcount_textview.setText(Long.toString(score));

    }

    /**
     * Returns an index into the category's message list; the resource arrays above are read at
     * that same index, so their order must line up with the list.
     */
    private int getMessage(int category) {
        // DBから読み取ったメッセージを取得する用
        List<ClearMessage> msgList = getMessageList(category);
        // メッセージ番号
        int msgNo = findMessageNotCheckAll(category, msgList);
        // 指定したメッセージ番号をかえす
        return msgNo;
    }

    // DBからカテゴリ(good or bad)でapiメッセージテーブルを取得
    private List<ClearMessage> getMessageList(int category) {
        // Loads every stored message row of the category through a DAO built from the application
        // context.
        ClearMessageDao apiMsgDao = new ClearMessageDao(getApplicationContext());
        List<ClearMessage> apiMsgList = apiMsgDao.selectAll(category);
        return apiMsgList;
    }


    // 未チェックかつ前回と異なるメッセージを選んでチェックする(全てチェック済みになったらリセット)
    private int findMessageNotCheckAll(int category, List<ClearMessage> msgList) {
        // Picks an index whose row is not yet checked and that differs from the last index saved
        // for this category. Each try takes the current time in milliseconds modulo the list size,
        // e.g. 1234567 ms with 10 messages gives 7, and tries again while 7 is checked or was last
        // used. The list must not be empty, since a size of 0 makes the modulo divide by zero.
        boolean[] checkFlgList = randomCheck(msgList);
        int befMsgNo = readPreferences(category);
        int msgNo = 0;
        ClearMessage clearMsg = null;
        do {
            // 乱数を作成
            long num = System.currentTimeMillis();
            msgNo = (int) (num % msgList.size());
            clearMsg = msgList.get(msgNo);
        } while (checkFlgList[msgNo] || msgNo == befMsgNo);
        // The pick is recorded three ways: in the local flags, in the row's check state saved
        // through the DAO, and as this category's last index in preferences.
        checkFlgList[msgNo] = true;
        clearMsg.setMessage_check(ClearMessage.MESSAGE_CHECK_ON);
        ClearMessageDao apiMsgDao = new ClearMessageDao(getApplicationContext());
        apiMsgDao.update(clearMsg);
        writePreferences(category, msgNo);
        // When no flag is false, every row is reset to unchecked and the row just picked is marked
        // again, so the next cycle starts with it excluded. Example: with 10 messages and 9
        // checked, picking the last one triggers the reset and leaves only that index checked.
        if (!findNoCheck(checkFlgList)) {
            checkResetAll(msgList);
            clearMsg = msgList.get(msgNo);
            clearMsg.setMessage_check(ClearMessage.MESSAGE_CHECK_ON);
            ClearMessageDao clearMsgDao = new ClearMessageDao(getApplicationContext());
            clearMsgDao.update(clearMsg);
        }
        return msgNo;
    }


    /**
     * 今回のメッセージを書き込み
     */
    private void writePreferences(int category, int messageIndex) {
        // The good category has its own key; any other category value shares the bad key, and
        // readPreferences maps categories to keys the same way.
        SharedPreferences sp = getSharedPreferences("Message", MODE_WORLD_READABLE);
        SharedPreferences.Editor dataEditor = sp.edit();
        if (category == ClearMessage.MESSAGE_TYPE_GOOD) {
            dataEditor.putInt("goodMessageIndex", messageIndex);
        } else {
            dataEditor.putInt("badMessageIndex", messageIndex);
        }
        // commit writes synchronously, so the index is stored before findMessageNotCheckAll
        // returns.
        dataEditor.commit();
    }

    /**
     * 前回のメッセージを読み込み
     */
    private int readPreferences(int category) {
        // Returns -1 when nothing was saved; no list index equals -1, so the first pick in a
        // category excludes only checked rows.
        SharedPreferences sp = getSharedPreferences("Message", MODE_WORLD_READABLE);
        int index;
        if (category == ClearMessage.MESSAGE_TYPE_GOOD) {
            index = sp.getInt("goodMessageIndex", -1);
        } else {
            index = sp.getInt("badMessageIndex", -1);
        }
        return index;
    }

    // チェックフラグの初期化
    private boolean[] randomCheck(List<ClearMessage> msgList) {
        // One flag per list position: true where the row's stored check state is MESSAGE_CHECK_ON,
        // false otherwise.
        boolean[] flgList = new boolean[msgList.size()];
        for (int i = 0; i < msgList.size(); i++) {
            ClearMessage clearMsg = msgList.get(i);
            if (clearMsg.getMessage_check() == ClearMessage.MESSAGE_CHECK_ON) {
                flgList[i] = true;
            }

        }
        return flgList;
    }

    // 未チェックのメッセージが残っているか判定
    private boolean findNoCheck(boolean[] flgList) {
        // True as soon as one unchecked flag is found; an empty array yields false.
        boolean createFLg = false;
        for (boolean b : flgList) {
            if (!b) {
                createFLg = true;
                break;
            }
        }
        return createFLg;
    }

    //未読チェックを全てリセット
    private void checkResetAll(List<ClearMessage> msgList) {
        // Sets every row to MESSAGE_CHECK_OFF and writes each back through one DAO; the list
        // objects themselves change, which findMessageNotCheckAll relies on when it re-marks the
        // picked row.
        ClearMessageDao apiMsgDao = new ClearMessageDao(getApplicationContext());
        for (int i = 0; i < msgList.size(); i++) {
            ClearMessage clearMsg = msgList.get(i);
            clearMsg.setMessage_check(ClearMessage.MESSAGE_CHECK_OFF);
            apiMsgDao.update(clearMsg);
        }
    }

    //リーダーボード表示
    public void submit(View v) {
        // Takes a View so it can act as a click handler. When signed in it sends this run's score
        // to the leaderboard and opens the list of all leaderboards with request code 5001;
        // otherwise it shows an alert.
        mySound.play(2);

        // ランキング画面を表示
        if (isSignedIn()) {
            // スコアを送信
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_ranking), score);
            startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 5001);
        } else {
            showAlert("Please sign in to view leaderboards.");
        }
    }

    //スキップする
    public void skip(View v) {
        // Starts the game activity and finishes this one, so this result screen leaves the back
        // stack.
        mySound.play(2);
        Intent intent = new Intent(getApplicationContext(), JalviLioActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflator = getMenuInflater();
        inflator.inflate(R.menu.menu, menu);
        myMenu.setTitle(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (myMenu.push_menu(item)) {
            return true;
        }
        // Any item that MyMenu does not handle closes this screen.
        finish();
        return true;
    }

    @Override
    public void onSignInFailed() {
        // Sign in 失敗時の処理
        // show sign-in button, hide the submit button
        mSignInButton.setVisibility(View.VISIBLE);
        // While signed out the submit button is removed from the layout even after a new record.
        findViewById(R.id.button2).setVisibility(View.GONE);
    }

    @Override
    public void onSignInSucceeded() {
        // Sign in 成功の処理.
        // show submit button on a new record, hide the sign-in button
        mSignInButton.setVisibility(View.GONE);
        // The same strict test gameResult used, so the submit button comes back only when this run
        // set a record.
        if (bestScore < score) {
            findViewById(R.id.button2).setVisibility(View.VISIBLE);
        }

    }

    /*スプラッシュ*/
    Runnable splashHandler = new Runnable(){
        @Override
        public void run() {

        }
    };

    /**
     * Only the sign-in button is routed here; submit and skip receive their clicks as separate
     * View methods.
     */
    @Override
    public void onClick(View v) {
        if (v == mSignInButton) {
            // sign inボタンの処理.
            beginUserInitiatedSignIn();
        }
    }

}
