/*
 * Loads the partner list through the consumer api and turns it into category tabs for the free
 * access view. attachView injects dependencies, subscribes to api results, the recently used cache
 * and the view's event streams, then requests partners. Every partner response rebuilds the
 * categories and tabs, and every cache change rebuilds the tabs. All subscriptions go into one
 * CompositeDisposable that detachView clears, and the partner list, category list and selected
 * category are shared state read by each rebuild.
 */
package ph.com.calmebex.netphone.main.freeaccess;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.ads.IAdManager;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.freeaccess.cache.RecentlyUsedCache;
import ph.com.calmebex.netphone.main.freeaccess.constants.CategoryConstants;
import ph.com.calmebex.netphone.main.freeaccess.interfaces.IFreeAccessPresenter;
import ph.com.calmebex.netphone.main.freeaccess.interfaces.IFreeAccessView;
import ph.com.calmebex.netphone.main.freeaccess.model.Category;
import ph.com.calmebex.netphone.main.freeaccess.model.PartnerTab;
import ph.com.calmebex.netphone.main.freeaccess.model.RecentlyUsed;

/**
 * Drives the free access screen. It loads partners, builds category tabs from them, and reacts to
 * tab, click, refresh and retry events from the view. The injected fields are only set in
 * attachView, so nothing here works before the first attach.
 */
public class FreeAccessPresenter implements IFreeAccessPresenter {
    private IFreeAccessView view;

    @Inject
    IConsumerApi api;

    @Inject
    IProfileSource profileSource;

    @Inject
    RecentlyUsedCache recentlyUsedCache;

    @Inject
    IAnalyticsManager analyticsManager;

    @Inject
    IAdManager adManager;

    /**
     * Latest list from the api, null until the first response arrives; the cache observer returns
     * early while it is null.
     */
    private List<Partner> partners;
    /**
     * Tab order for the view; buildCategories replaces it on every partner response, and the cache
     * observer may insert RECENTS into it.
     */
    private List<Category> categories;
    /**
     * Last tab the view reported, null before the first selection, so the first selection is never
     * tracked.
     */
    private Category selectedCategory;

    private IMainContainer container;

    /**
     * clear() disposes the subscriptions but leaves the composite usable, so a later attachView
     * can add new ones.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Makes one tab per entry of categories, in that order, each titled with the category's name.
     * The list for each tab comes from getPartnersForCategory, which reads the partners field
     * rather than this parameter.
     */
    private List<PartnerTab> buildPartnerTabs(List<Partner> partners) {
        List<PartnerTab> partnerTabs = new ArrayList<>();
        for (Category category : categories) {
            List<Partner> categoryPartners = getPartnersForCategory(category);
            PartnerTab partnerTab = new PartnerTab(category.getName(), categoryPartners);
            partnerTabs.add(partnerTab);
        }

        return partnerTabs;
    }

    /**
     * ALL hands back the partners list itself, RECENTS goes through the cache, and any other
     * category keeps the partners whose category equals its key, in list order. Example: partners
     * with categories news, travel, news and a category keyed news give the first and third
     * partner.
     */
    private List<Partner> getPartnersForCategory(Category category) {
        if (category.equals(CategoryConstants.ALL)) {
            return partners;
        }

        if (category.equals(CategoryConstants.RECENTS)) {
            return getRecentlyUsedPartners();
        }

        List<Partner> categoryPartners = new ArrayList<>();
        String key = category.getKey();
        for (Partner partner : partners) {
            if (partner.getCategory().equals(key)) {
                categoryPartners.add(partner);
            }
        }

        return categoryPartners;
    }

    private void subscribeToEvents() {
        recentlyUsedCache
                .observe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<RecentlyUsed>() {
                    @Override
                    public void onNext(RecentlyUsed recentlyUsed) {
                        // Cache changes before the first partner response are ignored; that
                        // response builds its tabs from the cache anyway.
                        if (partners == null || recentlyUsed == null) {
                            return;
                        }

                        // RECENTS goes at index 1, just after ALL, which buildCategories puts
                        // first whenever categories is non-empty. This handler only adds RECENTS;
                        // it drops out again only when buildCategories rebuilds the list.
                        if (categories != null && !categories.isEmpty() && !recentlyUsed.isEmpty()
                                && !categories.contains(CategoryConstants.RECENTS)) {
                            categories.add(1, CategoryConstants.RECENTS);
                        }

                        view.setPartners(buildPartnerTabs(partners));
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }
                });

        api.getPartnersObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<List<Partner>>() {
                    @Override
                    public void onNext(List<Partner> response) {
                        // The order below matters: the cache is pruned before buildCategories
                        // loads it, so the RECENTS tab appears only if some recent id still
                        // matches a listed partner.
                        partners = response;

                        updateRecentlyUsedCache();

                        buildCategories();
                        view.setPartners(buildPartnerTabs(partners));
                        // A successful load clears an error screen left by an earlier failure and
                        // ends a swipe refresh.
                        view.hideErrorScreen();
                        view.stopRefreshing();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }
                });

        api.getPartnersErrorObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<BaseError>() {
                    @Override
                    public void onNext(BaseError error) {
                        // Failures leave partners, categories and tabs untouched; the error screen
                        // stays visible until a later success hides it.
                        view.showErrorScreen();
                        analyticsManager.trackError("free_access_page_error", error.errorCode, error.errorDescription);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }
                });

        disposables.add(view
                .getTabSelectedObservable()
                .subscribe(new Consumer<Category>() {
                    @Override
                    public void accept(Category category) {
                        // Tracking fires only on a change to a different category, while an ad is
                        // requested on every selection the view emits, including the first.
                        if (selectedCategory != null && !selectedCategory.equals(category)) {
                            trackCategorySelected(category);
                        }

                        selectedCategory = category;
                        showCategoryAd(category);
                    }
                }));

        disposables.add(view
                .getOnErrorScreenRetryObservable()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        // Retry only calls fetchPartners with the profile's SSO id; nothing else is
                        // reloaded in this handler.
                        api.fetchPartners(profileSource.getCachedProfile().getSsoId());
                    }
                }));

        disposables.add(view
                .getPartnerClickedObservable()
                .subscribe(new Consumer<Partner>() {
                    @Override
                    public void accept(Partner partner) throws Exception {
                        // Navigation goes through the host container found when the view was
                        // attached; the presenter itself opens nothing.
                        container.openPartnerDetail(partner, 1);
                    }
                }));

        disposables.add(view
                .getSwipeRefreshedObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        // A swipe runs three steps in this order: fetch the partners, refresh the
                        // enterprise apps and domains, then check for changed points. The spinner
                        // only stops when a new partner list arrives.
                        fetchPartners();
                        refreshEnterpriseAppsAndDomains();
                        checkPointsChanged();
                    }
                }));
    }

    /**
     * The SSO id comes from the profile source's cached profile; this presenter never loads the
     * profile itself.
     */
    private void fetchPartners() {
        api.fetchPartners(profileSource.getCachedProfile().getSsoId());
    }

    // Each category tab has its own ad slot id.
    private void showCategoryAd(Category category) {
        // This local shadows the field, and every branch assigns the field to it. Example: LIMITED
        // requests slot 201, while a category with no branch returns before any ad request.
        IAdManager adManager;
        int slotId;
        if (category.equals(CategoryConstants.ALL)) {
            adManager = this.adManager;
            slotId = 200;
        } else if (category.equals(CategoryConstants.LIMITED)) {
            adManager = this.adManager;
            slotId = 201;
        } else if (category.equals(CategoryConstants.RECENTS)) {
            adManager = this.adManager;
            slotId = 202;
        } else if (category.equals(CategoryConstants.BANKING)) {
            adManager = this.adManager;
            slotId = 208;
        } else if (category.equals(CategoryConstants.SHOPPING)) {
            adManager = this.adManager;
            slotId = 206;
        } else if (category.equals(CategoryConstants.TRAVEL)) {
            adManager = this.adManager;
            slotId = 205;
        } else if (category.equals(CategoryConstants.NEWS)) {
            adManager = this.adManager;
            slotId = 204;
        } else if (category.equals(CategoryConstants.GAMING)) {
            adManager = this.adManager;
            slotId = 207;
        } else if (category.equals(CategoryConstants.LIFESTYLE)) {
            adManager = this.adManager;
            slotId = 203;
        } else {
            return;
        }

        adManager.requestAd(slotId);
    }

    /**
     * Both refreshes are fired on the api and return nothing here; this presenter does not observe
     * their results.
     */
    private void refreshEnterpriseAppsAndDomains() {
        api.refreshEnterpriseApps();
        api.refreshDomains();
    }

    private void trackCategorySelected(Category category) {
        // Category changes are logged through trackFreeAccessCategoryClick using the display name,
        // not the key.
        analyticsManager.trackFreeAccessCategoryClick(category.getName());
    }

    private void checkPointsChanged() {
        // Points are rechecked with the profile's SSO id and the token the api currently holds.
        api.checkPointsChanged(
                profileSource.getCachedProfile().getSsoId(),
                api.getAccessToken().getAccessToken()
        );
    }

    // Keeps the order of the recently used ids.
    private List<Partner> getRecentlyUsedPartners() {
        // An id with no listed partner leaves a null at its position. Example: ids b, a and
        // partners a, b, c give the list b, a, with c left out. The result is a fixed-size list
        // backed by the array.
        List<String> ids = recentlyUsedCache.load().getItems();
        Partner[] orderedPartners = new Partner[ids.size()];

        for (Partner partner : partners) {
            String id = partner.getId();
            if (ids.contains(id)) {
                orderedPartners[ids.indexOf(id)] = partner;
            }
        }

        return Arrays.asList(orderedPartners);
    }

    private void buildCategories() {
        // A fresh list each time, so an empty or null partner list leaves no categories and
        // therefore no tabs.
        categories = new ArrayList<>();

        if (partners == null || partners.size() <= 0) {
            return;
        }

        categories.add(CategoryConstants.ALL);

        RecentlyUsed recentlyUsed = recentlyUsedCache.load();
        if (recentlyUsed != null && !recentlyUsed.isEmpty()) {
            categories.add(CategoryConstants.RECENTS);
        }

        // Category keys are collected in order of first appearance, without duplicates. Example:
        // keys x, y, x, z give x, y, z, and only those found in CATEGORIES_BY_KEY become tabs
        // after ALL and RECENTS.
        List<String> categoryIds = new ArrayList<>();
        for (Partner partner : partners) {
            String categoryId = partner.getCategory();
            if (!categoryIds.contains(categoryId)) {
                categoryIds.add(categoryId);
            }
        }

        for (String categoryId : categoryIds) {
            if (CategoryConstants.CATEGORIES_BY_KEY.containsKey(categoryId)) {
                categories.add(CategoryConstants.CATEGORIES_BY_KEY.get(categoryId));
            }
        }
    }

    // Drops recently used ids whose partner is no longer listed.
    private void updateRecentlyUsedCache() {
        // Example: recent ids a, d, b with partners a, b, c keep a, b in their original order; the
        // sizes differ, so the pruned list is saved.
        List<String> recentIds = recentlyUsedCache.load().getItems();
        List<String> exists = new ArrayList<>();
        for (int i = 0; i < recentIds.size(); i++) {
            String id = recentIds.get(i);
            for (int j = 0; j < partners.size(); j++) {
                String partnerId = partners.get(j).getId();
                if (id.equals(partnerId)) {
                    exists.add(id);
                    break;
                }
            }
        }

        // Since exists only holds ids taken from recentIds, equal sizes mean nothing was dropped
        // and the save is skipped.
        if (recentIds.size() != exists.size()) {
            RecentlyUsed recentlyUsed = new RecentlyUsed(exists);
            recentlyUsedCache.save(recentlyUsed);
        }
    }

    @Override
    public void attachView(IFreeAccessView view) {
        this.view = view;

        container = this.view.getContainer();

        // Injection must come before subscribeToEvents and fetchPartners, which use the injected
        // api, cache and profile source; it runs again on every attach.
        FreenetApplication.getApplicationComponent().inject(this);

        // Subscribing before the fetch puts the observers in place before the api publishes its
        // result.
        subscribeToEvents();
        // The partners this tab shows are requested here; nothing else asks for them before a swipe.
        fetchPartners();
    }

    @Override
    public void detachView(IFreeAccessView view) {
        // Clearing stops every view and api subscription; partners and categories stay in the
        // fields, and the next attach fetches and rebuilds them.
        disposables.clear();
    }
}
