/*
 * Butter Knife binder that looks up the six @BindView fields of SubscriptionDetailsView in its
 * inflated layout and clears them again. bind creates an InnerUnbinder, and its constructor does
 * every lookup at once. findRequiredViewAsType fails if an id is missing or the view has another
 * type, so the layout must contain all six. unbind nulls the fields and the stored target, so
 * calling unbind a second time throws.
 */
package ph.com.calmebex.netphone.subscriptiondetails;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SubscriptionDetailsView$$ViewBinder<T extends ph.com.calmebex.netphone.subscriptiondetails.SubscriptionDetailsView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // source is the root searched for ids. ButterKnife.bind(this) in SubscriptionDetailsView
        // passes the view itself.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ph.com.calmebex.netphone.subscriptiondetails.SubscriptionDetailsView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The description string names the field in the error raised when this lookup fails.
            target.swipeRefreshLayout = finder.findRequiredViewAsType(source, 2131362471, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
            target.imageViewCarrierLogo = finder.findRequiredViewAsType(source, 2131362469, "field 'imageViewCarrierLogo'", ImageView.class);
            target.textViewNumber = finder.findRequiredViewAsType(source, 2131362474, "field 'textViewNumber'", TextView.class);
            target.textViewDatetime = finder.findRequiredViewAsType(source, 2131362473, "field 'textViewDatetime'", TextView.class);
            target.textViewAirtime = finder.findRequiredViewAsType(source, 2131362472, "field 'textViewAirtime'", TextView.class);
            target.recyclerViewSubscriptions = finder.findRequiredViewAsType(source, 2131362470, "field 'recyclerViewSubscriptions'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag; null means unbind has already run.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.swipeRefreshLayout = null;
            target.imageViewCarrierLogo = null;
            target.textViewNumber = null;
            target.textViewDatetime = null;
            target.textViewAirtime = null;
            target.recyclerViewSubscriptions = null;
            this.target = null;
        }
    }
}
