/*
 * Creates the single PrefsStore when the process starts and hands it out statically, so screens
 * and tests share one store. getPrefsStore and getInstance return the same object.
 */
package app;

import android.app.Application;

import prefs.PrefsStore;

/**
 * The application: holds the one preference store that every screen reads and writes.
 */
public class TheApp extends Application {
    /**
     * Assigned only in onCreate, so both getters return null until the platform has created this
     * Application.
     */
    private static PrefsStore prefsStore;

    @Override
    public void onCreate() {
        super.onCreate();
        prefsStore = new PrefsStore(this);
    }

    public static PrefsStore getPrefsStore() {
        return prefsStore;
    }

    /**
     * Another name for getPrefsStore, kept for its callers.
     */
    public static PrefsStore getInstance() {
        return getPrefsStore();
    }
}
