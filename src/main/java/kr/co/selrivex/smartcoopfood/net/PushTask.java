/*
 * Registers a user's push token by posting the id and token, URL-encoded as a form body, to
 * /push/register through post.
 */
package kr.co.selrivex.smartcoopfood.net;

import android.content.Context;
import android.net.Uri;

public class PushTask extends AbServerTask {
    public void registerPush(String userId, String token, Context context) {
        post("/push/register", new Uri.Builder()
                .appendQueryParameter(KEY_ID, userId)
                .appendQueryParameter(KEY_PUSH_TOKEN, token)
                .build().getEncodedQuery());
    }
}
