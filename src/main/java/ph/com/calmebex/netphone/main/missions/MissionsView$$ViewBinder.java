/*
 * Butter Knife binder for MissionsView. bind returns an InnerUnbinder whose constructor looks up
 * four required child views by id in source and assigns them to the view's package-private fields.
 * unbind nulls those fields and its own target, so a second unbind throws IllegalStateException.
 */
package ph.com.calmebex.netphone.main.missions;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.view.EmptyScreen;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;

public class MissionsView$$ViewBinder<T extends ph.com.calmebex.netphone.main.missions.MissionsView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ph.com.calmebex.netphone.main.missions.MissionsView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails if the id is absent from source or has another type;
            // the quoted field name appears in that error message.
            target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.mission_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.mission_recyclerview, "field 'recyclerView'", RecyclerView.class);
            target.emptyView = finder.findRequiredViewAsType(source, R.id.mission_empty, "field 'emptyView'", EmptyScreen.class);
            target.errorView = finder.findRequiredViewAsType(source, R.id.mission_error_screen, "field 'errorView'", ErrorScreen.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag: non-null means the bindings are live.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.swipeRefreshLayout = null;
            target.recyclerView = null;
            target.emptyView = null;
            target.errorView = null;
            this.target = null;
        }
    }
}
