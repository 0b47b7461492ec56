package ph.com.calmebex.netphone.main.startup;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class StartupRecyclerViewAdapter$StartUpItemViewHolder$$ViewBinder<T extends StartupRecyclerViewAdapter.StartUpItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StartupRecyclerViewAdapter.StartUpItemViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.banner = finder.findRequiredViewAsType(source, R.id.imgStartupBanner, "field 'banner'", ImageView.class);
      target.content = finder.findRequiredViewAsType(source, R.id.txvStartupContent, "field 'content'", TextView.class);
      target.subcontent = finder.findRequiredViewAsType(source, R.id.txvStartupSubcontent, "field 'subcontent'", TextView.class);
      target.launchButton = finder.findRequiredViewAsType(source, R.id.buttonStartupPositive, "field 'launchButton'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.banner = null;
      target.content = null;
      target.subcontent = null;
      target.launchButton = null;
      this.target = null;
    }
  }
}
