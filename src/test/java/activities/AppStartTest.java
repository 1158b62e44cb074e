/*
 * Boots the app the way the launcher does and checks the first screen. RuntimeEnvironment supplies
 * the manifest's Application, the package manager resolves the launcher intent, and Robolectric
 * drives that activity to resumed. Printing the view tree helps when an assertion fails.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.TheApp;
import res.R;

/**
 * Starts the app as Android does: the Application named in the manifest, then the launcher
 * activity that the manifest's MAIN/LAUNCHER filter names. Prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherShowsTitleWithVersionAndHidesBanner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Confirms that the manifest names TheApp, so the shared PrefsStore exists before any
        // screen asks for it.
        assertTrue(app instanceof TheApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs everything posted to the main looper during startup, so the title and banner are
        // checked in their settled state.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SectionListActivity.class, activity.getClass());
        // Compared exactly, including the leading space and the four spaces before the version.
        assertEquals(" Steel Tables    v.1.0", activity.getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.sectionListAdView).getVisibility());

        System.out.println("Title: " + activity.getTitle());
        print((ViewGroup) activity.findViewById(android.R.id.content));
    }

    /**
     * Walks the tree depth first. TextViews are checked first and always printed, in brackets so
     * blank text stays visible. Groups are entered even when they are GONE. Other views are named
     * only while they are not GONE.
     */
    private static void print(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                System.out.println("[" + ((TextView) child).getText() + "]");
            } else if (child instanceof ViewGroup) {
                print((ViewGroup) child);
            } else if (child.getVisibility() != View.GONE) {
                System.out.println(child.getClass().getSimpleName());
            }
        }
    }
}
