/*
 * Maps a status-only reply onto a downstream observer. An OK status in any case completes it,
 * while any other status, null included, errors it with the status as the message. Transport
 * errors pass straight through.
 */
package ph.com.calmebex.netphone.consumerapi.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseStatusResponseObserver<T extends BaseStatusResponse> implements Observer<T> {

    Observer observer;


    public BaseStatusResponseObserver(Observer observer) {
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        if (t.status != null && t.status.toUpperCase().equals("OK")) {
            observer.onComplete();
        } else {
            observer.onError(new Exception(t.status));
        }
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }

    @Override
    public void onComplete() {
        observer = null;
    }
}
