/*
 * Handles a bodiless response by comparing its ETag header with one saved earlier, to decide
 * whether fresh data must be fetched. On subscribe it emits any cached value and records that it
 * did. On a response it calls the callback with the new ETag when needed. On failure it falls back
 * to the cache or sends a BaseError with code 1002, but only if no cached value was emitted yet.
 * Both paths finish by dropping the observer references.
 */
package ph.com.calmebex.netphone.consumerapi.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import ph.com.calmebex.netphone.commons.base.IBaseCache;

import retrofit2.Response;

public class BaseHeadObserver<U> implements Observer<Response<Void>> {

    public interface Callback {

        void onNewETag(String newETag);
    }

    private Observer<U> detailsObserver = null;
    private Observer<BaseError> errorObserver = null;
    private IBaseCache<U> baseCache = null;
    private String savedETag = null;
    private Callback callback = null;
    /**
     * True once onSubscribe emitted a cached value; it keeps onError silent, and when false a
     * matching ETag still triggers the callback.
     */
    private boolean hasCache = false;

    public BaseHeadObserver(Observer<U> detailsObserver, Observer<BaseError> errorObserver, String savedETag, Callback callback) {
        this.detailsObserver = detailsObserver;
        this.errorObserver = errorObserver;
        this.callback = callback;
        this.savedETag = savedETag;
    }

    public BaseHeadObserver(Observer<U> detailsObserver, Observer<BaseError> errorObserver, IBaseCache<U> baseCache, String savedETag, Callback callback) {
        this.detailsObserver = detailsObserver;
        this.errorObserver = errorObserver;
        this.baseCache = baseCache;
        this.callback = callback;
        this.savedETag = savedETag;
    }

    private void emit(U value) {
        if (value == null || detailsObserver == null) {
            return;
        }
        detailsObserver.onNext(value);
    }

    /**
     * With no cache, or a cache holding null, the caller gets a BaseError instead.
     */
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
        // Clearing both references turns later emits and errors into no-ops, so each instance
        // serves one response.
        detailsObserver = null;
        errorObserver = null;
    }

    @Override
    public void onError(Throwable e) {
        if (!hasCache) {
            emitCacheOrErrorResponse(1002, e.getMessage());
        }
        onComplete();
    }

    @Override
    public void onNext(Response<Void> response) {
        String newETag = response.headers().get("ETag");
        // Example: saved "x" and new "x" with a cached value skip the callback; the same tags with
        // nothing cached call it so data gets loaded. A missing header reaches the callback as
        // null.
        if(savedETag == null || newETag == null || !newETag.equals(savedETag)
                || (newETag.equals(savedETag) && !hasCache)) {
            callback.onNewETag(newETag);
        }
        onComplete();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if(baseCache == null) {
            return;
        }
        U cacheValue = baseCache.getValue();
        if (cacheValue == null) {
            return;
        }
        emit(cacheValue);
        hasCache = true;
    }
}
