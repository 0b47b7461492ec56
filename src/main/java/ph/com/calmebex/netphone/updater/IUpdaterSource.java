package ph.com.calmebex.netphone.updater;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.updater.model.Update;
import ph.com.calmebex.netphone.updater.model.UpdateError;

/**
 * checkForUpdates returns nothing. Its outcome arrives later on getUpdates or getUpdateErrors.
 */
public interface IUpdaterSource {
    Observable<Update> getUpdates();

    void checkForUpdates(String packageName);

    Observable<UpdateError> getUpdateErrors();
}
