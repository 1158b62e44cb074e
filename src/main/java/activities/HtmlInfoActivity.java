/*
 * Shows a web page in a WebView with built-in zoom. The URL comes from the launching intent's
 * web_url extra and the screen title from web_title. Either extra may be absent, which leaves the
 * page blank or the default title in place.
 */
package activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import res.IdRes;
import res.LayoutRes;

import java.util.Arrays;
import java.util.List;

public class HtmlInfoActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_html_info);

        WebView webView = (WebView) findViewById(IdRes.webkit);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);

        //read message
        Intent intent = getIntent();

        if (intent.hasExtra("web_url")) {
            String cUrl = intent.getStringExtra("web_url");
            Log.v("", "Loading Url " + cUrl);
            webView.loadUrl(cUrl);
        }

        if (intent.hasExtra("web_title")) {
            this.setTitle(intent.getStringExtra("web_title"));
        }

        //AdMob
        AdView adView = findViewById(IdRes.htmlInfoAdView);

        // The ad view is hidden here. A request configuration holding one test device id is then
        // set globally through MobileAds for later ad requests.
        adView.setVisibility(View.GONE);
        List<String> testDeviceIds = Arrays.asList("339F6E7CCA009EE534B39AB1F2B7BDFF");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(testDeviceIds)
                        .build();
        MobileAds.setRequestConfiguration(configuration);

    }
}
