/*
 * Robolectric tests that drive the app end to end: starting MainActivity, logging in through the
 * JavaScript bridge against a local ShopServer, and handling push messages through the service
 * stubs. login returns the message of the newest alert dialog, or null when none was shown.
 */
package kr.co.selrivex.smartcoopfood;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Switch;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sun.net.httpserver.HttpServer;

import kr.co.selrivex.smartcoopfood.common.Constants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest implements Constants {
    @Test
    public void startOpensPushUrlWithJavaScriptAndOptionsMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(KEY_PUSH_URL, "http://a")).setup().get();
        WebView webView = (WebView) shadowOf(activity).getContentView();
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("http://a", shadowOf(webView).getLastLoadedUrl());
        RoboMenu menu = new RoboMenu();
        activity.onCreateOptionsMenu(menu);
        assertEquals(OptionActivity.class.getName(), menu.getItem(0).getIntent().getComponent().getClassName());
    }

    /** 토큰 갱신, 시작, 로그인 */
    private static String login(HttpServer server, String path) throws Exception {
        // post reads server.url on every request, so each login can aim at a different path
        // prefix. The property stays set for the rest of the JVM.
        System.setProperty("server.url", "http://127.0.0.1:" + server.getAddress().getPort() + path);
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 0);
        WebView webView = (WebView) shadowOf(Robolectric.setupActivity(MainActivity.class)).getContentView();
        WebViewInterface bridge = (WebViewInterface) shadowOf(webView).getJavascriptInterface("Android");
        bridge.setLoginResult("member 7");
        // The HTTP reply is handled on another thread. The loop polls up to 200 times at 25 ms
        // each (about 5 s) until the main looper has a queued callback, then runs it.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void loginRegistersRefreshedTokenAndAlertsFailures() throws Exception {
        HttpServer server = ShopServer.start(0);
        // An empty prefix reaches /push/register, which stores the token under "member 7" and
        // answers with result true, so no dialog is shown.
        assertNull(login(server, ""));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), ShopServer.sTokens.get("member 7"));

        // /x/push/register matches no server context, so the server answers 404.
        assertEquals("404 Not Found", login(server, "/x"));
        // /json/push/register falls under this context, which answers "{}" with no result field.
        server.createContext("/json", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        assertEquals("No value for result", login(server, "/json"));
        server.stop(0);
        // Once the server is stopped the connection is refused, and the exception text reaches the
        // dialog.
        assertTrue(login(server, "").contains("ConnectException"));
    }

    private static Notification push(NotificationManager manager) {
        // Extras are URL-encoded, so the assertions below check that they are decoded: "Sale%21"
        // becomes "Sale!" and "50%25+off" becomes "50% off".
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent().putExtra("title", "Sale%21")
                .putExtra("msg", "50%25+off").putExtra("url", "http%3A%2F%2Fa%3F")).create().startCommand(0, 0);
        // Gives null when no notification with id 0 was posted.
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void pushOpensMainActivityUntilOptionsSwitchItOff() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        NotificationManager manager = main.get().getSystemService(NotificationManager.class);
        Notification notification = push(manager);
        assertEquals("Sale!", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("50% off", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Delivering the notification's saved intent to the running activity stands for tapping
        // it; onNewIntent then loads the decoded URL.
        main.newIntent(open);
        assertEquals("http://a?", shadowOf((WebView) shadowOf(main.get()).getContentView()).getLastLoadedUrl());

        // Clears the first notification so that the later null check covers only the second push.
        manager.cancelAll();
        OptionActivity options = Robolectric.setupActivity(OptionActivity.class);
        ((Switch) options.findViewById(R.id.switchNotification)).performClick();
        assertNull(push(manager));
        shadowOf(options).clickMenuItem(android.R.id.home);
        assertTrue(options.isFinishing());
    }
}
