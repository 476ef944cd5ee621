/*
 * Builds a WebView in code as the whole content view and loads Globals.privacyPolicy, which
 * AppListJSONParser fills from the server's privacy_link.
 */
package renvomex.dslrcameraeffect.splashexitnew.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import renvomex.dslrcameraeffect.splashexitnew.global.Globals;

// Shows the privacy policy page.
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // A plain WebViewClient makes links open inside this WebView rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(Globals.privacyPolicy);
    }
}
