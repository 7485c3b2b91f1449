/*
 * Static helpers that free bitmap memory by calling recycle on each Bitmap in a two-dimensional
 * array, a one-dimensional array or a single Drawable. Null bitmaps and drawables that are not
 * BitmapDrawable are skipped rather than raising an error.
 */
package app_config.blue_sky.co.jp;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class Recycle {
  /**
   * 2次元ビットマップ配列に対してメモリを開放する
   * @param bitmaps
   */
  public static final void arrangementBitmapsRecycle(Bitmap[][] bitmaps) {
    // Each inner array is passed on in turn, so every bitmap in the grid is recycled.
    for ( Bitmap bitmap[] : bitmaps) {
      Recycle.bitmapsRecyle(bitmap);
    }
  }

  /**
   * 1次元配列に対してメモリを開放する
   * @param bitmaps
   */
  public static final void bitmapsRecyle(final Bitmap[] bitmaps) {
    for ( Bitmap bitmap : bitmaps) {
      Recycle.recyle(bitmap);
    }
  }

  /**
   * Bitmap 1つに対してメモリを開放する
   * @param bitmap
   */
  public static final void recyle(Bitmap bitmap) {
    try {
      // A null bitmap raises NullPointerException here, which is caught, so null entries in an
      // array are skipped.
      bitmap.recycle();
    } catch(NullPointerException e) {
      // nullのBitmapは無視する
    }
  }

  public static final void drawbleRecycle(Drawable toRecycle) {
    // A null Drawable is skipped by this check, and a drawable that is not a BitmapDrawable fails
    // the cast, which is caught and ignored.
    if( toRecycle != null ) {
      try {
        ((BitmapDrawable)toRecycle).getBitmap().recycle();
      } catch(NullPointerException e) {
        // Bitmapを持たない場合は無視する
      }catch(ClassCastException e1){
        // BitmapDrawable以外は無視する
      }
    }
  }
}
