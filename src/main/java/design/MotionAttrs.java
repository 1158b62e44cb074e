/*
 * Names the material theme attributes for easing and durations. Each value is an attribute id, so
 * it only means something once it is resolved against a Context's theme.
 */
package design;

import com.google.android.material.R;

/**
 * The material theme attributes that the motions read their easing and durations from.
 */
public final class MotionAttrs {
    public static final int easingInterpolator = R.attr.motionEasingStandard;
    public static final int durationLong = R.attr.motionDurationLong1;
    public static final int durationMedium = R.attr.motionDurationMedium1;
    public static final int durationShort = R.attr.motionDurationShort1;

    private MotionAttrs() {
    }
}
