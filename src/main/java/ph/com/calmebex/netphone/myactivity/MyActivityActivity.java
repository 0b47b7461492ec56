/*
 * Hosts the transaction history screen. It inflates my_activity_layout, binds the
 * ITransactionHistoryView inside it, and answers that view's container calls for the landing tab,
 * for returning to the free-access tab, for tab info icons and for opening promo registration.
 * Leaving by the up button, the back key or returnToFreeAccessTab uses the same fade-in and
 * pull-to-right transition. Lifecycle hooks send analytics events and time a session between
 * onPostStart and onPreStop.
 */
package ph.com.calmebex.netphone.myactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.main.MainActivity;
import ph.com.calmebex.netphone.main.promoregister.PromoRegisterActivity;
import ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryContainer;
import ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryView;

public class MyActivityActivity extends BaseActivity implements ITransactionHistoryContainer {

    @BindView(R.id.my_activity_view) ITransactionHistoryView myActivityView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_layout);
        // Binding must follow setContentView because the bound view lives in that layout;
        // setTabInfoIconVisible relies on myActivityView being set.
        ButterKnife.bind(this);
        setupActionBar();
    }

    @Override
    protected void onPostStop() {
        trackEvent("my_activity_page_exit_app");
    }

    @Override
    protected void onPostStart() {
        startTimedEvent("my_activity_page_session");
    }

    /**
     * Ends the timed event that onPostStart began, so the two event names must stay identical.
     */
    @Override
    protected void onPreStop() {
        trackTimedEvent("my_activity_page_session");
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // The theme must supply an action bar, since getSupportActionBar's result is used without
        // a null check.
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(getString(R.string.title_my_activity));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up returns RESULT_OK with no data, so the caller receives no active-tab extra,
                // unlike returnToFreeAccessTab.
                setResult(Activity.RESULT_OK);
                finish();
                overridePendingTransition(android.R.anim.fade_in, R.anim.pull_to_right);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed because overridePendingTransition only applies to a
        // finish or start that has already been requested.
        overridePendingTransition(android.R.anim.fade_in, R.anim.pull_to_right);
    }

    @Override
    public int getLandingTab() {
        // Returns -1 when the launching intent lacks the extra; MyActivityPresenter then leaves
        // the pager on its first page.
        return getIntent().getIntExtra(EXTRA_LANDING_TAB_KEY, -1);
    }

    /**
     * Returns RESULT_OK with EXTRA_ACTIVE_TAB set to 1, the free access tab, and closes this
     * screen.
     */
    @Override
    public void returnToFreeAccessTab() {
        Intent data = new Intent();
        data.putExtra(MainActivity.EXTRA_ACTIVE_TAB, 1);
        setResult(Activity.RESULT_OK, data);
        finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.pull_to_right);
    }

    @Override
    public void setTabInfoIconVisible(int position, boolean isVisible) {
        // Positions follow the pager order: 0 missions, 1 purchases, 2 raffle entries.
        myActivityView.setTabInfoIconVisible(position, isVisible);
    }

    /**
     * Opens PromoRegisterActivity with articleId as its article_id extra, sliding it in from the
     * right.
     */
    @Override
    public void openPromoRegister(String articleId) {
        Intent intent = new Intent(this, PromoRegisterActivity.class);
        intent.putExtra("article_id", articleId);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_from_right, android.R.anim.fade_out);
    }
}
