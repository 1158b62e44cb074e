/*
 * Checks where the section list screen sends the user. Each section button must open
 * SectionDetailActivity with its own type and its label as the name. Each menu item must start the
 * screen or intent it names. Store links must not crash when nothing can open them.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import res.R;

@RunWith(RobolectricTestRunner.class)
public class SectionListActivityTest {
    private SectionListActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        // Each test gets a new activity, so started intents from one test never reach another.
        activity = Robolectric.buildActivity(SectionListActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    @Test
    public void eachSectionButtonOpensDetailsWithItsTypeAndLabel() {
        // The button order is not the type order. For example, btnAngle sends type 2 and btnW
        // sends type 7, and no button sends type 6.
        int[] buttons = {R.id.btnHea, R.id.btnI, R.id.btnAngle, R.id.btnCh, R.id.btnTee, R.id.btnZ, R.id.btnW,
                R.id.btnS, R.id.btnChavr, R.id.btnCold, R.id.btnSSteel, R.id.btnH, R.id.btnT};
        int[] types = {0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13};
        for (int i = 0; i < buttons.length; i++) {
            Button button = activity.findViewById(buttons[i]);
            button.performClick();
            // Each click is read right away, so every button must start exactly one activity.
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(SectionDetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getIntExtra("ExtraSectionType", -1));
            assertEquals(button.getText().toString(), intent.getStringExtra("ExtraSectionName"));
        }
    }

    @Test
    public void menuItemsStartWhatTheyName() {
        shadow.clickMenuItem(R.id.menu_bookmark);
        assertEquals(BookmarksListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        shadow.clickMenuItem(R.id.menu_policy);
        Intent policy = shadow.getNextStartedActivity();
        assertEquals(HtmlInfoActivity.class.getName(), policy.getComponent().getClassName());
        assertTrue(policy.getStringExtra("web_url").startsWith("https://"));
        assertEquals("Privacy Policy", policy.getStringExtra("web_title"));

        shadow.clickMenuItem(R.id.menu_email_share);
        // As on the help-us screen, mail and share go through a chooser, and the payload is the
        // wrapped intent.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("~~:Steel Tables:~~", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=steel.tables"));

        shadow.clickMenuItem(R.id.menu_more_apps);
        assertEquals("market://search?q=pub:Steel Tables Developers", shadow.getNextStartedActivity().getDataString());

        shadow.clickMenuItem(R.id.menu_rate);
        assertEquals("market://details?id=steel.tables", shadow.getNextStartedActivity().getDataString());

        shadow.clickMenuItem(R.id.menu_suggest);
        Intent suggest = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("suggestions@example.com", suggest.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("My Suggestions for Steel Tables", suggest.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void storeLinksWithNoStoreAppDoNotCrash() {
        // Store intents now resolve to nothing, so both items must absorb the failure and record
        // no started activity.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadow.clickMenuItem(R.id.menu_more_apps);
        shadow.clickMenuItem(R.id.menu_rate);
        assertNull(shadow.getNextStartedActivity());
    }
}
