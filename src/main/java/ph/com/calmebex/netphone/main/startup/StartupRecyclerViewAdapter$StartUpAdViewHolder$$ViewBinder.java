package ph.com.calmebex.netphone.main.startup;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class StartupRecyclerViewAdapter$StartUpAdViewHolder$$ViewBinder<T extends StartupRecyclerViewAdapter.StartUpAdViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StartupRecyclerViewAdapter.StartUpAdViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.adContainerView = finder.findRequiredViewAsType(source, R.id.layoutAdContainer, "field 'adContainerView'", FrameLayout.class);
      target.blockView = finder.findRequiredView(source, R.id.viewBlockAdClick, "field 'blockView'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.adContainerView = null;
      target.blockView = null;
      this.target = null;
    }
  }
}
