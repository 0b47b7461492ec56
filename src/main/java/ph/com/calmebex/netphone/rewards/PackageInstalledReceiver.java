package ph.com.calmebex.netphone.rewards;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.promo.IPromoManager;

import timber.log.Timber;

public class PackageInstalledReceiver extends BroadcastReceiver {
    @Inject
    IRewardsManager rewardsManager;

    @Inject
    IPromoManager promoManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            FreenetApplication.getApplicationComponent().inject(this);

            int uid = intent.getIntExtra(Intent.EXTRA_UID, -1);
            boolean isDiscard = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            if (isDiscard || rewardsManager == null || uid <=0) {
                Timber.d("Discard replacing event, app must have been updated");
                return;
            }
            Timber.d("Caught Installed");
            PackageManager packageManager = context.getPackageManager();
            String[] packages = packageManager.getPackagesForUid(uid);

            if (packages == null) return;
            String packageName = null;

            boolean isStorePkg = false;
            boolean isUpdaterPkg = false;
            for (String pkg : packages) {
                Timber.d("scanning " + pkg);
                isStorePkg = rewardsManager.hasStoreReward(pkg);
                isUpdaterPkg = rewardsManager.hasUpdaterReward(pkg);
                if (isUpdaterPkg || isStorePkg) {
                    packageName = pkg;
                    break;
                }
            }

            if (isStorePkg) {
                Timber.d("has store reward");
                if (rewardsManager.hasStoreReward(packageName)) {
                    rewardsManager.claimStoreReward(packageName);
                }
            }

            if (isUpdaterPkg) {
                Timber.d("has updater reward");
                if (rewardsManager.hasUpdaterReward(packageName)) {
                    rewardsManager.claimUpdaterReward(packageName);
                }
            }

            if (promoManager != null) {
                boolean isPromoAutoInstaller = false;
                boolean isPromoAutoUpdater = false;
                for (String pkg : packages) {
                    isPromoAutoInstaller = promoManager.hasStorePromo(pkg);
                    isPromoAutoUpdater = promoManager.hasUpdaterPromo(pkg);
                    if (isPromoAutoUpdater || isPromoAutoInstaller) {
                        packageName = pkg;
                        break;
                    }
                }

                if (isPromoAutoInstaller) {
                    Timber.d("has store promo");
                    if (promoManager.hasStorePromo(packageName)) {
                        promoManager.enterStoreRaffle(packageName);
                    }
                }

                if (isPromoAutoUpdater) {
                    Timber.d("has updater promo");
                    if (promoManager.hasUpdaterPromo(packageName)) {
                        promoManager.enterUpdaterRaffle(packageName);
                    }
                }
            }
        }
    }
}
