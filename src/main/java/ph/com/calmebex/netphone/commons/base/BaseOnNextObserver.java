package ph.com.calmebex.netphone.commons.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Ignores subscribe, errors and completion; subclasses implement only onNext.
 */
public abstract class BaseOnNextObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
