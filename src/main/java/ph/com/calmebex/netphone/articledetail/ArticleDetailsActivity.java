package ph.com.calmebex.netphone.articledetail;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.articledetail.interfaces.IArticleDetailsContainer;
import ph.com.calmebex.netphone.commons.base.BaseActivity;

/**
 * Hosts ArticleDetailsView, which casts its Context to IArticleDetailsContainer. Started with the
 * article id under "article_id" and, from the news list, its title under "article_name".
 */
public class ArticleDetailsActivity extends BaseActivity implements IArticleDetailsContainer {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details);
        configureActionBar();
    }

    /**
     * Titled with "article_name" when the caller passed it, else with the screen's own title.
     */
    private void configureActionBar() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            String title = getIntent().getStringExtra("article_name");
            supportActionBar.setDisplayUseLogoEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setTitle(title != null ? title : getString(R.string.article_details_title));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            initViews();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPostStart() {
        startTimedEvent("article_details_page_session");
    }

    @Override
    protected void onPreStop() {
        trackTimedEvent("article_details_page_session");
    }

    /**
     * Closes the screen.
     */
    @Override
    public void initViews() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Returns the id of the article to show, from the "article_id" extra.
     */
    @Override
    public String getArticleId() {
        return getIntent().getStringExtra("article_id");
    }
}
