/*
 * Banner cache backed by the database through the injected BannerDao, with the generic getValue,
 * setValue and clear forwarding to getBanners, saveBanners and deleteAll. The constructor injects
 * the DAO, so that happens before any other method can run.
 */
package ph.com.calmebex.netphone.consumerapi.banner;

import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.consumerapi.banner.model.Banner;

public class BannerCache implements IBaseCache {

    @Inject
    BannerDao bannerDao;

    public BannerCache() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Object getValue() {
        return getBanners();
    }

    @Override
    public void setValue(Object data) {
        // data must be a List; anything else throws ClassCastException here.
        saveBanners((List<Banner>) data);
    }

    public void saveBanners(List<Banner> banners) {
        bannerDao.insertAll(banners);
    }

    @Override
    public void clear() {
        bannerDao.deleteAll();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public List<Banner> getBanners() {
        List<Banner> banners = bannerDao.getAll();
        // A null or empty query result is turned into null, so callers get null rather than an
        // empty list.
        return banners == null || banners.size() <= 0 ? null : banners;
    }
}
