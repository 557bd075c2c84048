/*
 * Supplies the pages of a ViewPager, each inflated from the pageritem layout and filled with a
 * title, a body text and an image taken from the same position in three parallel collections. The
 * page count comes from pageNames alone, so pageTitles, pageBodies and images must each hold at
 * least that many entries. The view built in instantiateItem is itself the page key that the pager
 * hands back to isViewFromObject and destroyItem.
 */
package app.recipe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvivan.marathi_recipe.FortDetail;
import com.torvivan.marathi_recipe.R;

import java.util.ArrayList;

public class FortPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    int[] images;
    ArrayList<String> pageTitles;
    ArrayList<String> pageNames;
    ArrayList<String> pageBodies;

    /**
     * The FortDetail screen doubles as the context used later to get the layout inflater; the tab
     * titles go into pageNames, which only sets the page count.
     */
    public FortPagerAdapter(FortDetail fortDetail, ArrayList<String> tabTitlesArray, ArrayList<String> pageTitles, ArrayList<String> sahitya, int[] images) {
        this.context = fortDetail;
        this.pageTitles = pageTitles;
        this.images = images;
        this.pageNames = tabTitlesArray;
        pageBodies = sahitya;
    }

    @Override
    public int getCount() {
        return pageNames.size();
    }

    /**
     * The cast to ScrollView assumes the root of pageritem is a ScrollView, since that root is
     * what instantiateItem returned as the key.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ScrollView) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated view itself as
        // the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.pageritem, container, false);

        TextView textView = itemView.findViewById(R.id.pageritem);
        TextView textkruti = itemView.findViewById(R.id.txtkruti);
        ImageView imageView = itemView.findViewById(R.id.stryimage);

        textView.setText(pageTitles.get(position));
        textkruti.setText(pageBodies.get(position));
        imageView.setImageResource(images[position]);

        ((ViewPager) container).addView(itemView);

        return itemView;
    }
}
