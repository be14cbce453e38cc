/*
 * Wraps the app-private "setting" SharedPreferences file, so string and boolean values can be read
 * by key with a default and written by key.
 */
package kr.co.selrivex.smartcoopfood.common;

import android.content.Context;
import android.content.SharedPreferences;

public class Setting {
    private SharedPreferences mPrefs;

    public Setting(Context context) {
        mPrefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void input(String key, String value) {
        // apply() writes to disk in the background, but later reads from this process see the new
        // value at once.
        mPrefs.edit().putString(key, value).apply();
    }

    public void input(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }
}
