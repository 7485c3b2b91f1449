/*
 * AlertDialog subclass that only passes a theme style resource to its parent.
 */
package jp.co.renravia.infodialog;

import android.app.AlertDialog;
import android.content.Context;

public class OriginalDialog extends AlertDialog {

    public OriginalDialog(Context context,int style) {

        super(context,style);
    }
}
