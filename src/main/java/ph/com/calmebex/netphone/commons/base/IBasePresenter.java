/*
 * Presenter contract that binds to and releases a view of the given type.
 */
package ph.com.calmebex.netphone.commons.base;

public interface IBasePresenter<View> {

    void attachView(View view);
    void detachView(View view);
}
