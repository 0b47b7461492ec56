package ph.com.calmebex.netphone.newsandpromos;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.calmebex.netphone.Managers;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.articledetail.ArticleDetailsActivity;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.article.model.ArticleDetails;
import ph.com.calmebex.netphone.main.MainActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static ph.com.calmebex.netphone.myprofile.SidePages.await;
import static ph.com.calmebex.netphone.myprofile.SidePages.launch;
import static ph.com.calmebex.netphone.myprofile.SidePages.open;
import static ph.com.calmebex.netphone.myprofile.SidePages.started;

@RunWith(RobolectricTestRunner.class)
public class NewsAndPromosTest {

    private static StubServer stub;

    @BeforeClass
    public static void startServers() throws Exception {
        stub = StubServer.start();
    }

    @AfterClass
    public static void stopServers() {
        stub.stop();
    }

    @Test
    public void articleListOpensAnArticlesDetails() throws Exception {
        NewsAndPromosActivity news = open(NewsAndPromosActivity.class, MainActivity::showNewsAndPromos).get();
        RecyclerView list = news.findViewById(R.id.news_and_promos_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // io() work is held until the article's answer has come (as on a busy io pool),
        // so a page that subscribed on io() would listen too late and stay blank.
        TestObserver<ArticleDetails> answer = Managers.get(IConsumerApi.class).getArticleDetails().test();
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            ArticleDetailsActivity details = launch(ArticleDetailsActivity.class, started(news)).get();
            await(() -> answer.valueCount() == 1);
            io.triggerActions();
            TextView title = details.findViewById(R.id.article_details_title);
            await(() -> "New rewards in the shop".equals(title.getText().toString()));
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }
}
