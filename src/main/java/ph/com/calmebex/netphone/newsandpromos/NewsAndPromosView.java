/*
 * Shows a pull-to-refresh list of articles with empty, error and ad areas, and turns user actions
 * into three event streams for its presenter. Every constructor runs init. init takes the hosting
 * Context as the container, creates the presenter and adapter, configures the layout, creates the
 * subjects and then wires the views. Item clicks, pulls to refresh and taps on the error screen go
 * out through the subjects. The presenter subscribes to them when the view is attached, then
 * updates the list and the screens' visibility through the setters.
 */
package ph.com.calmebex.netphone.newsandpromos;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.view.EmptyScreen;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.commons.view.FreenetAdView;
import ph.com.calmebex.netphone.consumerapi.article.model.Article;
import ph.com.calmebex.netphone.newsandpromos.adapter.NewsAndPromosAdapter;
import ph.com.calmebex.netphone.newsandpromos.interfaces.INewsAndPromosContainer;
import ph.com.calmebex.netphone.newsandpromos.interfaces.INewsAndPromosPresenter;
import ph.com.calmebex.netphone.newsandpromos.interfaces.INewsAndPromosView;

public class NewsAndPromosView extends LinearLayout implements INewsAndPromosView {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.news_and_promos_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_screen)
    EmptyScreen emptyScreen;
    @BindView(R.id.news_and_promos_error_screen)
    ErrorScreen errorScreen;
    @BindView(R.id.ad_view)
    FreenetAdView adView;

    private INewsAndPromosPresenter presenter;
    private INewsAndPromosContainer container;
    private NewsAndPromosAdapter adapter;
    private PublishSubject<Article> listItemClickSubject;
    private PublishSubject<Object> listRefreshSubject;
    private PublishSubject<Object> retryClickSubject;

    public NewsAndPromosView(Context context) {
        super(context);
        init();
    }

    public NewsAndPromosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsAndPromosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NewsAndPromosView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The Context must implement INewsAndPromosContainer, or this cast throws
        // ClassCastException during construction.
        this.container = (INewsAndPromosContainer) getContext();
        this.presenter = new NewsAndPromosPresenter();
        this.adapter = new NewsAndPromosAdapter();
        // Stable ids let the RecyclerView keep item identity across setArticles calls, which
        // requires distinct ids from the adapter.
        this.adapter.setHasStableIds(true);

        setOrientation(VERTICAL);
        // Children and padding are not clipped, so child drawing may extend past their bounds.
        setClipChildren(false);
        setClipToPadding(false);

        initSubjects();
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_news_and_promos, this);
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        errorScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the error screen counts as a retry, which the presenter
                // answers by requesting a refresh.
                retryClickSubject.onNext("banana");
            }
        });
        adapter.setListener(new NewsAndPromosAdapter.Listener() {
            @Override
            public void onArticleClick(Article article) {
                listItemClickSubject.onNext(article);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listRefreshSubject.onNext("banana");
            }
        });
        // 5 matches the category the presenter passes to requestAd.
        adView.setAdCategory(5);
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow);
    }

    private void initSubjects() {
        listItemClickSubject = PublishSubject.create();
        listRefreshSubject = PublishSubject.create();
        retryClickSubject = PublishSubject.create();
    }

    @Override
    public void clearArticles() {
        // A fresh empty list is passed instead of clearing the current one, so this method never
        // mutates a list handed in earlier through setArticles.
        adapter.setArticles(new ArrayList<Article>());
    }

    @Override
    public void hideRefreshing() {
        // Stops the refresh spinner; the presenter calls it after success and after failure alike.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorScreen() {
        errorScreen.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorScreen() {
        errorScreen.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyScreen() {
        emptyScreen.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyScreen() {
        emptyScreen.setVisibility(View.GONE);
    }

    @Override
    public INewsAndPromosContainer getContainer() {
        return container;
    }

    @Override
    public Observable<Article> getListItemClickedObservable() {
        // The subjects are hot, so only events that happen while the presenter is subscribed reach
        // it.
        return listItemClickSubject;
    }

    @Override
    public Observable<Object> getListRefreshObservable() {
        return listRefreshSubject;
    }

    @Override
    public Observable<Object> getRetryClickObservable() {
        return retryClickSubject;
    }

    @Override
    public void setArticles(List<Article> articles) {
        adapter.setArticles(articles);
    }

    @Override
    protected void onAttachedToWindow() {
        // Each attach makes the presenter inject, subscribe and load. Detach clears those
        // subscriptions, and a later re-attach subscribes afresh.
        super.onAttachedToWindow();
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }
}
