package ph.com.calmebex.netphone.apex.intefaces;

import android.content.Intent;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.apex.ApexService;
import ph.com.calmebex.netphone.apex.model.AppEntry;

/**
 * disableApp (block) and enableApp (unblock) take a package name in the same form as AppEntry.packageName.
 */
public interface IApexManager {
    Intent buildIntent();

    void startVpn();

    void stopVpn();

    void pauseVpn();

    void resumeVpn();

    Observable<List<AppEntry>> observeApps();

    void disableApp(String packageName);

    void enableApp(String packageName);

    Observable<String[]> observeRequests();

    Observable<ApexService.State> observeState();

    Observable<ApexService.StateError> observeErrors();
}
