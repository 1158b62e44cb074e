/*
 * Screen of feedback actions: email a suggestion, rate the app, share it by email and browse the
 * publisher's other apps, with a banner ad below. The is_amazon_store string drives store
 * behaviour. When it equals "Y", the rate button is hidden and the share and more-apps links point
 * at that store's pages instead of the market ones. Email actions go through a chooser built by
 * sendEmail. Store links open with a view intent, and a missing handler is caught and printed.
 */
package activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

public class HelpUsActivity extends Activity {
    private Button suggestButton = null;
    private Button rateButton = null;
    private Button shareButton = null;
    private Button moreAppsButton = null;
    private String appName = "ISSteelTable";

    /**
     * Builds the share email body from a lead line, this package's store page link and a closing
     * sentence, separated by "\n\r" pairs. compareTo returns 0 only for an exact match, so "y" or
     * "Yes" still selects the market link.
     */
    private String buildShareText() {
        String storeUrl = "";
        if (getResources().getString(StringRes.is_amazon_store).compareTo("Y") == 0) {
            storeUrl = "http://www.amazon.com/gp/mas/dl/android?p=" + this.getPackageName();
        } else {
            storeUrl = "https://market.android.com/details?id=" + this.getPackageName();
        }
        return "Check this out.\n\r" + storeUrl + "\n\rI found this android application very interesting.\n\r";
    }

    /**
     * Wraps a plain-text ACTION_SEND intent in a chooser so the user picks the mail app.
     * Recipients, subject and body go into the standard extras.
     */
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
        setContentView(LayoutRes.activity_help_us);

        // appName is reloaded from the app_name resource here. The field's initial value applies
        // only before onCreate.
        appName = getString(StringRes.app_name);
        suggestButton = (Button) findViewById(IdRes.suggestBtn);
        rateButton = (Button) findViewById(IdRes.rateButton);
        shareButton = (Button) findViewById(IdRes.shareButton);
        moreAppsButton = (Button) findViewById(IdRes.moreButton);

        // Same exact "Y" check as buildShareText. With the flag on, the rate button is removed
        // from the layout.
        if (getResources().getString(StringRes.is_amazon_store).compareTo("Y") == 0) {
            rateButton.setVisibility(View.GONE);
        }

        suggestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Suggestions go to the address in the email string resource, with an empty body.
                String[] recipients = new String[]{getString(StringRes.email)};
                String subject = "My Suggestions for " + appName;
                sendEmail(recipients, subject, "");
            }

        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                // A device with no store app has nothing to open the link with.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A single blank recipient leaves the address for the user to fill in. The subject
                // wraps the app name, so "Foo" becomes "~~:Foo:~~".
                String[] recipients = new String[]{""};
                String subject = "~~:" + appName + ":~~";
                String body = buildShareText();
                sendEmail(recipients, subject, body);
            }
        });

        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                // With the flag on, this opens this package's page in that store with showAll=1.
                // Otherwise it searches the market for the publisher string.
                if (getResources().getString(StringRes.is_amazon_store).compareTo("Y") == 0) {
                    intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName() + "&showAll=1"));
                } else {
                    intent.setData(Uri.parse("market://search?q=pub:" + getString(StringRes.publisher)));
                }
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        //admob

        final AdView adView = (AdView) this.findViewById(IdRes.helpUsAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner starts hidden and only onAdLoaded shows it, so a failed load takes up no
        // layout space.
        adView.setVisibility(View.GONE);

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
        // The listener is attached before loadAd, so the loaded callback is in place when the
        // request completes.
        adView.loadAd(adRequest);


    }

}
