/*
 * Adapts one consent API reply onto two shared observers: a reply carrying an error goes to
 * errorObserver, otherwise its data goes to detailsObserver, and a network failure becomes a
 * BaseConsentApiError. It never forwards onComplete or onError, so the shared subjects stay open
 * for later requests.
 */
package ph.com.calmebex.netphone.consentapi.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseConsentApiResponseObserver<U, T extends BaseConsentApiResponse> implements Observer<T> {

    private Observer<U> detailsObserver = null;

    private Observer<BaseConsentApiError> errorObserver = null;

    public BaseConsentApiResponseObserver(Observer<U> detailsObserver, Observer<BaseConsentApiError> errorObserver) {
        this.detailsObserver = detailsObserver;
        this.errorObserver = errorObserver;
    }

    @Override
    public void onSubscribe(Disposable d) { }

    @Override
    public void onNext(T response) {
        BaseConsentApiError error = response.getError();
        if (error != null) {
            emitError(error);
        } else {
            // Unchecked cast; because of erasure, a wrong U only surfaces when a subscriber uses
            // the value.
            U data = (U) response.getData();
            detailsObserver.onNext(data);
        }
        // Drops both references after the reply, so this observer no longer holds the subjects.
        onComplete();
    }

    @Override
    public void onError(Throwable e) {
        // The localized message becomes the error type and the plain message its text.
        emitError(e.getLocalizedMessage(), e.getMessage());
    }

    @Override
    public void onComplete() {
        detailsObserver = null;
        errorObserver = null;
    }

    private void emitError(String type, String message) {
        BaseConsentApiError error = new BaseConsentApiError(type, message);
        emitError(error);
    }

    private void emitError(BaseConsentApiError error) {
        errorObserver.onNext(error);
    }

}
