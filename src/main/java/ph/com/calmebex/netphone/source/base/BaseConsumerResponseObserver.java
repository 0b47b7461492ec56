/*
 * Routes one consumer API response to two observers. Details with status OK go to the success
 * observer and, when a cache is given, into that cache. A FAILURE status or a thrown error goes to
 * the error observer as a BaseError, but a thrown error replays a cached value instead if one
 * exists. Results arrive only through onNext, and neither observer is ever completed here.
 */
package ph.com.calmebex.netphone.source.base;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;

/**
 * Generic Reactive Observer Class for Consumer API
 * <p>
 * U - the response type that this class will return.
 * T - the response object for parsing
 */
public class BaseConsumerResponseObserver<U, T extends BaseConsumerResponse<U>> implements SingleObserver<T> {

    private Observer<U> successObserver;
    private Observer<BaseError> errorObserver;

    private IBaseCache<U> cache;

    /**
     * Error code placed on a BaseError built from a thrown exception, as opposed to the codes the
     * server sends.
     */
    private static final int BASE_ERROR_CODE = 107;

    public BaseConsumerResponseObserver(Observer<U> successObserver, Observer<BaseError> errorObserver) {
        this.successObserver = successObserver;
        this.errorObserver = errorObserver;
    }

    public BaseConsumerResponseObserver(Observer<U> successObserver, Observer<BaseError> errorObserver, IBaseCache<U> cache) {
        this.successObserver = successObserver;
        this.errorObserver = errorObserver;
        this.cache = cache;
    }


    private void cache(U entry) {
        if (cache != null) {
            if (cache.isEmpty())
                cache.clear();
            cache.setValue(entry);
        }
    }

    private void emit(U entry) {
        if (successObserver != null && entry != null)
            successObserver.onNext(entry);
    }

    private void emitError(BaseError entry) {
        if (errorObserver != null && entry != null)
            errorObserver.onNext(entry);
    }


    @Override
    public void onError(Throwable ex) {

        // Cached details, if any, replace the error; otherwise the error carries the exception
        // message.
        if (cache != null && cache.getValue() != null)
            emit(cache.getValue());
        else {
            BaseError baseError = new BaseError();
            baseError.errorCode = BASE_ERROR_CODE;
            baseError.errorDescription = ex.getMessage();
            emitError(baseError);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(T response) {
        // Upper-casing makes the check case-insensitive, so "ok" counts as OK; a null response or
        // status becomes empty and, like any unknown status, emits nothing.
        String status = (response != null && response.status != null) ? response.status.toUpperCase() : "";
        if (status.equals("OK")) {
            // OK with null details is dropped and leaves the cache untouched.
            if (response.getDetails() != null) {
                U u = response.getDetails();
                emit(u);
                cache(u);
            }
        } else if (status.equals("FAILURE")) {
            BaseError baseError = new BaseError();
            baseError.errorCode = response.errorCode;
            baseError.errorDescription = response.errorDescription;
            emitError(baseError);
        }
    }
}
