/*
 * Shows saved bookmarks in a grid and opens the matching section detail screen when one is tapped.
 * Bookmarks are stored as one JSON object text under pref_bookmarks in the shared prefs store.
 * loadBookmarks flattens that object's values into bookmarkList, and both the adapter and the
 * click handler index that array by position. A prefs listener is registered in onCreate and
 * removed in onDestroy. Whenever that key changes, it reloads the list and refreshes the grid.
 */
package activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.TheApp;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsStore;

import res.IdRes;
import res.LayoutRes;

public class BookmarksListActivity
        extends AppCompatActivity {

    private BookmarkAdapter adapter = null;
    private GridView gridView = null;

    private PrefsStore prefStore;
    /**
     * Parsed form of the whole pref_bookmarks text. Its keys are strings whose part before the
     * first underscore is a section type number.
     */
    private JSONObject bookmarksJson;
    /**
     * Bookmark objects shown in the grid, in the order the JSON keys were iterated. It stays null
     * until a parse succeeds.
     */
    private JSONArray bookmarkList;
    private String lastQuery = "";


    /**
     * Runs on every prefs change but acts only on pref_bookmarks. The reload has to come before
     * notifyDataSetChanged so the grid reads the new array.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("pref_bookmarks".equals(key)) {
                loadBookmarks();
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Rebuilds bookmarkList from the stored text. If the text is not a JSON object, the exception
     * is printed and the previous bookmarkList stays. If a value is not an object, the loop stops
     * partway and only the entries added so far remain.
     */
    private void loadBookmarks() {

        String jsonStrins;

        jsonStrins = prefStore.getString("pref_bookmarks", "");

        try {
            bookmarksJson = new JSONObject(jsonStrins);
            Iterator<String> keys = bookmarksJson.keys();
            // The array is replaced only after the text has parsed, so a parse failure leaves the
            // old list in place.
            bookmarkList = new JSONArray();

            while (keys.hasNext()) {
                // A key such as "3_abc" splits to "3" and is listed, while "6_abc" is skipped. The
                // part before the first underscore must parse as an integer, and a
                // NumberFormatException is not caught by the JSONException handler.
                final String key = keys.next();
                // keys start with the section type; type 6 is not listed here
                if (Integer.valueOf(key.split("_")[0]) != 6) {
                    final JSONObject json = bookmarksJson.getJSONObject(key);
                    bookmarkList.put(json);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the detail screen for one bookmark, passing its name, type and cindex under the same
     * extra names the section list buttons use. All four keys, category included, must be present:
     * a missing one throws before startActivity, so nothing opens.
     */
    private void openBookmark(JSONObject json) {
        try {
            String sectionName = json.getString("name");
            int sectionType = json.getInt("type");

            String catName = json.getString("category");
            int catIndex = json.getInt("cindex");

            Intent intent = new Intent(BookmarksListActivity.this, SectionDetailActivity.class);
            intent.putExtra("ExtraSectionName", sectionName);
            intent.putExtra("ExtraSectionType", sectionType);
            intent.putExtra("ExtraCategoryIndex", catIndex);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_bookmarks);

        // The store comes from the application singleton. The listener is attached before the
        // first load so later changes to the key are picked up.
        prefStore = TheApp.getInstance();
        prefStore.addListener(prefsListener);

        gridView = (GridView) findViewById(IdRes.lvBookmarks);

        // Item views are inflated with the application context held by the adapter.
        adapter = new BookmarkAdapter(getApplicationContext());
        try {
            gridView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first load runs after the adapter is attached, so this notify makes the grid show
        // the entries.
        loadBookmarks();
        adapter.notifyDataSetChanged();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                JSONObject json;
                try {
                    // The position is the same index getView used into bookmarkList, so the tapped
                    // cell's bookmark is the one opened.
                    json = bookmarkList.getJSONObject(position);
                    openBookmark(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Pairs with the addListener call in onCreate.
        prefStore.removeListener(prefsListener);
        super.onDestroy();
    }

    private class BookmarkAdapter extends BaseAdapter {
        private Context context;

        public BookmarkAdapter(Context context) {
            this.context = context;
        }

        // Returns the number of items to show
        @Override
        public int getCount() {
            // Reports zero until a load succeeds, because bookmarkList starts null.
            return bookmarkList == null ? 0 : bookmarkList.length();
        }

        @Override
        public Object getItem(int i) {
            return 0;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new item view is built for every position. Its text is the name and category
            // joined by a space, so name "A" and category "B" give "A B". On a JSON error the view
            // is returned with its layout's default text.
            BookmarkItemView itemView = new BookmarkItemView(context, null);
            JSONObject json;
            try {
                json = bookmarkList.getJSONObject(position);
                String itemTitle = json.getString("name");
                String itemCat = json.getString("category");
                itemView.titleView.setText(itemTitle + " " + itemCat);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return itemView;
        }
    }

    /**
     * One-row item view that inflates item_bookmark into itself and keeps its title TextView for
     * the adapter to fill.
     */
    private class BookmarkItemView extends LinearLayout {

        TextView titleView;

        public BookmarkItemView(Context context, AttributeSet attrs) {
            super(context, attrs);

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mInflater.inflate(LayoutRes.item_bookmark, this);

            titleView = (TextView) findViewById(IdRes.txtBookmarkName);
        }
    }
}
