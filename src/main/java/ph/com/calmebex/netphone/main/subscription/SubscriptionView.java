/*
 * Custom LinearLayout that shows the profile's min, the carrier logo, airtime, request time and up
 * to three packages, and leaves every decision to its presenter. Every constructor builds the
 * presenter and adapter, inflates the layout and binds the child views, so the views exist before
 * the presenter is attached in onAttachedToWindow. The presenter then calls back through the
 * ISubscriptionView methods here, and onDetachedFromWindow detaches it.
 */
package ph.com.calmebex.netphone.main.subscription;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.utils.NumberUtility;
import ph.com.calmebex.netphone.commons.view.CustomDividerItemDecoration;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackages;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.subscription.adapter.SubscriptionAdapter;
import ph.com.calmebex.netphone.main.subscription.interfaces.ISubscriptionPresenter;
import ph.com.calmebex.netphone.main.subscription.interfaces.ISubscriptionView;

public class SubscriptionView extends LinearLayout implements ISubscriptionView {

    /**
     * Filled by ButterKnife.bind in setupViews and used by the presenter callbacks.
     */
    @BindView(R.id.image_view_carrier_logo)
    ImageView imageViewCarrierLogo;

    @BindView(R.id.text_view_number)
    TextView textViewNumber;

    @BindView(R.id.text_view_datetime)
    TextView textViewDatetime;

    @BindView(R.id.text_view_airtime)
    TextView textViewAirtime;

    @BindView(R.id.recycler_view_subscriptions)
    RecyclerView recyclerViewSubscriptions;

    private ISubscriptionPresenter presenter;
    private SubscriptionAdapter adapter;
    private IMainContainer container;

    public SubscriptionView(Context context) {
        super(context);
        initPresenter();
    }

    public SubscriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public SubscriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    public SubscriptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPresenter();
    }

    private void initPresenter() {
        // The context must implement IMainContainer, or construction fails with a
        // ClassCastException.
        this.container = (IMainContainer) getContext();
        this.presenter = new SubscriptionPresenter();
        // Starts with an empty list so the list shows no rows before the first packages arrive; no
        // listener is given.
        this.adapter = new SubscriptionAdapter(new ArrayList<>(), null);

        setupViews();
    }

    private void setupViews() {
        // Inflates into this layout as the root, which must happen before ButterKnife.bind can
        // find the children.
        inflate(getContext(), 2131558581, this);
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerViewSubscriptions.setLayoutManager(layoutManager);
        recyclerViewSubscriptions.setAdapter(adapter);
        recyclerViewSubscriptions.addItemDecoration(new CustomDividerItemDecoration(getContext(), 2131230811));

        // The request time stays hidden until setSubscriptions makes it visible.
        textViewDatetime.setVisibility(GONE);
    }

    @Override
    public void showPanel() {
        setVisibility(VISIBLE);
    }

    @Override
    public void showCarrierLogo(int logo) {
        Drawable logoImg = ContextCompat.getDrawable(getContext(), logo);
        imageViewCarrierLogo.setImageDrawable(logoImg);
        imageViewCarrierLogo.setVisibility(VISIBLE);
    }

    @Override
    public void hidePanel() {
        // GONE hides the whole view and removes its space from the parent layout.
        setVisibility(GONE);
    }

    @Override
    public void hideCarrierLogo() {
        imageViewCarrierLogo.setVisibility(GONE);
    }

    @Override
    public IMainContainer getContainer() {
        return container;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach makes the presenter re-read the profile and re-subscribe, so a re-attached
        // view is refreshed.
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes the presenter's stream subscriptions so callbacks stop once the view leaves the
        // window.
        presenter.detachView(this);
    }

    @Override
    public void setProfile(Profile profile) {
        // The profile's min fills a format string resource.
        textViewNumber.setText(getContext().getString(2131820782, profile.getMin()));
    }

    @Override
    public void setSubscriptions(MinPackages minPackages) {
        textViewDatetime.setVisibility(VISIBLE);

        // A null request time or airtime gives empty text rather than a formatted string.
        textViewDatetime.setText(minPackages.getRequestTime() != null ? getContext().getString(2131820780, minPackages.getRequestTime()) : "");
        textViewAirtime.setText(minPackages.getAirtime() != null ? getContext().getString(2131820777, NumberUtility.formatDecimal(minPackages.getAirtime())) : "");

        List<MinPackages.Package> packages = minPackages.getPackages();
        // Shows at most three packages: five packages give subList(0, 3), two give subList(0, 2).
        // The sublist is a view backed by the model's list.
        adapter.setPackages(packages.subList(0, Math.min(3, packages.size())));
    }

}
