/*
 * Custom layout that shows the subscriber's number, carrier logo, airtime balance, last update
 * time and a list of packages, with pull-to-refresh. Construction inflates the layout, binds the
 * views, sets up the recycler view and turns swipe gestures into emissions on a subject the
 * presenter listens to. The presenter is attached when the view joins a window and detached when
 * it leaves. It pushes data back through setProfile, setSubscriptions and the logo and refresh
 * methods. The hosting Context must implement ISubscriptionDetailsContainer.
 */
package ph.com.calmebex.netphone.subscriptiondetails;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.utils.NumberUtility;
import ph.com.calmebex.netphone.commons.view.CustomDividerItemDecoration;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackages;
import ph.com.calmebex.netphone.subscriptiondetails.adapter.SubscriptionDetailsAdapter;
import ph.com.calmebex.netphone.subscriptiondetails.interfaces.ISubscriptionDetailsContainer;
import ph.com.calmebex.netphone.subscriptiondetails.interfaces.ISubscriptionDetailsPresenter;
import ph.com.calmebex.netphone.subscriptiondetails.interfaces.ISubscriptionDetailsView;

public class SubscriptionDetailsView extends LinearLayout implements ISubscriptionDetailsView {
    private SubscriptionDetailsAdapter adapter;
    private ISubscriptionDetailsPresenter presenter;
    private ISubscriptionDetailsContainer container;
    /**
     * A PublishSubject delivers only to current subscribers, so a swipe made before the presenter
     * subscribes in attachView is lost.
     */
    private PublishSubject<Object> swipeRefreshSubject;

    /**
     * Filled by ButterKnife.bind in setupRecyclerView and null until then. The fields are
     * package-private so the view binder can assign them.
     */
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.imageViewCarrierLogo) ImageView imageViewCarrierLogo;
    @BindView(R.id.textViewNumber) TextView textViewNumber;
    @BindView(R.id.textViewDatetime) TextView textViewDatetime;
    @BindView(R.id.textViewAirtime) TextView textViewAirtime;
    @BindView(R.id.recyclerViewSubscriptions) RecyclerView recyclerViewSubscriptions;

    public SubscriptionDetailsView(Context context) {
        super(context);
        initialize();
    }

    public SubscriptionDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public SubscriptionDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public SubscriptionDetailsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        // Throws ClassCastException if the Context does not implement
        // ISubscriptionDetailsContainer.
        container = (ISubscriptionDetailsContainer) getContext();
        presenter = new SubscriptionDetailsPresenter();
        swipeRefreshSubject = PublishSubject.create();
        // The adapter must exist before setupRecyclerView attaches it, and it starts with an empty
        // list.
        adapter = new SubscriptionDetailsAdapter(new ArrayList<>(), null);
        setupRecyclerView();
        // This must come after setupRecyclerView, because swipeRefreshLayout is bound there.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The emitted value is ignored; the presenter reacts only to the fact that an item
                // arrived.
                swipeRefreshSubject.onNext("banana");
            }
        });
    }

    private void setupRecyclerView() {
        // Inflating with this view as the parent adds the layout as its children, which
        // ButterKnife.bind then searches.
        inflate(getContext(), R.layout.view_subscriptions, this);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewSubscriptions.setLayoutManager(linearLayoutManager);
        recyclerViewSubscriptions.setAdapter(adapter);
        recyclerViewSubscriptions.addItemDecoration(new CustomDividerItemDecoration(getContext(), R.drawable.recyclerview_lines));

        // Stays hidden until setSubscriptions has a result to show.
        textViewDatetime.setVisibility(GONE);
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showCarrierLogo(int carrierDrawableRes) {
        Drawable carrierDrawable = ContextCompat.getDrawable(this.getContext(), carrierDrawableRes);
        imageViewCarrierLogo.setImageDrawable(carrierDrawable);
        imageViewCarrierLogo.setVisibility(VISIBLE);
    }

    @Override
    public void hideCarrierLogo() {
        imageViewCarrierLogo.setVisibility(GONE);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public ISubscriptionDetailsContainer getContainer() {
        return container;
    }

    @Override
    public PublishSubject<Object> getOnSwipeRefreshObservable() {
        return swipeRefreshSubject;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter is created once per view but attached on every window attach, and each
        // attach subscribes again with fresh disposables.
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }

    @Override
    public void setProfile(Profile profile) {
        // profile must be non-null. Its min is formatted into the number label.
        textViewNumber.setText(getContext().getString(R.string.label_profile_min, profile.getMin()));
    }

    @Override
    public void setSubscriptions(MinPackages result) {
        textViewDatetime.setVisibility(VISIBLE);
        // A missing value gives empty text rather than a formatted label. For example, a null
        // airtime clears textViewAirtime, while a non-null one is first formatted by
        // NumberUtility.formatDecimal.
        textViewDatetime.setText(result.getRequestTime() != null ? getContext().getString(R.string.label_profile_datetime, result.getRequestTime()) : "");
        textViewAirtime.setText(result.getAirtime() != null ? getContext().getString(R.string.label_profile_airtime, NumberUtility.formatDecimal(result.getAirtime())) : "");
        // The adapter receives the whole package list from each result in place of the previous
        // one.
        adapter.setPackages(result.getPackages());
    }
}
