/*
 * Control surface for the VPN: start, stop, pause and resume it, switch individual apps on or off
 * by package name, and observe the app list, requests, service state and errors as RxJava streams.
 */
package ph.com.calmebex.netphone.apex.intefaces;

import android.content.Intent;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.apex.ApexService;
import ph.com.calmebex.netphone.apex.model.AppEntry;

public interface IApexManager {
    Intent buildIntent();

    void startVpn();

    void stopVpn();

    void pauseVpn();

    void resumeVpn();

    Observable<List<AppEntry>> observeApps();

    void activateApp(String packageName);

    void deactivateApp(String packageName);

    Observable<String[]> observeRequests();

    Observable<ApexService.State> observeState();

    Observable<ApexService.StateError> observeErrors();
}
