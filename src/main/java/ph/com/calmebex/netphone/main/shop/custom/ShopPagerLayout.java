/*
 * A vertical layout with a tab strip over a pager that shows one page of rewards per ShopPage.
 * onFinishInflate binds the views and installs a pager adapter that reads the shared pages list.
 * setItems replaces that list, refreshes the pager and tags each tab with its page's tab name so
 * selectTab can find it later. Each page builds its own RecyclerView with a fresh ShopAdapter, or
 * shows a no-records message when the page has no items. Item clicks go to the listener set
 * through setListItemClickListener.
 */
package ph.com.calmebex.netphone.main.shop.custom;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.FreenetItemAnimator;
import ph.com.calmebex.netphone.commons.view.ViewPagerAdapter;
import ph.com.calmebex.netphone.consumerapi.shop.model.Rewards;
import ph.com.calmebex.netphone.main.shop.interfaces.IShopView;
import ph.com.calmebex.netphone.main.shop.model.ShopPage;

public class ShopPagerLayout extends LinearLayout {
    private PagerAdapter pagerAdapter;
    private List<ShopPage> pages;
    private ShopAdapter.Listener itemClickListener;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public ShopPagerLayout(Context context) {
        super(context);
        init(context);
    }

    public ShopPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ShopPagerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private String getLocalizedString(int id) {
        return getContext().getString(id);
    }

    /**
     * Inflates the pager layout with this view as parent, so the tabs and the pager become its
     * children; all four constructors call this.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_common_pager, this);
        setOrientation(VERTICAL);
    }

    /**
     * Selects the first tab whose tag equals tabName, ignoring case. The tags come from setItems,
     * and when no tag matches nothing changes.
     */
    public void selectTab(String tabName) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);

            if (tab != null && tab.getTag() != null && tab.getTag().toString().equalsIgnoreCase(tabName)) {
                tab.select();
                break;
            }
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views and the pager adapter are set up here, so tabs, viewPager and pagerAdapter stay
        // null until inflation finishes, and setItems or selectTab called before then would fail.
        ButterKnife.bind(this);
        pages = new ArrayList<>();
        pagerAdapter = new ViewPagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Tab names are lowercased before they are matched against the IShopView
                // constants; an unrecognised name yields a null title.
                String title = null;
                String tabName = pages.get(position).getTabName().toLowerCase();
                if (tabName.equals(IShopView.dataAndLoadTab)) {
                    title = getLocalizedString(R.string.shop_tab_description_data_and_load);
                } else if (tabName.equals(IShopView.gamingPinsTab)) {
                    title = getLocalizedString(R.string.shop_tab_description_gaming_pins);
                } else if (tabName.equals(IShopView.couponsTab)) {
                    title = getLocalizedString(R.string.shop_tab_description_coupons);
                } else if (tabName.equals(IShopView.utilitiesTab)) {
                    title = getLocalizedString(R.string.shop_tab_description_utilities);
                } else if (tabName.equals(IShopView.entertainmentTab)) {
                    title = getLocalizedString(R.string.shop_tab_description_entertainment);
                }

                return title;
            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so
                // replaced items always show.
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View itemView = View.inflate(getContext(),
                        R.layout.pager_item_shop, null);
                ShopPage page = pages.get(position);
                List<Rewards.Item> list = page.getRewardItems();
                RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
                TextView txt_noRecords = (TextView) itemView.findViewById(R.id.txt_no_records);
                // A null or empty item list shows the no-records text. Only the data-and-load and
                // gaming-pins tabs set a specific message; other tabs keep the layout's text.
                if (list == null || list.isEmpty()) {
                    txt_noRecords.setVisibility(VISIBLE);
                    recyclerView.setVisibility(GONE);

                    if (IShopView.dataAndLoadTab.equals(page.getTabName().toLowerCase())) {
                        txt_noRecords.setText(getLocalizedString(R.string.shop_no_data_packages));
                    } else if (IShopView.gamingPinsTab.equals(page.getTabName().toLowerCase())) {
                        txt_noRecords.setText(getLocalizedString(R.string.shop_no_gaming_pins));
                    }
                } else {
                    txt_noRecords.setVisibility(GONE);
                    recyclerView.setVisibility(VISIBLE);
                    // Each page gets its own adapter, which takes the click listener current at
                    // this moment. Pages created before a later setListItemClickListener call keep
                    // the old listener.
                    ShopAdapter adapter = new ShopAdapter();
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    recyclerView.setItemAnimator(new FreenetItemAnimator());
                    adapter.setItems(pages.get(position).getRewardItems());
                    adapter.setListener(itemClickListener);
                    recyclerView.setAdapter(adapter);
                }
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page is removed only when it is a View, which is what instantiateItem
                // returns.
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to ten pages on each side of the current one alive, so switching tabs usually
        // reuses built pages instead of instantiating them again.
        viewPager.setOffscreenPageLimit(10);
        // Tabs are created from the adapter's page titles and follow its data changes.
        tabs.setupWithViewPager(viewPager);
    }

    public void setItems(List<ShopPage> pages) {
        this.pages = pages;
        // Notifying first lets the tabs be rebuilt for the new pages, so the loop below tags the
        // new tabs. Any index without a tab is skipped.
        pagerAdapter.notifyDataSetChanged();

        for (int i = 0; i < pages.size(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            ShopPage page = pages.get(i);
            if (tab != null) {
                tab.setTag(page.getTabName());
            }
        }

        // Up to three tabs share the width; with more tabs the strip becomes scrollable.
        tabs.setTabMode(tabs.getTabCount() <= 3 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
    }

    public void setListItemClickListener(ShopAdapter.Listener listener) {
        itemClickListener = listener;
    }

    public void setOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        // Listeners are added, not replaced, so each call registers another one.
        tabs.addOnTabSelectedListener(listener);
    }
}
