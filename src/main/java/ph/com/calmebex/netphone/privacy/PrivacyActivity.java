/*
 * Hosts the privacy screen. onCreate inflates the layout, binds privacyView and sets up an action
 * bar with an up arrow. The start and stop hooks time a privacy session for analytics. Back
 * presses, from the hardware key or the home arrow, go to privacyView, and initViews is the exit
 * that closes the activity.
 */
package ph.com.calmebex.netphone.privacy;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.privacy.interfaces.IPrivacyContainer;
import ph.com.calmebex.netphone.privacy.interfaces.IPrivacyView;

public class PrivacyActivity extends BaseActivity implements IPrivacyContainer {

    @BindView(R.id.privacyView)
    IPrivacyView privacyView;

    private void setupToolbar() {
        // Must run after setContentView in onCreate, because the binding looks up privacyView in
        // the inflated layout.
        ButterKnife.bind(this);
        setupActionBar();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(2131820607);
    }

    @Override
    protected void onPostStop() {
        trackEvent("privacy_page_exit_app");
    }

    @Override
    protected void onPostStart() {
        startTimedEvent("privacy_page_session");
    }

    @Override
    public void initViews() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, 2130771987);
    }

    @Override
    protected void onPreStop() {
        trackTimedEvent("privacy_page_session");
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the activity does not finish here; it closes only through
        // initViews.
        privacyView.notifyBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558437);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
