/*
 * Wires a DrawerView's view fields and click handlers to views found in a layout source, and
 * undoes that wiring later. bind hands target, finder and source to a new InnerUnbinder, whose
 * constructor performs every lookup. Plain views go straight into target fields. Clickable views
 * also get a debouncing listener that calls one target handler, and are kept in the unbinder's own
 * fields. unbind then clears the target fields and listeners, and may run only once.
 */
package ph.com.calmebex.netphone.main.drawer;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DrawerView$$ViewBinder<T extends DrawerView>
  implements ViewBinder<T>
{
  /**
   * Does no lookups itself; the target's fields are already filled by the time the returned
   * unbinder comes back.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new InnerUnbinder<>(target, finder, source);
  }
  
  /**
   * Holds the target and each view that received a click listener, since unbind needs those views
   * to detach the listeners again.
   */
  protected static class InnerUnbinder<T extends DrawerView>
    implements Unbinder
  {
    private View aboutView;
    private View faqsView;
    private View headerProfileView;
    private View loginOrLogoutView;
    private View myActivityView;
    private View myDataView;
    private View newsAndPromosView;
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    protected T target;
    private View referAFriendView;
    private View signInOrRegisterView;
    
    protected InnerUnbinder(T target, Finder finder, Object source)
    {
      this.target = target;
      
      // findRequiredView fails instead of returning null when the source has no view with this id;
      // the description string names the field and method for that failure message.
      View headerProfileView = finder.findRequiredView(source, 2131362298, "field 'headerProfileViewGroup' and method 'onHeaderImageAndNameClick'");
      // castView checks the found view against ViewGroup, so a layout with a different view type
      // under this id fails here rather than later in the target.
      target.headerProfileViewGroup = ((ViewGroup)finder.castView(headerProfileView, 2131362298, "field 'headerProfileViewGroup'"));
      this.headerProfileView = headerProfileView;
      // DebouncingOnClickListener ignores extra clicks that arrive before it re-enables itself on
      // the main thread, so a rapid double tap reaches the handler once.
      headerProfileView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onHeaderImageAndNameClick();
        }
      });
      target.profilePhotoImageView = finder.findRequiredViewAsType(source, 2131362297, "field 'profilePhotoImageView'", ImageView.class);
      target.profileUsernameTextView = finder.findRequiredViewAsType(source, 2131362300, "field 'profileUsernameTextView'", TextView.class);
      // The local variable is reused for the next clickable views; the field headerProfileView
      // keeps pointing at the first one, and each reused value is saved to its own field before
      // being overwritten.
      headerProfileView = finder.findRequiredView(source, 2131362299, "field 'signInOrRegisterTextView' and method 'onHeaderSignInOrRegisterClick'");
      target.signInOrRegisterTextView = ((TextView)finder.castView(headerProfileView, 2131362299, "field 'signInOrRegisterTextView'"));
      this.signInOrRegisterView = headerProfileView;
      headerProfileView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onHeaderSignInOrRegisterClick();
        }
      });
      target.loginOrLogoutTextView = finder.findRequiredViewAsType(source, 2131362301, "field 'loginOrLogoutTextView'", TextView.class);
      target.freeAccessViewGroup = finder.findRequiredViewAsType(source, 2131362295, "field 'freeAccessViewGroup'", ViewGroup.class);
      // Bound as a plain View, so no type check is made for this field.
      target.viewHorizontalLineFreeAccess = finder.findRequiredView(source, 2131362292, "field 'viewHorizontalLineFreeAccess'");
      target.switchCompatFreeAccess = finder.findRequiredViewAsType(source, 2131362294, "field 'switchCompatFreeAccess'", SwitchCompat.class);
      headerProfileView = finder.findRequiredView(source, 2131362304, "field 'myActivityViewGroup' and method 'onTransactionHistoryClick'");
      target.myActivityViewGroup = ((ViewGroup)finder.castView(headerProfileView, 2131362304, "field 'myActivityViewGroup'"));
      this.myActivityView = headerProfileView;
      headerProfileView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onTransactionHistoryClick();
        }
      });
      target.myActivityBadgeView = finder.findRequiredView(source, 2131362303, "field 'myActivityBadgeView'");
      // Only a click handler is bound here, so the view is kept in the unbinder alone and no
      // target field receives it.
      this.myDataView = finder.findRequiredView(source, 2131362305, "method 'onMyDataClick'");
      this.myDataView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onMyDataClick();
        }
      });
      this.newsAndPromosView = finder.findRequiredView(source, 2131362306, "method 'onNewsAndPromosClick'");
      this.newsAndPromosView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onNewsAndPromosClick();
        }
      });
      this.referAFriendView = finder.findRequiredView(source, 2131362307, "method 'onReferAFriendClick'");
      this.referAFriendView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onReferAFriendClick();
        }
      });
      this.aboutView = finder.findRequiredView(source, 2131362289, "method 'onAboutClick'");
      this.aboutView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onAboutClick();
        }
      });
      this.faqsView = finder.findRequiredView(source, 2131362290, "method 'onFaqsClick'");
      this.faqsView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onFaqsClick();
        }
      });
      this.loginOrLogoutView = finder.findRequiredView(source, 2131362302, "method 'onLoginOrLogoutClick'");
      this.loginOrLogoutView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onLoginOrLogoutClick();
        }
      });
    }

    /**
     * Nulls every target field set by the constructor, removes each installed click listener and
     * drops the view references, so the unbinder no longer keeps the views or the target
     * reachable.
     */
    @Override
    public void unbind()
    {
      T target = this.target;
      // A second call finds target null and throws rather than touching views already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.headerProfileViewGroup = null;
      target.profilePhotoImageView = null;
      target.profileUsernameTextView = null;
      target.signInOrRegisterTextView = null;
      target.loginOrLogoutTextView = null;
      target.freeAccessViewGroup = null;
      target.viewHorizontalLineFreeAccess = null;
      target.switchCompatFreeAccess = null;
      target.myActivityViewGroup = null;
      target.myActivityBadgeView = null;
      aboutView.setOnClickListener(null);
      aboutView = null;
      faqsView.setOnClickListener(null);
      faqsView = null;
      headerProfileView.setOnClickListener(null);
      headerProfileView = null;
      loginOrLogoutView.setOnClickListener(null);
      loginOrLogoutView = null;
      myActivityView.setOnClickListener(null);
      myActivityView = null;
      myDataView.setOnClickListener(null);
      myDataView = null;
      newsAndPromosView.setOnClickListener(null);
      newsAndPromosView = null;
      referAFriendView.setOnClickListener(null);
      referAFriendView = null;
      signInOrRegisterView.setOnClickListener(null);
      signInOrRegisterView = null;
      // Cleared last; from here on any further unbind call throws.
      this.target = null;
    }
  }
}
