package ph.com.calmebex.netphone.articledetail;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.articledetail.interfaces.IArticleDetailsContainer;
import ph.com.calmebex.netphone.articledetail.interfaces.IArticleDetailsPresenter;
import ph.com.calmebex.netphone.articledetail.interfaces.IArticleDetailsView;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.commons.utils.DateTimeUtility;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.consumerapi.article.model.ArticleDetails;

import ru.noties.markwon.Markwon;

/**
 * One article: banner, title, date and a markdown body, with loading and error states. A tap on
 * the error screen emits the article id so that the presenter fetches it again.
 */
public class ArticleDetailsView extends LinearLayout implements IArticleDetailsView {

    @Inject
    IImageLoader imageLoader;
    @Inject
    IAnalyticsManager analyticsManager;

    private ImageView bannerImageView;
    private TextView titleTextView;
    private TextView dateTextView;
    private TextView bodyTextView;
    private View contentView;
    private ProgressBar progressBar;
    private ErrorScreen errorScreen;

    private IArticleDetailsPresenter presenter;
    private PublishSubject<String> errorClickSubject;
    private SimpleDateFormat isoDateFormat;
    private SimpleDateFormat displayDateFormat;
    private String articleId;

    public ArticleDetailsView(Context context) {
        super(context);
        init();
    }

    public ArticleDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArticleDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        FreenetApplication.getApplicationComponent().inject(this);
        presenter = new ArticleDetailsPresenter();
        errorClickSubject = PublishSubject.create();
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        displayDateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());

        setOrientation(VERTICAL);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_article_details, this);

        contentView = findViewById(R.id.article_details_content);
        bannerImageView = (ImageView) findViewById(R.id.article_details_banner);
        titleTextView = (TextView) findViewById(R.id.article_details_title);
        dateTextView = (TextView) findViewById(R.id.article_details_date);
        bodyTextView = (TextView) findViewById(R.id.article_details_body);
        progressBar = (ProgressBar) findViewById(R.id.article_details_progress);
        errorScreen = (ErrorScreen) findViewById(R.id.article_details_error_screen);

        errorScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                errorClickSubject.onNext(articleId);
            }
        });
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        contentView.setVisibility(GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(GONE);
    }

    @Override
    public void showError() {
        errorScreen.setVisibility(VISIBLE);
        contentView.setVisibility(GONE);
    }

    @Override
    public void hideError() {
        errorScreen.setVisibility(GONE);
    }

    /**
     * Walks the ContextWrapper chain, because the view's context may wrap the container. Returns
     * null if no context in the chain implements IArticleDetailsContainer.
     */
    @Override
    public IArticleDetailsContainer getContainer() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof IArticleDetailsContainer) {
                return (IArticleDetailsContainer) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public Observable<String> getErrorClickObservable() {
        return errorClickSubject;
    }

    @Override
    public void setArticleDetails(ArticleDetails articleDetails) {
        if (articleDetails.getBannerUrl() != null && !articleDetails.getBannerUrl().isEmpty()) {
            bannerImageView.setVisibility(VISIBLE);
            imageLoader.loadImageWithOption(bannerImageView, "http:" + articleDetails.getBannerUrl(), true);
        } else {
            bannerImageView.setVisibility(GONE);
        }
        titleTextView.setText(articleDetails.getTitle());
        dateTextView.setText(articleDetails.getPublishDate() != null
                ? DateTimeUtility.convertDate(articleDetails.getPublishDate(), isoDateFormat, displayDateFormat) : "");
        Markwon.setMarkdown(bodyTextView, articleDetails.getBody() != null ? articleDetails.getBody() : "");
        contentView.setVisibility(VISIBLE);

        analyticsManager.trackEventWithCategoryAndPackage("article_details_page", articleId, articleDetails.getTitle());
    }

    @Override
    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }
}
