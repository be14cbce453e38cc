/*
 * Hosts the whole UI in one JavaScript-enabled WebView that exposes a WebViewInterface as
 * "Android". It loads the KEY_PUSH_URL extra of the starting intent, or SERVER_URL when that extra
 * is absent. A later intent carrying the extra reloads the same WebView, and the options menu
 * opens OptionActivity.
 */
package kr.co.selrivex.smartcoopfood;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.webkit.WebView;

import kr.co.selrivex.smartcoopfood.common.Constants;

public class MainActivity extends AppCompatActivity implements Constants {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new WebViewInterface(this, mWebView), "Android");
        setContentView(mWebView);

        // 푸시 알림으로 시작되면 메시지의 URL, 아니면 쇼핑몰
        String url = getIntent().getStringExtra(KEY_PUSH_URL);
        mWebView.loadUrl(url != null ? url : SERVER_URL);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = intent.getStringExtra(KEY_PUSH_URL);
        // An intent without the extra, such as a plain relaunch, leaves the current page as it is.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.option).setIntent(new Intent(this, OptionActivity.class));
        return true;
    }
}
