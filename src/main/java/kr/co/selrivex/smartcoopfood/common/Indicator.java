/*
 * A ProgressDialog that sets only its message; showing and dismissing it are left to whoever holds
 * it.
 */
package kr.co.selrivex.smartcoopfood.common;

import android.app.ProgressDialog;
import android.content.Context;

public class Indicator extends ProgressDialog {
    public Indicator(Context context, CharSequence message) {
        super(context);
        setMessage(message);
    }
}
