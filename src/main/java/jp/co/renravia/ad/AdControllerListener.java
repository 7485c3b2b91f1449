package jp.co.renravia.ad;

/**
 * 広告モジュール用Listener
 */
public abstract class AdControllerListener {

    /* 広告の取得に成功 */
    public abstract void onAdOk(int id);

    /* 広告の取得に失敗 */
    public abstract void onAdNg();
}
