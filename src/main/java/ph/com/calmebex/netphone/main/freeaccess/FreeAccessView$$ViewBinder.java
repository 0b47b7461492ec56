/*
 * Connects FreeAccessView's four layout fields to views found by id and clears them again. bind
 * creates an InnerUnbinder whose constructor does the lookups, and that unbinder's unbind nulls
 * the same fields.
 */
package ph.com.calmebex.netphone.main.freeaccess;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.main.freeaccess.custom.PartnersTabbedViewPager;

public class FreeAccessView$$ViewBinder<T extends FreeAccessView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FreeAccessView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails when an id is missing or the view has another type, and
            // the quoted field names go into that failure's message.
            target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
            target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
            target.partnersTabbedRecyclerView = finder.findRequiredViewAsType(source, R.id.partnersTabbedRecyclerView, "field 'partnersTabbedRecyclerView'", PartnersTabbedViewPager.class);
            target.errorScreen = finder.findRequiredViewAsType(source, R.id.errorScreen, "field 'errorScreen'", ErrorScreen.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, since the first call nulls target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.swipeRefreshLayout = null;
            target.appBarLayout = null;
            target.partnersTabbedRecyclerView = null;
            target.errorScreen = null;
            this.target = null;
        }
    }
}
