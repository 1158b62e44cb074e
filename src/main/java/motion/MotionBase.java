/*
 * Base for view motions. It keeps the target view and reads an easing interpolator plus long,
 * medium and short durations from the view's theme through MotionUtils. It passes 300, 150 and 100
 * as the duration defaults.
 */
package motion;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

public abstract class MotionBase {

    protected final View view;
    protected final int longDuration;
    protected final int mediumDuration;
    protected final int shortDuration;
    private final TimeInterpolator interpolator;

    public MotionBase(View view) {
        this.view = view;
        Context context = view.getContext();
        // The fallback easing is a cubic path with control points (0,0) and (0,1).
        interpolator = MotionUtils.themeInterpolator(context, design.MotionAttrs.easingInterpolator,
                androidx.core.view.animation.PathInterpolatorCompat.create(0, 0, 0, 1));
        longDuration = MotionUtils
                .themeDuration(context, design.MotionAttrs.durationLong, 300);
        mediumDuration = MotionUtils
                .themeDuration(context, design.MotionAttrs.durationMedium, 150);
        shortDuration = MotionUtils
                .themeDuration(context, design.MotionAttrs.durationShort, 100);
    }

}
