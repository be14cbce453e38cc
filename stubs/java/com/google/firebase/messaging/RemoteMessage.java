// 대역(stand-in): Firebase 메시지. "from" 밖의 값이 데이터다.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private Bundle mBundle;

    public RemoteMessage(Bundle bundle) {
        mBundle = bundle;
    }

    public String getFrom() {
        return mBundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : mBundle.keySet()) {
            // Only "from" is left out here; Firebase also drops its own reserved keys.
            if (!key.equals("from")) {
                data.put(key, mBundle.getString(key));
            }
        }
        return data;
    }
}
