/*
 * ButterKnife binder for BannerView. bind looks up the five required child views by id in the
 * source and writes them into the view's package-private fields, and the returned Unbinder clears
 * them again. The required lookups throw if an id is missing or a view has the wrong type, so the
 * inflated layout must contain all five.
 */
package ph.com.calmebex.netphone.main.banner;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class BannerView$$ViewBinder<T extends BannerView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target so that unbind can reach the same fields later.
     */
    protected static class InnerUnbinder<T extends BannerView> implements Unbinder {

        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.bannerViewBannersLoading = finder.findRequiredView(source, R.id.bannerViewBannersLoading,
                    "field 'bannerViewBannersLoading'");
            target.bannerViewBannersError = finder.findRequiredView(source, R.id.bannerViewBannersError,
                    "field 'bannerViewBannersError'");
            target.viewPagerBanners = finder.findRequiredViewAsType(source, R.id.viewPagerBanners,
                    "field 'viewPagerBanners'", ViewPager.class);
            target.imageViewLeftArrow = finder.findRequiredViewAsType(source, R.id.imageViewLeftArrow,
                    "field 'imageViewLeftArrow'", ImageView.class);
            target.imageViewRightArrow = finder.findRequiredViewAsType(source, R.id.imageViewRightArrow,
                    "field 'imageViewRightArrow'", ImageView.class);
        }

        /**
         * Nulls every bound field and drops the target, so a second unbind throws instead of
         * silently running twice.
         */
        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.bannerViewBannersLoading = null;
            target.bannerViewBannersError = null;
            target.viewPagerBanners = null;
            target.imageViewLeftArrow = null;
            target.imageViewRightArrow = null;
            this.target = null;
        }
    }
}
