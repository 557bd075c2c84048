// Stand-in for androidx.viewpager's ViewPager, which no registry here serves. It shows one page
// at a time: the adapter instantiates the current page into the pager and destroys the page it
// replaces, the transformer is applied to it, and listeners hear of each change of page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private PagerAdapter adapter;
    private int current;
    private Object page;
    private OnPageChangeListener listener;
    private PageTransformer transformer;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null && page != null) {
            this.adapter.destroyItem(this, current, page);
        }
        this.adapter = adapter;
        page = null;
        current = 0;
        show(0);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        int last = current;
        show(item);
        if (current != last && listener != null) {
            listener.onPageSelected(current);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.transformer = transformer;
        transform();
    }

    /**
     * Creates the page at once and keeps only the current one; ViewPager builds pages in its
     * layout pass and by default also keeps one neighbour on each side.
     */
    private void show(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (page != null && item == current) {
            return;
        }
        if (page != null) {
            adapter.destroyItem(this, current, page);
        }
        current = item;
        page = adapter.instantiateItem(this, item);
        transform();
    }

    private void transform() {
        for (int i = 0; transformer != null && i < getChildCount(); i++) {
            if (adapter.isViewFromObject(getChildAt(i), page)) {
                // Always 0 here; ViewPager also passes scroll offsets.
                transformer.transformPage(getChildAt(i), 0);
            }
        }
    }
}
