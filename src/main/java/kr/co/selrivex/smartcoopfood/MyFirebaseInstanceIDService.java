package kr.co.selrivex.smartcoopfood;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import kr.co.selrivex.smartcoopfood.common.Constants;
import kr.co.selrivex.smartcoopfood.common.Setting;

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
     * Store the token in the local settings.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        mSetting = new Setting(this);
        mSetting.input(KEY_PUSH_TOKEN, token);
    }
}
