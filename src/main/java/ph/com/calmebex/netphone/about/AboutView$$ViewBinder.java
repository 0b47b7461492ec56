/*
 * Binds AboutView's annotated fields and click methods to views found in a given source. bind
 * returns an InnerUnbinder; its constructor does the lookups and wires the listeners, and its
 * unbind undoes them. A lookup fails if a required id is missing, and the description strings name
 * the field or method in that error.
 */
package ph.com.calmebex.netphone.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

// Generated code from Butter Knife. Do not modify!
public class AboutView$$ViewBinder<T extends ph.com.calmebex.netphone.about.AboutView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ph.com.calmebex.netphone.about.AboutView> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener installed on it.
     */
    private View termsAndConditionsButton;

    private View privacyButton;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.appVersion = finder.findRequiredViewAsType(source, R.id.text_app_version, "field 'appVersion'", TextView.class);
      target.facebookIcon = finder.findRequiredViewAsType(source, R.id.facebook_icon, "field 'facebookIcon'", ImageView.class);
      target.instagramIcon = finder.findRequiredViewAsType(source, R.id.instagram_icon, "field 'instagramIcon'", ImageView.class);
      target.twitterIcon = finder.findRequiredViewAsType(source, R.id.twitter_icon, "field 'twitterIcon'", ImageView.class);
      termsAndConditionsButton = finder.findRequiredView(source, R.id.button_terms_and_conditions, "method 'onButtonTermsAndConditionsClick'");
      // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
      // tap navigates only once.
      termsAndConditionsButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onButtonTermsAndConditionsClick();
        }
      });
      privacyButton = finder.findRequiredView(source, R.id.button_privacy, "method 'onButtonPrivacyClick'");
      privacyButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onButtonPrivacyClick();
        }
      });
    }

    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target was cleared at the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.appVersion = null;
      target.facebookIcon = null;
      target.instagramIcon = null;
      target.twitterIcon = null;

      // Listeners are removed before the fields are nulled, so the views no longer reference the
      // target.
      termsAndConditionsButton.setOnClickListener(null);
      termsAndConditionsButton = null;

      privacyButton.setOnClickListener(null);
      privacyButton = null;

      this.target = null;
    }
  }
}
