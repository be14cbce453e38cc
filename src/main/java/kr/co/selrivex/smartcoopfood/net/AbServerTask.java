/*
 * Sends a form body by POST on a new background thread and hands the parsed JSON reply, or a
 * failure, to ServerCallbacks on the main thread. Subclasses build the body and call post.
 * mCallbacks is read only when the result is ready, so it can be set after post but before the
 * reply arrives; with none set, the result is dropped. responseCode and responseMessage read the
 * reply's "result" and "message" fields.
 */
package kr.co.selrivex.smartcoopfood.net;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import kr.co.selrivex.smartcoopfood.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 서버 요청: 답은 메인 스레드의 콜백으로 (콜백이 없으면 버린다)
 */
public abstract class AbServerTask implements Constants {
    public interface ServerCallbacks {
        void onSuccess(AbServerTask sender, JSONObject ret);
        void onFailed(AbServerTask sender, int code, String msg);
    }

    public ServerCallbacks mCallbacks;

    /**
     * Throws JSONException when "result" is missing, while responseMessage gives "" in that case.
     */
    public static String responseCode(JSONObject ret) throws JSONException {
        return ret.getString("result");
    }

    public static String responseMessage(JSONObject ret) {
        return ret.optString("message");
    }

    /**
     * 서버의 path 로 POST (server.url 속성이 서버를 바꾼다)
     */
    protected void post(String path, String params) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                URL url = new URL(System.getProperty("server.url", SERVER_URL) + path);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(true);
                conn.getOutputStream().write(params.getBytes("UTF-8"));
                int code = conn.getResponseCode();
                // Any status other than 200 fails with the code and reason text, e.g. "404 Not
                // Found". Network and JSON errors fail with code -1 and the exception text.
                if (code != HttpURLConnection.HTTP_OK) {
                    String msg = code + " " + conn.getResponseMessage();
                    if (mCallbacks != null) handler.post(() -> mCallbacks.onFailed(this, code, msg));
                    return;
                }
                // The "\\A" delimiter makes next() read the whole body as one token.
                JSONObject ret = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                if (mCallbacks != null) handler.post(() -> mCallbacks.onSuccess(this, ret));
            } catch (Exception e) {
                if (mCallbacks != null) handler.post(() -> mCallbacks.onFailed(this, -1, e.toString()));
            }
        }).start();
    }
}
