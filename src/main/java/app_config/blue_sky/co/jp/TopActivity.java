/*
 * Title screen that shows the stored best score and routes button taps to starting the game,
 * opening the Play Games leaderboards, opening an external page, showing the rules dialog or
 * starting sign-in. onCreate wires the buttons and ads; onResume refreshes the best-score text and
 * creates the sound object that onPause releases, so taps rely on the activity being resumed.
 * Every tap plays a sound and then waits one second before acting. The Sns methods at the end take
 * a View so they can serve as click handlers for review and sharing buttons.
 */
package app_config.blue_sky.co.jp;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import jp.co.renravia.ad.AdController;
import jp.co.renravia.commonlib.Sns;

import jalvilio.blue_sky.co.jp.JalviLioActivity;
import jalvilio.blue_sky.co.jp.R;

public class TopActivity extends BaseGameActivity implements View.OnClickListener {
    /**
     * This activity, used as the context when obtaining FirebaseAnalytics.
     */
    private final TopActivity self = this;
    private FirebaseAnalytics mAnalytics;
    private ImageButton GameStartButton;
    private ImageButton RankingButton;
    private ImageButton OnedroidButton;
    private ImageButton ruleImageButton;

    private TextView bestScoreTextView;
    MySound mySound;
    public AdController mAdController;

    private SignInButton mSignInButton;

    MyMenu myMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.top);

        //analytics
        mAnalytics = FirebaseAnalytics.getInstance(self);

        //ImageButton
        GameStartButton = (ImageButton) findViewById(R.id.GameStartButton);
        GameStartButton.setOnClickListener(this);
        RankingButton = (ImageButton) findViewById(R.id.RankingButton);
        RankingButton.setOnClickListener(this);
        OnedroidButton = (ImageButton) findViewById(R.id.OnedroidButton);
        OnedroidButton.setOnClickListener(this);
        ruleImageButton = (ImageButton) findViewById(R.id.ruleImageButton);
        ruleImageButton.setOnClickListener(this);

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
        //Google Sign In ボタン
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
        mAdController.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume(){
        super.onResume();
        mAdController.onResume();
        //ベストスコア　No Dataが出る場合、-2147483648が入っている。
        String mBestScore = "No Data.";
        MyPreference myPreference = new MyPreference(this);
        long bestScore = myPreference.getBestScore();
        bestScoreTextView = (TextView) findViewById(R.id.bestScoreText);
        // The text stays "No Data." only while getBestScore returns MyPreference.BESTSCORE_INIT;
        // any other value, including 0 or a negative score, is shown as a number.
        if (bestScore != MyPreference.BESTSCORE_INIT) {
            mBestScore = Long.toString(bestScore);
        }
        bestScoreTextView.setText(mBestScore);

        // A new MySound on each resume, matched by release in onPause; onClick plays through it.
        mySound = new MySound(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        try{
            Thread.sleep(1000);
        }catch (InterruptedException e){
            e.printStackTrace();
        }
        mAdController.onPause();
        mySound.release();
    }

    @Override
    public void onClick(View v) {
        // The click sound starts first and the thread then waits one second, so the chosen action
        // begins only after that delay.
        mySound.play(2);
        try{
            Thread.sleep(1000);
        }catch (InterruptedException e){
            e.printStackTrace();
        }

        // Dispatch compares the view with the fields set in onCreate; a view matching none of them
        // gets only the sound and the wait.
        if (v == GameStartButton) {
            Intent i = new Intent(getApplicationContext(), JalviLioActivity.class);
            startActivity(i);
        } else if (v == RankingButton) {
            //ランキング表示
            if (isSignedIn()) {
                // Opens all leaderboards with request code 5001, the code ResultActivity also
                // uses; signed out, the ranking_error string is shown instead.
                startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 5001);
            } else {
                showAlert(getString(R.string.ranking_error));
            }
        } else if (v == OnedroidButton) {
            // Opens a fixed address through whichever app handles ACTION_VIEW for it.
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        } else if(v == ruleImageButton){
            // A new rules dialog is built for each tap.
            TutorialDialog tutorialDialog = new TutorialDialog(this);
            tutorialDialog.tutorialDialogShow();
        } else if (v == mSignInButton) {
            // sign inボタンの処理.
            beginUserInitiatedSignIn();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        super.onCreateOptionsMenu(menu);
        MenuInflater inflator = getMenuInflater();
        inflator.inflate(R.menu.menu, menu);
        myMenu.setTitle(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(myMenu.push_menu(item)){
            return true;
        }
        // Any item that MyMenu does not handle closes this screen.
        finish();
        return true;
    }

    @Override
    public void onSignInFailed() {
        // Sign in 失敗時の処理
        // show sign-in button
        mSignInButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSignInSucceeded() {
        // Sign in 成功の処理.
        // hide the sign-in button
        mSignInButton.setVisibility(View.GONE);
    }

    /**
     * Each handler from here down takes a View so it can serve as a button click handler and
     * passes this activity, plus an introduction string resource for the sharing ones, to the
     * matching Sns helper.
     */
    public void reviewImageButtonOnClick(final View view) {
        Sns.review(this);
    }

    public void logoFaceBookImageButtonOnClick(final View view) {
        Sns.button_facebook(this, getString(R.string.introduce_facebook));
    }

    public void logoTwitterImageButtonOnClick(final View view) {
        Sns.button_twitter(this, getString(R.string.introduce_line));
    }

    public void logoLineImageButtonOnClick(final View LineImageButton) {
        Sns.button_line(this, getString(R.string.introduce_line));
    }
    public void logoWeiboImageButtonOnClick(final View view) {
        Sns.button_sinaWeibo(this, getString(R.string.introduce_weibo));
    }
}
