/*
 * Turns incoming FCM data messages into system notifications that open MainActivity. Each message
 * is handled only when it has a data payload and the user's push setting allows it. The msg, title
 * and optional url fields are URL-decoded as UTF-8, and then sendNotification builds the
 * notification. The decoded url travels in the notification's intent as KEY_PUSH_URL.
 */
package kr.co.selrivex.smartcoopfood;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import kr.co.selrivex.smartcoopfood.common.Constants;
import kr.co.selrivex.smartcoopfood.common.Setting;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements Constants {

    private static final String TAG = "MyFirebaseMsgService";
    private Setting mSetting;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // The Setting is re-created for every message, so a change made in OptionActivity applies
        // to the next push without restarting the service.
        mSetting = new Setting(this);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // 푸시 사용 설정일 때 메시지 수신
            boolean isPushEnabled = mSetting.getBoolean(KEY_ENABLE_PUSH, true);
            if (isPushEnabled) {
                Map<String, String> pushMessage = remoteMessage.getData();
                // The payload is read by the keys msg, title and url; of these, only url is
                // treated as optional.
                String msg = pushMessage.get("msg");
                String title = pushMessage.get("title");
                String url = pushMessage.get("url");

                String decodedMsg = null;
                String decodedTitle = null;
                String decodedUrl = null;

                try {
                    decodedMsg = URLDecoder.decode(msg, "UTF-8");
                    decodedTitle = URLDecoder.decode(title, "UTF-8");
                    // When the url is absent or empty, decodedUrl stays null and the intent gets
                    // no URL extra.
                    if (url != null && url.length() > 0) {
                        decodedUrl = URLDecoder.decode(url, "UTF-8");
                    }


                    // 수신 메시지를 알림창으로 표시
                    sendNotification(decodedTitle, decodedTitle, decodedMsg, decodedUrl);
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform supports, so this catch only
                    // satisfies the checked exception; if it were reached, no notification would
                    // be shown.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String title, String ticker, String messageBody, String url) {
        // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity to the front and
        // hands it this intent, instead of stacking a new copy.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (url != null && url.length() > 0) {
            intent.putExtra(KEY_PUSH_URL, url);
        }

        // All notifications share request code 0, and FLAG_UPDATE_CURRENT replaces the extras of
        // the existing PendingIntent. So an older notification, when tapped, carries the latest
        // URL.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setTicker(ticker)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Every notification uses the fixed ID 0, so each new push replaces the one already
        // showing rather than adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
