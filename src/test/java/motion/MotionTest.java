/*
 * Checks that the motion classes read their durations and easing from the theme of the view's
 * context, and fall back to their own values under a theme without those attributes. Easing curves
 * are compared by sampling the private interpolator at 0.5 through reflection, within a tolerance
 * of 1e-4.
 */
package motion;

import static org.junit.Assert.assertEquals;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.core.view.animation.PathInterpolatorCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MotionTest {
    /**
     * This ties the test to MotionBase's field name "interpolator". Renaming that field makes
     * every test here fail with NoSuchFieldException.
     */
    private static float easingAtHalf(MotionBase motion) throws Exception {
        Field field = MotionBase.class.getDeclaredField("interpolator");
        field.setAccessible(true);
        return ((TimeInterpolator) field.get(motion)).getInterpolation(0.5f);
    }

    @Test
    public void motionsReadTheAppTheme() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), res.R.style.AppTheme);
        SlideMotion slide = new SlideMotion(new View(context));
        // material's values for its MaterialComponents themes
        assertEquals(300, slide.longDuration);
        assertEquals(200, slide.mediumDuration);
        assertEquals(75, slide.shortDuration);
        assertEquals(PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f).getInterpolation(0.5f), easingAtHalf(slide), 1e-4);
        assertEquals(200, new ExpandMotion(new View(context)).mediumDuration);
    }

    @Test
    public void motionsFallBackToTheirDefaults() throws Exception {
        // Under Theme_DeviceDefault, ExpandMotion falls back to 300, 150 and 100 for its durations
        // and to a curve sampled like (0, 0, 0, 1).
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_DeviceDefault);
        ExpandMotion expand = new ExpandMotion(new View(context));
        assertEquals(300, expand.longDuration);
        assertEquals(150, expand.mediumDuration);
        assertEquals(100, expand.shortDuration);
        assertEquals(PathInterpolatorCompat.create(0f, 0f, 0f, 1f).getInterpolation(0.5f), easingAtHalf(expand), 1e-4);
    }
}
