/*
 * Hosts the news and promos screen. It inflates the layout, gives the action bar an up arrow and a
 * title, and serves as the container the presenter uses to open article details. Leaving by back
 * or by the up arrow plays the same fade. The base activity's start and stop hooks time the page
 * session and log an exit event.
 */
package ph.com.calmebex.netphone.newsandpromos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.articledetail.ArticleDetailsActivity;
import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.newsandpromos.interfaces.INewsAndPromosContainer;

public class NewsAndPromosActivity extends BaseActivity implements INewsAndPromosContainer {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_and_promos);
        setupToolbar();
    }

    private void configureActionBar() {
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayUseLogoEnabled(false);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setTitle(getString(R.string.news_and_promos_title));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home id belongs to the up arrow enabled in configureActionBar. It finishes with the
        // same transition as a back press and consumes the event.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPostStart() {
        // startTimedEvent here and trackTimedEvent in onPreStop use the same key, so a rename must
        // change both.
        startTimedEvent("news_and_promos_page_session");
    }

    @Override
    protected void onPreStop() {
        trackTimedEvent("news_and_promos_page_session");
    }

    @Override
    protected void onPostStop() {
        trackEvent(
                "news_and_promos_exit_app"
        );
    }

    @Override
    public void initViews() {
        finish();
    }

    @Override
    public void openArticleDetails(String articleId, String articleTitle) {
        // The id and title go in as string extras under article_id and article_name. The
        // transition pairs the app's fade_in with the platform's fade_out, the reverse of the exit
        // pairing.
        Intent intent = new Intent(this, ArticleDetailsActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("article_name", articleTitle);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
    }

    private void setupToolbar() {
        configureActionBar();
    }
}
