/*
 * ButterKnife binder for ProfileBannerView: on bind it looks up seven child views by id in the
 * given source and assigns them to the view's fields. Two are kept as plain Views and five are
 * cast to ImageView or TextView. The returned unbinder clears all seven fields and works only
 * once.
 */
package ph.com.calmebex.netphone.main.profilebanner;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class ProfileBannerView$$ViewBinder<T extends ProfileBannerView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ProfileBannerView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // A required lookup fails if the id is missing from the source; the quoted text names
            // the field in that failure message.
            target.bannerViewProfileWithPoints = finder.findRequiredView(source, R.id.banner_view_profile_with_points, "field 'bannerViewProfileWithPoints'");
            target.bannerViewProfileWithPointsError = finder.findRequiredView(source, R.id.banner_view_profile_with_points_error, "field 'bannerViewProfileWithPointsError'");
            // The AsType lookups also cast to the given class, so a widget of another type under
            // that id fails here.
            target.imageViewPhoto = finder.findRequiredViewAsType(source, R.id.image_view_photo, "field 'imageViewPhoto'", ImageView.class);
            target.textViewName = finder.findRequiredViewAsType(source, R.id.text_view_name, "field 'textViewName'", TextView.class);
            target.textViewPoints = finder.findRequiredViewAsType(source, R.id.text_view_points, "field 'textViewPoints'", TextView.class);
            target.textViewPointsUnit = finder.findRequiredViewAsType(source, R.id.text_view_points_unit, "field 'textViewPointsUnit'", TextView.class);
            target.textViewDate = finder.findRequiredViewAsType(source, R.id.text_view_date, "field 'textViewDate'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one clears target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.bannerViewProfileWithPoints = null;
            target.bannerViewProfileWithPointsError = null;
            target.imageViewPhoto = null;
            target.textViewName = null;
            target.textViewPoints = null;
            target.textViewPointsUnit = null;
            target.textViewDate = null;
            // Dropping the target reference releases the view and marks the bindings as cleared.
            this.target = null;
        }
    }
}
