/*
 * Motion that adds minimum and maximum slide distances, read as pixel dimensions from the view's
 * resources.
 */
package motion;

import android.content.res.Resources;
import android.view.View;

public class SlideMotion extends MotionBase {

    private final float minDistance;
    private final float maxDistance;

    public SlideMotion(View view) {
        super(view);
        Resources resources = view.getResources();
        minDistance = resources.getDimension(design.DimenRes.slideMinDistance);
        maxDistance = resources.getDimension(design.DimenRes.slideMaxDistance);
    }

}
