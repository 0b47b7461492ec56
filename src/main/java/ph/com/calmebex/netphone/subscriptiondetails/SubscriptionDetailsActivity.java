/*
 * Screen that shows the subscription details layout under a toolbar with an up arrow, and reports
 * analytics around its lifecycle. onPostStart starts a timed session event and onPreStop closes
 * it, while onPostStop logs an exit event. The base activity decides when these hooks run. Leaving
 * by the back key or the up arrow plays the same fade-in and exit-to-right transition.
 */
package ph.com.calmebex.netphone.subscriptiondetails;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.subscriptiondetails.interfaces.ISubscriptionDetailsContainer;

public class SubscriptionDetailsActivity extends BaseActivity implements ISubscriptionDetailsContainer {
    private void initViews() {
        setupToolbar();
    }

    private void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme supplies no action bar, and then the
        // toolbar setup is skipped.
        if(actionBar != null) {
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.toolbar_title_subscription_details));
        }
    }

    @Override
    protected void onPostStop() {
        trackEvent("subscription_details_page_exit_app");
    }

    @Override
    protected void onPostStart() {
        startTimedEvent("subscription_details_page_session");
    }

    /**
     * Uses the same session key as startTimedEvent in onPostStart.
     */
    @Override
    protected void onPreStop() {
        trackTimedEvent("subscription_details_page_session");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed has finished the activity, so this transition replaces
        // the default one.
        this.overridePendingTransition(android.R.anim.fade_in, R.anim.transition_exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscriptions);

        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the up arrow enabled in setupToolbar. It finishes the screen with
        // the back transition instead of passing the click to the superclass.
        if(id == android.R.id.home) {
            finish();
            this.overridePendingTransition(android.R.anim.fade_in, R.anim.transition_exit_to_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
