/*
 * Hosts the referral screen. onCreate sets the layout and configures the action bar. The view
 * inside reads its starting tab from the launching intent and asks this activity to share a code
 * through an ACTION_SEND text intent. The up button and back both close it with a fade transition.
 */
package ph.com.calmebex.netphone.referral;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.referral.interfaces.IReferralContainer;

public class ReferralActivity extends BaseActivity implements IReferralContainer {

    private void setupActionBar(){
        // Assumes the theme provides an action bar, since getSupportActionBar returns null
        // otherwise.
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(getString(R.string.title_promotions));
    }

    @Override
    public void initViews() {
        // Despite its name, this closes the activity; the up button calls it.
        // overridePendingTransition must come right after finish to replace the default exit
        // animation.
        finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.anim_activity_fade_out);
    }

    @Override
    public void shareReferralCode(String referralCode) {
        String defaultMessage = getString(R.string.referral_body_please, referralCode);

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, defaultMessage);
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    @Override
    public int getActiveTab() {
        Intent intent = getIntent();
        // Defaults to 0, the refer-friend tab, when the intent carries no ACTIVE_TAB_EXTRA.
        return intent.getIntExtra(ACTIVE_TAB_EXTRA, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, R.anim.anim_activity_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);
        setupActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                initViews();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
