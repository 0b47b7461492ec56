/*
 * Handles a package-added broadcast for a fresh install. It injects the reward and promo managers,
 * lists the packages sharing the new uid, and claims the store or updater reward of the first
 * package that has either one. It then scans the same packages against the promo manager and
 * enters the matching raffle. Updates, a uid of zero or less, and a null rewards manager end the
 * handler before any lookup.
 */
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
    /**
     * Set by the application component inside onReceive rather than at construction, so it is null
     * until that call.
     */
    @Inject
    IRewardsManager rewardsManager;

    @Inject
    IPromoManager promoManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            FreenetApplication.getApplicationComponent().inject(this);

            // The default of -1 marks a missing uid; the check below rejects it along with 0.
            int uid = intent.getIntExtra(Intent.EXTRA_UID, -1);
            boolean isReplacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            if (isReplacing || rewardsManager == null || uid <=0) {
                Timber.d("Discard replacing event, app must have been updated");
                return;
            }
            Timber.d("Caught Installed");
            PackageManager packageManager = context.getPackageManager();
            // A uid can map to several packages through a shared user id, and the result is null
            // when there are none.
            String[] packages = packageManager.getPackagesForUid(uid);

            if (packages == null) return;
            String packageName = null;

            boolean isStorePkg = false;
            boolean isUpdaterPkg = false;
            // The loop stops at the first package with either reward. If none matches, both flags
            // hold the last package's false values and packageName stays null, so no claim runs.
            for (String pkg : packages) {
                Timber.d("scanning " + pkg);
                isStorePkg = rewardsManager.hasStoreReward(pkg);
                isUpdaterPkg = rewardsManager.hasUpdaterReward(pkg);
                if (isUpdaterPkg || isStorePkg) {
                    packageName = pkg;
                    break;
                }
            }

            // A package that has both rewards has both flags true, so both claims below run for
            // it.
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

            // The promo scan runs whether or not a reward was claimed, and it overwrites
            // packageName with its own match.
            if (promoManager != null) {
                boolean isStorePromoPkg = false;
                boolean isUpdaterPromoPkg = false;
                // This loop follows the same first-match rule as the reward loop, using the promo
                // manager's checks.
                for (String pkg : packages) {
                    isStorePromoPkg = promoManager.hasStorePromo(pkg);
                    isUpdaterPromoPkg = promoManager.hasUpdaterPromo(pkg);
                    if (isUpdaterPromoPkg || isStorePromoPkg) {
                        packageName = pkg;
                        break;
                    }
                }

                if (isStorePromoPkg) {
                    Timber.d("has store promo");
                    if (promoManager.hasStorePromo(packageName)) {
                        promoManager.enterStoreRaffle(packageName);
                    }
                }

                if (isUpdaterPromoPkg) {
                    Timber.d("has updater promo");
                    if (promoManager.hasUpdaterPromo(packageName)) {
                        promoManager.enterUpdaterRaffle(packageName);
                    }
                }
            }
        }
    }
}
