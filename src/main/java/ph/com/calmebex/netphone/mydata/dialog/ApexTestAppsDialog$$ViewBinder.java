/*
 * ButterKnife binder for ApexTestAppsDialog. On bind it looks up the package text field and the
 * save and cancel buttons in the source and assigns them to the dialog's fields. unbind sets those
 * fields and its own target back to null.
 */
package ph.com.calmebex.netphone.mydata.dialog;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class ApexTestAppsDialog$$ViewBinder<T extends ApexTestAppsDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApexTestAppsDialog> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing from the dialog's layout or the view is not the
      // expected widget type.
      target.editTextApps = finder.findRequiredViewAsType(source, R.id.edittext_apps, "field 'editTextApps'", EditText.class);
      target.buttonSave = finder.findRequiredViewAsType(source, R.id.button_save, "field 'buttonSave'", Button.class);
      target.buttonCancel = finder.findRequiredViewAsType(source, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.editTextApps = null;
      target.buttonSave = null;
      target.buttonCancel = null;
      this.target = null;
    }
  }
}
