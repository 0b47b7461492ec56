/*
 * Binds LoginView's constraint layout and routes clicks on the login, register and terms buttons
 * to the view's handler methods. Each listener debounces rapid repeated clicks. unbind releases
 * the layout field, removes the three listeners and drops the views, so it can run only once.
 */
package ph.com.calmebex.netphone.login;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class LoginView$$ViewBinder<T extends LoginView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginView> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View loginClickView;

    private View registerClickView;

    private View termsClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.constraintLayout = finder.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);

      // The description string names the handler method in the error thrown when the button is
      // missing.
      loginClickView = finder.findRequiredView(source, R.id.loginButton, "method 'onLoginClick'");
      loginClickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onLoginClick();
        }
      });

      registerClickView = finder.findRequiredView(source, R.id.registerButton, "method 'onRegisterClick'");
      registerClickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onRegisterClick();
        }
      });

      termsClickView = finder.findRequiredView(source, R.id.btnTermsAndConditions, "method 'onTermsAndConditionsClick'");
      termsClickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onTermsAndConditionsClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind; the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.constraintLayout = null;
      // Listeners are removed before the view references are dropped, so the buttons no longer
      // call into the detached target.
      loginClickView.setOnClickListener(null);
      loginClickView = null;
      registerClickView.setOnClickListener(null);
      registerClickView = null;
      termsClickView.setOnClickListener(null);
      termsClickView = null;
      this.target = null;
    }
  }
}
