/*
 * Binds a FreenetLinkedDialog's title, content, button, close-control and link fields to views in
 * a given source, and clears them on unbind. bind returns an InnerUnbinder whose constructor
 * performs all five lookups. Each lookup fails if its view id is absent from the source, so the
 * layout must contain every one.
 */
package ph.com.calmebex.netphone.commons.dialog;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class FreenetLinkedDialog$$ViewBinder<T extends FreenetLinkedDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FreenetLinkedDialog> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
      target.button = finder.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
      target.closeButton = finder.findRequiredView(source, R.id.close_button, "field 'closeButton'");
      target.link = finder.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of each unbind, so calling it twice throws rather than
      // clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.title = null;
      target.content = null;
      target.button = null;
      target.closeButton = null;
      target.link = null;
      this.target = null;
    }
  }
}
