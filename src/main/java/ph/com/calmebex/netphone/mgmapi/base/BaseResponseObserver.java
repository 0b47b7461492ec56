package ph.com.calmebex.netphone.mgmapi.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import ph.com.calmebex.netphone.commons.base.IBaseCache;

/**
 * Observes responses and errors from API calls. The response's value is forwarded to the
 * {@link #successObserver} in case of success and any error is passed to the
 * {@link #errorObserver}
 *
 * @param <U> The response's value type. This should be the type of object used in the {@link #successObserver}
 * @param <T> The response type. This is the type of object received  when making a call to the api server
 */
public class BaseResponseObserver<U, T extends BaseResponse<U>> implements Observer<T> {

    /**
     * The constructors do not check any of these for null.
     */
    private Observer<U> successObserver;
    private Observer<BaseError> errorObserver;
    private IBaseCache<U> cache;

    /**
     * Observes responses and errors from API calls. The response's value is forwarded to the
     * {@link #successObserver} in case of success and any error is passed to the
     * {@link #errorObserver}
     *
     * @param successObserver receives the response's value if there is a successful response
     * @param errorObserver receives any errors that occurred such as API error, network problem, or a missing detail.
     */
    public BaseResponseObserver(Observer<U> successObserver, Observer<BaseError> errorObserver) {
        this.successObserver= successObserver;
        this.errorObserver = errorObserver;
        this.cache = null;
    }

    /**
     * Observes responses and errors from API calls. The response's value is forwarded to the
     * {@link #successObserver} in case of success and any error is passed to the
     * {@link #errorObserver}
     *
     * @param successObserver receives the response's value if there is a successful response
     * @param errorObserver receives any errors that occurred such as API error, network problem, or a missing detail.
     * @param cache stores the response values to be loaded in {@link #onSubscribe(Disposable)}
     */
    public BaseResponseObserver(Observer<U> successObserver, Observer<BaseError> errorObserver, IBaseCache<U> cache) {
        this.successObserver= successObserver;
        this.errorObserver = errorObserver;
        this.cache = cache;
    }

    @Override
    public void onComplete() {
        // Both observers are dropped here and onNext calls this, so one instance forwards at most
        // one response. onError does not call this.
        successObserver = null;
        errorObserver = null;
    }

    @Override
    public void onError(Throwable e) {
        // 1001 marks a stream or network failure rather than an API error. The text is the
        // throwable's message, which may be null.
        errorObserver.onNext(new BaseError(1001 ,e.getMessage()));
    }

    @Override
    public void onNext(T response) {
        // A null status, or one other than "ok" or "failure", reaches neither observer; the
        // instance is still completed below.
        String status = response.getStatus();
        if (status != null) {
            // The status is matched case-insensitively, so "OK" and "Ok" both count as success.
            if (status.toLowerCase().equals("ok")) {
                // getDetails is called up to three times. For PostReferralResponse each call
                // builds a new object, so the cached value is not the same instance that was
                // forwarded.
                if (response.getDetails() != null) {
                    // The success observer is notified before the value is cached.
                    successObserver.onNext(response.getDetails());
                    if (cache != null) {
                        cache.setValue(response.getDetails());
                    }
                } else {
                    // 1002 covers an "ok" status whose payload is null.
                    errorObserver.onNext(new BaseError(1002, "Null detail"));
                }
            } else if (status.toLowerCase().equals("failure")) {
                errorObserver.onNext(response.getError());
            }
        }
        onComplete();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A cached value is emitted on subscribe, so the success observer can receive it first and
        // then the fresh value from onNext.
        if (cache != null) {
            if (cache.getValue() != null) {
                successObserver.onNext(cache.getValue());
            }
        }
    }


}
