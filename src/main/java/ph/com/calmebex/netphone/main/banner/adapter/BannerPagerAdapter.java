/*
 * Feeds a ViewPager with one page per banner. Each page inflates an image view, loads the banner
 * image through the injected loader and reports taps to the listener given at construction. The
 * list starts empty and is replaced whole by setBanners, which then asks the pager to refresh.
 */
package ph.com.calmebex.netphone.main.banner.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.consumerapi.banner.model.Banner;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Starts empty, so getCount is 0 until setBanners runs. It must stay non-null because getCount
     * calls size on it.
     */
    private List<Banner> banners;

    @Inject
    IImageLoader imageLoader;

    private Context context;

    private BannerClickedListener bannerClickedListener;

    public BannerPagerAdapter(Context context, BannerClickedListener bannerClickedListener) {
        this.context = context;
        this.bannerClickedListener = bannerClickedListener;
        banners = new ArrayList<>();
        // Fills imageLoader, which instantiateItem needs; until this line the field is null.
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated layout itself as the page key, so identity alone
        // tells whether a view belongs to a key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Banner banner = banners.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so that the next line adds it to the container exactly
        // once.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.adapter_banner, container, false);
        container.addView(layout);
        ImageView imageView = (ImageView) layout.findViewById(R.id.image_view);
        imageLoader.loadImageWithOption(imageView, "http:" + banner.getBannerUrl(), true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bannerClickedListener.onBannerClicked(banner);
            }
        });
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }


    public interface BannerClickedListener {

        void onBannerClicked(Banner banner);
    }
}
