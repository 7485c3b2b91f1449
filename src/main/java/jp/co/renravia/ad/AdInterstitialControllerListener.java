package jp.co.renravia.ad;

/**
 * 広告モジュール用Listener
 */
public abstract class AdInterstitialControllerListener {

    public abstract void onAdOk(int id);

    public abstract void onAdNg();

    public abstract void onAdClosed();
}
