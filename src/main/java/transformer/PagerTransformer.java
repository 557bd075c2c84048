/*
 * One factor drives scale on both axes and alpha, so a page keeps its proportions while it shrinks
 * and fades.
 */
package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks and fades a page as it moves away from the centre: position 0 is the current page,
 * -1 and 1 its neighbours.
 */
public class PagerTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Example: position 0.5 gives 0.875; 1 or beyond gives 0.75.
        float scale = 1 - 0.25f * Math.min(1, Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(scale);
    }
}
