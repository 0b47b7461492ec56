/*
 * Runs the promo registration screen and acts as the presenter's container. It reads a
 * province-to-cities map from the cities.json asset, opens an article screen for a given link, and
 * gives the presenter a starting link from its launch intent. It also closes itself when asked.
 * Leaving through the up arrow, the back key or the presenter's request all use the same fade-in
 * and slide-down exit transition.
 */
package ph.com.calmebex.netphone.main.promoregister;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.articledetail.ArticleDetailsActivity;
import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.main.promoregister.interfaces.IPromoRegisterContainer;

public class PromoRegisterActivity extends BaseActivity implements IPromoRegisterContainer {
    private void initActionBar()
    {
        configureActionBar();
    }

    /**
     * Shows only the up arrow, with the logo and title hidden; taps on the arrow reach
     * onOptionsItemSelected as android.R.id.home.
     */
    private void configureActionBar() {
        final ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayUseLogoEnabled(false);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void initViews() {
        finish();
        overridePendingTransition(android.R.anim.fade_in,R.anim.slide_down);
    }

    @Override
    public void openHowToJoin(String url) {

        // The link goes to ArticleDetailsActivity under the article_id extra, the same key that
        // setupToolbar reads.
        Intent intent = new Intent(this, ArticleDetailsActivity.class);
        intent.putExtra("article_id", url);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, android.R.anim.fade_out);
    }

    @Override
    public String setupToolbar() {
        // Returns this screen's own article_id extra, which the presenter uses as its starting
        // how-to-join link; it is null when the intent lacks that extra.
        return getIntent() != null?getIntent().getStringExtra("article_id"):"";
    }

    @Override
    public Observable<Map<String, List<String>>> getProvinceCitiesObservable() {
        // fromCallable waits until subscription to read the asset, so the presenter's
        // subscribeOn(Schedulers.io()) keeps the file work off the main thread.
        return Observable.fromCallable(new Callable<Map<String, List<String>>>()
        {
            @Override
            public Map<String, List<String>> call() throws Exception
            {
                return loadCities();
            }

            private Map<String, List<String>> loadCities()
            {
                try {
                    InputStream is = getAssets().open("cities.json");
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = is.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    is.close();
                    String json = new String(out.toByteArray(), "UTF-8");
                    Gson gson = new GsonBuilder().create();
                    // The anonymous TypeToken subclass keeps the generic HashMap<String,
                    // List<String>> type, which a plain class literal would lose.
                    return gson.fromJson(json, new TypeToken<HashMap<String, List<String>>>() {}.getType());
                } catch (IOException e) {
                    // A missing or unreadable asset, like malformed JSON below, gives an empty
                    // map, so the presenter treats every province as unknown.
                    e.printStackTrace();
                    return new HashMap<>();
                } catch (JsonSyntaxException e) {
                    return new HashMap<>();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in,R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_registration);
        initActionBar();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                initViews();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
