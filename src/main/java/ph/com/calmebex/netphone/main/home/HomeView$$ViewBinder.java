/*
 * Binds the fourteen child views of a HomeView to its package-visible fields and later clears
 * them. bind creates an InnerUnbinder whose constructor looks up every view in the source by
 * resource id and assigns it to the target, so all fields are set once bind returns. unbind then
 * sets each of those fields back to null and drops the target, and a second unbind call throws.
 */
package ph.com.calmebex.netphone.main.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.main.home.freenetToPaymaya.PaymayaBannerView;
import ph.com.calmebex.netphone.main.subscription.SubscriptionView;

public class HomeView$$ViewBinder<T extends HomeView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned unbinder keeps the target reference, which unbind later uses to null the
        // fields.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends HomeView> implements Unbinder {
        protected T target;

        /**
         * All lookups happen here, in the constructor, so a layout missing any of these ids fails
         * at bind time rather than when the field is first used.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Each required lookup throws an exception naming the quoted field when the id is
            // absent from source or the view is not of the given class. A layout change that drops
            // or retypes one of these ids therefore breaks here.
            view = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
            target.swipeRefreshLayout = (SwipeRefreshLayout) view;
            view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'missionsRecyclerView'", RecyclerView.class);
            target.missionsRecyclerView = (RecyclerView) view;
            view = finder.findRequiredViewAsType(source, R.id.no_mission_view_group, "field 'noMissionViewGroup'", ViewGroup.class);
            target.noMissionViewGroup = (ViewGroup) view;
            // missionErrorView is declared as a plain View, so the untyped lookup is enough and no
            // cast follows.
            target.missionErrorView = finder.findRequiredView(source, R.id.mission_error, "field 'missionErrorView'");
            view = finder.findRequiredViewAsType(source, R.id.retry_mission_button, "field 'retryMissionButton'", Button.class);
            target.retryMissionButton = (Button) view;
            view = finder.findRequiredViewAsType(source, R.id.grid_recycler_view, "field 'freeAccessRecyclerView'", RecyclerView.class);
            target.freeAccessRecyclerView = (RecyclerView) view;
            view = finder.findRequiredViewAsType(source, R.id.text_view_view_free_access, "field 'viewFreeAccessTextView'", TextView.class);
            target.viewFreeAccessTextView = (TextView) view;
            view = finder.findRequiredViewAsType(source, R.id.text_view_view_more, "field 'viewMoreMissionTextView'", TextView.class);
            target.viewMoreMissionTextView = (TextView) view;
            view = finder.findRequiredViewAsType(source, R.id.text_view_subscription_details, "field 'textViewSubscriptionDetails'", TextView.class);
            target.textViewSubscriptionDetails = (TextView) view;
            view = finder.findRequiredViewAsType(source, R.id.subscription_header_view_group, "field 'subscriptionHeaderViewGroup'", ViewGroup.class);
            target.subscriptionHeaderViewGroup = (ViewGroup) view;
            view = finder.findRequiredViewAsType(source, R.id.subscription_view, "field 'subscriptionView'", SubscriptionView.class);
            target.subscriptionView = (SubscriptionView) view;
            view = finder.findRequiredViewAsType(source, R.id.error_screen_partners, "field 'errorScreenPartners'", ErrorScreen.class);
            target.errorScreenPartners = (ErrorScreen) view;
            view = finder.findRequiredViewAsType(source, R.id.error_screen_subscription, "field 'errorScreenSubscription'", ErrorScreen.class);
            target.errorScreenSubscription = (ErrorScreen) view;
            view = finder.findRequiredViewAsType(source, R.id.paymaya_banner_view, "field 'paymayaBannerView'", PaymayaBannerView.class);
            target.paymayaBannerView = (PaymayaBannerView) view;
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a repeated call throws instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.swipeRefreshLayout = null;
            target.missionsRecyclerView = null;
            target.noMissionViewGroup = null;
            target.missionErrorView = null;
            target.retryMissionButton = null;
            target.freeAccessRecyclerView = null;
            target.viewFreeAccessTextView = null;
            target.viewMoreMissionTextView = null;
            target.textViewSubscriptionDetails = null;
            target.subscriptionHeaderViewGroup = null;
            target.subscriptionView = null;
            target.errorScreenPartners = null;
            target.errorScreenSubscription = null;
            target.paymayaBannerView = null;
            // Dropping the target releases the HomeView and arms the check above for any later
            // call.
            this.target = null;
        }
    }
}
