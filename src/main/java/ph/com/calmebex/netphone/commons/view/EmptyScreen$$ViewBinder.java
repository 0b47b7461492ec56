/*
 * Binder that fills EmptyScreen's message text view and graphic image view from its inflated
 * layout and clears both on unbind.
 */
package ph.com.calmebex.netphone.commons.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class EmptyScreen$$ViewBinder<T extends EmptyScreen> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EmptyScreen> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups fail when an id is absent from source, so the empty-screen layout must
      // define both views.
      target.textViewMessage = finder.findRequiredViewAsType(source, R.id.text_view_message, "field 'textViewMessage'", TextView.class);
      target.imageViewGraphic = finder.findRequiredViewAsType(source, R.id.image_view_graphic, "field 'imageViewGraphic'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Target is nulled after the first unbind, so a second call throws rather than clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.textViewMessage = null;
      target.imageViewGraphic = null;
      this.target = null;
    }
  }
}
