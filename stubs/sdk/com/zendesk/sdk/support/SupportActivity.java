// Stand-in for the Zendesk support screen (see zendesk.core.Zendesk): shows the help center of the
// account set up at start, in the user's language, in a web view.
package com.zendesk.sdk.support;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import zendesk.core.Zendesk;

public class SupportActivity extends AppCompatActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = helpCenterUrl();
        if (url == null) {
            // Nothing to show before the account is set up.
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    /** The help center of the account, or null while Zendesk is not initialised. */
    protected String helpCenterUrl() {
        Zendesk zendesk = Zendesk.INSTANCE;
        if (!zendesk.isInitialized()) {
            return null;
        }
        String base = zendesk.getZendeskUrl();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/hc/" + Locale.getDefault().getLanguage();
    }
}
