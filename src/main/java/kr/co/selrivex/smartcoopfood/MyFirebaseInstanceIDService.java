/*
 * Handles a refreshed Firebase instance ID token by saving it locally and, when a user is already
 * logged in, registering it with the server. The token is stored under KEY_PUSH_TOKEN before any
 * server call. If no user is logged in yet, WebViewInterface sends the stored token later, once
 * the web page reports a login.
 */
package kr.co.selrivex.smartcoopfood;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import kr.co.selrivex.smartcoopfood.common.Constants;
import kr.co.selrivex.smartcoopfood.common.Setting;
import kr.co.selrivex.smartcoopfood.net.PushTask;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService implements Constants {

    private static final String TAG = "MyFirebaseIIDService";
    private Setting mSetting;   // 설정 관리 객체

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token received");

        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Store the token, and register it with the server when logged in.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // The token is stored even when no user is known, so that a later login can register it.
        mSetting = new Setting(this);
        mSetting.input(KEY_PUSH_TOKEN, token);

        String userId = mSetting.getString(KEY_USER_ID, "");
        // An empty stored user ID means nobody has logged in, so server registration is skipped.
        if (userId.length() != 0) {
            new PushTask().registerPush(userId, token, this);
        }
    }
}
