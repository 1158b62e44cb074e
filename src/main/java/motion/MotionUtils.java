/*
 * Thin wrappers that let this package resolve themed easing and durations through the material
 * library. Each returns the given default when the theme does not set the attribute.
 */
package motion;

import android.animation.TimeInterpolator;
import android.content.Context;

/**
 * Reads motion values from a context's theme, with a default where the theme sets none.
 */
final class MotionUtils {
    private MotionUtils() {
    }

    static TimeInterpolator themeInterpolator(Context context, int attr, TimeInterpolator defaultInterpolator) {
        // The fully qualified name is needed because this class has the same simple name as the
        // library class.
        return com.google.android.material.motion.MotionUtils.resolveThemeInterpolator(context, attr, defaultInterpolator);
    }

    static int themeDuration(Context context, int attr, int defaultDuration) {
        return com.google.android.material.motion.MotionUtils.resolveThemeDuration(context, attr, defaultDuration);
    }
}
