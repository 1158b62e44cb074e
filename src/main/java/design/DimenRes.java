/*
 * Gives the motion code the dimension resource ids under short names. Each value is an id, not a
 * size, so callers must resolve it through Resources to get pixels.
 */
package design;

import res.R;

/**
 * The motion dimensions, each equal to its R.dimen value.
 */
public final class DimenRes {
    public static final int expandInnerOffset = R.dimen.expandInnerOffset;
    public static final int expandOuterOffset = R.dimen.expandOuterOffset;
    public static final int expandMaxOffset = R.dimen.expandMaxOffset;
    public static final int slideMinDistance = R.dimen.slideMinDistance;
    public static final int slideMaxDistance = R.dimen.slideMaxDistance;

    private DimenRes() {
    }
}
