/*
 * Shows a tabbed pager of missions, purchases and raffle entries, with page views created on
 * demand by an anonymous ViewPagerAdapter. tabCount sets the page count, so showRaffleTab and
 * hideRaffleTab switch it between 3 and 2 and then refresh the adapter and the tab custom views.
 * The presenter is created in init and is attached and detached along with the window. The hosting
 * Context must implement ITransactionHistoryContainer.
 */
package ph.com.calmebex.netphone.myactivity;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.view.ViewPagerAdapter;
import ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryContainer;
import ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryPresenter;
import ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryView;
import ph.com.calmebex.netphone.myactivity.missions.MissionsHistoryView;
import ph.com.calmebex.netphone.myactivity.purchases.PurchasesHistoryView;
import ph.com.calmebex.netphone.myactivity.raffle.RaffleEntriesView;

public class MyActivityView extends CoordinatorLayout implements ITransactionHistoryView {

    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;

    private PagerAdapter pagerAdapter;
    /**
     * One presenter per view instance; it is created in init and attached each time the view joins
     * a window.
     */
    private ITransactionHistoryPresenter presenter;
    /**
     * Pages count from position 0, so a value of 2 drops only the raffle page at position 2; the
     * same value also sets the offscreen limit.
     */
    private int tabCount;

    public MyActivityView(Context context) {
        super(context);
        init();
    }

    public MyActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        presenter = new MyActivityPresenter();
        // Inflating and binding must come before setupPager, which uses the bound tabLayout and
        // viewPager.
        inflate(getContext(), R.layout.my_activity_view, this);
        ButterKnife.bind(this);
        setupPager();
    }

    private void setupPager() {
        tabCount = 3;
        createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 3 every page stays alive once created, so switching tabs does not
        // rebuild pages.
        viewPager.setOffscreenPageLimit(tabCount);
        // setupWithViewPager builds the tabs from the adapter titles and repopulates them on every
        // notifyDataSetChanged, which drops custom views, so setupTabs runs after it and after
        // each count change.
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
    }

    private void createPagerAdapter() {
        pagerAdapter = new ViewPagerAdapter() {
            @Override
            public int getCount() {
                return tabCount;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return getContext().getString(R.string.label_missions);
                    case 1:
                        return getContext().getString(R.string.label_my_purchases);
                    case 2:
                        return getContext().getString(R.string.label_raffle_entries);
                    default:
                        return null;
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ViewGroup view;
                switch (position) {
                    case 0:
                        view = new MissionsHistoryView(container.getContext());
                        break;
                    case 1:
                        view = new PurchasesHistoryView(container.getContext());
                        break;
                    case 2:
                        view = new RaffleEntriesView(container.getContext());
                        break;
                    default:
                        // An out-of-range position gets a blank View that is neither added to the
                        // container nor put into views.
                        return new View(container.getContext());
                }
                container.addView(view);
                views.put(position, view);
                return view;
            }
        };
    }

    private void setupTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // setTabInfoIconVisible looks up R.id.info inside this custom view.
            tab.setCustomView(R.layout.tab_promo_layout);
        }
    }

    @Override
    public void showRaffleTab() {
        tabCount = 3;
        // The count is changed before notifyDataSetChanged so that the pager and the tabs pick up
        // the new size.
        pagerAdapter.notifyDataSetChanged();
        setupTabs();
    }

    @Override
    public void hideRaffleTab() {
        tabCount = 2;
        pagerAdapter.notifyDataSetChanged();
        setupTabs();
    }

    @Override
    public ITransactionHistoryContainer getContainer() {
        // Throws ClassCastException if the hosting Context does not implement
        // ITransactionHistoryContainer.
        return (ITransactionHistoryContainer) getContext();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attachView may select the landing tab right away, so the pager must already exist, which
        // init ensures.
        presenter.attachView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }

    @Override
    public void setCurrentTab(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void setTabInfoIconVisible(int position, boolean isVisible) {
        // The info icon is shown only while isVisible is true. A missing tab, a missing custom
        // view, or a non-ImageView at R.id.info is silently ignored.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && tab.getCustomView() != null) {
            View imageView = tab.getCustomView().findViewById(R.id.info);
            if (imageView instanceof ImageView) {
                if (isVisible) {
                    ((ImageView)imageView).setImageResource(R.drawable.ic_information);
                } else {
                    ((ImageView)imageView).setImageDrawable(null);
                }
            }
        }
    }
}
