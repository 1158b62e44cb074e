/*
 * Exercises SectionDetailActivity through the page it fills in a WebView. The activity loads a
 * local asset, and after onPageFinished it sends a javascript: call with a JSON array of HTML
 * lines and an image name. The helpers open the screen, trigger the page load, and split that call
 * back into lines. The tests then check sizes, the size grid, sharing, and bookmarks against the
 * shared PrefsStore.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.List;

import app.TheApp;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class SectionDetailActivityTest {
    /**
     * No category index extra is sent, so the screen opens at the first size of the type.
     */
    static SectionDetailActivity open(int type, String name) {
        Intent intent = new Intent().putExtra("ExtraSectionType", type).putExtra("ExtraSectionName", name);
        return Robolectric.buildActivity(SectionDetailActivity.class, intent).setup().get();
    }

    /** Lets the page finish loading and returns the script that the WebView then got. */
    static String pageScript(SectionDetailActivity activity) {
        WebView webView = activity.findViewById(R.id.botsWebView);
        assertEquals("file:///android_asset/steel_scetions.html", shadowOf(webView).getLastLoadedUrl());
        // Robolectric does not render pages, so the finished callback is fired by hand; the
        // activity should answer by loading the fill script and showing the WebView.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/steel_scetions.html");
        assertEquals(View.VISIBLE, webView.getVisibility());
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * Expects "javascript:setSectionFields(" + JSON array + ",'" + image + "');". The array
     * between them is parsed into strings, and the whole script is the failure message if the
     * shape differs.
     */
    static List<String> lines(String script, String image) throws Exception {
        String prefix = "javascript:setSectionFields(";
        String suffix = ",'" + image + "');";
        assertTrue(script, script.startsWith(prefix) && script.endsWith(suffix));
        JSONArray array = new JSONArray(script.substring(prefix.length(), script.length() - suffix.length()));
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            lines.add(array.getString(i));
        }
        return lines;
    }

    /**
     * The selector button's text is the currently chosen size label.
     */
    static String selector(SectionDetailActivity activity) {
        return ((Button) activity.findViewById(R.id.btnSelectWSection)).getText().toString();
    }

    @Test
    public void angleShowsItsFirstSizeOnceThePageHasLoaded() throws Exception {
        SectionDetailActivity activity = open(0, "Equal Angles");
        List<String> lines = lines(pageScript(activity), "equal_angle.png");

        assertEquals("Equal Angles", activity.getTitle().toString());
        assertEquals("ISA 50x50x5", selector(activity));
        assertEquals(18, lines.size());
        assertEquals("M = 3.73 Kg/m", lines.get(0));
        // The page receives HTML subscripts; shareSendsTitleSizeAndPlainLines shows that sharing
        // strips them to "R1".
        assertEquals("R<sub>1</sub> = 6.5 mm", lines.get(4));
        assertEquals("R<sub>2</sub> = 4.5 mm", lines.get(5));
        assertEquals("Z<sub>y</sub> = 3.16 cm³", lines.get(17));
    }

    @Test
    public void platesShowWeightPerSquareMetre() throws Exception {
        SectionDetailActivity activity = open(13, "HR Plates");
        assertEquals("[M = 39.25 Kg/m², t = 5 mm]", lines(pageScript(activity), "hr_plate.png").toString());
        assertEquals("HR Plate 5 mm", selector(activity));
    }

    @Test
    public void everyTypeFillsThePageFromItsArrays() throws Exception {
        // These three arrays run in parallel: type 0 uses "equal_angle" and 18 lines, while type
        // 13 uses "hr_plate" and 2 lines. Type 6 is absent.
        int[] types = {0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13};
        String[] images = {"equal_angle", "medium_flange_beam", "sloping_flange_channel", "pipe_section_details",
                "rtube_section_details", "stube_section_details", "unequal_angle", "hw_beam", "parallel_flange_channel",
                "square_bar", "round_bar", "flat", "hr_plate"};
        int[] lineCounts = {18, 15, 16, 10, 11, 8, 19, 15, 15, 3, 3, 3, 2};
        for (int i = 0; i < types.length; i++) {
            SectionDetailActivity activity = open(types[i], "Type " + types[i]);
            List<String> lines = lines(pageScript(activity), images[i] + ".png");
            assertEquals(lineCounts[i], lines.size());
            for (String line : lines) {
                // An empty value leaves two spaces after the equals sign, as in "R =  mm", so this
                // catches any field the arrays left blank.
                assertFalse(line, line.contains("=  "));
            }
            assertFalse(selector(activity).isEmpty());
        }
    }

    @Test
    public void selectorGridShowsTheChosenSizeAndBackClosesItFirst() throws Exception {
        SectionDetailActivity activity = open(7, "Unequal Angles");
        GridView grid = activity.findViewById(R.id.categoryGrid);
        Button selectButton = activity.findViewById(R.id.btnSelectWSection);
        // The size grid starts hidden and opens only from the selector button.
        assertEquals(View.GONE, grid.getVisibility());

        selectButton.performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
        // Picking cell 2 must close the grid, relabel the button and refill the page with that
        // size.
        grid.getAdapter().getView(2, null, grid).performClick();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals("ISA 125x75x8", selector(activity));
        List<String> lines = lines(pageScript(activity), "unequal_angle.png");
        // Values need not be numbers; this size shows the word "Square" for R<sub>2</sub>.
        assertEquals("R<sub>2</sub> = Square", lines.get(5));
        assertEquals("Tan α = 0.367", lines.get(8));

        selectButton.performClick();
        // The first back press only closes the open grid; the second one finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, grid.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTitleSizeAndPlainLines() {
        SectionDetailActivity activity = open(0, "Equal Angles");
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Sharing goes through a chooser wrapping a text/plain intent whose subject is the size
        // label.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("ISA 50x50x5", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text starts with "name size :", then gives one line per field, each ending in "\n",
        // with the sub tags removed.
        assertTrue(text, text.startsWith("Equal Angles ISA 50x50x5 :\nM = 3.73 Kg/m\n"));
        assertTrue(text, text.contains("\nR1 = 6.5 mm\n"));
        assertTrue(text, text.endsWith("Zy = 3.16 cm³\n"));
    }

    @Test
    public void bookmarkAddAndRemoveStoreTheSectionAndSwapTheMenuItems() throws Exception {
        SectionDetailActivity activity = open(12, "Flat Bars");
        // The test builds the menu itself. The later visibility checks pass only if the activity
        // updates the items of the menu it was given in onCreateOptionsMenu.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_addBookmark).isVisible());
        assertFalse(menu.findItem(R.id.action_removeBookmark).isVisible());

        shadowOf(activity).clickMenuItem(R.id.action_addBookmark);
        // The key "12_0" joins the type and the size index, and is the same key form that
        // BookmarksListActivityTest writes.
        JSONObject bookmark = new JSONObject(TheApp.getPrefsStore().getString("pref_bookmarks", "")).getJSONObject("12_0");
        assertEquals("Flat Bars", bookmark.getString("name"));
        assertEquals("Flat 25x6", bookmark.getString("category"));
        assertEquals(12, bookmark.getInt("type"));
        assertEquals(0, bookmark.getInt("cindex"));
        assertTrue(shows(activity, "Bookmark saved"));
        assertFalse(menu.findItem(R.id.action_addBookmark).isVisible());
        assertTrue(menu.findItem(R.id.action_removeBookmark).isVisible());

        shadowOf(activity).clickMenuItem(R.id.action_removeBookmark);
        // Removing the last bookmark leaves an empty JSON object in the store rather than deleting
        // the key.
        assertEquals("{}", TheApp.getPrefsStore().getString("pref_bookmarks", ""));
        assertTrue(shows(activity, "Bookmark removed"));
        assertTrue(menu.findItem(R.id.action_addBookmark).isVisible());
        assertFalse(menu.findItem(R.id.action_removeBookmark).isVisible());
    }

    private static boolean shows(SectionDetailActivity activity, String text) {
        // Runs pending main-looper work so a posted message is in the view tree before the search.
        shadowOf(Looper.getMainLooper()).idle();
        return contains(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search of the window's views. contentEquals compares text even when getText
     * returns styled text, and the first exact match stops the search.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
