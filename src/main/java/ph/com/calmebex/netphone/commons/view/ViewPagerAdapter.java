/*
 * Base pager adapter whose pages are plain views stored by position in a map that subclasses fill,
 * so a page can be fetched back by position.
 */
package ph.com.calmebex.netphone.commons.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewPagerAdapter extends PagerAdapter {
    protected Map<Integer, View> views = new HashMap<>();

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds only if instantiateItem returns the page view itself as the key object.
        return view.equals(object);
    }

    public View getPageView(int position) {
        if(views != null) {
            // Positions that were never stored, or were removed, give null.
            return views.get(position);
        }

        return null;
    }
}
