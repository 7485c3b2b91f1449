/*
 * Build switches; debag is true only when mode equals DEBUG (0), so with mode at 1 it is false.
 */
package app_config.blue_sky.co.jp;

public class Mode {

  public static final boolean IS_UPDATE = true;
  public static final boolean  IS_DEBUG_OUTPUT = false;

   // 0:テスト　1:リリース
  public static final int mode = 1;
  public static final int DEBUG = 0;

  public static final boolean debag = DEBUG == mode;

  public static final int RELEASE = 1;
}
