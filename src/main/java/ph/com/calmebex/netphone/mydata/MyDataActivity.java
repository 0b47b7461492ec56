/*
 * Hosts the app data screen and records analytics for visits, exits and a timed session. It also
 * lets its content launch another activity and wait for the result as an RxJava Completable.
 * handleActivityResult starts the activity with request code 1 and keeps the emitter of the
 * Completable it returns; onActivityResult then completes or fails that emitter according to the
 * result code. Back and up navigation both close the screen with the same exit transition.
 */
package ph.com.calmebex.netphone.mydata;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.mydata.interfaces.IMyDataContainer;

public class MyDataActivity extends BaseActivity implements IMyDataContainer {

    /**
     * Emitter of the most recently subscribed Completable from handleActivityResult; only one is
     * held, so a later subscription replaces it.
     */
    CompletableEmitter emitter;

    @Override
    protected void onPostStop() {
        trackEvent("my_data_page_exit_app");
    }

    @Override
    protected void onPostStart() {
        trackEvent("my_data_visit_page");
        startTimedEvent("my_data_page_session");
    }

    @Override
    public Completable handleActivityResult(Intent intent) {
        // Completable.create runs this body only on subscription, so the emitter is stored only
        // once a caller subscribes.
        Completable completable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                MyDataActivity.this.emitter = emitter;
            }
        });
        // The activity is launched at once, before any subscription; a result that arrives while
        // no emitter is stored is ignored below.
        startActivityForResult(intent, 1);
        return completable;
    }

    @Override
    protected void onPreStop() {
        // Ends the timed session started in onPostStart.
        trackTimedEvent("my_data_page_session");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (emitter == null) {
            return;
        }
        // RESULT_OK completes the Completable; any other result code, including cancellation,
        // takes the error path.
        if (resultCode == RESULT_OK) {
            emitter.onComplete();
        } else {
            emitter.onError(null);
        }
    }

    @Override
    public void onBackPressed() {
        // The transition is applied after the default back handling, matching the up-button path
        // below.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, 2130771987);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558434);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(getString(2131820604));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The action bar up arrow closes the screen the same way back does; other items get the
        // default handling.
        if (i == android.R.id.home) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, 2130771987);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
