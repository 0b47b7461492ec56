/*
 * Hosts the About screen and acts as the container that its view and presenter call back into for
 * navigation and external links. onCreate inflates the layout and configures the action bar with
 * an up arrow; the Up button and Back both close the screen with the same fade transition.
 * Lifecycle hooks record a timed session event from start until stop, plus an exit event after
 * stop. Terms and privacy screens open with a matching enter transition, and links open in any app
 * that handles ACTION_VIEW.
 */
package ph.com.calmebex.netphone.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import ph.com.calmebex.netphone.about.interfaces.IAboutContainer;
import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.privacy.PrivacyActivity;
import ph.com.calmebex.netphone.termsandconditions.TermsAndConditionsActivity;

public class AboutActivity extends BaseActivity implements IAboutContainer {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any AboutView in this layout casts its context to IAboutContainer, which this activity
        // implements.
        setContentView(2131558428);
        initViews();
    }

    public void initViews() {
        setUpActionBar();
    }

    private void setUpActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(getString(2131820599));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The action bar's up arrow arrives as android.R.id.home and closes the screen just as
            // Back does.
            case android.R.id.home:
                closeScreen();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPostStop() {
        trackEvent("about_page_exit_app");
    }

    @Override
    protected void onPostStart() {
        // Starts the session timer that onPreStop ends, so each visible stint is measured from
        // start to stop.
        startTimedEvent("about_page_session");
    }

    @Override
    protected void onPreStop() {
        trackTimedEvent("about_page_session");
    }

    public void closeScreen() {
        finish();
        // Uses the same exit animation as onBackPressed, so Up and Back look identical.
        overridePendingTransition(android.R.anim.fade_in, 2130771987);
    }

    @Override
    public void showTermsAndConditions() {
        Intent intent = new Intent(this, TermsAndConditionsActivity.class);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    @Override
    public void showPrivacy() {
        Intent intent = new Intent(this, PrivacyActivity.class);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, 2130771987);
    }

    @Override
    public void openExternalLink(String externalLink) {
        try {
            // The link comes from a social icon's tag, and it reaches this method only after the
            // user confirms the dialog in AboutView.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalLink));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app available to open the link.
        }
    }
}
