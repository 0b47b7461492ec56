/*
 * A vertical LinearLayout that shows a tab strip above a ViewPager, one page per PartnerTab, each
 * page a three-column grid of that tab's partners. The constructors inflate the layout.
 * onFinishInflate binds the views, builds the pager adapter over partnerTabs and links the tabs to
 * the pager, so setPartnerTabs and setOnTabSelectedListener must come after it. setPartnerTabs
 * replaces the list and pushes the new partners into pages that already exist.
 */
package ph.com.calmebex.netphone.main.freeaccess.custom;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.view.ViewPagerAdapter;
import ph.com.calmebex.netphone.main.freeaccess.model.PartnerTab;

public class PartnersTabbedViewPager extends LinearLayout {

  private ViewPagerAdapter pagerAdapter;
  /**
   * The pager adapter reads this field at call time, so replacing it changes the counts and titles
   * once the adapter is notified.
   */
  private List<PartnerTab> partnerTabs;
  /**
   * The listener is copied into each grid adapter when its page is instantiated, so setListener
   * does not reach grids already built.
   */
  private PartnersRecyclerViewAdapter.Listener listener;

  @BindView(R.id.tabs)
  TabLayout tabs;
  @BindView(R.id.partners_view_pager)
  ViewPager viewPager;

  public PartnersTabbedViewPager(Context context) {
    super(context);

    init(context);
  }

  public PartnersTabbedViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);

    init(context);
  }

  public PartnersTabbedViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init(context);
  }

  public void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.custom_partners_tabbed_viewpager, this);
    setOrientation(VERTICAL);
  }

  public ViewPager getViewPager() {
    return viewPager;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // Fields are bound here, after the children exist. partnerTabs starts empty, so the pager
    // shows no pages until setPartnerTabs.
    ButterKnife.bind(this);
    partnerTabs = new ArrayList<>();
    pagerAdapter = new ViewPagerAdapter() {

      @Override
      public int getCount() {
        return partnerTabs.size();
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return partnerTabs.get(position).getTabName();
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        View v = View.inflate(getContext(), R.layout.custom_partners_grid_viewpager_item, null);

        RecyclerView partners = (RecyclerView) v.findViewById(R.id.partners_gridview);
        partners.setLayoutManager(new GridLayoutManager(getContext(), 3));

        PartnersRecyclerViewAdapter partnersRecyclerViewAdapter = new PartnersRecyclerViewAdapter();
        partnersRecyclerViewAdapter.setPartners(partnerTabs.get(position).getPartners());
        partnersRecyclerViewAdapter.setListener(listener);

        partners.setAdapter(partnersRecyclerViewAdapter);
        // The tag is the PartnerTab that this method returns as the page key, which is how
        // isViewFromObject matches a view to its page.
        v.setTag(partnerTabs.get(position));

        container.addView(v);
        // The view is recorded by position so destroyItem can remove the same view later.
        views.put(position, v);

        return partnerTabs.get(position);
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        Object tag = view.getTag();
        // A view without a tag never matches a page.
        return tag != null && tag.equals(object);
      }
    };

    viewPager.setAdapter(pagerAdapter);
    tabs.setupWithViewPager(viewPager);
  }

  public void setListener(PartnersRecyclerViewAdapter.Listener listener) {
    this.listener = listener;
  }

  public void setOnTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener) {
    tabs.addOnTabSelectedListener(onTabSelectedListener);
  }

  public void setPartnerTabs(List<PartnerTab> partnerTabs) {
    this.partnerTabs = partnerTabs;
    // Notifying first makes the pager reread the count and titles from the new list. The loop then
    // refreshes grids in pages that already exist, since each keeps its own adapter with the old
    // partners. Pages lacking a view or a grid are skipped.
    pagerAdapter.notifyDataSetChanged();

    for(int i = 0 ; i < pagerAdapter.getCount() ; i++) {
      View currentView = pagerAdapter.getPageView(i);

      if (currentView == null || currentView.findViewById(R.id.partners_gridview) == null) {
        continue;
      }

      RecyclerView partners = (RecyclerView) currentView.findViewById(R.id.partners_gridview);
      if (partners.getAdapter() instanceof PartnersRecyclerViewAdapter) {
        PartnersRecyclerViewAdapter adapter = (PartnersRecyclerViewAdapter) partners.getAdapter();
        adapter.setPartners(partnerTabs.get(i).getPartners());
        adapter.notifyDataSetChanged();
      }
    }
  }
}
