/*
 * Binder that fills ErrorScreen's graphic, error text and retry button fields from its inflated
 * layout and nulls them on unbind.
 */
package ph.com.calmebex.netphone.commons.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class ErrorScreen$$ViewBinder<T extends ErrorScreen> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ErrorScreen> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.imageViewGraphic = finder.findRequiredViewAsType(source, R.id.image_view_graphic, "field 'imageViewGraphic'", ImageView.class);
      target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
      // Each required lookup fails when its id is missing, so the layout must contain all three
      // views with these types.
      target.retryButton = finder.findRequiredViewAsType(source, R.id.button_retry, "field 'retryButton'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing twice throws, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.imageViewGraphic = null;
      target.errorText = null;
      target.retryButton = null;
      this.target = null;
    }
  }
}
