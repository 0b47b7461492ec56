package ph.com.calmebex.netphone.updater;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.updater.model.Update;
import ph.com.calmebex.netphone.updater.model.UpdateError;

/**
 * checkForUpdate returns nothing. Its outcome arrives later on getUpdateObservable or getUpdateErrorObservable.
 */
public interface IUpdaterSource {
    Observable<Update> getUpdateObservable();

    void checkForUpdate(String packageName);

    Observable<UpdateError> getUpdateErrorObservable();
}
