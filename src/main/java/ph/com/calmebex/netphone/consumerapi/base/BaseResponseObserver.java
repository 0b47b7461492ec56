/*
 * Turns a parsed reply into either a details value or a BaseError, with an optional cache as
 * fallback. On subscribe it emits the cached value, if any. An OK status, in any letter case,
 * emits the details and stores them in the cache, so a subscriber may see the cached value and
 * then the fresh one. FAILURE emits the cached value or the reply's own error, a transport error
 * does the same with code 1001, and any other status emits nothing. References are cleared
 * afterwards, so one instance serves one request.
 */
package ph.com.calmebex.netphone.consumerapi.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import ph.com.calmebex.netphone.commons.base.IBaseCache;

public class BaseResponseObserver<U, T extends BaseResponse> implements Observer<T> {

    private Observer<U> detailsObserver = null;
    private Observer<BaseError> errorObserver = null;
    private IBaseCache<U> baseCache = null;

    public BaseResponseObserver(Observer<U> detailsObserver, Observer<BaseError> errorObserver) {
        this.detailsObserver = detailsObserver;
        this.errorObserver = errorObserver;
    }

    public BaseResponseObserver(Observer<U> detailsObserver, Observer<BaseError> errorObserver, IBaseCache<U> baseCache) {
        this.detailsObserver = detailsObserver;
        this.errorObserver = errorObserver;
        this.baseCache = baseCache;
    }

    private void emit(U value) {

        // A null value or a cleared observer is dropped silently, so nothing reaches anyone after
        // completion.
        if (value == null || detailsObserver == null) {
            return;
        }
        detailsObserver.onNext(value);
    }

    private void emitCacheOrErrorResponse(int errorCode, String errorDescription) {
        if(baseCache == null) {
            emitError(errorCode, errorDescription);
            return;
        }

        U value = baseCache.getValue();
        if(value == null) {
            emitError(errorCode, errorDescription);
            return;
        }

        //If a cache is not empty and error response was returned emit the cached value instead.
        emit(value);
    }

    private void emitError(int errorCode, String errorDescription) {
        if(errorObserver != null) {
            BaseError error = new BaseError();
            error.errorCode = errorCode;
            error.errorDescription = errorDescription;

            errorObserver.onNext(error);
        }
    }

    @Override
    public void onComplete() {
        detailsObserver = null;
        errorObserver = null;
    }

    @Override
    public void onError(Throwable e) {
        emitCacheOrErrorResponse(1001, e.getMessage());

        onComplete();
    }

    @Override
    public void onNext(T response) {
        if(response.status != null && response.status.toUpperCase().equals("OK")) {
            // T is a raw BaseResponse, so this cast relies on the subclass's getDetails returning
            // the type the details observer expects.
            U details = (U) response.getDetails();
            emit(details);
            if (baseCache != null) {
                if (baseCache.isEmpty()) {
                    baseCache.clear();
                }
                baseCache.setValue(details);
            }

        } else if(response.status != null && response.status.toUpperCase().equals("FAILURE")) {
            emitCacheOrErrorResponse(response.errorCode, response.errorDescription);
        }

        onComplete();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if(baseCache == null) {
            return;
        }
        // emit ignores null, so an empty cache sends nothing here.
        emit(baseCache.getValue());
    }
}
