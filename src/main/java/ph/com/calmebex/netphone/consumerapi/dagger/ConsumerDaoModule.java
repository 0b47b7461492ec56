/*
 * Supplies the consumer DAOs as singletons. Each is built straight from the Context the component
 * provides. None depends on another, so the order they are created in does not matter.
 */
package ph.com.calmebex.netphone.consumerapi.dagger;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.consumerapi.article.ArticleDao;
import ph.com.calmebex.netphone.consumerapi.banner.BannerDao;
import ph.com.calmebex.netphone.consumerapi.freeaccess.CompanyDao;
import ph.com.calmebex.netphone.consumerapi.rewards.MissionDao;
import ph.com.calmebex.netphone.consumerapi.rewards.MissionHistoryDao;
import ph.com.calmebex.netphone.consumerapi.shop.PurchaseHistoryDao;
import ph.com.calmebex.netphone.consumerapi.shop.RewardDao;
import ph.com.calmebex.netphone.consumerapi.subscription.PackageDao;

@Module
public class ConsumerDaoModule {

    /**
     * These methods are package-private, which suffices because the factory classes that call them
     * sit in the same package.
     */
    @Provides
    @Singleton
    ArticleDao provideArticleDao(Context context) {
        return new ArticleDao(context);
    }

    @Singleton
    @Provides
    BannerDao provideBannerDao(Context context) {
        return new BannerDao(context);
    }

    @Singleton
    @Provides
    CompanyDao provideCompanyDao(Context context) {
        return new CompanyDao(context);
    }

    @Singleton
    @Provides
    MissionDao provideMissionDao(Context context) {
        return new MissionDao(context);
    }

    /**
     * Returns PurchaseHistoryDao under the method name provideTransactionHistoryDao, the name its
     * factory class also carries.
     */
    @Singleton
    @Provides
    PurchaseHistoryDao provideTransactionHistoryDao(Context context) {
        return new PurchaseHistoryDao(context);
    }

    @Singleton
    @Provides
    MissionHistoryDao provideMissionHistoryDao(Context context) {
        return new MissionHistoryDao(context);
    }

    @Singleton
    @Provides
    RewardDao provideRewardDao(Context context) {
        return new RewardDao(context);
    }

    @Singleton
    @Provides
    PackageDao providePackageDao(Context context) {
        return new PackageDao(context);
    }
}
