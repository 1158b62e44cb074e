/*
 * Checks the two information screens. HtmlInfoActivity loads the page and title from its intent
 * extras, or falls back to the app name when there are none. HelpUsActivity turns each button into
 * a mail, share or store intent and must survive when no app can handle a store link. A subclass
 * swaps one string resource to check the other store branch.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import res.R;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    @Test
    public void htmlInfoLoadsTheUrlUnderItsTitle() {
        // Both extras are set, so the loaded URL and the title come only from the intent.
        Intent intent = new Intent().putExtra("web_url", "https://docs.example/policy.html").putExtra("web_title", "Privacy Policy");
        HtmlInfoActivity activity = Robolectric.buildActivity(HtmlInfoActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webkit);
        assertEquals("https://docs.example/policy.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Privacy Policy", activity.getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.htmlInfoAdView).getVisibility());
    }

    @Test
    public void htmlInfoWithoutExtrasLoadsNothing() {
        HtmlInfoActivity activity = Robolectric.buildActivity(HtmlInfoActivity.class).setup().get();
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webkit)).getLastLoadedUrl());
        // With no title extra, the title falls back to the app name.
        assertEquals("Steel Tables", activity.getTitle().toString());
    }

    @Test
    public void helpUsButtonsSendMailRateAndShowMoreApps() {
        HelpUsActivity activity = Robolectric.buildActivity(HelpUsActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.helpUsAdView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rateButton).getVisibility());

        activity.findViewById(R.id.suggestBtn).performClick();
        // The started intent is a chooser; the real mail intent is inside it under EXTRA_INTENT.
        Intent suggest = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("suggestions@example.com", suggest.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("My Suggestions for Steel Tables", suggest.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.shareButton).performClick();
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("~~:Steel Tables:~~", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The lines are separated by "\n\r", in that order, and the text ends with that pair too.
        assertEquals("Check this out.\n\rhttps://market.android.com/details?id=steel.tables\n\r"
                + "I found this android application very interesting.\n\r", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.rateButton).performClick();
        assertEquals("market://details?id=steel.tables", shadow.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.moreButton).performClick();
        assertEquals("market://search?q=pub:Steel Tables Developers", shadow.getNextStartedActivity().getDataString());

        // From here Robolectric throws ActivityNotFoundException for intents that no activity
        // resolves. The buttons must absorb it, and nothing is recorded as started.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rateButton).performClick();
        activity.findViewById(R.id.moreButton).performClick();
        assertNull(shadow.getNextStartedActivity());
    }

    /** The help-us screen of a build whose is_amazon_store flag is "Y". */
    public static class AmazonHelpUsActivity extends HelpUsActivity {
        /**
         * Built on first use and then reused, so every lookup during the activity's life sees the
         * same overridden flag.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                // Only getString(int) is overridden. The flag is seen only if the activity reads
                // it through that method, and every other id falls through to the real resources.
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.is_amazon_store ? "Y" : super.getString(id);
                    }
                };
            }
            return resources;
        }
    }

    /**
     * With the flag set to "Y", the rate button is hidden and the more button opens a web link for
     * this package instead of a store search.
     */
    @Test
    public void helpUsForTheAmazonStoreHidesRatingAndLinksThisPackage() {
        HelpUsActivity activity = Robolectric.buildActivity(AmazonHelpUsActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.rateButton).getVisibility());
        activity.findViewById(R.id.moreButton).performClick();
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=steel.tables&showAll=1",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
