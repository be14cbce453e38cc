/*
 * Shows a message in a dialog whose only button, OK, has a null listener and so just dismisses it.
 */
package kr.co.selrivex.smartcoopfood.common;

import android.app.Activity;
import android.app.AlertDialog;

public class Helper {
    /** 알림창 */
    public static void alert(String msg, Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
