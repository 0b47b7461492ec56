/*
 * Base activity that injects analytics and profile sources, wires a toolbar and view binding
 * whenever content is set, and brackets each start and stop with an analytics session. Injection
 * happens in onCreate, so it must run before any tracking call. Subclasses can extend the
 * lifecycle through the onPostStart, onPreStop and onPostStop hooks.
 */
package ph.com.calmebex.netphone.commons.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.HashMap;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;

public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    IAnalyticsManager analyticsManager;

    @Inject
    IProfileSource profileSource;

    /**
     * Null when the layout has no view with the toolbar id.
     */
    protected Toolbar toolbar;

    /**
     * The toolbar is set before ButterKnife binds, and both need the content view, which is why
     * every setContentView overload calls this.
     */
    private void initViews() {
        setupToolbar();
        ButterKnife.bind(this);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        if(toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }


    /**
     * Called in onStop, before onPostStop.
     */
    protected void onPreStop() {

    }

    /**
     * Called in onStop, after onPreStop.
     */
    protected void onPostStop() {

    }

    /**
     * Called at the end of onStart.
     */
    protected void onPostStart() {

    }

    /**
     * All tracking helpers delegate to the injected manager, which is null until onCreate has run.
     */
    protected void trackEvent(String category, HashMap<String, String> params) {
        analyticsManager.trackEventWithParams(category, params);
    }

    protected void trackEvent(String eventName) {
        analyticsManager.trackEvent(eventName);
    }

    protected void startTimedEvent(String eventName) {
        analyticsManager.startTimedEvent(eventName);
    }

    protected void trackTimedEvent(String eventName) {
        analyticsManager.trackTimedEvent(eventName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills analyticsManager and profileSource once the superclass has been created.
        FreenetApplication.getApplicationComponent().inject(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The toolbar's home button closes this activity instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The cached profile is dereferenced directly, so starting a session needs a profile to be
        // cached.
        Profile profile = profileSource.getCachedProfile();
        analyticsManager.setSsoIdAndStartSession(this, profile.getSsoId());
        onPostStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onPreStop();

        onPostStop();

        // The analytics session is stopped after both stop hooks, every time the activity stops.
        analyticsManager.stopSession();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViews();
    }
}
