/*
 * Exposes login handling to JavaScript running in a WebView. When the page reports a user ID, that
 * ID is stored in Setting and, if a push token is already saved, it is registered with the server
 * through PushTask. The server's reply is checked, and failures are shown to the user as alerts on
 * the given activity.
 */
package kr.co.selrivex.smartcoopfood;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import kr.co.selrivex.smartcoopfood.common.Constants;
import kr.co.selrivex.smartcoopfood.common.Helper;
import kr.co.selrivex.smartcoopfood.common.Setting;
import kr.co.selrivex.smartcoopfood.net.AbServerTask;
import kr.co.selrivex.smartcoopfood.net.PushTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewInterface implements Constants {
    private static final boolean DEBUG = false;
    private WebView mAppView;
    private Setting mSetting;
    private Activity mContext;


    public WebViewInterface(Activity activity, WebView view) {
        mAppView = view;
        mContext = activity;
        mSetting = new Setting(mContext);
    }

    /**
     * Runs when JavaScript in the WebView calls it, since this object is exposed to the page.
     */
    @JavascriptInterface
    public void setLoginResult(String userId) {
        // With a null or empty ID nothing is stored, so any earlier user ID is kept.
        if (userId == null || userId.length() == 0) {   // 회원 번호를 받지 못했을 때
            return;
        }

        // 회원 번호 보관
        mSetting.input(KEY_USER_ID, userId);

        // 푸시 토큰을 서버에 등록
        String pushToken = mSetting.getString(KEY_PUSH_TOKEN, "");
        // No token may exist yet; in that case MyFirebaseInstanceIDService registers it when the
        // token arrives, because the user ID is now saved.
        if (pushToken.length() != 0) {
            registerPushToken(userId, pushToken);
        }
    }

    /**
     * 푸시 토큰을 서버에 등록
     */
    private void registerPushToken(String userId, String pushToken) {
        PushTask task = new PushTask();
        // The callbacks must be set before registerPush, which reports its result through them.
        task.mCallbacks = new AbServerTask.ServerCallbacks() {
            @Override
            public void onSuccess(AbServerTask sender, JSONObject ret) {
                // 서버 응답 검사
                try {
                    String resultCode = PushTask.responseCode(ret);
                    // Success requires the response code to be the string "true"; any other value,
                    // or a missing one, shows the server's message.
                    if (resultCode == null || !resultCode.equals("true")) {
                        Helper.alert(PushTask.responseMessage(ret), mContext);
                    }
                } catch (JSONException e) {
                    Helper.alert(e.getLocalizedMessage(), mContext);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(AbServerTask sender, int code, String msg) {
                Helper.alert(msg, mContext);
            }
        };

        task.registerPush(userId, pushToken, mContext);
    }
}
