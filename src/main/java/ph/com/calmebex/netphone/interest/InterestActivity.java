/*
 * Hosts the interest-selection screen. onCreate inflates the layout, reads whether the caller
 * asked for the main screen to open afterward, and configures the action bar. The activity is the
 * IInterestContainer that the view reaches through its Context: after a successful submit the
 * presenter asks shouldLaunchMain, may call launchMain, and then calls initViews, which here
 * closes the activity with a fade. The up button and back also leave with the fade.
 */
package ph.com.calmebex.netphone.interest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.interest.interfaces.IInterestContainer;
import ph.com.calmebex.netphone.main.MainActivity;

public class InterestActivity extends BaseActivity implements IInterestContainer {

    private boolean shouldLaunchMain;

    /**
     * The flag defaults to false when the intent has no extras or lacks the key. setupActionBar is
     * called from here, so the action bar is configured only after the layout is set.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        shouldLaunchMain = false;
        if (bundle != null && bundle.containsKey("intent_extra_should_launch_main")) {
            shouldLaunchMain = bundle.getBoolean("intent_extra_should_launch_main");
        }
        setupActionBar();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.view_interest_title));
        }
    }

    private void applyFadeTransition() {
        // Fades the next screen in while this one plays the zoom exit. It only takes effect when
        // called right after finish or startActivity.
        overridePendingTransition(android.R.anim.fade_in, R.anim.zoom_exit);
    }

    @Override
    public void initViews() {
        // Finishes the activity rather than building views. The presenter calls it after a
        // successful submit, and the up button reuses it.
        finish();
        applyFadeTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_activity_interest);
        readIntentExtras();
    }

    @Override
    public void launchMain() {
        Intent intent = new Intent(InterestActivity.this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, R.anim.zoom_exit);
    }

    @Override
    public boolean shouldLaunchMain() {
        return shouldLaunchMain;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen the same way a successful submit does.
        if (item.getItemId() == android.R.id.home) {
            initViews();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, so the fade applied afterward replaces
        // the default exit animation.
        super.onBackPressed();
        applyFadeTransition();
    }
}
