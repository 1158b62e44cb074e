/*
 * Main menu of section families. Each button opens SectionDetailActivity with a fixed numeric
 * section type and uses its own label as the section name. The options menu leads to bookmarks,
 * the privacy policy page, email sharing, more apps, rating and suggestions. The banner ad stays
 * hidden until it loads, and its request is sent only from the MobileAds initialization callback.
 * The title shows the app name followed by a half-size version label.
 */
package activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import res.IdRes;
import res.LayoutRes;
import res.MenuRes;
import res.StringRes;

public class SectionListActivity extends AppCompatActivity {
    /**
     * Page that the privacy policy menu item opens in HtmlInfoActivity.
     */
    private String policyUrl = "https://docs.example/policy.html";
    /**
     * Initial name, replaced from the app_name resource in onCreate before any menu or share
     * action uses it.
     */
    private String appName = "ISSteelTable";

    /**
     * This share body always uses the market link, with no store flag check and no closing
     * sentence, unlike the help screen's version.
     */
    private String buildShareText() {
        String storeUrl = "https://market.android.com/details?id=" + this.getPackageName();

        return "Check this out.\n\r" + storeUrl;
    }

    private void sendEmail(String[] recipients, String title, String body) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");

        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(emailIntent, "Select email application."));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_section_list);
        appName = getString(StringRes.app_name);

        final AdView adView = (AdView) this.findViewById(IdRes.sectionListAdView);
        // Of these callbacks only onAdLoaded acts, by revealing the view. It is attached before
        // the ad is requested.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {

            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdImpression() {

            }
        });


        // the ad is requested once the ads SDK has finished initializing
        MobileAds.initialize(this, initStatus -> loadAd(adView, initStatus));
        // Hidden right after initialization is requested, and only onAdLoaded makes it visible
        // again.
        adView.setVisibility(View.GONE);

        Button btnHea = (Button) findViewById(IdRes.btnHea);
        // Buttons send fixed types: 0 here, then 7, 1, 8, 2, 9, 3, 4, 5, 10, 11, 12 and 13 for the
        // buttons below. No button sends 6, the type that BookmarksListActivity also leaves out.
        btnHea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SectionListActivity.this, SectionDetailActivity.class);
                intent.putExtra("ExtraSectionType", 0);
                // The name extra is the button's label as a CharSequence, so editing a label's
                // text changes the name the detail screen receives.
                intent.putExtra("ExtraSectionName", btnHea.getText());
                startActivity(intent);
            }
        });

        Button btnW = (Button) findViewById(IdRes.btnW);
        btnW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SectionListActivity.this, SectionDetailActivity.class);
                intent.putExtra("ExtraSectionType", 7);
                intent.putExtra("ExtraSectionName", btnW.getText());
                startActivity(intent);
            }
        });

        Button btnI = (Button) findViewById(IdRes.btnI);
        btnI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SectionListActivity.this, SectionDetailActivity.class);
                intent.putExtra("ExtraSectionType", 1);
                intent.putExtra("ExtraSectionName", btnI.getText());
                startActivity(intent);
            }
        });

        Button btnS = (Button) findViewById(IdRes.btnS);
        btnS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SectionListActivity.this, SectionDetailActivity.class);
                intent.putExtra("ExtraSectionType", 8);
                intent.putExtra("ExtraSectionName", btnS.getText());
                startActivity(intent);
            }
        });

        Button btnAngle = (Button) findViewById(IdRes.btnAngle);
        btnAngle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SectionListActivity.this, SectionDetailActivity.class);
                intent.putExtra("ExtraSectionType", 2);
                intent.putExtra("ExtraSectionName", btnAngle.getText());
                startActivity(intent);
            }
        });

        Button btnChavr = (Button) findViewById(IdRes.btnChavr);
        btnChavr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SectionListActivity.this, SectionDetailActivity.class);
                intent.putExtra("ExtraSectionType", 9);
                intent.putExtra("ExtraSectionName", btnChavr.getText());
                startActivity(intent);
            }
        });

        Button btnCh = (Button) findViewById(IdRes.btnCh);
        btnCh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SectionListActivity.this, SectionDetailActivity.class);
                intent.putExtra("ExtraSectionType", 3);
                intent.putExtra("ExtraSectionName", btnCh.getText());
                startActivity(intent);
            }
        });

        Button btnTee = (Button) findViewById(IdRes.btnTee);
        btnTee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SectionListActivity.this, SectionDetailActivity.class);
                intent.putExtra("ExtraSectionType", 4);
                intent.putExtra("ExtraSectionName", btnTee.getText());
                startActivity(intent);
            }
        });

        Button btnZ = (Button) findViewById(IdRes.btnZ);
        btnZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SectionListActivity.this, SectionDetailActivity.class);
                intent.putExtra("ExtraSectionType", 5);
                intent.putExtra("ExtraSectionName", btnZ.getText());
                startActivity(intent);
            }
        });

        Button btnCold = (Button) findViewById(IdRes.btnCold);
        btnCold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SectionListActivity.this, SectionDetailActivity.class);
                intent.putExtra("ExtraSectionType", 10);
                intent.putExtra("ExtraSectionName", btnCold.getText());
                startActivity(intent);
            }
        });

        // btnStreel is bound to the btnSSteel id and sends type 11.
        Button btnStreel = (Button) findViewById(IdRes.btnSSteel);
        btnStreel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SectionListActivity.this, SectionDetailActivity.class);
                intent.putExtra("ExtraSectionType", 11);
                intent.putExtra("ExtraSectionName", btnStreel.getText());
                startActivity(intent);
            }
        });

        Button btnH = (Button) findViewById(IdRes.btnH);
        btnH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SectionListActivity.this, SectionDetailActivity.class);
                intent.putExtra("ExtraSectionType", 12);
                intent.putExtra("ExtraSectionName", btnH.getText());
                startActivity(intent);
            }
        });

        Button btnT = (Button) findViewById(IdRes.btnT);
        btnT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SectionListActivity.this, SectionDetailActivity.class);
                intent.putExtra("ExtraSectionType", 13);
                intent.putExtra("ExtraSectionName", btnT.getText());
                startActivity(intent);
            }
        });


        try {
            // Reads this package's own info to get versionName. The 0 flags request no extra data.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            // For app name "Abc" and version "1.2", fullTitle is " Abc    v.1.2", 13 characters
            // long.
            String fullTitle = " " + getString(StringRes.app_name) + "    v." + pInfo.versionName;
            Spannable wordtoSpan = new SpannableString(fullTitle);

            // The span starts after the leading space and app name. In the example that is index
            // 4, so "    v.1.2" is drawn at half size and the name at full size.
            wordtoSpan.setSpan(
                    new RelativeSizeSpan(
                            0.5f), (" " + getString(StringRes.app_name)).length(), fullTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            setTitle(wordtoSpan);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Called from the initialization callback. initStatus is not consulted: the request is built
     * and sent whatever it holds.
     */
    private static void loadAd(AdView adView, InitializationStatus initStatus) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates main_menu, then calls super and returns true so the menu is shown.
        inflater.inflate(MenuRes.main_menu, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched in turn by id. A handled item still falls through to super, and
        // super's result is what gets returned.
        if (item.getItemId() == IdRes.menu_bookmark) {
            //show bookmarks
            Intent intent = new Intent(this, BookmarksListActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == IdRes.menu_policy) {
            // Opens the policy page with the privacy_policy string as its title, through the
            // web_url and web_title extras that HtmlInfoActivity reads.
            Intent intent = new Intent(this, HtmlInfoActivity.class);
            intent.putExtra("web_url", policyUrl);
            intent.putExtra("web_title", getString(StringRes.privacy_policy));
            startActivity(intent);

        } else if (item.getItemId() == IdRes.menu_email_share) {
            // Same share flow as the help screen: one blank recipient and the name wrapped as
            // "~~:name:~~".
            String[] recipients = new String[]{""};
            String subject = "~~:" + appName + ":~~";
            String body = buildShareText();
            sendEmail(recipients, subject, body);

        } else if (item.getItemId() == IdRes.menu_more_apps) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Searches the market for apps by the publisher string.
            intent.setData(Uri.parse("market://search?q=pub:" + getString(StringRes.publisher)));
            // A device with no store app has nothing to open the link with.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        } else if (item.getItemId() == IdRes.menu_rate) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens this package's store details page. If nothing can handle it, the exception is
            // caught and printed.
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        } else if (item.getItemId() == IdRes.menu_suggest) {
            // Suggestion mail goes to the email resource address with an empty body.
            String[] recipients = new String[]{getString(StringRes.email)};
            String subject = "My Suggestions for " + appName;
            sendEmail(recipients, subject, "");
        }

        return super.onOptionsItemSelected(item);
    }
}
