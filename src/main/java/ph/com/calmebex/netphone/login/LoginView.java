/*
 * A self-contained login screen that inflates its own layout and creates its own presenter. Button
 * clicks are published on three subjects that the presenter subscribes to while the view is
 * attached to a window. Attaching starts the presenter and detaching stops it, so subscriptions
 * follow the view's time on screen. After inflation from XML, the layout animates from its
 * starting constraints to the splash end constraints.
 */
package ph.com.calmebex.netphone.login;

import android.content.Context;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.login.interfaces.ILoginContainer;
import ph.com.calmebex.netphone.login.interfaces.ILoginPresenter;
import ph.com.calmebex.netphone.login.interfaces.ILoginView;

public class LoginView extends FrameLayout implements ILoginView {

    /**
     * PublishSubjects deliver only to current subscribers, so clicks while the presenter is
     * detached are dropped.
     */
    PublishSubject<String> signInClickedSubject;
    PublishSubject<String> registerClickedSubject;
    PublishSubject<String> termsClickedSubject;

    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;

    /**
     * Each LoginView makes its own presenter; none is shared or injected.
     */
    private ILoginPresenter presenter;

    public LoginView(Context pContext) {
        super(pContext);
        initPresenter();
    }

    public LoginView(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
        initPresenter();
    }

    public LoginView(Context pContext, AttributeSet pAttrs, int pDefStyleAttr) {
        super(pContext, pAttrs, pDefStyleAttr);
        initPresenter();
    }

    public LoginView(Context pContext, AttributeSet pAttrs, int pDefStyleAttr, int pDefStyleRes) {
        super(pContext, pAttrs, pDefStyleAttr, pDefStyleRes);
        initPresenter();
    }

    private void createSubjects() {
        signInClickedSubject = PublishSubject.create();
        registerClickedSubject = PublishSubject.create();
        termsClickedSubject = PublishSubject.create();
    }

    /**
     * The layout is inflated and bound before the subjects are created, but no click can reach
     * them before the view is attached.
     */
    private void initPresenter() {
        presenter = new LoginPresenter();
        inflateLayout();
        createSubjects();
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.view_login, this);
        ButterKnife.bind(this);
    }

    @Override
    public ILoginContainer getContainer() {
        // The view's context must implement ILoginContainer, as LoginActivity does; any other
        // context makes this cast throw ClassCastException.
        return (ILoginContainer) getContext();
    }

    @Override
    public Observable getRegisterClickedObservable() {
        return registerClickedSubject;
    }

    @Override
    public Observable getSignInClickedObservable() {
        return signInClickedSubject;
    }

    @OnClick(R.id.loginButton)
    public void onLoginClick() {
        // The string sent is a placeholder; the presenter's consumers ignore the value and act
        // only on the event.
        signInClickedSubject.onNext("banana");
    }

    @OnClick(R.id.registerButton)
    public void onRegisterClick() {
        registerClickedSubject.onNext("banana");
    }

    @OnClick(R.id.btnTermsAndConditions)
    public void onTermsAndConditionsClick() {
        termsClickedSubject.onNext("banana");
    }

    @Override
    public Observable getTermsAndConditionsClickedObservable() {
        return termsClickedSubject;
    }

    /**
     * Reaches bindView through attachView, so subscriptions start once the view is on screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Reaches unbindView through detachView, which clears the subscriptions and drops the view
        // reference.
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }

    /**
     * onFinishInflate runs only when the view is inflated from XML, so views built in code skip
     * the splash animation.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The Handler uses the current thread's looper, and the 250 millisecond delay lets the
        // first layout appear before the constraints change.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(getContext(), R.layout.view_login_splash_end);
                AutoTransition autoTransition = new AutoTransition();
                autoTransition.setInterpolator(new DecelerateInterpolator());
                // beginDelayedTransition must come before applyTo, so the constraint change is
                // animated rather than applied at once.
                TransitionManager.beginDelayedTransition(constraintLayout, autoTransition);
                constraintSet.applyTo(constraintLayout);
            }
        }, 250);


    }
}
