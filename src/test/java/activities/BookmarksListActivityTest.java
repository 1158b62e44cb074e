/*
 * Drives the bookmark grid from what is stored under "pref_bookmarks". Each stored entry is keyed
 * "type_cindex" and holds the section name, the size label, the section type and the size index.
 * The tests check which entries the grid shows, what a click sends to the detail screen, and that
 * the grid follows later writes to the store.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.TheApp;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class BookmarksListActivityTest {
    private static final String ANGLE = "\"0_1\":{\"name\":\"Equal Angles\",\"category\":\"ISA 65x65x6\",\"type\":0,\"cindex\":1}";
    /**
     * A type 6 entry. The first test stores it beside ANGLE and expects only one row, so entries
     * of this type are left out of the grid.
     */
    private static final String BAR_TABLE = "\"6_0\":{\"name\":\"Bar Table\",\"category\":\"B1\",\"type\":6,\"cindex\":0}";
    private static final String PLATE = "\"13_2\":{\"name\":\"HR Plates\",\"category\":\"HR Plate 10 mm\",\"type\":13,\"cindex\":2}";

    /**
     * Builds a fresh row view, passing null for convertView, and reads its label, which joins name
     * and size with a space.
     */
    private static String row(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.txtBookmarkName)).getText().toString();
    }

    @Test
    public void listsStoredBookmarksOpensOneAndFollowsChanges() {
        TheApp.getPrefsStore().putString("pref_bookmarks", "{" + ANGLE + "," + BAR_TABLE + "}");
        BookmarksListActivity activity = Robolectric.buildActivity(BookmarksListActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.lvBookmarks);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(1, adapter.getCount());
        assertEquals("Equal Angles ISA 65x65x6", row(grid, 0));

        // A click must start SectionDetailActivity with the stored name, type and cindex, so the
        // detail screen opens at the same size.
        grid.performItemClick(adapter.getView(0, null, grid), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SectionDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Equal Angles", intent.getStringExtra("ExtraSectionName"));
        assertEquals(0, intent.getIntExtra("ExtraSectionType", -1));
        assertEquals(1, intent.getIntExtra("ExtraCategoryIndex", -1));

        // Written after the activity started. The assertions right after it rely on the change
        // reaching the grid's adapter before putString returns.
        TheApp.getPrefsStore().putString("pref_bookmarks", "{" + PLATE + "," + ANGLE + "}");
        assertEquals(2, adapter.getCount());
        assertEquals("HR Plates HR Plate 10 mm", row(grid, 0));
    }

    @Test
    public void bookmarkOpensItsSizeOnTheDetailScreen() throws Exception {
        TheApp.getPrefsStore().putString("pref_bookmarks", "{" + PLATE + "}");
        BookmarksListActivity list = Robolectric.buildActivity(BookmarksListActivity.class).setup().get();
        GridView grid = list.findViewById(R.id.lvBookmarks);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        // The started intent is handed to a new detail activity, so the whole bookmark-to-detail
        // path runs.
        SectionDetailActivity detail = Robolectric.buildActivity(SectionDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("HR Plates", detail.getTitle().toString());
        assertEquals("HR Plate 10 mm", SectionDetailActivityTest.selector(detail));
        // cindex 2 selects the 10 mm plate. Its 78.50 Kg/m² is twice the 39.25 of the 5 mm plate
        // in SectionDetailActivityTest.
        assertEquals("[M = 78.50 Kg/m², t = 10 mm]",
                SectionDetailActivityTest.lines(SectionDetailActivityTest.pageScript(detail), "hr_plate.png").toString());
    }
}
