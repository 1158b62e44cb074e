/*
 * Wraps one private SharedPreferences file that the whole app reads and writes. Writes go through
 * putString, and screens that must follow changes register a listener here and remove it when
 * done.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. A putString reaches every listener added here.
 */
public class PrefsStore {
    private final SharedPreferences preferences;

    public PrefsStore(Context context) {
        // This is the same file name that the platform's default shared preferences use, so both
        // views of the preferences see the same data.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a getString
        // right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The preferences hold listeners weakly, so the caller keeps its own reference.
     */
    public void addListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void removeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
