/*
 * Shows the terms and conditions screen with an up arrow in the action bar, and records analytics
 * around the screen's lifetime. onCreate sets the layout and then configures the action bar. The
 * up arrow and the back button both close the activity with the same pair of exit animations. A
 * timed session starts in the onPostStart hook and is reported in onPreStop, and onPostStop sends
 * an exit event.
 */
package ph.com.calmebex.netphone.termsandconditions;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.termsandconditions.view.ITermsAndConditionsContainer;

public class TermsAndConditionsActivity extends BaseActivity implements
        ITermsAndConditionsContainer {

    private void setupToolbar() {
        configureActionBar();
    }

    private void configureActionBar() {
        // Requires a support action bar, because getSupportActionBar returns null when there is
        // none and the next line would then throw.
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(2131820610);
    }

    @Override
    protected void onPostStop() {
      trackEvent("terms_and_conditions_page_exit_app");
    }

    @Override
    protected void onPostStart() {
      startTimedEvent("terms_page_session");
    }

    @Override
    public void initViews() {
        // Finishes the activity and replaces the default exit transition with a fade-in and a
        // second animation resource; the up arrow reaches this method through
        // onOptionsItemSelected.
        finish();
        overridePendingTransition(android.R.anim.fade_in, 2130771987);
    }

    @Override
    protected void onPreStop() {
        trackTimedEvent("terms_page_session");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // overridePendingTransition only affects this exit because it runs right after
        // super.onBackPressed has finished the activity.
        overridePendingTransition(android.R.anim.fade_in, 2130771987);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558442);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the home/up item is handled here; every other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            initViews();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
