/*
 * Motion that adds inner, outer and maximum expand offsets to the base durations and easing, read
 * as pixel dimensions from the view's resources.
 */
package motion;

import android.content.res.Resources;
import android.view.View;

public class ExpandMotion extends MotionBase {

    private final float innerOffset;
    private final float outerOffset;
    private final float maxOffset;

    public ExpandMotion(View view) {
        super(view);
        Resources resources = view.getResources();
        innerOffset = resources.getDimension(design.DimenRes.expandInnerOffset);
        outerOffset = resources.getDimension(design.DimenRes.expandOuterOffset);
        maxOffset = resources.getDimension(design.DimenRes.expandMaxOffset);
    }
}
