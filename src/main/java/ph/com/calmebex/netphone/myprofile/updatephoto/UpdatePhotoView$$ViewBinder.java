/*
 * Binds the crop view and save button of an UpdatePhotoView to its fields by resource id and
 * clears both on unbind. The returned unbinder keeps the target until unbind runs, so a repeated
 * unbind throws.
 */
package ph.com.calmebex.netphone.myprofile.updatephoto;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class UpdatePhotoView$$ViewBinder<T extends UpdatePhotoView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UpdatePhotoView> implements Unbinder {

    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.cropView = finder.findRequiredViewAsType(source, R.id.crop_view, "field 'cropView'", CropView.class);
      target.saveButton = finder.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.cropView = null;
      target.saveButton = null;
      // Dropping the target last is what makes the null check above reject any later unbind.
      this.target = null;
    }
  }
}
