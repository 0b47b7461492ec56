/*
 * RxJava observer that ignores subscription, items and completion, leaving subclasses to implement
 * only onError.
 */
package ph.com.calmebex.netphone.commons.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseOnErrorObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T value) {

    }

    @Override
    public void onComplete() {

    }
}
