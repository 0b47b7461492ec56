/*
 * Wires LoginActivity's loginView field from the layout and clears it again through the returned
 * Unbinder.
 */
package ph.com.calmebex.netphone.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if R.id.loginView is missing or is not a LoginView; the
      // description string names the field in that error.
      target.loginView = finder.findRequiredViewAsType(source, R.id.loginView, "field 'loginView'", LoginView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target was nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.loginView = null;
      this.target = null;
    }
  }
}
