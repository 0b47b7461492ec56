package ph.com.calmebex.netphone.faqs;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.faqs.interfaces.IFaqsContainer;

/**
 * The {@link android.app.Activity} class that hosts the FAQs page
 */
public class FaqsActivity extends BaseActivity implements IFaqsContainer {

  @Override public void initViews() {
    finish();
  }

  /**
   * Handles the toolbar up button the same way as back, using a fade on exit.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      // Must come after finish(). Android applies the override to the transition that was just
      // started.
      overridePendingTransition(android.R.anim.fade_in, R.anim.anim_fade_out);
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override public void onBackPressed() {
    // super.onBackPressed() finishes the activity, so the fade override that follows applies to
    // that exit.
    super.onBackPressed();
    overridePendingTransition(android.R.anim.fade_in, R.anim.anim_fade_out);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    setupToolbar();
  }

  /**
   * Performs the necessary steps to configure toolbar view attributes and actions
   */
  private void setupToolbar() {
    configureActionBar();
  }

  /**
   * Called to configure the {@link android.support.v7.widget.Toolbar}
   * related {@link android.support.v7.app.ActionBar} view
   */
  private void configureActionBar() {
    ActionBar actionBar = getSupportActionBar();

    // getSupportActionBar() returns null when no action bar or toolbar is set, so configuration is
    // skipped then.
    if (actionBar != null) {
      actionBar.setDisplayUseLogoEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setTitle(getString(R.string.faqs_title_toolbar));
    }
  }

  @Override protected void onPreStop() {
    // Uses the same key as startTimedEvent in onPostStart, so the timing pairs with that session
    // start.
    trackTimedEvent("faqs_page_session");
  }

  @Override protected void onPostStop() {
    trackEvent("faqs_page_exit_app");
  }

  /**
   * Key must stay equal to the one in onPreStop.
   */
  @Override protected void onPostStart() {
    startTimedEvent("faqs_page_session");
  }
}
